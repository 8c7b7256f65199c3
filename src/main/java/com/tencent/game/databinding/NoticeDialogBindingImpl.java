/*
 * Connects the notice dialog layout to a NoticeDialogVM by pulling the title text, the list
 * adapter and the close icon's click handler from the view model and pushing them into four views
 * found by tag. Changes arrive through setVm or through observable-field callbacks in
 * onFieldChange. Each one sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits under the object lock and updates only the views whose masks match.
 * Bit 0x1 is the title, 0x2 the adapter, 0x4 the vm itself and 0x8 a full refresh.
 */
package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.componets.FontAwesomeIcon;

public class NoticeDialogBindingImpl extends NoticeDialogBinding  {

    /**
     * Both statics are null because the layout has no included layouts and no views located by id,
     * so mapBindings finds all four views through their binding tags.
     */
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
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Index 1 of the bindings array is the view that shows the title and index 3 below is the
     * list; index 2, the close icon, is held by the superclass as close.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // cached click listener
    private OnClickListenerImpl mVmDismissAndroidViewViewOnClickListener;

    public NoticeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a four-slot array indexed by each view's binding tag, then
        // hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NoticeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable-field slots, matching the updateRegistration calls for
        // title (slot 0) and noticeAdapter (slot 1).
        super(bindingComponent, root, 2
            , (FontAwesomeIcon) bindings[2]
            );
        // The tags served only to locate the views during mapping, so they are cleared afterwards.
        this.close.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so later lookups from the root return this
        // instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every view even if no vm
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings: it is part of 0xc, 0xd and 0xe.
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
        // 28 is the variable id this binding maps to vm; any other id returns false and changes
        // nothing.
        if (28 == variableId) {
            setVm((com.tencent.game.main.vm.NoticeDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.tencent.game.main.vm.NoticeDialogVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only the vm bit 0x4 is set, and it is part of all three masks, so replacing the vm
            // refreshes the listener, title and adapter together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for title and 1 for
        // noticeAdapter; an unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmNoticeAdapter((androidx.databinding.ObservableField<com.tencent.game.main.adapter.NoticeAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Only a notification with field id 0, meaning the whole value changed, marks the title
        // dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoticeAdapter(androidx.databinding.ObservableField<com.tencent.game.main.adapter.NoticeAdapter> VmNoticeAdapter, int fieldId) {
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
        // Reads and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        com.tencent.game.main.vm.NoticeDialogVM vm = mVm;
        androidx.databinding.ObservableField<com.tencent.game.main.adapter.NoticeAdapter> vmNoticeAdapter = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        com.tencent.game.main.adapter.NoticeAdapter vmNoticeAdapterGet = null;
        com.tencent.game.databinding.NoticeDialogBindingImpl.OnClickListenerImpl vmDismissAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits, and the masks below pick the causes per view. Example: a title
        // change alone leaves 0x1, which matches 0xd (0x8|0x4|0x1) but not 0xc or 0xe, so only the
        // text is read and set.
        if ((dirtyFlags & 0xfL) != 0) {



                // The listener is rebuilt only when the vm changed or a full refresh is pending.
                // With a null vm it stays null, and the later setOnClickListener call removes the
                // close icon's handler.
                if ((dirtyFlags & 0xcL) != 0 && vm != null) {
                    // read vm
                    vmDismissAndroidViewViewOnClickListener = ((mVmDismissAndroidViewViewOnClickListener == null) ? (mVmDismissAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmDismissAndroidViewViewOnClickListener).setValue(vm);
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.title
                            vmTitle = vm.title;
                        }
                        // Runs even when vmTitle is null, so the observer on an earlier vm's title
                        // is dropped and slot 0 follows the current field.
                        updateRegistration(0, vmTitle);


                        if (vmTitle != null) {
                            // read vm.title.get()
                            vmTitleGet = vmTitle.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.noticeAdapter
                            vmNoticeAdapter = vm.noticeAdapter;
                        }
                        // Re-registers slot 1 in the same way; a null field leaves
                        // vmNoticeAdapterGet null, which the list then receives.
                        updateRegistration(1, vmNoticeAdapter);


                        if (vmNoticeAdapter != null) {
                            // read vm.noticeAdapter.get()
                            vmNoticeAdapterGet = vmNoticeAdapter.get();
                        }
                }
        }
        // View writes come after all reads, each under the same mask as its read, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.close.setOnClickListener(vmDismissAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null adapter here clears the list's adapter.
            this.mboundView3.setAdapter(vmNoticeAdapterGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.tencent.game.main.vm.NoticeDialogVM value;
        /**
         * One cached instance per binding is reused and the vm is swapped in place; a null vm
         * returns null, so no click handler is installed.
         */
        public OnClickListenerImpl setValue(com.tencent.game.main.vm.NoticeDialogVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the vm's dismiss. value is non-null whenever this
            // listener is installed, because setValue returns null otherwise.
            this.value.dismiss(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.noticeAdapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
