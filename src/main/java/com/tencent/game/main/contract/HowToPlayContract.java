/*
 * Presenter and view pair in which the presenter is set up from an Intent and the view adds
 * nothing to BaseView.
 */
package com.tencent.game.main.contract;

import android.content.Intent;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public interface HowToPlayContract {

    interface Presenter extends BasePresenter{

        void init(Intent intent);
    }

    interface View extends BaseView<Presenter>{

    }
}
