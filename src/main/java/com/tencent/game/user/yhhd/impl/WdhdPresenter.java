package com.tencent.game.user.yhhd.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.yhhd.contract.WdhdContract;

/**
 * My activities: the hall's activities with whether the user meets each one's condition in the
 * date range.
 */
public class WdhdPresenter implements WdhdContract.Presenter {
    private WdhdContract.View mView;

    public WdhdPresenter(WdhdContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String startTime, String endTime, String accountId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryMyActivityQualification(accountId, startTime, endTime),
                entity -> mView.setMyActivityQualification(entity),
                mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
