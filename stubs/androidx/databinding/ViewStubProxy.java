// Stand-in for androidx.databinding.ViewStubProxy (databinding-runtime, which no registry serves):
// what a generated binding keeps for a ViewStub, so that the layout it inflates gets bound.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Watches its ViewStub. Once the stub is inflated (by whoever calls inflate), the inflated root is
 * bound with the containing binding's component; getBinding gives that binding, or null before
 * the inflation or when the inflated layout is not a binding layout.
 */
public class ViewStubProxy {
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            DataBindingComponent component = mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
            mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
        }
    };

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        viewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    @Nullable
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
