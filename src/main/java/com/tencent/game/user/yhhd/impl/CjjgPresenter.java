package com.tencent.game.user.yhhd.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.yhhd.contract.CjjgContract;

/**
 * The money received from activities (red envelopes and the like) in a date range.
 */
public class CjjgPresenter implements CjjgContract.Presenter {
    private CjjgContract.View mView;

    public CjjgPresenter(CjjgContract.View view) {
        mView = view;
    }

    @Override
    public void getData(String startTime, String endTime, String accountId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryMyWelfareDetailList(accountId, startTime, endTime),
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
