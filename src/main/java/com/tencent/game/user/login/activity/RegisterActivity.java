package com.tencent.game.user.login.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.limit.RegisterLimit;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.user.login.contract.RegisterContract;
import com.tencent.game.user.login.impl.RegisterPresenterImpl;
import com.tencent.game.util.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Registration. The form shows the fields the register limits ask for; required ones are checked
 * for emptiness in the order of the form.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    private RegisterContract.Presenter mPresenter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RegisterLimit mLimit;

    private EditText etAccount;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private EditText etCashPassword;
    private EditText etFullName;
    private EditText etPhone;
    private EditText etPhoneSms;
    private EditText etEmail;
    private EditText etQq;
    private EditText etWechat;
    private TextView tvBirthday;
    private EditText etSpreadCode;
    private EditText etValidCode;
    private ImageView imgValid;
    private ImageView img18;
    private TextView tvAge;
    private CheckBox cbAgree;
    private Button btnSendSms;
    private Button btnRegister;
    private TextView tvReminder;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        etAccount = findViewById(R.id.reg_account);
        etPassword = findViewById(R.id.reg_password);
        etConfirmPassword = findViewById(R.id.reg_confirm_password);
        etCashPassword = findViewById(R.id.reg_cash_password);
        etFullName = findViewById(R.id.reg_full_name);
        etPhone = findViewById(R.id.reg_phone);
        etPhoneSms = findViewById(R.id.reg_phone_sms);
        etEmail = findViewById(R.id.reg_email);
        etQq = findViewById(R.id.reg_qq);
        etWechat = findViewById(R.id.reg_wechat);
        tvBirthday = findViewById(R.id.reg_birthday);
        etSpreadCode = findViewById(R.id.reg_spread_code);
        etValidCode = findViewById(R.id.reg_valid_code);
        imgValid = findViewById(R.id.reg_valid_img);
        img18 = findViewById(R.id.reg_img_18);
        tvAge = findViewById(R.id.reg_tv_age);
        cbAgree = findViewById(R.id.reg_agree);
        btnSendSms = findViewById(R.id.reg_btn_send_sms);
        btnRegister = findViewById(R.id.reg_btn_register);
        tvReminder = findViewById(R.id.reg_reminder);

        mPresenter = new RegisterPresenterImpl(this);

        // A spread code that came with the install link is filled in.
        etSpreadCode.setText(getSharedPreferences("spread_code", MODE_PRIVATE).getString("code", ""));

        findViewById(R.id.reg_back).setOnClickListener(v -> mPresenter.backIndex(v));
        findViewById(R.id.reg_online_service).setOnClickListener(v -> mPresenter.toOnlineService(v));
        findViewById(R.id.reg_go_login).setOnClickListener(v -> mPresenter.goLogin(v));
        findViewById(R.id.reg_free_play).setOnClickListener(v -> mPresenter.freePlay(v));
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mPresenter.checkAccount();
            }
        });
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mPresenter.checkPhone();
            }
        });
        etFullName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mPresenter.checkFullName();
            }
        });
        btnSendSms.setOnClickListener(v -> mPresenter.getRegisterSMSCode(getPhone()));
        tvBirthday.setOnClickListener(v -> pickBirthday());
        View.OnClickListener ageClick = v -> {
            tvAge.setSelected(!tvAge.isSelected());
            img18.setImageResource(tvAge.isSelected()
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        };
        tvAge.setOnClickListener(ageClick);
        img18.setOnClickListener(ageClick);
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.agree(cbAgree));
        imgValid.setOnClickListener(v -> mPresenter.requestVCode());
        btnRegister.setOnClickListener(v -> mPresenter.register(v, tvAge, requiredFields()));

        mPresenter.onCreate();
    }

    /**
     * The fields that must be filled in, in the order of the form.
     */
    private EditText[] requiredFields() {
        List<EditText> list = new ArrayList<>();
        list.add(etAccount);
        list.add(etPassword);
        list.add(etConfirmPassword);
        if (mLimit != null) {
            addIfRequired(list, mLimit.getFundPwd(), etCashPassword);
            addIfRequired(list, mLimit.getFullName(), etFullName);
            addIfRequired(list, mLimit.getPhone(), etPhone);
            if (mLimit.getRegisterPhone() == 1 && isAsked(mLimit.getPhone())) {
                list.add(etPhoneSms);
            }
            addIfRequired(list, mLimit.getEmail(), etEmail);
            addIfRequired(list, mLimit.getQq(), etQq);
            addIfRequired(list, mLimit.getWeixin(), etWechat);
            addIfRequired(list, mLimit.getIntrCode(), etSpreadCode);
        }
        if (findViewById(R.id.reg_valid_layout).getVisibility() == View.VISIBLE) {
            list.add(etValidCode);
        }
        return list.toArray(new EditText[0]);
    }

    private static void addIfRequired(List<EditText> list, Integer value, EditText editText) {
        if (value != null && value == 1) {
            list.add(editText);
        }
    }

    private static boolean isAsked(Integer value) {
        return value != null && value != 2;
    }

    private void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                tvBirthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * One row of the form: shown unless the limit is 2 (or not set); the hint says whether it is
     * optional.
     */
    private void showRow(int rowId, EditText editText, Integer value, String hint, String placeholder) {
        boolean asked = isAsked(value);
        findViewById(rowId).setVisibility(asked ? View.VISIBLE : View.GONE);
        if (editText != null && asked) {
            String text = TextUtils.isEmpty(placeholder) ? hint : placeholder;
            editText.setHint(value == 1 ? text : text + "(选填)");
        }
    }

    @Override
    public void showViewByRegisterLimit(RegisterLimit data) {
        mLimit = data;
        if (!TextUtils.isEmpty(data.getUserAccountMessage())) {
            etAccount.setHint(data.getUserAccountMessage());
        }
        showRow(R.id.reg_cash_password_layout, etCashPassword, data.getFundPwd(), "请输入取款密码", null);
        showRow(R.id.reg_full_name_layout, etFullName, data.getFullName(), "请输入真实姓名", null);
        showRow(R.id.reg_phone_layout, etPhone, data.getPhone(), "请输入手机号码", data.getPhonePlaceholder());
        findViewById(R.id.reg_phone_sms_layout).setVisibility(
                data.getRegisterPhone() == 1 && isAsked(data.getPhone()) ? View.VISIBLE : View.GONE);
        showRow(R.id.reg_email_layout, etEmail, data.getEmail(), "请输入邮箱", data.getMailPlaceHolder());
        showRow(R.id.reg_qq_layout, etQq, data.getQq(), "请输入QQ", data.getQqPlaceholder());
        showRow(R.id.reg_wechat_layout, etWechat, data.getWeixin(), "请输入微信", data.getWechatPlaceholder());
        findViewById(R.id.reg_birthday_layout).setVisibility(isAsked(data.getBirthday()) ? View.VISIBLE : View.GONE);
        showRow(R.id.reg_spread_code_layout, etSpreadCode, data.getIntrCode(), "请输入推荐码", null);
        tvReminder.setVisibility(TextUtils.isEmpty(data.getPromotionalReminder()) ? View.GONE : View.VISIBLE);
        tvReminder.setText(data.getPromotionalReminder());
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showVaildLayout() {
        findViewById(R.id.reg_valid_layout).setVisibility(View.VISIBLE);
        mPresenter.requestVCode();
    }

    @Override
    public void hideVaildLayout() {
        findViewById(R.id.reg_valid_layout).setVisibility(View.GONE);
    }

    @Override
    public String getVCode() {
        return etValidCode.getText().toString().trim();
    }

    @Override
    public String getAccount() {
        return etAccount.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getSpreadCode() {
        return etSpreadCode.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return etConfirmPassword.getText().toString();
    }

    @Override
    public String getCashPassword() {
        return etCashPassword.getText().toString();
    }

    @Override
    public String getWechat() {
        return etWechat.getText().toString();
    }

    @Override
    public EditText getVaildEt() {
        return etValidCode;
    }

    @Override
    public ImageView getValidImg() {
        return imgValid;
    }

    @Override
    public String getRegPhoneSms() {
        return etPhoneSms.getText().toString();
    }

    @Override
    public void show() {
        LoadDialogFactory.getInstance().build(this, "加载中...");
    }

    @Override
    public void dismiss() {
        LoadDialogFactory.getInstance().destroy(this);
    }

    /**
     * A refused registration: the picture code was used up, so a new one is loaded.
     */
    @Override
    public void regFail() {
        if (findViewById(R.id.reg_valid_layout).getVisibility() == View.VISIBLE) {
            mPresenter.requestVCode();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public ImageView getImage18View() {
        return img18;
    }

    @Override
    public Context getMainContext() {
        return this;
    }

    @Override
    public String getFullName() {
        return etFullName.getText().toString();
    }

    @Override
    public String getQQ() {
        return etQq.getText().toString();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    /**
     * Registered (and logged in): the user confirms and the screen closes.
     */
    @Override
    public void showConfirmDialog() {
        new LBDialog.BuildMessage(this).creat("恭喜您，注册成功！", "提示", "确定", null,
                c -> finish(), null, null);
    }

    @Override
    public void setEmptyCode() {
        etValidCode.setText("");
    }

    @Override
    public void smsCodeCountDown() {
        btnSendSms.setEnabled(false);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendSms.setText(millisUntilFinished / 1000 + "s 后重新发送");
            }

            @Override
            public void onFinish() {
                btnSendSms.setEnabled(true);
                btnSendSms.setText("发送验证码");
            }
        };
        mTimer.start();
    }

    @Override
    public String getBirthDay() {
        return tvBirthday.getText().toString();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void errorToast() {
        AppUtil.showShortToast("请填写完整的注册信息");
    }

    @Override
    public Button getRegButton() {
        return btnRegister;
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
        LoadDialogFactory.getInstance().destroy(this);
        super.onDestroy();
    }
}
