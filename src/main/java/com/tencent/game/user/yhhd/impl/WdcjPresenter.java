package com.tencent.game.user.yhhd.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.yhhd.contract.WdcjContract;

/**
 * My lucky draws in a date range.
 */
public class WdcjPresenter implements WdcjContract.Presenter {
    private WdcjContract.View mView;

    public WdcjPresenter(WdcjContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String startTime, String endTime, String accountId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryMyActivityLottery(accountId, startTime, endTime),
                entity -> mView.getData(entity),
                mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
