/*
 * Defines the view and presenter for the withdrawal screen. The presenter loads limits and
 * counters for the view to show, fetches an exchange rate for a card, and checks and submits a
 * withdrawal using values the view passes back in.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserBank;

import java.util.Map;

/**
 * 取款合约类
 */
public interface DrawContract {
    interface View extends BaseView<Presenter>{
        /**
         * 弹出提示的框框
         * @param data
         */
        void showDrawMessageDialog (Map<String, Object> data);
        /**
         * 获取视图上下文
         * @return
         */
        Context getViewContext();

        /**
         * 清除验证码
         */
        void clearVaild();

        /**
         * 设置汇率
         * @param rate 实时汇率
         */
        void setRate(Double rate);
    }

    /**
     * commit takes back the rate delivered through setRate and the maps delivered through
     * showDrawMessageDialog, so getData and getRate answer before a submit is checked.
     */
    interface Presenter extends BasePresenter{
        //获取数据
        void getData();
        //提交
        void commit(UserBank bank,
                    Double rate,
                    Double currencyCount,
                    String cashMoney,
                    String passWord,
                    String vaild,
                    String userMemo,
                    Map queryAll,
                    Map<String, Object> moneyIndex);

        /**
         * 获取实时汇率
         * @param id 卡id
         */
        void getRate(String id);
    }
}
