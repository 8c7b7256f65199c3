/*
 * Sends a request to unbind a bank card and passes the server's String response to the view's
 * setReleaseBindBank. The view reference is the only state the class holds.
 */
package com.tencent.game.user.bet.impl;

import android.content.Context;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserBankInfoContract;

public class UserBankInfoImpl implements UserBankInfoContract.Presenter {

    private UserBankInfoContract.View mView;

    public UserBankInfoImpl(UserBankInfoContract.View view){
        mView = view;
    }

    @Override
    public void releaseBindBankCard(String bankCardId){

        // The cast is needed because the contract's getViewContext returns Object. A view that
        // returned anything other than a Context would throw ClassCastException at this point.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).releaseBindBankCard(bankCardId),
                response-> mView.setReleaseBindBank(response),
                (Context) mView.getViewContext() ,"正在处理...");

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
