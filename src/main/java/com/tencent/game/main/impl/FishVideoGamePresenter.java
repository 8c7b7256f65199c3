/*
 * Keeps the view passed to its constructor and implements both lifecycle hooks with empty bodies;
 * it issues no requests.
 */
package com.tencent.game.main.impl;

import com.tencent.game.main.contract.FishVideoGameContract;

public class FishVideoGamePresenter implements FishVideoGameContract.Presenter {

    FishVideoGameContract.View mView;

    public FishVideoGamePresenter(FishVideoGameContract.View view) {
        this.mView = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }
}
