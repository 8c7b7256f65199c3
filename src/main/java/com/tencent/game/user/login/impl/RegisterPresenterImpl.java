package com.tencent.game.user.login.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.App;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.entity.limit.RegisterLimit;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.TrailUserValidCodeActivity;
import com.tencent.game.user.login.contract.RegisterContract;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Registration presenter. The register limits (entity.limit.RegisterLimit) say which fields the
 * form asks for: 1 required, 0 optional, 2 not asked. A registration that the server accepts logs
 * the new account in (its answer sets the session cookie).
 */
public class RegisterPresenterImpl implements RegisterContract.Presenter {

    private final RegisterContract.View mView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RegisterLimit registerLimit;
    /**
     * The check registration must pass, as /v/user/regVerify answered ("IMAGE" or none).
     */
    private String voildType;

    public RegisterPresenterImpl(RegisterContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void onCreate() {
        getLimit();
        requestRegVerify();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
    }

    /**
     * Checks the form and sends it. allEt are the fields that must not be empty, in the order
     * they are checked; an empty one shows its hint.
     */
    @Override
    public void register(View view, TextView tvAge, EditText... allEt) {
        for (EditText editText : allEt) {
            if (editText.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText().toString().trim())) {
                editText.requestFocus();
                if (TextUtils.isEmpty(editText.getHint())) {
                    mView.errorToast();
                } else {
                    AppUtil.showShortToast(editText.getHint().toString());
                }
                return;
            }
        }
        RegisterLimit limit = registerLimit;
        if (limit == null) {
            getLimit();
            return;
        }
        String account = mView.getAccount().trim();
        String password = mView.getPassword();
        if (!account.matches("[A-Za-z0-9]{6,16}")) {
            AppUtil.showShortToast(TextUtils.isEmpty(limit.getUserAccountMessage()) ? "账号须为6-16位字母或数字" : limit.getUserAccountMessage());
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            AppUtil.showShortToast("密码长度须为6-16位");
            return;
        }
        if (limit.getIsComplexPassword() == 1 && !(password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*"))) {
            AppUtil.showShortToast("密码须同时包含字母和数字");
            return;
        }
        if (!TextUtils.equals(password, mView.getConfirmPassword())) {
            AppUtil.showShortToast("两次输入的密码不一致");
            return;
        }
        String cashPassword = asked(limit.getFundPwd()) ? mView.getCashPassword().trim() : "";
        if (!TextUtils.isEmpty(cashPassword) && !cashPassword.matches("\\d{4,6}")) {
            AppUtil.showShortToast("取款密码须为4-6位数字");
            return;
        }
        String phone = asked(limit.getPhone()) ? mView.getPhone().trim() : "";
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            AppUtil.showShortToast("请正确填写手机号码");
            return;
        }
        String email = asked(limit.getEmail()) ? mView.getEmail().trim() : "";
        if (!TextUtils.isEmpty(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            AppUtil.showShortToast("请正确填写邮箱");
            return;
        }
        if (tvAge != null && tvAge.getVisibility() == View.VISIBLE && !tvAge.isSelected()) {
            AppUtil.showShortToast("请确认您已年满18周岁");
            return;
        }
        if (TextUtils.equals("IMAGE", voildType) && TextUtils.isEmpty(mView.getVCode())) {
            AppUtil.showShortToast("请输入验证码！");
            return;
        }

        Map<String, Object> fields = new HashMap<>();
        fields.put("account", account);
        fields.put("password", password);
        put(fields, "cashPassword", cashPassword);
        put(fields, "fullName", asked(limit.getFullName()) ? mView.getFullName().trim() : "");
        put(fields, "phone", phone);
        put(fields, "phoneCode", limit.getRegisterPhone() == 1 ? mView.getRegPhoneSms().trim() : "");
        put(fields, "email", email);
        put(fields, "qq", asked(limit.getQq()) ? mView.getQQ().trim() : "");
        put(fields, "weixin", asked(limit.getWeixin()) ? mView.getWechat().trim() : "");
        put(fields, "birthday", asked(limit.getBirthday()) ? mView.getBirthDay() : "");
        put(fields, "intrCode", asked(limit.getIntrCode()) ? mView.getSpreadCode().trim() : "");
        put(fields, "valiCode", mView.getVCode());
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).register(fields),
                (RequestObserver.onNext<String>) result -> {
                    UserManager.getInstance().manualUpdate(mView.getMainContext());
                    mView.showConfirmDialog();
                }, e -> mView.regFail(), mView.getMainContext(), "正在注册...");
    }

    /**
     * Whether the register limits ask for a field (a value of 0 or 1).
     */
    private static boolean asked(Integer value) {
        return value != null && value != 2;
    }

    private static void put(Map<String, Object> fields, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            fields.put(name, value);
        }
    }

    @Override
    public void goLogin(View view) {
        ARouter.getInstance().build("/activity/login").navigation(mView.getMainContext());
        mView.finish();
    }

    /**
     * Tells at once when the typed account is taken.
     */
    @Override
    public void checkAccount() {
        String account = mView.getAccount().trim();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).checkUnique(account, 0), taken -> {
            if (taken) {
                AppUtil.showShortToast("该账号已被注册");
            }
        });
    }

    @Override
    public void freePlay(View v) {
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

    @Override
    public void backIndex(View v) {
        mView.finish();
    }

    @Override
    public void toOnlineService(View v) {
        Context context = mView.getMainContext();
        ConstantManager.getInstance().getOnlineServerUrl(context, url -> {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra(CommonWebViewActivity.URL, url);
            Router.startWebViewActivity(context, intent, "在线客服");
        });
    }

    /**
     * Loads a new picture code; its answer belongs to the session cookie that comes with it.
     */
    @Override
    public void requestVCode() {
        mView.setEmptyCode();
        RequestObserver.buildRequestForVcode(mView.getActivity(),
                App.getBaseUrl() + "/v/vCode?t=" + System.currentTimeMillis(), mView.getValidImg(), true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRegisterSMSCode(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.trim().length() != 11) {
            AppUtil.showShortToast("请正确填写手机号码");
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRegisterSMSCode(mobile.trim()),
                (RequestObserver.onNext<String>) s -> {
                    AppUtil.showShortToast("验证码已发送至您的手机");
                    mView.smsCodeCountDown();
                }, mView.getMainContext(), "加载中...");
    }

    @Override
    public void requestRegVerify() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRegVerify(1, "android"), type -> {
            voildType = type;
            if (TextUtils.equals("IMAGE", type)) {
                mView.showVaildLayout();
            } else {
                mView.hideVaildLayout();
            }
        });
    }

    @Override
    public void getLimit() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRegisterLimt(),
                (RequestObserver.onNext<RegisterLimit>) limit -> {
                    registerLimit = limit;
                    mView.showViewByRegisterLimit(limit);
                }, mView.getMainContext(), "加载配置中...");
    }

    /**
     * On leaving the phone field: its length, and whether it is taken where phones must be
     * unique.
     */
    @Override
    public void checkPhone() {
        String phone = mView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (phone.length() != 11) {
            AppUtil.showShortToast("请正确填写手机号码");
            return;
        }
        if (registerLimit != null && registerLimit.getOnlyfullPhone() != null && registerLimit.getOnlyfullPhone() == 1) {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).checkUnique(phone, 1), taken -> {
                if (taken) {
                    AppUtil.showShortToast("该手机号已被注册");
                }
            });
        }
    }

    /**
     * On leaving the name field: whether it is taken where names must be unique.
     */
    @Override
    public void checkFullName() {
        String fullName = mView.getFullName().trim();
        if (TextUtils.isEmpty(fullName) || registerLimit == null || registerLimit.getOnlyfullName() == null
                || registerLimit.getOnlyfullName() != 1) {
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).checkUnique(fullName, 2), taken -> {
            if (taken) {
                AppUtil.showShortToast("该真实姓名已被注册");
            }
        });
    }

    /**
     * Registration needs the terms accepted: the button follows the box.
     */
    @Override
    public void agree(CheckBox ifAgree) {
        mView.getRegButton().setEnabled(ifAgree.isChecked());
    }
}
