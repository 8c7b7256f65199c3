/*
 * Presenter for a rechargeable-card screen: it loads card info into the view and submits a card
 * payment, both through RequestObserver with the view's context and a progress message.
 */
package com.tencent.game.user.money.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.money.contract.RechargeableCardContract;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ToastUtils;

public class RechargeableCardImpl implements RechargeableCardContract.Presenter {
    private RechargeableCardContract.View mView;

    public RechargeableCardImpl(RechargeableCardContract.View interestRed) {
        mView = interestRed;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void rechargeableCard() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).rechargeableCard(),
                rechargeableCard -> mView.setRechargeableCardInfo(rechargeableCard), mView.getContext(), "获取数据中");
    }

    @Override
    public void rechargeCardPay(String cardNumber, String password) {
        // The password is sent only inside the MD5 of card number, "@" and password, so card 123
        // with password abc sends md5("123@abc").
        String param = StringUtil.md5(cardNumber + "@" + password);
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).rechargeCardPay(cardNumber, param),
                message -> {
                    ToastUtils.showShortToast(mView.getContext(), message);
                    // On success the server's message is toasted before the screen closes.
                    mView.activityFinish();
                }, mView.getContext(), "提交中");
    }
}
