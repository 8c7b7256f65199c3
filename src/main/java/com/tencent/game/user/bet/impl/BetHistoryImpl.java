/*
 * Loads the history day report through Api.getHistoryDayReport and pushes the list to the view.
 * The first load starts inside the constructor, so no separate call is needed to fill the screen.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.BetHistoryContract;

public class BetHistoryImpl implements BetHistoryContract.Presenter{

    BetHistoryContract.View mView;

    public BetHistoryImpl(BetHistoryContract.View view){
        mView = view;
        // Because the request starts here, the view's getViewContext must already return a usable
        // Context while the presenter is being constructed.
        getHistoryDayReport();
    }

    @Override
    public void getHistoryDayReport() {

        RequestObserver.buildRequest(
            RetrofitFactory.get(Api.class).getHistoryDayReport(),
            list -> mView.setHistoryDayReport(list),
            mView.getViewContext(), "正在加载数据..."
        );
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
