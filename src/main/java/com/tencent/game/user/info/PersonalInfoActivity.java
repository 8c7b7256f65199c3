package com.tencent.game.user.info;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3GeetestUtils;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.databinding.ViewModifyPersonalInfoBinding;
import com.tencent.game.entity.UserInfoLimit;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.limit.LoginLimit;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.info.contract.PersonalInfoContract;
import com.tencent.game.user.info.impl.PersonalInfoPresenter;
import com.tencent.game.util.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The user's details, in pages: personal data (the fields editUserInfoLimit asks for), fund
 * password, login password and, where the login limits offer phone login, the login phone. The
 * "position" extra (an int, or a string from a route link) opens a page; 1 is the fund password.
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoContract.View {

    private static final int PAGE_INFO = 0;
    private static final int PAGE_FUND_PASSWORD = 1;
    private static final int PAGE_LOGIN_PASSWORD = 2;
    private static final int PAGE_LOGIN_PHONE = 3;

    private PersonalInfoContract.Presenter mPresenter;
    private ViewModifyPersonalInfoBinding mBinding;
    private GT3GeetestUtils gt3GeetestUtils;
    private UserInfoLimit mUserInfoLimit;
    private final List<CountDownTimer> mTimers = new ArrayList<>();

    private final int[] tabIds = {R.id.personal_tab_info, R.id.personal_tab_fund_pwd, R.id.personal_tab_login_pwd, R.id.personal_tab_login_phone};
    private final int[] pageIds = {R.id.personal_page_info, R.id.personal_page_fund_pwd, R.id.personal_page_login_pwd, R.id.personal_page_login_phone};

    private EditText etOldFundPwd;
    private EditText etNewFundPwd;
    private EditText etConfirmFundPwd;
    private EditText etOldLoginPwd;
    private EditText etNewLoginPwd;
    private EditText etConfirmLoginPwd;
    private EditText etLoginPhone;
    private EditText etValidCode;
    private ImageView imgValid;
    private RelativeLayout validLayout;
    private Button btnPhoneSms;
    private EditText etPhoneSmsCode;
    private TextView tvLoginPhone;
    private Button btnLoginPhone;
    /**
     * The bound login phone ("" when none): the phone page then releases it instead of binding.
     */
    private String mLoginPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        gt3GeetestUtils = new GT3GeetestUtils(this);
        mPresenter = new PersonalInfoPresenter(this);

        FrameLayout infoContainer = findViewById(R.id.personal_page_info);
        mBinding = ViewModifyPersonalInfoBinding.inflate(getLayoutInflater(), infoContainer, true);
        mBinding.accountEt.setEnabled(false);
        mBinding.birthday.setOnClickListener(v -> pickBirthday());
        mBinding.btnSendSms.setOnClickListener(v -> {
            if (getUserInfoPhone().length() != 11) {
                AppUtil.showShortToast("请正确填写手机号码");
                return;
            }
            mPresenter.getUserInfoSmsCode();
        });
        mBinding.personalBtn.setOnClickListener(v -> modifyUserInfo());

        etOldFundPwd = findViewById(R.id.personal_old_fund_pwd);
        etNewFundPwd = findViewById(R.id.personal_new_fund_pwd);
        etConfirmFundPwd = findViewById(R.id.personal_confirm_fund_pwd);
        findViewById(R.id.personal_fund_pwd_btn).setOnClickListener(v -> updateFundPassword());
        etOldLoginPwd = findViewById(R.id.personal_old_login_pwd);
        etNewLoginPwd = findViewById(R.id.personal_new_login_pwd);
        etConfirmLoginPwd = findViewById(R.id.personal_confirm_login_pwd);
        findViewById(R.id.personal_login_pwd_btn).setOnClickListener(v -> updateLoginPassword());

        etLoginPhone = findViewById(R.id.personal_login_phone);
        validLayout = findViewById(R.id.personal_valid_layout);
        etValidCode = findViewById(R.id.personal_valid_code);
        imgValid = findViewById(R.id.personal_valid_img);
        btnPhoneSms = findViewById(R.id.personal_phone_sms_btn);
        etPhoneSmsCode = findViewById(R.id.personal_phone_sms_code);
        tvLoginPhone = findViewById(R.id.personal_login_phone_show);
        btnLoginPhone = findViewById(R.id.personal_login_phone_btn);
        imgValid.setOnClickListener(v -> loadValidImage());
        btnPhoneSms.setOnClickListener(v -> {
            if (getPhone().length() != 11) {
                AppUtil.showShortToast("请正确填写手机号码");
                return;
            }
            mPresenter.JudgeVoildType4sm(getValidCode());
        });
        etLoginPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(getPhone())) {
                mPresenter.requestLoginVerify();
            }
        });
        btnLoginPhone.setOnClickListener(v -> {
            String code = etPhoneSmsCode.getText().toString().trim();
            if (TextUtils.isEmpty(getPhone())) {
                AppUtil.showShortToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                AppUtil.showShortToast("请输入短信验证码");
                return;
            }
            mPresenter.updateOrReleaseLoginPhone(TextUtils.isEmpty(mLoginPhone) ? 0 : 1, getPhone(), code);
        });

        findViewById(R.id.personal_back).setOnClickListener(v -> finish());
        for (int i = 0; i < tabIds.length; i++) {
            int page = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showPage(page));
        }
        showPage(startPage());

        mPresenter.getLoginLimit();
        // The captcha the send-code buttons may need (the presenter keeps its type).
        mPresenter.requestLoginVerify();
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getUserInfoLimit(), limit -> {
            mUserInfoLimit = limit;
            mBinding.setUserInfoLimit(limit);
            mBinding.executePendingBindings();
        });
        UserManager.getInstance().getUserInfo(this, "加载中...", this::showUserInfo);
    }

    private int startPage() {
        Object position = getIntent().getExtras() == null ? null : getIntent().getExtras().get("position");
        int page = PAGE_INFO;
        if (position instanceof Integer) {
            page = (Integer) position;
        } else if (position instanceof String) {
            try {
                page = Integer.parseInt((String) position);
            } catch (NumberFormatException ignored) {
                page = PAGE_INFO;
            }
        }
        return page >= PAGE_INFO && page <= PAGE_LOGIN_PASSWORD ? page : PAGE_INFO;
    }

    private void showPage(int page) {
        for (int i = 0; i < pageIds.length; i++) {
            findViewById(pageIds[i]).setVisibility(i == page ? View.VISIBLE : View.GONE);
            findViewById(tabIds[i]).setSelected(i == page);
        }
        if (page == PAGE_LOGIN_PHONE) {
            mPresenter.requestLoginVerify();
        }
    }

    private void showUserInfo(UserInfoV0 userInfoV0) {
        if (userInfoV0 == null || userInfoV0.getUserInfo() == null) {
            return;
        }
        mBinding.accountEt.setText(userInfoV0.getUserInfo().getAccount());
        mBinding.fullName.setText(userInfoV0.getUserInfo().getFullName());
        boolean hasFundPwd = userInfoV0.getExtInfo() != null && userInfoV0.getExtInfo().getFundPwd() != null;
        findViewById(R.id.personal_old_fund_pwd_layout).setVisibility(hasFundPwd ? View.VISIBLE : View.GONE);
        String loginPhone = userInfoV0.getUserInfo().getLoginPhone();
        setShowLoginPhone(!TextUtils.isEmpty(loginPhone) && loginPhone.contains("@") ? loginPhone.split("@")[1] : "");
    }

    private void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                mBinding.birthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sends the personal data: a field the limits require (1) must be filled, a hidden one (2)
     * is not sent.
     */
    private void modifyUserInfo() {
        UserInfoLimit limit = mUserInfoLimit;
        if (limit == null) {
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        if (!collect(fields, "fullName", mBinding.fullName.getText().toString(), limit.getFullName(), "请输入真实姓名")
                || !collect(fields, "email", mBinding.email.getText().toString(), limit.getEmail(), "请输入邮箱")
                || !collect(fields, "phone", getUserInfoPhone(), limit.getPhone(), "请输入手机号码")
                || !collect(fields, "qq", mBinding.qq.getText().toString(), limit.getQq(), "请输入QQ")
                || !collect(fields, "weixin", mBinding.weixin.getText().toString(), limit.getWeixin(), "请输入微信")
                || !collect(fields, "birthday", mBinding.birthday.getText().toString(), limit.getBirthday(), "请选择生日")) {
            return;
        }
        Object email = fields.get("email");
        if (email != null && !email.toString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            AppUtil.showShortToast("请正确填写邮箱");
            return;
        }
        Object phone = fields.get("phone");
        if (phone != null && phone.toString().length() != 11) {
            AppUtil.showShortToast("请正确填写手机号码");
            return;
        }
        if (phone != null && limit.getCheckPhoneSMSCode() == 1) {
            String code = mBinding.smsCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                AppUtil.showShortToast("请输入短信验证码");
                return;
            }
            fields.put("code", code);
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).modifyUserInfo(fields),
                (RequestObserver.onNext<String>) s -> {
                    AppUtil.showShortToast("修改成功");
                    UserManager.getInstance().manualUpdate(this);
                }, this, "正在提交...");
    }

    /**
     * Adds a field's value; false (after telling the user) when the limits require it and it is
     * empty.
     */
    private static boolean collect(Map<String, Object> fields, String name, String value, byte rule, String emptyMessage) {
        if (rule == 2) {
            return true;
        }
        String text = value.trim();
        if (TextUtils.isEmpty(text)) {
            if (rule == 1) {
                AppUtil.showShortToast(emptyMessage);
                return false;
            }
            return true;
        }
        fields.put(name, text);
        return true;
    }

    private void updateFundPassword() {
        String oldPwd = etOldFundPwd.getText().toString().trim();
        String newPwd = etNewFundPwd.getText().toString().trim();
        if (findViewById(R.id.personal_old_fund_pwd_layout).getVisibility() == View.VISIBLE && TextUtils.isEmpty(oldPwd)) {
            AppUtil.showShortToast("请输入原取款密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            AppUtil.showShortToast("请输入新取款密码");
            return;
        }
        if (!TextUtils.equals(newPwd, etConfirmFundPwd.getText().toString().trim())) {
            AppUtil.showShortToast("两次输入的取款密码不一致");
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).updateFundPwd(oldPwd, newPwd),
                (RequestObserver.onNext<String>) s -> {
                    AppUtil.showShortToast("取款密码修改成功");
                    etOldFundPwd.setText("");
                    etNewFundPwd.setText("");
                    etConfirmFundPwd.setText("");
                    UserManager.getInstance().manualUpdate(this, this::showUserInfo);
                }, this, "正在提交...");
    }

    private void updateLoginPassword() {
        String oldPwd = etOldLoginPwd.getText().toString();
        String newPwd = etNewLoginPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            AppUtil.showShortToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            AppUtil.showShortToast("请输入新密码");
            return;
        }
        if (!TextUtils.equals(newPwd, etConfirmLoginPwd.getText().toString())) {
            AppUtil.showShortToast("两次输入的密码不一致");
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).updatePassword(oldPwd, newPwd),
                (RequestObserver.onNext<String>) s -> {
                    AppUtil.showShortToast("密码修改成功");
                    etOldLoginPwd.setText("");
                    etNewLoginPwd.setText("");
                    etConfirmLoginPwd.setText("");
                }, this, "正在提交...");
    }

    private void loadValidImage() {
        etValidCode.setText("");
        imgValid.setImageResource(R.mipmap.valid_holder);
        LoadDialogFactory.getInstance().build(this, "正在加载验证码", true);
        RequestObserver.buildRequestForVcode(this, App.getBaseUrl() + "/v/vCode?t=" + System.currentTimeMillis(), imgValid, true);
    }

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public EditText getEtPhone() {
        return etLoginPhone;
    }

    @Override
    public Button getPhoneSmsBtn() {
        return btnPhoneSms;
    }

    @Override
    public RelativeLayout getValidLayout() {
        return validLayout;
    }

    @Override
    public GT3GeetestUtils getGt3GeetestUtils() {
        return gt3GeetestUtils;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPhone() {
        return etLoginPhone.getText().toString().trim();
    }

    @Override
    public Button getUserInfoSmsBtn() {
        return mBinding.btnSendSms;
    }

    @Override
    public String getUserInfoPhone() {
        return mBinding.phone.getText().toString().trim();
    }

    @Override
    public void smsCodeCountDown(Button btn) {
        btn.setEnabled(false);
        CharSequence text = btn.getText();
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setText(millisUntilFinished / 1000 + "s 后重新发送");
            }

            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText(text);
            }
        };
        mTimers.add(timer);
        timer.start();
    }

    /**
     * The login phone page is offered only where phone login is.
     */
    @Override
    public void initView(LoginLimit loginLimit) {
        findViewById(R.id.personal_tab_login_phone).setVisibility(loginLimit.getLoginPhone() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowLoginPhone(String phone) {
        mLoginPhone = phone == null ? "" : phone;
        tvLoginPhone.setText(TextUtils.isEmpty(mLoginPhone) ? "未绑定登录手机" : "已绑定登录手机：" + mLoginPhone);
        btnLoginPhone.setText(TextUtils.isEmpty(mLoginPhone) ? "绑定" : "解绑");
        etPhoneSmsCode.setText("");
    }

    @Override
    public void showVaildLayout() {
        validLayout.setVisibility(View.VISIBLE);
        loadValidImage();
    }

    @Override
    public String getValidCode() {
        return etValidCode.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        for (CountDownTimer timer : mTimers) {
            timer.cancel();
        }
        gt3GeetestUtils.destory();
        mPresenter.onDestroy();
        LoadDialogFactory.getInstance().destroy(this);
        super.onDestroy();
    }
}
