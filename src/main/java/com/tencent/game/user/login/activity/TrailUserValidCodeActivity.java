package com.tencent.game.user.login.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.user.login.contract.TrailUserValidCodeContract;
import com.tencent.game.user.login.impl.TrailUserValidCodePresenterImpl;

/**
 * A trial account that the register limits guard with a picture code: the user chooses the trial
 * account's password and types the code.
 */
public class TrailUserValidCodeActivity extends BaseActivity implements TrailUserValidCodeContract.View {

    @BindView(R.id.tv_login_password)
    TextView tvLoginPassword;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.tv_login_vcode)
    TextView tvLoginVcode;
    @BindView(R.id.login_vode)
    EditText loginVode;
    @BindView(R.id.login_valid)
    ImageView loginValid;
    @BindView(R.id.registerBtn)
    Button registerBtn;

    private TrailUserValidCodeContract.Presenter mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_user_valid_code);
        mUnbinder = ButterKnife.bind(this);
        findViewById(R.id.trail_back).setOnClickListener(v -> finish());
        mPresenter = new TrailUserValidCodePresenterImpl(this);
        mPresenter.refreshValidCode();
    }

    @OnClick({R.id.login_valid, R.id.registerBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.login_valid) {
            loginValid.setImageResource(R.mipmap.valid_holder);
            mPresenter.refreshValidCode();
        } else if (view.getId() == R.id.registerBtn) {
            mPresenter.register(loginPassword.getText().toString(), loginVode.getText().toString().trim());
        }
    }

    @Override
    public void setPresenter(TrailUserValidCodeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setVcode(Bitmap vcode) {
        LoadDialogFactory.getInstance().destroy(this);
        loginVode.setText("");
        loginValid.setImageBitmap(vcode);
    }

    @Override
    public Context getMainContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        LoadDialogFactory.getInstance().destroy(this);
        mUnbinder.unbind();
        super.onDestroy();
    }
}
