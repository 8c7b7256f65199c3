/*
 * Queries one page of withdrawal records through Api.queryPage and hands the UserWithDrawData to
 * the view's setData. The view reference is the only state the class holds.
 */
package com.tencent.game.user.bet.impl;

import android.util.Log;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserWithDrawContract;

public class UserWithDrawImpl implements UserWithDrawContract.Presenter {

    private UserWithDrawContract.View mView;

    public UserWithDrawImpl(UserWithDrawContract.View view){
        mView = view;
    }

    @Override
    public void queryPage(String startTime, String endTime,int page) {
        Log.e("page",""+page);
        // The page size is fixed at 10, and page, startTime and endTime are passed in that order.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).queryPage(page,10,startTime,endTime),
                data -> mView.setData(data),
                mView.getViewContext(), "正在加载中..."
        );
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
