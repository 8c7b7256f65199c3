/*
 * Binds a LoanOrRepayFragmentVM to a layout holding an EditText, three TextViews and two Buttons.
 * Changes to the vm's observable fields, or a new vm, set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads only the fields whose bits are set and writes them into the
 * views. Text typed into et flows the other way, through etandroidTextAttrChanged into vm.etText.
 * Three cached listener objects forward clicks to the vm's loanRecord, borrowAll and confirm
 * methods. Every read or write of mDirtyFlags happens under synchronized(this), so marking work
 * and taking it for a bind cannot interleave.
 */
package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentLoanRepayBindingImpl extends FragmentLoanRepayBinding  {

    /**
     * Both are null, so there are no included layouts and no views found by id alone; mapBindings
     * locates all seven views through their binding tags.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    // variables
    @Nullable
    private OnClickListenerImpl mVmLoanRecordAndroidViewViewOnClickListener;
    /**
     * These three listener caches are created the first time executeBindings runs with a non-null
     * vm and are reused after that, so a new vm only retargets them through setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mVmBorrowAllAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mVmConfirmAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits et, through the watcher that executeBindings installs. It reads
        // the current text and writes it into vm.etText. If vm or vm.etText is null, the edit
        // stays only in the view.
        @Override
        public void onChange() {
            // Inverse of vm.etText.get()
            //         is vm.etText.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(et);
            // vm.etText != null
            boolean vmEtTextJavaLangObjectNull = false;
            // vm
            com.tencent.game.main.vm.LoanOrRepayFragmentVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.etText
            ObservableField<java.lang.String> vmEtText = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmEtText = vm.etText;

                vmEtTextJavaLangObjectNull = (vmEtText) != (null);
                if (vmEtTextJavaLangObjectNull) {




                    // Setting etText fires onChangeVmEtText, which sets bit 0x10 and leads back to
                    // setText on et. TextViewBindingAdapter.setText leaves the view alone when the
                    // text is unchanged, so the round trip ends there.
                    vmEtText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Static Inner Class
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.tencent.game.main.vm.LoanOrRepayFragmentVM value;
        /**
         * Returns null for a null vm, so the view is given no listener at all. Otherwise it
         * returns this, allowing the store and the assignment to share one line in
         * executeBindings.
         */
        public OnClickListenerImpl setValue(com.tencent.game.main.vm.LoanOrRepayFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this instance is attached to a view, because
            // setValue returns this only for a non-null vm.
            this.value.loanRecord(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to borrowAll.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.tencent.game.main.vm.LoanOrRepayFragmentVM value;
        public OnClickListenerImpl1 setValue(com.tencent.game.main.vm.LoanOrRepayFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.borrowAll(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to confirm.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.tencent.game.main.vm.LoanOrRepayFragmentVM value;
        public OnClickListenerImpl2 setValue(com.tencent.game.main.vm.LoanOrRepayFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm(arg0);
        }
    }

    /**
     * mapBindings walks root and collects seven views into an array indexed by binding slot. Slot
     * 0 is the root LinearLayout, and slot 2 is the EditText passed to the base class as et.
     */
    public FragmentLoanRepayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoanRepayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable slots, 0 to 6, that updateRegistration
        // uses in executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[2]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.et.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first bind. mVm is still null at this point, so the first pass writes null
        // texts and visibility 0 until setVm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 8 is set, yet every mask tested in executeBindings includes 0x100. This
                // one bit therefore forces every view update, and it is the only bit that installs
                // the text watcher.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the only variable id this binding accepts, and it is routed to setVm. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (28 == variableId) {
            setVm((com.tencent.game.main.vm.LoanOrRepayFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.tencent.game.main.vm.LoanOrRepayFragmentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 7 (0x80) is part of every mask in executeBindings except the text-watcher one.
            // Replacing vm therefore rereads and re-registers all seven observables and rebuilds
            // the click listeners.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the vm property, id 28, changed.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, from 0 for
        // tvText to 6 for visibilityLoanRecord. An unknown slot returns false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTvText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAlarmText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmVisibilityAlarm((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmBtText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmEtText((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmEtHint((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmVisibilityLoanRecord((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTvText(ObservableField<java.lang.String> VmTvText, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set and ObservableInt.set
        // report. Returning true makes the base class schedule a rebind. Each handler below
        // follows the same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAlarmText(ObservableField<java.lang.String> VmAlarmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibilityAlarm(ObservableInt VmVisibilityAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBtText(ObservableField<java.lang.String> VmBtText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEtText(ObservableField<java.lang.String> VmEtText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEtHint(ObservableField<java.lang.String> VmEtHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibilityLoanRecord(ObservableInt VmVisibilityLoanRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> vmTvText = null;
        java.lang.String vmTvTextGet = null;
        // mVm is read once, so every block in this pass sees the same vm even if setVm runs
        // meanwhile.
        com.tencent.game.main.vm.LoanOrRepayFragmentVM vm = mVm;
        ObservableField<java.lang.String> vmBtText = null;
        java.lang.String vmBtTextGet = null;
        ObservableField<java.lang.String> vmEtText = null;
        java.lang.String vmEtTextGet = null;
        ObservableInt vmVisibilityAlarm = null;
        int vmVisibilityAlarmGet = 0;
        ObservableField<java.lang.String> vmAlarmText = null;
        java.lang.String vmAlarmTextGet = null;
        ObservableField<java.lang.String> vmEtHint = null;
        java.lang.String vmEtHintGet = null;
        OnClickListenerImpl2 vmConfirmAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmBorrowAllAndroidViewViewOnClickListener = null;
        OnClickListenerImpl vmLoanRecordAndroidViewViewOnClickListener = null;
        ObservableInt vmVisibilityLoanRecord = null;
        int vmVisibilityLoanRecordGet = 0;

        // 0x1ff covers bits 0 to 8; if none is set, no observable is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is tvText (0x1), vm (0x80) and full invalidate (0x100). For example, after
            // setVm only 0x80 is set, and it matches this block and each block below.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.tvText
                        vmTvText = vm.tvText;
                    }
                    // Moves the slot-0 listener onto the current field, dropping the one on a
                    // replaced vm's field. A null field just unregisters the slot, and mboundView1
                    // later receives null text.
                    updateRegistration(0, vmTvText);


                    if (vmTvText != null) {
                        // read vm.tvText.get()
                        vmTvTextGet = vmTvText.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.alarmText
                        vmAlarmText = vm.alarmText;
                    }
                    updateRegistration(1, vmAlarmText);


                    if (vmAlarmText != null) {
                        // read vm.alarmText.get()
                        vmAlarmTextGet = vmAlarmText.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.visibilityAlarm
                        vmVisibilityAlarm = vm.visibilityAlarm;
                    }
                    updateRegistration(2, vmVisibilityAlarm);


                    // With no vm or no field, the value stays 0, which is View.VISIBLE, so
                    // mboundView4 shows.
                    if (vmVisibilityAlarm != null) {
                        // read vm.visibilityAlarm.get()
                        vmVisibilityAlarmGet = vmVisibilityAlarm.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.btText
                        vmBtText = vm.btText;
                    }
                    updateRegistration(3, vmBtText);


                    if (vmBtText != null) {
                        // read vm.btText.get()
                        vmBtTextGet = vmBtText.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.etText
                        vmEtText = vm.etText;
                    }
                    updateRegistration(4, vmEtText);


                    if (vmEtText != null) {
                        // read vm.etText.get()
                        vmEtTextGet = vmEtText.get();
                    }
            }
            // The listeners depend only on vm itself, so they are rebuilt on a vm change or a full
            // invalidate, never on a field change.
            if ((dirtyFlags & 0x180L) != 0) {



                    // All three listeners are set up inside this vm != null check. With a null vm
                    // they stay null, and the three views lose their click handlers.
                    if (vm != null) {
                        // read vm::loanRecord
                        vmLoanRecordAndroidViewViewOnClickListener = (mVmLoanRecordAndroidViewViewOnClickListener == null) ? (mVmLoanRecordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmLoanRecordAndroidViewViewOnClickListener;
                        vmLoanRecordAndroidViewViewOnClickListener = vmLoanRecordAndroidViewViewOnClickListener.setValue(vm);
                    // read vm::borrowAll
                    vmBorrowAllAndroidViewViewOnClickListener = (mVmBorrowAllAndroidViewViewOnClickListener == null) ? (mVmBorrowAllAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmBorrowAllAndroidViewViewOnClickListener;
                    vmBorrowAllAndroidViewViewOnClickListener = vmBorrowAllAndroidViewViewOnClickListener.setValue(vm);
                    // read vm::confirm
                    vmConfirmAndroidViewViewOnClickListener = (mVmConfirmAndroidViewViewOnClickListener == null) ? (mVmConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmConfirmAndroidViewViewOnClickListener;
                    vmConfirmAndroidViewViewOnClickListener = vmConfirmAndroidViewViewOnClickListener.setValue(vm);
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.etHint
                        vmEtHint = vm.etHint;
                    }
                    updateRegistration(5, vmEtHint);


                    if (vmEtHint != null) {
                        // read vm.etHint.get()
                        vmEtHintGet = vmEtHint.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.visibilityLoanRecord
                        vmVisibilityLoanRecord = vm.visibilityLoanRecord;
                    }
                    updateRegistration(6, vmVisibilityLoanRecord);


                    if (vmVisibilityLoanRecord != null) {
                        // read vm.visibilityLoanRecord.get()
                        vmVisibilityLoanRecordGet = vmVisibilityLoanRecord.get();
                    }
            }
        }
        // Views are written only for the bits set in this pass. A tvText change alone (0x1)
        // reaches only the mboundView1 block.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.et.setHint(vmEtHintGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et, vmEtTextGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Installed only on a full invalidate (0x100). The watcher reads mVm each time it
            // fires, so a later setVm needs no reinstall.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTvTextGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Each listener goes to a fixed view: borrowAll to mboundView3, confirm to
            // mboundView5, loanRecord to mboundView6.
            this.mboundView3.setOnClickListener(vmBorrowAllAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(vmConfirmAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmLoanRecordAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmAlarmTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // mboundView4 takes its text and its visibility from two separate flags, so each can
            // change without rewriting the other.
            this.mboundView4.setVisibility(vmVisibilityAlarmGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmBtTextGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // mboundView6 is shown or hidden by visibilityLoanRecord, separately from its
            // loanRecord click listener.
            this.mboundView6.setVisibility(vmVisibilityLoanRecordGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tvText
        flag 1 (0x2L): vm.alarmText
        flag 2 (0x4L): vm.visibilityAlarm
        flag 3 (0x8L): vm.btText
        flag 4 (0x10L): vm.etText
        flag 5 (0x20L): vm.etHint
        flag 6 (0x40L): vm.visibilityLoanRecord
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/
}
