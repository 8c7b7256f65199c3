/*
 * Defines the bank-card binding screen, where view and presenter share the names bind, unbind and
 * set-default. The view's versions take the clicked button, and the presenter's versions take the
 * UserBank and the form fields to send.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserBank;

/**
 * 绑卡合约类
 */
public interface UserBankSetContract {
    interface View extends BaseView<Presenter>{
        /**
         * 绑定数据
         * @param bind_ok 确定按钮
         */
        void bindBankImpl(android.view.View bind_ok);

        /**
         * 解绑
         */
        void unbindBankImpl(android.view.View unbind_ok);

        /**
         * 设为默认
         */
        void setDefault(android.view.View set_default);

        /**
         * 获取视图上下文
         * @return
         */
        Context getViewContext();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the current UserBank together with the entered name, card number, bank, province,
         * city, mobile and remark.
         */
        void bindBankImpl(UserBank userBank,
                          String realName,
                          String bankCardNum,
                          String bankName,
                          String bankProvince,
                          String bankCity,
                          String bindMobile,
                          String remark);

        void unbindBankImpl(UserBank userBank);

        void setDefault(UserBank userBank);
    }
}
