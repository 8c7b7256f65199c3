/*
 * Fetches one page of bet-history detail through Api.getHistoryList and passes the PageData
 * straight to the view's notifyDataChanged. The class holds no state other than the view reference
 * it gets in its constructor.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.BetHistoryDetailContract;

public class BetHistoryDetailPresenter implements BetHistoryDetailContract.Presenter{

    private BetHistoryDetailContract.View mView;

    public BetHistoryDetailPresenter(BetHistoryDetailContract.View view){
        mView = view;
    }

    @Override
    public void getData(int page, String date, Integer model, Integer gameType, String startTime) {
        // The page is sent as a string with a fixed page size of "20". For page 3 the request
        // carries "3" and "20", followed by model, gameType, date and startTime in that order.
        RequestObserver.buildRequest(
            RetrofitFactory.get(Api.class).getHistoryList(page+"", "20", model, gameType, date, startTime),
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
