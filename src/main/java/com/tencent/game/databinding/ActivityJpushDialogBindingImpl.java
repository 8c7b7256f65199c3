package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.game.main.activity.JPushDialogActivity;

/**
 * Shows V.mTitle in mboundView1 and V.mContent in mboundView2. The flag mapping at the end lists
 * the dirty bits.
 */
public class ActivityJpushDialogBindingImpl extends ActivityJpushDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityJpushDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title and the content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityJpushDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is V.mTitle and slot 1 is V.mContent.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used by executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of V. Other ids return false.
        if (27 == variableId) {
            setV((JPushDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable JPushDialogActivity V) {
        this.mV = V;
        synchronized(this) {
            // 0x4 is in both masks, so a new V rereads and re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVMTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVMContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVMTitle(ObservableField<String> VMTitle, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMContent(ObservableField<String> VMContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vMTitleGet = null;
        ObservableField<String> vMContent = null;
        ObservableField<String> vMTitle = null;
        JPushDialogActivity v = mV;
        String vMContentGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (v != null) {
                        // read V.mTitle
                        vMTitle = v.mTitle;
                    }
                    // Registering with null drops the observer left on a previous V's title.
                    updateRegistration(0, vMTitle);


                    if (vMTitle != null) {
                        // read V.mTitle.get()
                        vMTitleGet = vMTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (v != null) {
                        // read V.mContent
                        vMContent = v.mContent;
                    }
                    updateRegistration(1, vMContent);


                    if (vMContent != null) {
                        // read V.mContent.get()
                        vMContentGet = vMContent.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vMTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vMContentGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): V.mTitle
        flag 1 (0x2L): V.mContent
        flag 2 (0x4L): V
        flag 3 (0x8L): null
    flag mapping end*/
}
