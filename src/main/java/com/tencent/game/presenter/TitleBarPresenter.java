/*
 * Presenter whose initView and onDestroy are empty, holding no view.
 */
package com.tencent.game.presenter;

import android.view.View;

public class TitleBarPresenter implements Presenter {

    @Override
    public void initView(View view) {

    }

    @Override
    public void onDestroy() {

    }
}
