package com.tencent.game.user.login.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.entity.GT3ResultEntity;
import com.tencent.game.entity.IPLocationVerifyConfigBean;
import com.tencent.game.entity.PwdVerifyEntity;
import com.tencent.game.entity.UserToken;
import com.tencent.game.entity.limit.LoginLimit;
import com.tencent.game.exception.UniteException;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.TrailUserValidCodeActivity;
import com.tencent.game.user.login.contract.LoginContract;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.stream.Stream;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Login presenter. Before a login (or before sending a login SMS code) it asks the server which
 * check the account must pass (requestLoginVerify) and keeps the answer in voildType: "IMAGE"
 * (the picture code of the login form), "GEETEST,&lt;api1 json&gt;", "T_CAPTCHA,&lt;app id&gt;", or
 * empty for none. A successful login sets the session cookie (see UserManager) and closes the
 * screen, so the screen that asked for the login is shown again.
 */
public class LoginPresenterImpl implements LoginContract.Presenter {

    private LoginContract.View mView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String voildType = null;
    private LoginLimit loginLimit;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * The id the server gave this device (/v/user/device); "" until it has answered.
     */
    private String did = "";

    public LoginPresenterImpl(LoginContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
    }

    @Override
    public void backIndex(View view) {
        mView.finish();
    }

    @Override
    public void goRegister(View view) {
        ARouter.getInstance().build("/activity/register").navigation(mView.getMainContext());
    }

    @Override
    public void forgetPassword(View view) {
        ARouter.getInstance().build("/activity/forget").navigation(mView.getMainContext());
    }

    @Override
    public void toOnlineService(View view) {
        Context context = mView.getMainContext();
        ConstantManager.getInstance().getOnlineServerUrl(context, url -> {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra(CommonWebViewActivity.URL, url);
            Router.startWebViewActivity(context, intent, "在线客服");
        });
    }

    /**
     * A trial account: through the code screen when the register limits ask for a code, else at
     * once. The login screen closes when the trial account is logged in.
     */
    @Override
    public void freePlay(View view) {
        Context context = mView.getMainContext();
        ConstantManager.getInstance().getRegisterLimit(context, limit -> {
            if (limit.getTrailUserValidCode() != null && limit.getTrailUserValidCode() == 1) {
                context.startActivity(new Intent(context, TrailUserValidCodeActivity.class));
                mView.finish();
                return;
            }
            compositeDisposable.add(RxBus.getInstance().toFlowable(UserStatusChangeEvent.class)
                    .filter(event -> event.getUserStatus() == UserStatusChangeEvent.UserStatus.LOGIN)
                    .take(1)
                    .subscribe(event -> mView.finish()));
            UserManager.getInstance().registerTest(context);
        });
    }

    /**
     * Phone login when the phone form is showing, else account and password through the check
     * the server asked for.
     */
    @Override
    public void login(View view, String account, String password, String validCode) {
        if (mView.getLlPhone().getVisibility() == View.VISIBLE) {
            String phone = mView.getPhone();
            String smsCode = mView.getSmsCode();
            if (TextUtils.isEmpty(phone)) {
                AppUtil.showShortToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(smsCode)) {
                AppUtil.showShortToast("请输入短信验证码");
                return;
            }
            userManagerLogin(mView.getMainContext(), phone, smsCode, "", validCode, smsCode, did, "", "", "", "");
            return;
        }
        if (TextUtils.isEmpty(account.trim())) {
            AppUtil.showShortToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            AppUtil.showShortToast("请输入密码");
            return;
        }
        JudgeVoildType4sm(account.trim(), password, validCode.trim());
    }

    @Override
    public void getLoginLimit() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLoginLimt(), limit -> {
            loginLimit = limit;
            mView.initPagerTitleView(limit);
        });
    }

    /**
     * Asks which check the typed account (or phone) must pass and shows it. With getEditData the
     * user asked for a login SMS code, which is then sent through that check.
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestLoginVerify(boolean getEditData) {
        boolean phoneLogin = mView.getLlPhone().getVisibility() == View.VISIBLE;
        String account = phoneLogin ? "" : mView.getAccount().trim();
        String phone = phoneLogin ? mView.getPhone() : "";
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLoginVerify(account, 1, "android", phone, false),
                (RequestObserver.onNext<String>) type -> {
                    voildType = type;
                    showVaild();
                    if (getEditData) {
                        sendLoginPhoneCode();
                    }
                }, e -> {
                }, mView.getMainContext(), "加载中...");
    }

    private void showVaild() {
        if (TextUtils.equals("IMAGE", voildType)) {
            mView.showVaildLayout();
            // The layout is showing now, so this loads a new picture code into it.
            mView.loginFail();
        } else {
            mView.getValidLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Sends the login SMS code to the typed phone, through the check of voildType.
     */
    private void sendLoginPhoneCode() {
        String phone = mView.getPhone();
        String validCode = mView.getValidCode();
        runCheck(validCode,
                () -> getLoginPhoneCode(phone, validCode, null, null, null, null, null),
                (ticket, randstr) -> getLoginPhoneCode(phone, "", ticket, randstr, "", "", ""),
                result -> getLoginPhoneCode(phone, "", "", "", result.getGeetest_challenge(), result.getGeetest_validate(), result.getGeetest_seccode()),
                () -> getLoginPhoneCode(phone, "", "", "", "", "", ""));
    }

    @Override
    public void verifyIpLocationFields(Map<String, Object> params) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).verifyIpLocationFields(params),
                (RequestObserver.onNext<String>) result -> mView.IPLocationVerifySuccess(),
                mView.getMainContext(), "正在验证...");
    }

    /**
     * Quick login with the saved fv value; when the server no longer accepts it the normal login
     * form is set up instead.
     */
    @Override
    public void fvLogin(Context context, String phone) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).fvLogin(phone),
                (RequestObserver.onNext<UserToken>) token -> loginSuccess(),
                e -> mView.cantFVLogin());
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLoginPhoneCode(String phone, String vCode, String ticket, String randstr, String geetestChallenge,
                                  String geetestValidate, String geetestSeccode) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLoginPhoneCode(phone, vCode, ticket, randstr,
                geetestChallenge, geetestValidate, geetestSeccode), (RequestObserver.onNext<String>) s -> {
            AppUtil.showShortToast("验证码已发送至您的手机");
            mView.smsCodeCountDown();
        }, e -> requestLoginVerify(false), mView.getMainContext(), "加载中...");
    }

    /**
     * Phone login with the SMS code; the other values are not part of this request.
     */
    @Override
    public void userManagerLogin(Context context, String phone, String smsCode, String password, String rc4ValidCode,
                                 String rc4PhoneSms, String rc4DeviceId, String deviceKey, String deviceSecret,
                                 String deviceToken, String captcha_output) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).phoneLogin(phone, smsCode),
                (RequestObserver.onNext<UserToken>) token -> loginSuccess(),
                this::loginError, context, "正在登录...");
    }

    /**
     * The result of the device check: 0 passed, so the device is registered again and the login
     * retried; anything else failed.
     */
    @Override
    public void invalidDevice(int geetest_error, String captcha_output) {
        if (geetest_error == 0) {
            getDid(false);
        } else {
            mView.getDidFailed();
        }
    }

    /**
     * Registers this device with the server. At the screen's start (isLoginFV) it only keeps the
     * id; otherwise the login is retried once the id is there.
     */
    @Override
    public void getDid(boolean isLoginFV) {
        Context context = mView.getMainContext();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("model", Build.MODEL);
        params.put("clientType", "android");
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getDeviceId(params), (RequestObserver.onNext<String>) id -> {
            did = id;
            if (!isLoginFV) {
                mView.getDidSuccess();
            }
        }, e -> {
            if (!isLoginFV) {
                mView.getDidFailed();
            }
        });
    }

    @Override
    public void JudgeVoildType4sm(String account, String password, String validCode) {
        runCheck(validCode,
                () -> accountLogin(account, password, validCode, null, null, null, null, null),
                (ticket, randstr) -> accountLogin(account, password, "", ticket, randstr, "", "", ""),
                result -> accountLogin(account, password, "", "", "", result.getGeetest_challenge(), result.getGeetest_validate(), result.getGeetest_seccode()),
                () -> accountLogin(account, password, "", "", "", "", "", ""));
    }

    /**
     * Runs the check of voildType, then the matching request: the picture code (which must be
     * typed), the Tencent captcha, Geetest, or none.
     */
    private void runCheck(String validCode, Runnable image, TicketConsumer tCaptcha,
                          Stream.Consumer<GT3ResultEntity> geetest, Runnable none) {
        if (TextUtils.equals(voildType, "IMAGE")) {
            if (TextUtils.isEmpty(validCode)) {
                AppUtil.showShortToast("请输入验证码！");
                return;
            }
            image.run();
        } else if (!TextUtils.isEmpty(voildType)) {
            String[] split = voildType.split(",", 2);
            switch (split[0]) {
                case "T_CAPTCHA":
                    if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                        new TCaptchaDialog(mView.getMainContext(), split[1], jsonObject -> {
                            if (jsonObject.optInt("ret", -1) == 0) {
                                try {
                                    tCaptcha.accept(jsonObject.getString("ticket"), jsonObject.getString("randstr"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, "").show();
                    }
                    break;
                case "GEETEST":
                    initGt3(geetest);
                    break;
                default:
                    none.run();
                    break;
            }
        } else {
            none.run();
        }
    }

    private interface TicketConsumer {
        void accept(String ticket, String randstr);
    }

    private void initGt3(Stream.Consumer<GT3ResultEntity> onPassed) {
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setDebug(false);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onButtonClick() {
                JSONObject api1Json = null;
                try {
                    api1Json = new JSONObject(voildType.replace("GEETEST,", ""));
                    api1Json.put("new_captcha", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                gt3ConfigBean.setApi1Json(api1Json);
                mView.getGt3GeetestUtils().getGeetest();
            }

            @Override
            public void onDialogResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    mView.getGt3GeetestUtils().showFailedDialog();
                    return;
                }
                GT3ResultEntity entity = new Gson().fromJson(result, GT3ResultEntity.class);
                mView.getGt3GeetestUtils().showSuccessDialog();
                if (entity != null) {
                    onPassed.accept(entity);
                }
            }

            @Override
            public void onClosed(int num) {
                Log.e("GT3", "GT3BaseListener-->onClosed-->" + num);
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Log.e("GT3", "GT3BaseListener-->onFailed-->" + errorBean.toString());
                requestLoginVerify(false);
            }
        });
        mView.getGt3GeetestUtils().init(gt3ConfigBean);
        mView.getGt3GeetestUtils().startCustomFlow();
    }

    private void accountLogin(String account, String password, String valiCode, String ticket, String randstr,
                              String geetestChallenge, String geetestValidate, String geetestSeccode) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).login(account, password, valiCode, ticket, randstr,
                geetestChallenge, geetestValidate, geetestSeccode),
                (RequestObserver.onNext<UserToken>) token -> loginSuccess(),
                this::loginError, mView.getMainContext(), "正在登录...");
    }

    /**
     * Logged in: the user's data is loaded; an account that still has the password it was given
     * must set its own first (the password dialog), else the screen closes.
     */
    private void loginSuccess() {
        UserManager.getInstance().manualUpdate(mView.getMainContext(), userInfoV0 -> {
            if (userInfoV0 != null && userInfoV0.isDefaultPassword() && loginLimit != null) {
                mView.showPwdVerifyDialog(loginLimit);
                return;
            }
            AppUtil.showShortToast("登录成功");
            mView.finish();
        });
    }

    /**
     * A refused login (ErrorUniteHandler has shown the server's message): a login from a new place
     * goes through the IP-location check; otherwise the check is asked for again, as the server
     * may want one now.
     */
    private void loginError(Throwable throwable) {
        if (throwable instanceof UniteException
                && TextUtils.equals(((UniteException) throwable).getCode(), "UC/LOGIN_LIMIT_IPLOCATION")) {
            boolean phoneLogin = mView.getLlPhone().getVisibility() == View.VISIBLE;
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getIPLocationVerifyConfig(), config -> {
                Gson gson = new Gson();
                mView.showIPLocationVerifyDialog(phoneLogin, gson.fromJson(gson.toJson(config), IPLocationVerifyConfigBean.class));
            });
            return;
        }
        requestLoginVerify(false);
    }

    /**
     * Sets the account's own password in place of the one it was given, checked with the
     * details the login limits ask for; the answer logs the user in.
     */
    @Override
    public void initPwd(String account, String password, String newPassword, String confirmPassword, String validCode,
                        String fullName, String email, String phone, String qq, String weixin, String cardNo) {
        if (TextUtils.isEmpty(newPassword)) {
            AppUtil.showShortToast("请输入新密码");
            return;
        }
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            AppUtil.showShortToast("两次输入的密码不一致");
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            AppUtil.showShortToast("请输入验证码！");
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("account", account);
        fields.put("password", password);
        fields.put("newPassword", newPassword);
        fields.put("valiCode", validCode);
        fields.put("fullName", fullName);
        fields.put("email", email);
        fields.put("phone", phone);
        fields.put("qq", qq);
        fields.put("weixin", weixin);
        fields.put("cardNo", cardNo);
        Gson gson = new Gson();
        PwdVerifyEntity entity = gson.fromJson(gson.toJson(fields), PwdVerifyEntity.class);
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).initPwd(entity),
                (RequestObserver.onNext<UserToken>) token -> {
                    AppUtil.showShortToast("密码设置成功");
                    mView.finish();
                }, e -> mView.showPwdVaildLayout(), mView.getMainContext(), "正在提交...");
    }

    /**
     * Registration from an install link: the register screen, which takes the link's spread code.
     */
    @Override
    public void installRegister(View view) {
        goRegister(view);
    }
}
