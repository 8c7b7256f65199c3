/*
 * Loads a game list filtered by a kind code and a device name through the shared Retrofit API and
 * passes the resulting VideoGameBean to the view, with a loading label shown during the request.
 */
package com.tencent.game.main.impl;

import android.content.Context;

import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.contract.EleGameListSearchContract;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

import io.reactivex.Observable;

public class EleGameListSearchImpl implements EleGameListSearchContract.Presenter {

    EleGameListSearchContract.View mView;

    public EleGameListSearchImpl(EleGameListSearchContract.View view) {
        this.mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {


    }

    @Override
    public void getEleGameList(String kindCode, String deviceName) {
        // Note the argument order: deviceName is passed first to the API call although this method
        // receives kindCode first.
        Observable<VideoGameBean> observable = RetrofitFactory.get(Api.class).getQstWithKind(deviceName, kindCode, 1, 1000, 0);
        RequestObserver.buildRequest(observable, videoGameBean -> {
            mView.getData(videoGameBean);
        }, (Context) mView.getActivityContext(), "加载中");
    }
}
