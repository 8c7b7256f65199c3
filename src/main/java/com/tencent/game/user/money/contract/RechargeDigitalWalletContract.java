/*
 * Defines the digital wallet recharge screen. For an account, the presenter loads the recharge
 * config and the live exchange rate and passes both to the view. It draws a QR code from a string
 * and posts the recharge with amount, rate and coin count.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.RechargeConfig;

/**
 * 数字钱包充值合约类
 */
public interface RechargeDigitalWalletContract {
    interface View extends BaseView<Presenter> {
        Context getViewContext();
        String getRechargeTip();
        void setRechargeConfig(RechargeConfig rechargeConfig);

        /**
         * 设置汇率
         * @param value
         */
        void setRate(Double value);
    }

    interface Presenter extends BasePresenter {

        /**
         * The presenter writes into the given ImageView directly rather than returning an image.
         */
        void setQRcode(ImageView imageView, String data);
        void getRechargeConfig(PayAccountVO account);

        /**
         * 获取实时汇率
         * @param accoutId 账户id
         */
        void getRate(String accoutId);

        void postRecharge(PayAccountVO account, Double amount, Double currencyRate, Double currencyCount, String payerName, String payerAddress, String remark, String exchangeType, String hashcode);
    }
}
