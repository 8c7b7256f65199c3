/*
 * Concrete binding for activity_main with no variables. It maps the layout's views into slots,
 * wires in the main_bottom include and a ViewStub, and forwards invalidation, lifecycle and
 * execution to those children. mapBindings fills an eight-entry array, in which slot 2 becomes the
 * nested MainBottomBinding and slot 7 the stub. Its own mask holds only the invalidate bit and a
 * bit for changes reported by the include. executeBindings clears the mask, then runs the
 * include's binding and, once the stub is inflated, the stub's binding.
 */
package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.game.R;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.main.view.LBViewPager;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots. setIncludes(1, ...) records that view index 1, the
        // RelativeLayout, holds the main_bottom include, whose binding lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"main_bottom"},
            new int[] {2},
            new int[] {R.layout.main_bottom});
        // Views that have ids are found by id and placed at indexes 3 to 7, matching the casts
        // passed to the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paddingView, 3);
        sViewsWithIds.put(R.id.headView, 4);
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.guideView_stub, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[7])
            , (LBTitleHeadView) bindings[4]
            , (MainBottomBinding) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[5]
            , (LBViewPager) bindings[6]
            );
        // Linking the proxy back lets a binding created when the stub inflates be tied to this
        // one.
        this.guideViewStub.setContainingBinding(this);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full refresh reaches its views.
        mainBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (mainBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same lifecycle owner, so both bindings follow one lifecycle.
        mainBottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainBottomLayout((MainBottomBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the include sets 0x1, and other ids are ignored.
     */
    private boolean onChangeMainBottomLayout(MainBottomBinding MainBottomLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(mainBottomLayout);
        // getBinding stays null until the stub is inflated, so this check skips the stub before
        // then.
        if (guideViewStub.getBinding() != null) {
            executeBindingsOn(guideViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainBottomLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
