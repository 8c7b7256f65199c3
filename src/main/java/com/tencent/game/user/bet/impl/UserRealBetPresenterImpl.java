/*
 * Loads paged live-dealer bet records through Api.br and game-type data through
 * Api.getGameTypeQst, passing each result to the matching view method. The view reference is the
 * only state the class holds.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserRealManBetContract;

public class UserRealBetPresenterImpl implements UserRealManBetContract.Presenter {

    private UserRealManBetContract.View mView;

    public UserRealBetPresenterImpl(UserRealManBetContract.View view){
        mView = view;
    }

    @Override
    public void getData(int page, int sizePage, String userName, String startTime, String endTime, String kindId) {
        // After this line the API always gets a non-null value for that argument.
        if(kindId == null) kindId = "";
        // Page and page size are sent as strings, and the constant 4 is passed in a fixed position
        // before kindId.
        RequestObserver.buildRequest(
            RetrofitFactory.get(Api.class).br(page+"", sizePage+"", userName, startTime, endTime, 4, kindId),
            data -> mView.notifyDataChanged(data),
            mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void getGameTypeQst(int parentid, int kindlevel, String ty) {
        // The three arguments are forwarded in order, and the VideoGameBean result goes to
        // setGameTypeQst.
        RequestObserver.buildRequest(
            RetrofitFactory.get(Api.class).getGameTypeQst(parentid,kindlevel,ty),
            data -> mView.setGameTypeQst(data),
            mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void cancel(String orderId) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
