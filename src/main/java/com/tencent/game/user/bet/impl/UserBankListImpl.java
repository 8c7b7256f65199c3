/*
 * Fetches the bank cards for an account through UserBankApi and delivers them to the view. The
 * constructor registers this presenter on the view, and onDestroy drops the view reference.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserBankApi;
import com.tencent.game.user.bet.contract.UserBankListContract;

public class UserBankListImpl implements UserBankListContract.Presenter{

    private UserBankListContract.View mView;


    public UserBankListImpl(UserBankListContract.View view){
        mView = view;
        // Registers this presenter on the view, so the view can call getUserBankList without being
        // handed the presenter separately.
        mView.setPresenter(this);
    }

    @Override
    public void getUserBankList(String accountName) {

        RequestObserver.buildRequest(
            RetrofitFactory.get(UserBankApi.class).getUserBankList(accountName),
            userBanks -> { if (mView != null) mView.setUserBankList(userBanks); },
            mView.getViewContext(), "正在加载中..."
        );
    }

    @Override
    public void onDestroy() {
            // Clears the view reference so that late callbacks skip the view.
            mView = null;
    }

    @Override
    public void onCreate() {

    }
}
