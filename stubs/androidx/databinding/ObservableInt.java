// Stand-in for androidx.databinding.ObservableInt (databinding-runtime, which no registry serves):
// an int holder that notifies its callbacks when the value changes.
package androidx.databinding;

/**
 * Holds one int, 0 unless given. set notifies the callbacks (with BR._all) only when the value
 * differs from the one held.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
