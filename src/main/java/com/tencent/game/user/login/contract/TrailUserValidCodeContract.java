/*
 * Pairs a view that displays a captcha bitmap with a presenter that reloads it and registers using
 * a password and that code.
 */
package com.tencent.game.user.login.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public interface TrailUserValidCodeContract {
    interface View extends BaseView<Presenter> {

        void setVcode(Bitmap vcode);

        Context getMainContext();

    }

    interface Presenter extends BasePresenter {

        void refreshValidCode();

        void register(String password, String validCode);
    }
}
