package com.tencent.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.entity.YuEBaoInfoEntity;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.user.yuebao.adapter.DataBindingUtils;
import com.tencent.game.user.yuebao.impl.YuEBaoPresenter;
import com.tencent.game.view.linechart.LineChartView;

/**
 * Writes the YuEBao figures of info through the DataBindingUtils adapters: the balance, the total
 * interest, both rates and the income statement. YuEBaoInfoEntity has no bindable properties, so
 * only a whole change (notifyChange) or a new info rewrites them. mainPrecenter is kept for the
 * screen but used by no expression.
 */
public class ActivityYuebaoBindingImpl extends ActivityYuebaoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are the views with expressions; the views with only an id follow in layout
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LBTitleHeadView, 6);
        sViewsWithIds.put(R.id.nested, 7);
        sViewsWithIds.put(R.id.tv_eye, 8);
        sViewsWithIds.put(R.id.linearLayout4, 9);
        sViewsWithIds.put(R.id.tv_LastInterestMoney, 10);
        sViewsWithIds.put(R.id.lineChartView, 11);
        sViewsWithIds.put(R.id.btn_transfer_out, 12);
        sViewsWithIds.put(R.id.btn_transfer, 13);
        sViewsWithIds.put(R.id.dialog_hf_container, 14);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityYuebaoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityYuebaoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is info itself.
        super(bindingComponent, root, 1
            , (LBTitleHeadView) bindings[6]
            , (Button) bindings[13]
            , (Button) bindings[12]
            , (FrameLayout) bindings[14]
            , (LineChartView) bindings[11]
            , (LinearLayout) bindings[9]
            , (ScrollView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (FontAwesomeIcon) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAllMoney.setTag(null);
        this.tvDes.setTag(null);
        this.tvInterestActiveRate.setTag(null);
        this.tvInterestBaseRate.setTag(null);
        this.tvTotalInterest.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 12 is the id of info and 14 the id of mainPrecenter. Other ids return false.
        if (12 == variableId) {
            setInfo((YuEBaoInfoEntity) variable);
        }
        else if (14 == variableId) {
            setMainPrecenter((YuEBaoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable YuEBaoInfoEntity Info) {
        // Observes the new info as local field 0 and drops the listener on the old one.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMainPrecenter(@Nullable YuEBaoPresenter MainPrecenter) {
        // No expression reads mainPrecenter, so setting it marks nothing dirty.
        this.mMainPrecenter = MainPrecenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((YuEBaoInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(YuEBaoInfoEntity Info, int fieldId) {
        // Only a whole change (field id 0) counts; the entity has no bindable properties.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double infoInterestBaseRate = 0.0;
        double infoTotalInterest = 0.0;
        double infoActiveDml = 0.0;
        double infoInterestActiveRate = 0.0;
        YuEBaoInfoEntity info = mInfo;
        double infoMoney = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null info every figure reads 0.
                if (info != null) {
                    // read info.interestBaseRate
                    infoInterestBaseRate = info.getInterestBaseRate();
                    // read info.totalInterest
                    infoTotalInterest = info.getTotalInterest();
                    // read info.activeDml
                    infoActiveDml = info.getActiveDml();
                    // read info.interestActiveRate
                    infoInterestActiveRate = info.getInterestActiveRate();
                    // read info.money
                    infoMoney = info.getMoney();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingUtils.allMoneyText(this.tvAllMoney, infoMoney);
            DataBindingUtils.setIncomeStatement(this.tvDes, infoInterestBaseRate, infoInterestActiveRate, infoActiveDml);
            DataBindingUtils.doubleMoneyText(this.tvInterestActiveRate, infoInterestActiveRate);
            DataBindingUtils.doubleMoneyText(this.tvInterestBaseRate, infoInterestBaseRate);
            DataBindingUtils.doubleMoneyText(this.tvTotalInterest, infoTotalInterest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
