/*
 * Drives the login screen. It collects account and password or phone and SMS input, keeps
 * remembered credentials in the private "account" preferences file, and hands every login, captcha
 * and verification step to a LoginContract.Presenter, which calls back through the
 * LoginContract.View methods implemented here. At startup a stored "fv" value goes to fvLogin;
 * otherwise cantFVLogin wires the listeners and calls getLoginLimit and getDid. Image captchas are
 * fetched with OkHttp on a background thread and posted through mHandle to the main thread, aimed
 * at either the login form or the password-initialisation dialog. The password-initialisation and
 * IP-location dialogs route their input back to the presenter, and IP-location success retries the
 * login through loginImpl.
 */
package com.tencent.game.user.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.geetest.sdk.GT3GeetestUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.IPLocationVerifyConfigBean;
import com.tencent.game.entity.limit.LoginLimit;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.main.view.LBFloatView;
import com.tencent.game.service.BackKeyManager;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.contract.LoginContract;
import com.tencent.game.user.login.impl.LoginPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.view.RoundTextSwitcher;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends BaseLBTitleActivity implements LoginContract.View {

    /**
     * Created in onCreate; setPresenter can replace it, and every later call then goes to the new
     * presenter.
     */
    private LoginContract.Presenter mPresenter;

    private EditText mEtAccount;
    private EditText mEtPassword;


    private EditText mEtValid;
    private ImageView mLoginValidImg;
    private TextView mTvForgetPwd;
    /**
     * Hidden until showVaildLayout runs. Its visibility decides whether loginFail reloads the
     * captcha and whether the SMS button demands a code.
     */
    private RelativeLayout validLayout;
    /**
     * Only the switcher listener sets it visible, in phone-login mode. It is also handed to the
     * presenter through getValidParentLayout.
     */
    private FrameLayout deviceVerifyLayout;
    private AppCompatCheckBox ck_isRemember;
    private Button mBtnLogin;
    /**
     * Password-initialisation dialog, built once by showPwdVerifyDialog and then reused. The
     * handler checks that it is showing before writing a type-1 captcha into it.
     */
    private AlertDialog mDialog;
    /**
     * Holds the latest IP-location dialog so IPLocationVerifySuccess can dismiss it; each
     * showIPLocationVerifyDialog call replaces it.
     */
    private AlertDialog IPLocationVerifyDialog;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.ll_normal_login)
    LinearLayout llNormalLogin;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.ll_remember_pwd)
    LinearLayout llRememberPwd;
    @BindView(R.id.btn_send_sms)
    Button btnSendSms;
    @BindView(R.id.login_sms)
    EditText loginSms;

    @BindView(R.id.rl_login_phone_sms)
    RelativeLayout rlLoginPhoneSms;


    @BindView(R.id.switcher)
    RoundTextSwitcher switcher;


    /**
     * Both point at the "account" preferences file, which holds the keys "fv", "account" and
     * "password". The one editor is shared by loginImpl and the remember-checkbox listener.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private View mNormalLogin;
    private View mPhoneLogin;

    /**
     * Floating online-service view, created lazily. isLoad turns true once a URL has been handed
     * to it, and after that onlineService only restores it.
     */
    private LBFloatView mLbFloatView = null;
    private boolean isLoad = false;
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Built during construction on the main thread, so it binds to the main looper.
     * refreshValidCode posts decoded captcha bitmaps here from the OkHttp thread, which keeps view
     * updates on the UI thread. Every message also closes the loading dialog that refreshValidCode
     * opened.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 == 0: captcha of the login form, otherwise captcha of the password dialog
            if (msg.arg1 == 0) {
                mLoginValidImg.setImageBitmap((Bitmap) msg.obj);
            } else {
                // A type-1 image that arrives after the dialog is closed is dropped.
                if (mDialog != null && mDialog.isShowing()) {
                    ImageView validCodeImg = mDialog.findViewById(R.id.validCodeImg);
                    validCodeImg.setImageBitmap((Bitmap) msg.obj);
                }
            }
            LoadDialogFactory.getInstance().destroy(LoginActivity.this);
        }
    };

    /**
     * Created in onCreate, exposed to the presenter through getGt3GeetestUtils and released in
     * onDestroy.
     */
    GT3GeetestUtils gt3GeetestUtils;

    /**
     * Binds the views, creates the presenter and captcha helper, and reads "fv". A non-empty value
     * goes to fvLogin; an empty one goes straight to cantFVLogin, which does the rest of the
     * screen setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mEtAccount = (EditText) findViewById(R.id.login_account);
        mEtPassword = (EditText) findViewById(R.id.login_password);
        validLayout = (RelativeLayout) findViewById(R.id.validLayout);
        deviceVerifyLayout = findViewById(R.id.layout_verify_device);
        mEtValid = (EditText) findViewById(R.id.et_valid_code);
        mLoginValidImg = (ImageView) findViewById(R.id.login_valid);
        mTvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        ck_isRemember = (AppCompatCheckBox) findViewById(R.id.ck_isRemember);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mPresenter = new LoginPresenterImpl(this);
        gt3GeetestUtils = new GT3GeetestUtils(this);
        sp = getSharedPreferences("account", Context.MODE_PRIVATE);
        tvVersion.setText(AppUtil.getVersionName());
        editor = sp.edit();
        String fv = sp.getString("fv", "");
        if (!fv.isEmpty()) {
            mPresenter.fvLogin(this, fv);
        } else {
            cantFVLogin();
        }
    }

    /**
     * Sets up the normal login screen. It is called from onCreate when no "fv" is stored and is
     * also open to the presenter as a View callback. Remembered credentials are restored only when
     * both account and password are non-empty, and a verify check then runs at once for that
     * account.
     */
    @Override
    public void cantFVLogin() {
        mPresenter.getLoginLimit();
        if (Objects.requireNonNull(sp.getString("account", "")).length() > 0 && sp.getString("password", "").length() > 0) {
            mEtAccount.setText(sp.getString("account", ""));
            mEtPassword.setText(sp.getString("password", ""));
            ck_isRemember.setChecked(true);
            mPresenter.requestLoginVerify(false);
        } else {
            ck_isRemember.setChecked(false);
        }
        // Unchecking clears the saved credentials at once with apply(). Rechecking saves nothing
        // until the next loginImpl.
        ck_isRemember.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                editor.remove("account");
                editor.remove("password");
                editor.apply();
            }
        });
        mLoginValidImg.setOnClickListener(v -> refreshValidCode(0));
        // throttleFirst passes only the first click in each one-second window. Two taps 300 ms
        // apart therefore send one login, not two.
        RxView.clicks(mBtnLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        loginImpl(mBtnLogin);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // When a non-empty account field loses focus while the normal form is showing, the
        // presenter is asked for the verify requirements. It passes false, as opposed to the true
        // used when sending an SMS code.
        mEtAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && llNormalLogin.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mEtAccount.getEditableText().toString().trim())) {
                mPresenter.requestLoginVerify(false);
            }
        });

        // Same check for the phone field, made only while the phone-login layout is visible.
        loginPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && llPhoneLogin.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(loginPhone.getEditableText().toString().trim())) {
                mPresenter.requestLoginVerify(false);
            }
        });

        // The presenter answers through getDidSuccess, which submits a login, or getDidFailed,
        // which shows an error toast.
        mPresenter.getDid(true);
    }

    @Override
    public void getDidSuccess() {
        loginImpl(mBtnLogin);
    }

    @Override
    public void getDidFailed() {
        ToastUtils.showShortToast(this, "设备验证异常，请稍后再试！");
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Syncs the remembered credentials before handing the form to the presenter; it is also
     * reached from getDidSuccess and IPLocationVerifySuccess. If the box is checked but either
     * field is empty, the stored values stay untouched; if it is unchecked, they are removed.
     * commit() writes synchronously, so the preferences are updated before the login call starts.
     */
    public void loginImpl(View view) {
        if (ck_isRemember.isChecked()) {
            if (!TextUtils.isEmpty(mEtAccount.getText()
                    .toString()) && !TextUtils.isEmpty(mEtPassword.getText()
                    .toString())) {
                editor.putString("account", mEtAccount.getText()
                        .toString());
                editor.putString("password", mEtPassword.getText()
                        .toString());
                editor.commit();
            }
        } else {
            editor.remove("account");
            editor.remove("password");
            editor.commit();
        }
        mPresenter.login(view, mEtAccount.getText()
                .toString(), mEtPassword.getText()
                .toString(), mEtValid.getText()
                .toString());
    }

    public void goRegisterImpl(View view) {
        mPresenter.goRegister(view);
    }

    public void freePlay(View view) {
        mPresenter.freePlay(view);
    }

    /**
     * type picks where the image goes: 0 for the login form, 1 for the password dialog. It travels
     * to mHandle as Message.arg1. The timestamp query, e.g. t=123456, makes each request URL
     * distinct, so a cached image is not reused.
     */
    private void refreshValidCode(int type) {
        LoadDialogFactory.getInstance().build(this, "正在获取验证码", true);
        mLoginValidImg.setImageResource(R.mipmap.valid_holder);
        OkHttpClient client = App.getSSLOkHttpClient();
        Request.Builder builder = new Request.Builder();
        // Sends the stored cookie with the request. While no user is logged in, the reply's
        // Set-Cookie is passed to updateCookie.
        builder.addHeader("Cookie", UserManager.getInstance().getCookie());
        Request request = builder.url(App.getBaseUrl() + "/v/vCode?t=" + System.currentTimeMillis())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String setCookie = response.header("Set-Cookie");
                if (!UserManager.getInstance()
                        .isLogin()) {
                    UserManager.getInstance()
                            .updateCookie(setCookie);
                }
                // Decoding runs on the OkHttp callback thread; only the finished bitmap is posted
                // to the handler.
                InputStream is = response.body()
                        .byteStream();
                final Bitmap bitmap = BitmapFactory.decodeStream(is);
                Message message = new Message();
                message.obj = bitmap;
                message.arg1 = type;
                mHandle.sendMessage(message);

            }
        });
    }

    @Override
    public void showVaildLayout() {
        mEtValid.setText("");
        validLayout.setVisibility(View.VISIBLE);

    }

    /**
     * After a failed attempt the captcha is reloaded only when the captcha row is showing, so a
     * fresh code is ready for the retry.
     */
    @Override
    public void loginFail() {
        if (validLayout.getVisibility() == View.VISIBLE) {
            refreshValidCode(0);
        }
    }

    /**
     * Builds the dialog on the first call only; later calls just re-show it. The field rows chosen
     * from the first limit therefore stay as they were.
     */
    @Override
    public void showPwdVerifyDialog(LoginLimit limit) {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setContentView(R.layout.dialog_pwd_verify);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.getDecorView()
                .setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 90% of the display width, so 1080 px gives 972 px; height follows the content.
        lp.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts in this AlertDialog bring up the soft
        // keyboard.
        mDialog.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mDialog.findViewById(R.id.close)
                .setOnClickListener(v -> mDialog.dismiss());
        EditText loginPassword1 = mDialog.findViewById(R.id.login_password1);
        EditText confirmLoginPassword = mDialog.findViewById(R.id.confirm_login_password);
        EditText validCode = mDialog.findViewById(R.id.et_valid_code);
        EditText nickname = mDialog.findViewById(R.id.login_nickname);
        EditText email = mDialog.findViewById(R.id.et_email);
        EditText phone = mDialog.findViewById(R.id.login_phone);
        EditText qq = mDialog.findViewById(R.id.et_qq);
        EditText wenxin = mDialog.findViewById(R.id.et_wenxin);
        EditText bank = mDialog.findViewById(R.id.et_bank);

        LinearLayout fullNameLayout = mDialog.findViewById(R.id.fullNameLayout);
        LinearLayout emailLayout = mDialog.findViewById(R.id.emailLayout);
        LinearLayout phoneLayout = mDialog.findViewById(R.id.phoneLayout);
        LinearLayout qqLayout = mDialog.findViewById(R.id.qqLayout);
        LinearLayout wechatLayout = mDialog.findViewById(R.id.wechatLayout);
        LinearLayout bankLayout = mDialog.findViewById(R.id.bankLayout);
        // Each row is shown when the field list contains its key as a substring, so "phone,qq"
        // shows only the phone and qq rows. The wechat row uses the key "weixin" and the bank row
        // "cardNo". An empty list leaves every row as the layout file sets it.
        if (!TextUtils.isEmpty(limit.getInitPwdVerifyFields())) {
            Objects.requireNonNull(fullNameLayout).setVisibility(limit.getInitPwdVerifyFields().contains("fullName") ? View.VISIBLE : View.GONE);
            Objects.requireNonNull(emailLayout).setVisibility(limit.getInitPwdVerifyFields().contains("email") ? View.VISIBLE : View.GONE);
            Objects.requireNonNull(phoneLayout).setVisibility(limit.getInitPwdVerifyFields().contains("phone") ? View.VISIBLE : View.GONE);
            Objects.requireNonNull(qqLayout).setVisibility(limit.getInitPwdVerifyFields().contains("qq") ? View.VISIBLE : View.GONE);
            Objects.requireNonNull(wechatLayout).setVisibility(limit.getInitPwdVerifyFields().contains("weixin") ? View.VISIBLE : View.GONE);
            Objects.requireNonNull(bankLayout).setVisibility(limit.getInitPwdVerifyFields().contains("cardNo") ? View.VISIBLE : View.GONE);
        }
        // Account and every extra field are trimmed; the current, new and confirm passwords are
        // passed exactly as typed.
        mDialog.findViewById(R.id.btn_sure)
                .setOnClickListener(v -> mPresenter.initPwd(mEtAccount.getEditableText()
                        .toString()
                        .trim(), mEtPassword.getEditableText()
                        .toString(), loginPassword1.getEditableText()
                        .toString(), confirmLoginPassword.getEditableText()
                        .toString(), validCode.getEditableText()
                        .toString()
                        .trim(), nickname.getEditableText()
                        .toString()
                        .trim(), email.getEditableText()
                        .toString()
                        .trim(), phone.getEditableText()
                        .toString()
                        .trim(), qq.getEditableText()
                        .toString()
                        .trim(), wenxin.getEditableText()
                        .toString()
                        .trim(), bank.getEditableText()
                        .toString()
                        .trim()));
        mDialog.findViewById(R.id.validCodeImg)
                .setOnClickListener(view -> refreshValidCode(1));
        // Loads the dialog captcha as soon as the dialog is first built.
        refreshValidCode(1);
    }

    /**
     * Reloads only the dialog captcha, and does nothing while the dialog is hidden.
     */
    @Override
    public void showPwdVaildLayout() {
        if (mDialog != null && mDialog.isShowing()) {
            refreshValidCode(1);
        }

    }

    @Override
    public RelativeLayout getValidLayout() {
        return validLayout;
    }

    @Override
    public FrameLayout getValidParentLayout() {
        return deviceVerifyLayout;
    }

    @Override
    public GT3GeetestUtils getGt3GeetestUtils() {
        return gt3GeetestUtils;
    }

    @Override
    public Button getLoginButton() {
        return mBtnLogin;
    }

    @Override
    public String getAccount() {
        return mEtAccount.getEditableText()
                .toString();
    }

    @Override
    public String getPhone() {
        return loginPhone.getEditableText().toString().trim();
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void show() {

    }

    /**
     * An empty tip from ConstantManager opens ForgetPwdActivity; any other text is shown in a
     * message dialog instead.
     */
    public void forgetPwd(View view) {
        ConstantManager.getInstance()
                .getForgetPasswordTip(getMainContext(), http -> {
                    if (TextUtils.isEmpty(http)) {
                        getMainContext().startActivity(new Intent(getMainContext(), ForgetPwdActivity.class));
                    } else {
                        new LBDialog.BuildMessage(getMainContext()).creat(http, "提示", "确定", null, null, null, null);
                    }
                });
    }

    /**
     * A relative URL is prefixed with App.getBaseUrl(), so "/chat" becomes the base URL plus
     * "/chat". A URL starting with "http" is loaded as is.
     */
    public void onlineService(View view) {
        if (isLoad && mLbFloatView != null) {
            mLbFloatView.reStore();
        } else {
            ConstantManager.getInstance()
                    .getOnlineServerUrl(this, url -> {
                        if (mLbFloatView == null) {
                            mLbFloatView = new LBFloatView(LoginActivity.this, false);
                        }
                        String baseUrl;
                        isLoad = true;
                        if (!url.startsWith("http")) {
                            baseUrl = App.getBaseUrl() + url;
                        } else {
                            baseUrl = url;
                        }
                        mLbFloatView.load(LoginActivity.this, baseUrl);
                    });
        }
    }

    /**
     * Releases the captcha helper created in onCreate and unregisters this activity from
     * BackKeyManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gt3GeetestUtils.destory();
        BackKeyManager.getInstance().unregister(this);
    }

    public void backIndex(View view) {
        mPresenter.backIndex(view);
    }

    /**
     * The switcher is made visible only when getLoginPhone() is 1; otherwise it keeps its layout
     * visibility. Each toggle swaps the whole form. Checked shows the phone, SMS and device-verify
     * rows and hides the account form and remember row; unchecked does the reverse.
     */
    @Override
    public void initPagerTitleView(LoginLimit limit) {
        if (limit.getLoginPhone() == 1) {
            switcher.setVisibility(View.VISIBLE);
        }
        switcher.setOnClickCheckedListener(() -> {
            llNormalLogin.setVisibility(switcher.isChecked() ? View.GONE : View.VISIBLE);
            llRememberPwd.setVisibility(switcher.isChecked() ? View.GONE : View.VISIBLE);
            llPhoneLogin.setVisibility(switcher.isChecked() ? View.VISIBLE : View.GONE);
            rlLoginPhoneSms.setVisibility(switcher.isChecked() ? View.VISIBLE : View.GONE);
            deviceVerifyLayout.setVisibility(switcher.isChecked() ? View.VISIBLE : View.GONE);
        });

    }


    @Override
    public EditText getEtAccount() {
        return mEtAccount;
    }

    @Override
    public EditText getEtPhone() {
        return loginPhone;
    }

    /**
     * Checks run in order and stop at the first failure: an empty phone, then a missing captcha
     * while both verify rows are visible, then a phone length other than 11. For example, 10
     * digits opens a message dialog. Only a number that passes all three reaches
     * requestLoginVerify(true).
     */
    @OnClick({R.id.btn_send_sms})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_send_sms) {
            if (loginPhone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(this.getPhone())) {
                AppUtil.showShortToast("请输入手机号");
                return;
            }

            if (deviceVerifyLayout.getVisibility() == View.VISIBLE && validLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(this.getValidCode())) {
                AppUtil.showShortToast("请输入验证码");
                return;
            }

            if (this.getPhone().trim().length() != 11) {
                new LBDialog.BuildMessage(this).creat("请正确填写手机号码", "提示", "确定", null, null, null, null);
                return;
            }
            this.mPresenter.requestLoginVerify(true);
        }
    }

    /**
     * Locks the send button for 60 s. The label shows whole seconds left by integer division, so
     * 59,400 ms gives "59s". onFinish re-enables the button and restores its text and colour.
     */
    @Override
    public void smsCodeCountDown() {
        btnSendSms.setEnabled(false);
        btnSendSms.setBackgroundColor(getResources().getColor(R.color.font_gray_color));
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendSms.setText((millisUntilFinished) / 1000 + "s 后重新发送");
            }

            @Override
            public void onFinish() {
                btnSendSms.setEnabled(true);
                btnSendSms.setText("发送验证码");
                btnSendSms.setBackgroundColor(getResources().getColor(R.color.wechat_green));
            }
        };
        timer.start();
    }


    @Override
    public String getSmsCode() {
        return loginSms.getEditableText().toString().trim();
    }

    @Override
    public View getLlPhone() {
        return llPhoneLogin;
    }

    @Override
    public String getValidCode() {
        return mEtValid.getEditableText().toString().trim();
    }

    @Override
    public void setJump2PhoneLogin() {
        switcher.setCheck(true);
    }


    /**
     * In account mode, the current account and password are added to the map the dialog collects
     * before it goes to the presenter. In phone mode the map is sent as the dialog filled it. The
     * second callback opens the online-service view.
     */
    @Override
    public void showIPLocationVerifyDialog(boolean isPhoneLogin, IPLocationVerifyConfigBean bean) {
        IPLocationVerifyDialog = new LBDialog.IPLocationVerifyDialog().create(this, isPhoneLogin, bean,map ->{
            if(!isPhoneLogin){
                map.put("account",mEtAccount.getText().toString()) ;
                map.put("password",mEtPassword.getText().toString());
            }
            mPresenter.verifyIpLocationFields(map);
        }, view -> {
            onlineService(view);
        });
    }

    /**
     * Retries the login only if the dialog is still showing, so a success reported after it was
     * closed does nothing.
     */
    @Override
    public void IPLocationVerifySuccess() {
        if (IPLocationVerifyDialog != null && IPLocationVerifyDialog.isShowing()) {
            IPLocationVerifyDialog.dismiss();
            loginImpl(mBtnLogin);
        }
    }

    /**
     * Handles only request code 1 returning RESULT_OK with data. "status" defaults to 1 when
     * absent and is passed with the "message" extra to invalidDevice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            int unBindDid = data.getIntExtra("status", 1);
            String didValue = data.getStringExtra("message");
            mPresenter.invalidDevice(unBindDid,didValue);
        }
    }

    /**
     * Both this and getMainContext return this activity, so the presenter can use it as activity
     * and as context.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getMainContext() {
        return this;
    }
}
