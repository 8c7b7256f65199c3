/*
 * Queries sport bet orders through Api.querySportAllBet and sends cancel requests through
 * Api.cancelOrder. Query results go to the view's notifyDataChanged. The view reference is the
 * class's only collaborator.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserSportBetContract;

public class UserSportBetPresenterImpl implements UserSportBetContract.Presenter {
    private UserSportBetContract.View mView;
    private Integer mStatus = null;
    private Integer mModel = null;

    public UserSportBetPresenterImpl(UserSportBetContract.View view){
        mView = view;
    }

    @Override
    public void cancel(String orderId) {

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).cancelOrder(orderId),
                response-> {

                },
                mView.getViewContext() ,"正在撤单中...");
    }

    /**
     * 获取用户体育投注记录
     * @param type 投注模式
     */
    @Override
    public void getData(int page, String startTime, String endTime, Integer sportType, Integer status, int type) {

        // Example: a sportType of 2 gives "ft", and a sportType of 5 gives "all".
        String sport = sportType == 1 ?"bk":sportType == 2?"ft":"all";

        // The page size here is 30. type is sent only when it equals 4, so type 4 sends 4 and any
        // other type sends null.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).querySportAllBet(page, 30, startTime, endTime,sport,status,type==4?type:null),
                orders -> mView.notifyDataChanged(orders),
                mView.getViewContext(), "正在加载中...");

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
