/*
 * Defines the recharge-card screen: the presenter loads card info for the view and pays with a
 * card password and amount, and the view can be closed through activityFinish.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.pay.RechargeableCard;

/**
 * 充值卡充值合约类
 */
public interface RechargeableCardContract {
    interface View extends BaseView<Presenter> {
        void setRechargeableCardInfo(RechargeableCard recordBean);
        Context getContext();
        void activityFinish();
    }

    interface Presenter extends BasePresenter {
        void rechargeableCard();
        void rechargeCardPay(String cardPwd, String cardAmount);
    }
}
