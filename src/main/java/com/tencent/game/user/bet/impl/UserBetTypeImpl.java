/*
 * Requests the per-game report list for a time range and account through Api.getGameReportList and
 * pushes the list to the view. The view reference is the only state the class holds.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserBetTypeContract;

public class UserBetTypeImpl implements UserBetTypeContract.Presenter {

    UserBetTypeContract.View mView;

    public UserBetTypeImpl(UserBetTypeContract.View view){
        mView = view;
    }



    @Override
    public void getGameReportList(String startTime, String endTime, String account) {

        // The contract names the third parameter memberID, and it reaches the API unchanged along
        // with startTime and endTime.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getGameReportList(startTime, endTime, account),
                list -> mView.setGameReportList(list),
                mView.getViewContext(), "正在加载数据..." );
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
