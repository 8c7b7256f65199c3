/*
 * Declares the login screen's view–presenter pair. The presenter gets click handlers, a login
 * call, and network steps such as limits, SMS codes and device checks. The view exposes the host
 * activity, input values and widgets, including GT3GeetestUtils, and receives results through
 * callbacks and dialogs.
 */
package com.tencent.game.user.login.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.geetest.sdk.GT3GeetestUtils;
import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.IPLocationVerifyConfigBean;
import com.tencent.game.entity.limit.LoginLimit;

import java.util.Map;

public interface LoginContract {
    interface View extends BaseView<Presenter> {

        void show();

        void dismiss();

        void finish();

        void loginFail();

        void cantFVLogin();

        Context getMainContext();

        AppCompatActivity getActivity();

        String getAccount();

        EditText getEtAccount();

        Button getLoginButton();

        FrameLayout getValidParentLayout();

        void showVaildLayout();

        void showPwdVaildLayout();

        RelativeLayout getValidLayout();

        GT3GeetestUtils getGt3GeetestUtils();

        void showPwdVerifyDialog(LoginLimit data);

        EditText getEtPhone();

        void getDidFailed();

        void getDidSuccess();

        String getPhone();

        String getSmsCode();

        String getValidCode();

        void setJump2PhoneLogin();

        void IPLocationVerifySuccess();

        /**
         * The flag and the config bean arrive together, so the view decides whether to ask for
         * verification from both.
         */
        void showIPLocationVerifyDialog(boolean needVerify, IPLocationVerifyConfigBean config);

        void smsCodeCountDown();

        void initPagerTitleView(LoginLimit loginLimit);

        /**
         * Fully qualified because the enclosing interface named View hides android.view.View
         * inside this contract.
         */
        android.view.View getLlPhone();
    }

    interface Presenter extends BasePresenter {
        void backIndex(android.view.View view);

        void goRegister(android.view.View view);

        void forgetPassword(android.view.View view);

        void toOnlineService(android.view.View view);

        void freePlay(android.view.View view);

        void login(android.view.View view, String account, String password, String validCode);

        void getLoginLimit();

        void requestLoginVerify(boolean getEditData);

        void verifyIpLocationFields(Map<String, Object> params);

        void fvLogin(Context context, String phone);

        /**
         * All seven parameters are Strings, so the compiler cannot catch a swapped argument;
         * callers must keep this exact order.
         */
        void getLoginPhoneCode(String phone, String rc4ValidCode, String rc4PhoneSms, String rc4DeviceId, String rc4Password
                , String version, String captcha_output);

        /**
         * Eleven String parameters follow the Context, and their order must match the
         * implementation exactly, since any swap still compiles.
         */
        void userManagerLogin(Context context, String phone, String smsCode, String password
                , String rc4ValidCode, String rc4PhoneSms, String rc4DeviceId, String deviceKey
                , String deviceSecret, String deviceToken, String captcha_output);

        /**
         * Takes an int error code alongside the captcha output string.
         */
        void invalidDevice(int geetest_error, String captcha_output);

        void getDid(boolean isLoginFV);

        void JudgeVoildType4sm(String account, String password, String validCode);

        /**
         * Eleven String parameters in a fixed order; passing them positionally is the only guard
         * against mixing up, for example, newPwd and confirmPwd.
         */
        void initPwd(String userName, String newPwd, String confirmPwd, String cashPwd, String phone, String smsCode, String account, String captcha_output, String fullname, String question, String answer);

        void installRegister(android.view.View view);
    }
}
