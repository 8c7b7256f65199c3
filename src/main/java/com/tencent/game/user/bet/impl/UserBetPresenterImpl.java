/*
 * Loads paged bet records through Api.cpTodayList and cancels orders through Api.cancelOrder,
 * reporting to the view by notifyDataChanged and cancelSuccess. A UUID stamped on each getData
 * call ensures that only the newest request reaches the view.
 */
package com.tencent.game.user.bet.impl;

import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.contract.UserBetContract;

import java.util.UUID;

public class UserBetPresenterImpl implements UserBetContract.Presenter {
    private UserBetContract.View mView;
    private Integer mStatus = null;
    private String mAccount = null;
    private Integer mGameId = null;
    private Integer mModel = null;

    public UserBetPresenterImpl(UserBetContract.View view){
        mView = view;
    }

    @Override
    public void cancel(String orderId) {

        // On success the response body is ignored, and the view is only told that the cancel
        // completed.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).cancelOrder(orderId),
                response-> mView.cancelSuccess(),
                mView.getViewContext() ,"正在撤单中...");
    }

    /**
     * 获取用户投注记录，只有最近一次请求的结果会交给界面
     */
    UUID lastReqVer;
    @Override
    public void getData(int page, String startTime, String endTime, Integer status, Integer gameId, Integer model, String account, Integer dataType) {
        UUID tmp;
        // Each call stores a fresh UUID in the field and in the local tmp variable. Example: if
        // call A is followed by call B, lastReqVer holds B's id, so when A's response arrives late
        // its comparison fails and its page is dropped.
        lastReqVer = tmp = UUID.randomUUID();
        // The page is sent as a string with a fixed size of "20".
        RequestObserver.buildRequest(
            RetrofitFactory.get(Api.class).cpTodayList(page+"", "20", gameId, model, status, account, dataType),
            new RequestObserver.onNext<PageData<UserBetRep>>() {
                @Override
                public void applyNoMap(PageData<UserBetRep> userBetRepPageData) throws Exception {
                    // tmp is effectively final, so the anonymous observer can capture it and
                    // compare it with the field's current value.
                    if(lastReqVer.equals(tmp)) mView.notifyDataChanged(userBetRepPageData);
                }
            },
            mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
