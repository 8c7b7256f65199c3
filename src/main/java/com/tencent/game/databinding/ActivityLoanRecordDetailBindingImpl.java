/*
 * Binds one LoanRecordBean to six TextViews under a LinearLayout root and uses a bitmask to record
 * what changed, so each refresh rewrites only the affected views. setBean registers the bean for
 * property-change callbacks and raises bit 0x1. onChangeBean turns each reported property id into
 * its own bit. executeBindings then snapshots and clears the mask under the lock, calls only the
 * getters whose masks match, and pushes the results into the views. invalidateAll sets bit 0x100,
 * which every view mask includes, so the first pass after construction fills all six views.
 */
package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.game.main.bean.LoanRecordBean;

public class ActivityLoanRecordDetailBindingImpl extends ActivityLoanRecordDetailBinding {

    /**
     * Both statics stay null because this layout has no included layouts and no views looked up by
     * id, so mapBindings fills the array without id lookups.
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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    /**
     * Slot count 7 covers the root at index 0 and the TextViews at 1 to 6, which matches the casts
     * in the private constructor.
     */
    public ActivityLoanRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoanRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which setBean fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared after the cast, which removes the binding marker that mapBindings
        // used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // invalidateAll runs only after every view field is assigned, because the rebind it
        // schedules writes into those fields.
        invalidateAll();
    }

    /**
     * The mask is assigned 0x100 rather than ORed with it; that bit alone passes every mask in
     * executeBindings, so all six views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a change that executeBindings has not yet consumed.
     */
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
        if (2 == variableId) {
            setBean((LoanRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable LoanRecordBean Bean) {
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((LoanRecordBean) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets its own bit, and executeBindings pairs that bit with one getter and
     * one view. For example, id 13 sets 0x8, which only mask 0x109 matches, so only getLoanMoney
     * is read and only mboundView3 is rewritten. Id 10 sets 0x2, which reaches getFullName and
     * mboundView1 through 0x103. Id 0 sets 0x1 and refreshes everything. Unknown ids set nothing
     * and return false.
     */
    private boolean onChangeBean(LoanRecordBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside the lock, so a change that arrives during this pass
        // sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults mean a null bean yields null text, "0.0" money strings and grey status.
        boolean beanStatus = false;
        String repayMoneyReplaceIntegerToString = null;
        int statusVal = 0;
        LoanRecordBean bean = mBean;
        int beanStatusVal = 0;
        Double repayMoney = null;
        String addTime = null;
        String loanMoneyReplaceIntegerToString = null;
        Double loanMoney = null;
        String fullDate = null;
        String beanFullName = null;
        String statusText = null;

        // 0x1ff spans bits 0 to 8, which are the bean, its seven properties and the invalidate
        // bit.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // A null repayMoney, or a null bean, unboxes to 0.0, so the view shows "0.0". A value
            // of 1500.0 shows as "1500.0" because String.valueOf keeps the decimal.
            if ((dirtyFlags & 0x111L) != 0) {
                    if (bean != null) {
                        // read bean.repayMoney
                        repayMoney = bean.getRepayMoney();
                    }


                    // read String.valueOf(safeUnbox(bean.repayMoney))
                    repayMoneyReplaceIntegerToString = String.valueOf(ViewDataBinding.safeUnbox(repayMoney));
            }
            if ((dirtyFlags & 0x103L) != 0) {


                    if (bean != null) {
                        // read bean.fullName
                        beanFullName = bean.getFullName();
                    }
            }
            // Status is read when 0x80, 0x1 or 0x100 is set. Status 1 gives red 0xffff0000. Any
            // other value gives grey 0xff888888, including the 0 that a null bean leaves.
            if ((dirtyFlags & 0x181L) != 0) {


                    if (bean != null) {
                        // read bean.status
                        statusVal = bean.getStatus();
                    }


                    // read bean.status == 1
                    beanStatus = (statusVal) == (1);
                if((dirtyFlags & 0x181L) != 0) {
                    if(beanStatus) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read bean.status == 1 ? red : grey
                    beanStatusVal = beanStatus ? 0xffff0000 : 0xff888888;
            }
            if ((dirtyFlags & 0x141L) != 0) {


                    if (bean != null) {
                        // read bean.statusText
                        statusText = bean.getStatusText();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {


                    if (bean != null) {
                        // read bean.addTime
                        addTime = bean.getAddTime();
                    }
            }
            // Loan money follows the same path as repay money: a null value shows "0.0".
            if ((dirtyFlags & 0x109L) != 0) {


                    if (bean != null) {
                        // read bean.loanMoney
                        loanMoney = bean.getLoanMoney();
                    }


                    // read String.valueOf(safeUnbox(bean.loanMoney))
                    loanMoneyReplaceIntegerToString = String.valueOf(ViewDataBinding.safeUnbox(loanMoney));
            }
            // getRepayTime feeds the local named fullDate, which reaches mboundView5 under mask
            // 0x121.
            if ((dirtyFlags & 0x121L) != 0) {


                    if (bean != null) {
                        // read bean.repayTime
                        fullDate = bean.getRepayTime();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

            // Each setText below reuses the mask of the matching read above, so a view is written
            // only in a pass that also read its value.
            TextViewBindingAdapter.setText(this.mboundView1, beanFullName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, addTime);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, loanMoneyReplaceIntegerToString);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, repayMoneyReplaceIntegerToString);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, fullDate);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, statusText);
        }
        // Text color uses status's mask 0x181, kept apart from the statusText mask 0x141. A
        // statusText change therefore leaves the color alone, and a status change leaves the text
        // alone.
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView6.setTextColor(beanStatusVal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): bean.fullName
        flag 2 (0x4L): bean.addTime
        flag 3 (0x8L): bean.loanMoney
        flag 4 (0x10L): bean.repayMoney
        flag 5 (0x20L): bean.repayTime
        flag 6 (0x40L): bean.statusText
        flag 7 (0x80L): bean.status
        flag 8 (0x100L): null
        flag 9 (0x200L): bean.status == 1 ? red : grey (grey)
        flag 10 (0x400L): bean.status == 1 ? red : grey (red)
    flag mapping end*/
}
