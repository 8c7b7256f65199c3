package com.tencent.game.user.login.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.user.login.contract.ForgetPwdContract;
import com.tencent.game.user.login.impl.ForgetPwdImpl;

/**
 * Forgotten password: the account, its fund password and the picture code are sent as a request
 * for the service staff, who then reset the login password.
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    private ForgetPwdContract.Presenter mPresenter;
    private EditText mEtAccount;
    private EditText mEtCashPassword;
    private EditText mEtValidCode;
    private ImageView mValidImg;
    private LinearLayout mValidLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        mEtAccount = findViewById(R.id.forget_account);
        mEtCashPassword = findViewById(R.id.forget_cash_password);
        mEtValidCode = findViewById(R.id.forget_valid_code);
        mValidImg = findViewById(R.id.forget_valid_img);
        mValidLayout = findViewById(R.id.forget_valid_layout);
        findViewById(R.id.forget_back).setOnClickListener(v -> finish());
        mValidImg.setOnClickListener(v -> refreshCode());
        findViewById(R.id.forget_submit).setOnClickListener(v -> mPresenter.userFindPwdSave(
                mEtAccount.getText().toString().trim(),
                mEtCashPassword.getText().toString().trim(),
                mEtValidCode.getText().toString().trim()));
        mPresenter = new ForgetPwdImpl(this);
        showVaildLayout();
    }

    @Override
    public void setPresenter(ForgetPwdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setVcode(Bitmap vcode) {
        LoadDialogFactory.getInstance().destroy(this);
        mValidImg.setImageBitmap(vcode);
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
     * A new picture code; the one typed is cleared, as it belonged to the old picture.
     */
    @Override
    public void refreshCode() {
        mEtValidCode.setText("");
        mValidImg.setImageResource(R.mipmap.valid_holder);
        mPresenter.refreshValidCode();
    }

    @Override
    public void showVaildLayout() {
        mValidLayout.setVisibility(View.VISIBLE);
        refreshCode();
    }

    @Override
    public Context getMainContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        LoadDialogFactory.getInstance().destroy(this);
        super.onDestroy();
    }
}
