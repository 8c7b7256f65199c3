package com.tencent.game.user.money.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.UserBank;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.bet.activity.fragment.BankTypeChoosePresenter;
import com.tencent.game.user.money.contract.UserBankSetContract;
import com.tencent.game.user.money.impl.UserBankSetImpl;
import com.tencent.game.util.ConstantManager;

/**
 * Screen for adding or editing a virtual-currency withdrawal wallet (type "V"). The currency is
 * picked from the config's rech_virtual list: its remark is kept as the bank name shown, its key
 * as the sub type the rate is looked up by. An existing wallet arrives as the "B" extra, as on the
 * bank card screen, and saving it needs the withdrawal password.
 */
public class DigitalWalletSetActivity extends BaseLBTitleActivity implements UserBankSetContract.View {

    private UserBankSetContract.Presenter mPresenter;
    private TextView mTvCurrency;
    private EditText mEtAddress;
    private EditText mEtPlatform;
    private EditText mEtPwd;
    private UserBank userBank;
    private boolean editAble;
    /**
     * The currency picked: shown name and key.
     */
    private String mCurrencyName;
    private String mCurrencyKey;
    private BottomSheetDialog mTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_wallet_set);
        mPresenter = new UserBankSetImpl(this);
        String type = getIntent().getStringExtra("type");
        editAble = getIntent().getBooleanExtra("editAble", false);
        userBank = (UserBank) getIntent().getSerializableExtra("B");

        mTvCurrency = findViewById(R.id.tv_currency);
        mEtAddress = findViewById(R.id.et_wallet_address);
        mEtPlatform = findViewById(R.id.et_platform);
        mEtPwd = findViewById(R.id.editPwd);
        LinearLayout withdrawalPwd = findViewById(R.id.withdrawalPwd);
        //保存时需要取款密码
        withdrawalPwd.setVisibility("edit".equals(type) ? View.VISIBLE : View.GONE);

        mTvCurrency.setOnClickListener(v -> showTypeChooser());

        //如果是编辑的钱包
        if (userBank != null) {
            mCurrencyName = userBank.getBankName();
            mCurrencyKey = userBank.getSubType();
            mTvCurrency.setText(mCurrencyName);
            mEtAddress.setText(userBank.getCardNo());
            mEtPlatform.setText(userBank.getSubAddress());
            if (!"Y".equals(userBank.getIsDefault())) {
                findViewById(R.id.btn_defalut).setVisibility(View.VISIBLE);
            }
            // Only "1" lets the wallet be changed or removed; otherwise, or when the list is full,
            // the screen only shows it.
            ConstantManager.getInstance().getSystemConfig(this, false, systemConfig -> {
                boolean modifiable = "1".equals(systemConfig.is_user_virtual_modifiable);
                if (modifiable) {
                    findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
                }
                if (!modifiable || !editAble) {
                    findViewById(R.id.btn_save).setVisibility(View.GONE);
                    withdrawalPwd.setVisibility(View.GONE);
                    mTvCurrency.setClickable(false);
                    mEtAddress.setFocusable(false);
                    mEtPlatform.setFocusable(false);
                }
            });
        }
    }

    private void showTypeChooser() {
        if (mTypeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_bank_type_choose, null);
            BankTypeChoosePresenter presenter = new BankTypeChoosePresenter();
            presenter.initView(view);
            mTypeDialog = new BottomSheetDialog(this);
            mTypeDialog.setContentView(view);
            presenter.initData(bankType -> {
                mCurrencyName = bankType.typeShow;
                mCurrencyKey = bankType.typeKey;
                mTvCurrency.setText(mCurrencyName);
                mTypeDialog.dismiss();
            }, () -> mTypeDialog.dismiss());
        }
        mTypeDialog.show();
    }

    /**
     * Checks run in this order; the first failure shows a dialog and nothing is sent.
     */
    @Override
    public void bindBankImpl(View bind_ok) {
        if (TextUtils.isEmpty(mCurrencyKey)) {
            new LBDialog.BuildMessage(this).creat("请选择币种", "提示", "知道了", null, null, null, null);
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            new LBDialog.BuildMessage(this).creat("请输入钱包地址", "提示", "知道了", null, null, null, null);
            return;
        }
        String pwd = mEtPwd.getText().toString();
        if (userBank != null && TextUtils.isEmpty(pwd)) {
            new LBDialog.BuildMessage(this).creat("请输入取款密码", "提示", "知道了", null, null, null, null);
            return;
        }
        mPresenter.bindBankImpl(userBank, mCurrencyName, mCurrencyKey, address, mEtPlatform.getText().toString().trim(),
                "", "V", pwd);
    }

    @Override
    public void unbindBankImpl(View unbind_ok) {
        mPresenter.unbindBankImpl(userBank);
    }

    @Override
    public void setDefault(View set_default) {
        mPresenter.setDefault(userBank);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(UserBankSetContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
