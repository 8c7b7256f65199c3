/*
 * Queries one page of trace orders through Api.queryTrace and hands the PageData to the view's
 * notifyDataChanged. The view reference is the only state the class holds.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserBetTraceContract;

public class UserBetTracePresenterImpl implements UserBetTraceContract.Presenter {
    private UserBetTraceContract.View mView;

    public UserBetTracePresenterImpl(UserBetTraceContract.View view){
        mView = view;
    }

    @Override
    public void getData(int page, String startTime, String endTime, Integer gameType, Integer tyPlay, String projectNo) {
        // The page size is fixed at "20", and a literal false sits between endTime and the play
        // type. tyPlay is passed before gameType, in the reverse of the method's parameter order.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).queryTrace(page+"", "20", startTime, endTime,false, tyPlay, gameType, projectNo),
            data -> mView.notifyDataChanged(data),mView.getViewContext(),
            "正在加载中...")
            ;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
