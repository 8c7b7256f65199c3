/*
 * Defines the contract between the personal-info screen and its presenter for binding or releasing
 * a login phone. The view exposes its phone inputs, SMS buttons, captcha layout and Geetest
 * helper, and runs SMS countdowns. The presenter fetches login limits and the verification type,
 * runs captcha flows, requests SMS codes and submits bind or release calls, pushing results back
 * through the view's methods.
 */
package com.tencent.game.user.info.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.geetest.sdk.GT3GeetestUtils;
import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.limit.LoginLimit;

public interface PersonalInfoContract {
    interface View extends BaseView<Presenter> {

        EditText getEtPhone();

        Button getPhoneSmsBtn();

        RelativeLayout getValidLayout();

        GT3GeetestUtils getGt3GeetestUtils();

        Context getContext();

        String getPhone();

        Button getUserInfoSmsBtn();

        String getUserInfoPhone();

        void smsCodeCountDown(Button btn);

        void initView(LoginLimit loginLimit);

        void setShowLoginPhone(String phone);

        void showVaildLayout();

        String getValidCode();
    }

    interface Presenter extends BasePresenter {

        void getLoginLimit();

        void requestLoginVerify();

        /**
         * Callers pass null or empty strings for the captcha fields that their verification path
         * does not produce.
         */
        void getLoginPhoneCode(String loginPhone,String validCode,String ticket, String randstr, String geetest_challenge, String geetest_validate, String geetest_seccode);

        void updateOrReleaseLoginPhone(int type,String phone,String code);

        void JudgeVoildType4sm(String vcode);

        void getUserInfoSmsCode();
    }



}
