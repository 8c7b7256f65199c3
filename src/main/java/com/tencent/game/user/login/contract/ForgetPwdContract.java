/*
 * Pairs a view that shows a captcha bitmap and loading state with a presenter that reloads that
 * captcha and submits an account, withdrawal password and code.
 */
package com.tencent.game.user.login.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public interface ForgetPwdContract {
    interface View extends BaseView<Presenter> {

        void setVcode(Bitmap vcode);

        void show();

        void dismiss();

        void refreshCode();

        void finish();

        void showVaildLayout();


        Context getMainContext();

    }

    interface Presenter extends BasePresenter {

        void refreshValidCode();

        void userFindPwdSave(String account, String cashPassword, String validCode);
    }
}
