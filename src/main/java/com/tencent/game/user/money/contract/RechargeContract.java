/*
 * Defines the view and presenter for the recharge screen. The presenter checks a chosen payment
 * type and entry, loads the notice and serves getWebMoreChange. The view gives the presenter its
 * activity, context and expandable list, and receives the notice and the fixed-amount flag for a
 * type and entry.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.pay.BasePayEntity;

/**
 * 充值合约类
 */
public interface RechargeContract {
    interface View extends BaseView<Presenter> {
        void setNotice(Notice notice);
        AppCompatActivity getActivity();
        Context getViewContext();
        ExpandableListView getExpandabelListView();
        void fixdAmontFlag(int type, BasePayEntity data);
    }

    interface Presenter extends BasePresenter {
        void checkRecharge(int type, BasePayEntity data);
        void getNotice();
        void getWebMoreChange();
    }
}
