// Stand-in for androidx.databinding.ObservableField (databinding-runtime, which no registry
// serves): a value holder that notifies its callbacks when the value is replaced.
package androidx.databinding;

/**
 * Holds one value. set notifies the callbacks (with BR._all) when the new value is a different
 * object from the one held; setting the same object again notifies nobody.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
