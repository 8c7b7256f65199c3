/*
 * Pairs the splash screen with its presenter: the screen calls fetchData, and the presenter
 * reports back through the view's navigation, finish and network-check callbacks.
 */
package com.tencent.game.splash.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public interface SplashContract {
  interface View extends BaseView<Presenter> {

        Context getContext();

        void navigateToHome(long consumeTime, boolean isCache);

        void navigateToShow(long consumeTime);

        void handlerFinish();

        void netCheck();
    }

    interface Presenter extends BasePresenter {

        void fetchData(boolean check);

    }
}
