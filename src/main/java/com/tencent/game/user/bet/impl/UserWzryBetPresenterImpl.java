/*
 * Queries one page of records through Api.queryOrderPage and passes the PageData to the view's
 * notifyDataChanged. The view reference is the only state the class holds.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserBetWzryRecordContract;

public class UserWzryBetPresenterImpl implements UserBetWzryRecordContract.Presenter {
    private UserBetWzryRecordContract.View mView;

    public UserWzryBetPresenterImpl(UserBetWzryRecordContract.View view){
        mView = view;
    }

    @Override
    public void getData(int page, int size, String startTime, String endTime, Integer gameId, int model) {

        // The request asks for "20" rows per page. model is forwarded only when it equals 4, so
        // model 4 sends 4 and model 1 sends null.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).queryOrderPage(page+"", "20", startTime,endTime,gameId,model==4?model:null),
                data -> mView.notifyDataChanged(data),
                mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
