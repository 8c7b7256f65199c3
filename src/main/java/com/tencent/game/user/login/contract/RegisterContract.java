/*
 * Declares the registration screen's view–presenter pair. The view exposes every form value as a
 * String, plus widgets, the host activity and a Handler. It also shows a dialog, a countdown or
 * fields that depend on a RegisterLimit. The presenter handles clicks, field checks, limit
 * loading, captcha and SMS requests, and the final register call.
 */
package com.tencent.game.user.login.contract;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.limit.RegisterLimit;

public interface RegisterContract {
    interface View extends BaseView<Presenter> {

        void showVaildLayout();

        void hideVaildLayout();

        String getVCode();

        String getAccount();

        String getPhone();

        String getSpreadCode();

        String getConfirmPassword();

        String getCashPassword();

        String getWechat();

        EditText getVaildEt();

        ImageView getValidImg();

        String getRegPhoneSms();

        void show();

        void dismiss();

        void finish();

        void regFail();

        AppCompatActivity getActivity();

        ImageView getImage18View();

        Context getMainContext();

        String getFullName();

        String getQQ();

        String getEmail();

        String getPassword();

        void showViewByRegisterLimit(RegisterLimit data);

        void showConfirmDialog();

        void setEmptyCode();

        void smsCodeCountDown();

        String getBirthDay();

        /**
         * Exposes the view's Handler so the presenter can post work to it.
         */
        Handler getHandler();

        void errorToast();

        Button getRegButton();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the age TextView and any number of EditTexts as varargs, so callers can pass every
         * input field in a single call.
         */
        void register(android.view.View view, TextView tvAge, EditText... allEt);

        void goLogin(android.view.View view);

        void checkAccount();

        void freePlay(android.view.View v);

        void backIndex(android.view.View v);

        void toOnlineService(android.view.View v);

        void requestVCode();

        void getRegisterSMSCode(String mobile);

        void requestRegVerify();

        void getLimit();

        void checkPhone();

        void checkFullName();

        /**
         * Receives the checkbox itself, so the presenter can read or change its checked state
         * directly.
         */
        void agree(CheckBox ifAgree);
    }
}
