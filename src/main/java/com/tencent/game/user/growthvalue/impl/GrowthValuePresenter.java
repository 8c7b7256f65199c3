/*
 * Implements the presenter by issuing one growth-list request for each getGrowthList call and
 * passing the result to the view's setGrowthList. The view is held from construction, and onCreate
 * and onDestroy do nothing.
 */
package com.tencent.game.user.growthvalue.impl;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.growthvalue.contract.GrowthValueContract;

public class GrowthValuePresenter implements GrowthValueContract.Presenter {
    private GrowthValueContract.View mView;

    public GrowthValuePresenter(GrowthValueContract.View view){
        mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getGrowthList(CharSequence st, CharSequence et, int pageNumber) {
        // The page size is fixed at 15. The page number and both times are sent as strings, so st
        // and et must be non-null. The view's context and a loading message also go to
        // RequestObserver.buildRequest.
        RequestObserver.buildRequest( RetrofitFactory.get(Api.class).getGrowthList(pageNumber+"", "15", st.toString(), et.toString())
                , model -> {
                    mView.setGrowthList(model);
                },
                mView.getContext(),
                "正在加载中...");
    }

    @Override
    public void onDestroy() {

    }
}
