/*
 * Requests one VideoGameBean for a given code through the shared Retrofit API and hands it to the
 * view, showing a loading label while the request runs.
 */
package com.tencent.game.main.impl;

import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.contract.ChessContract;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

import io.reactivex.Observable;

public class ChessPresenterImpl implements ChessContract.Presenter {

    ChessContract.View mView;

    public ChessPresenterImpl(ChessContract.View view) {
        this.mView = view;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getData(String qstCode) {
        // The three numeric arguments are fixed, so every call sends the same values and only the
        // code varies.
        Observable<VideoGameBean> observable = RetrofitFactory.get(Api.class).getQst(qstCode, 1, 1000, 0);
        RequestObserver.buildRequest(observable, videoGameBean -> {
            // Runs only for a successful response; the view receives the bean unchanged.
            mView.getData(videoGameBean);
        }, mView.getContext(), "加载中");
    }

}
