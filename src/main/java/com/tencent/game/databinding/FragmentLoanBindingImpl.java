/*
 * Keeps the fragment_loan views in sync with a LoanFragmentVM. Changes are recorded as bits in
 * mDirtyFlags: setVm and invalidateAll set a bit and request a rebind, while the three observable
 * callbacks set a bit and return true. executeBindings later takes and clears those bits under the
 * lock. It then rereads only the parts of the model the bits cover and pushes button visibility,
 * two money texts and five click handlers onto the views. Its updateRegistration calls tie local
 * field ids 0 to 2 to buttonType, availableMoneyText and totalMoneyText, which is how
 * onFieldChange knows which bit to set.
 */
package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.game.main.vm.LoanFragmentVM;

public class FragmentLoanBindingImpl extends FragmentLoanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: there are no included layouts and no views picked out only by id, so
        // mapBindings collects just the ten tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mboundView0;
    /**
     * Views follow their index in bindings: 1 hides when buttonType is 3, 2 and 3 show the two
     * money texts, 4, 5 and 8 each appear for one buttonType value, and 4, 6, 7, 8 and 9 carry
     * click handlers.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final Button mboundView4;
    private final LinearLayout mboundView5;
    private final Button mboundView6;
    private final Button mboundView7;
    private final Button mboundView8;
    private final TextView mboundView9;
    // click listeners
    private OnClickListenerImpl mVmRepayAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use and then reused, with only its model reference
     * swapped by setValue.
     */
    private OnClickListenerImpl1 mVmLoanAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmFaqAndroidViewViewOnClickListener;

    /**
     * Bit layout: 0x1 buttonType, 0x2 availableMoneyText, 0x4 totalMoneyText, 0x8 vm, 0x10 full
     * rebind. Starting at -1, with every bit set, keeps hasPendingBindings true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tagged views under root into an array of 10 slots, one per
        // mboundView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch at once, matching local field ids
        // 0 to 2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links root to this binding so a later bind on the same root finds it.
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view even before a model arrives;
        // with vm null, buttonType reads as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices: 0x10 is in every mask executeBindings tests, so any
                // other pending bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including those left from the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id of the "vm" variable
        if (28 == variableId) {
            setVm((LoanFragmentVM) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable LoanFragmentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in every mask executeBindings tests, so the next pass rereads all three
            // observables and rebuilds the listeners.
            mDirtyFlags |= 0x8L;
        }
        // Announces property 28 to anything observing this binding.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 buttonType, 1
        // availableMoneyText, 2 totalMoneyText. Returning false means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmButtonType((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAvailableMoneyText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmTotalMoneyText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmButtonType(ObservableInt VmButtonType, int fieldId) {
        // Only field id 0, a change of the observable's whole value, sets the bit; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeVmAvailableMoneyText(ObservableField<String> VmAvailableMoneyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeVmTotalMoneyText(ObservableField<String> VmTotalMoneyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmTotalMoneyText = null;
        String vmAvailableMoneyText = null;
        ObservableInt vmButtonType = null;
        LoanFragmentVM vm = mVm;
        int vmButtonTypeValue = 0;
        int viewVISIBLEAndroidViewViewGONEVmButtonTypeInt2 = 0;
        boolean vmButtonTypeValueInt1 = false;
        int viewVISIBLEAndroidViewViewGONEVmButtonTypeInt1 = 0;
        boolean vmButtonTypeValueInt3 = false;
        int viewVISIBLEAndroidViewViewGONEVmButtonTypeInt3 = 0;
        ObservableField<String> vmAvailableMoneyText1 = null;
        int viewVISIBLEAndroidViewViewGONEVmButtonType = 0;
        boolean vmButtonTypeValueInt2 = false;
        ObservableField<String> vmTotalMoneyText1 = null;
        OnClickListenerImpl vmRepayAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmLoanAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmFaqAndroidViewViewOnClickListener = null;

        // 0x1f covers all five source bits; with none of them set, no model value needs reading.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is buttonType, vm or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.buttonType
                        vmButtonType = vm.buttonType;
                    }
                    // Slot 0 routes later buttonType changes to onChangeVmButtonType.
                    updateRegistration(0, vmButtonType);

                    // With vm or buttonType null the value stays 0, which matches none of 1, 2 or
                    // 3.
                    if (vmButtonType != null) {
                        // read vm.buttonType.get()
                        vmButtonTypeValue = vmButtonType.get();
                    }

                    // read vm.buttonType.get() == 2
                    vmButtonTypeValueInt1 = (vmButtonTypeValue) == (2);
                    // read vm.buttonType.get() == 3
                    vmButtonTypeValueInt3 = (vmButtonTypeValue) == (3);
                    // read vm.buttonType.get() == 1
                    vmButtonTypeValueInt2 = (vmButtonTypeValue) == (1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmButtonTypeValueInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmButtonTypeValueInt3) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmButtonTypeValueInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.buttonType.get() == 3 ? View.VISIBLE : View.GONE
                    viewVISIBLEAndroidViewViewGONEVmButtonTypeInt3 = ((vmButtonTypeValueInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.buttonType.get() == 3 ? View.GONE : View.VISIBLE
                    viewVISIBLEAndroidViewViewGONEVmButtonType = ((vmButtonTypeValueInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.buttonType.get() == 1 ? View.VISIBLE : View.GONE
                    viewVISIBLEAndroidViewViewGONEVmButtonTypeInt1 = ((vmButtonTypeValueInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.buttonType.get() == 2 ? View.VISIBLE : View.GONE
                    viewVISIBLEAndroidViewViewGONEVmButtonTypeInt2 = ((vmButtonTypeValueInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x18 is vm or a full rebind; the listeners depend only on which model is bound.
            if ((dirtyFlags & 0x18L) != 0) {

                // With vm null these locals stay null, so the views below lose their click
                // handlers.
                if (vm != null) {
                    // read vm::repay
                    if ((mVmRepayAndroidViewViewOnClickListener == null)) {
                            mVmRepayAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the shared listener at vm and returns it, or returns null
                    // when vm is null.
                    vmRepayAndroidViewViewOnClickListener = mVmRepayAndroidViewViewOnClickListener.setValue(vm);
                    // read vm::loan
                    if ((mVmLoanAndroidViewViewOnClickListener == null)) {
                            mVmLoanAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    vmLoanAndroidViewViewOnClickListener = mVmLoanAndroidViewViewOnClickListener.setValue(vm);
                    // read vm::faq
                    if ((mVmFaqAndroidViewViewOnClickListener == null)) {
                            mVmFaqAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    vmFaqAndroidViewViewOnClickListener = mVmFaqAndroidViewViewOnClickListener.setValue(vm);
                }
            }
            // 0x1a is availableMoneyText, vm or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.availableMoneyText
                        vmAvailableMoneyText1 = vm.availableMoneyText;
                    }
                    // Slot 1 routes later changes to onChangeVmAvailableMoneyText.
                    updateRegistration(1, vmAvailableMoneyText1);

                    // If vm or the field is missing, the null text is passed on to the view below.
                    if (vmAvailableMoneyText1 != null) {
                        // read vm.availableMoneyText.get()
                        vmAvailableMoneyText = vmAvailableMoneyText1.get();
                    }
            }
            // 0x1c is totalMoneyText, vm or a full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.totalMoneyText
                        vmTotalMoneyText1 = vm.totalMoneyText;
                    }
                    // Slot 2 routes later changes to onChangeVmTotalMoneyText.
                    updateRegistration(2, vmTotalMoneyText1);

                    if (vmTotalMoneyText1 != null) {
                        // read vm.totalMoneyText.get()
                        vmTotalMoneyText = vmTotalMoneyText1.get();
                    }
            }
        }
        // Example: buttonType 2 shows view 1, hides 4, shows 5 and hides 8. Value 3 hides 1 and
        // shows 8. Value 1 shows 1 and 4. Value 0 shows only 1.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setVisibility(viewVISIBLEAndroidViewViewGONEVmButtonType);
            this.mboundView4.setVisibility(viewVISIBLEAndroidViewViewGONEVmButtonTypeInt1);
            this.mboundView5.setVisibility(viewVISIBLEAndroidViewViewGONEVmButtonTypeInt2);
            this.mboundView8.setVisibility(viewVISIBLEAndroidViewViewGONEVmButtonTypeInt3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmAvailableMoneyText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, vmTotalMoneyText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Views 4 and 7 both call loan, 6 and 8 both call repay, and 9 calls faq.
            this.mboundView4.setOnClickListener(vmLoanAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmRepayAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(vmLoanAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(vmRepayAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmFaqAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to, replaced on each setValue.
         */
        private LoanFragmentVM value;
        public OnClickListenerImpl setValue(LoanFragmentVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the view's listener
            // rather than install one with no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's repay method.
            this.value.repay(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoanFragmentVM value;
        public OnClickListenerImpl1 setValue(LoanFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's loan method.
            this.value.loan(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LoanFragmentVM value;
        public OnClickListenerImpl2 setValue(LoanFragmentVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's faq method.
            this.value.faq(view); 
        }
    }
}
