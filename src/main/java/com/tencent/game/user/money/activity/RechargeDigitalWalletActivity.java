package com.tencent.game.user.money.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.RechargeConfig;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.user.money.contract.RechargeDigitalWalletContract;
import com.tencent.game.user.money.impl.RechargeDigitalImpl;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.VirtualRateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Date;

/**
 * 数字货币充值
 * <p>
 * Opened with the receiving wallet ("paywallet"), the amount entered ("inputMoney") and the
 * wallet's currency ("virtualType"). It shows the wallet address with its QR code and the coins
 * to send at the live rate (amount / rate); after paying, the user enters the transaction hash
 * and submits the order with the amount, the rate and the coin count.
 */
public class RechargeDigitalWalletActivity extends BaseLBTitleActivity implements RechargeDigitalWalletContract.View {

    private RechargeDigitalWalletContract.Presenter mPresenter;
    private PayAccountVO mAccount;
    private double mAmount;
    private String mVirtualType;
    private RechargeConfig mConfig;
    private Double mRate = 0.0;
    private Double mCount = 0.0;

    private TextView mTvRate;
    private TextView mTvCount;
    private TextView mTvTip;
    private LinearLayout mValidLayout;
    private EditText mEtTrace;
    private EditText mEtName;
    private EditText mEtRemark;
    private EditText mEtValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_digital_wallet);
        mPresenter = new RechargeDigitalImpl(this);

        mAccount = (PayAccountVO) getIntent().getSerializableExtra("paywallet");
        mAmount = getIntent().getDoubleExtra("inputMoney", 0);
        mVirtualType = getIntent().getStringExtra("virtualType");

        TextView tvAddress = findViewById(R.id.tv_wallet_address);
        TextView tvExchange = findViewById(R.id.tv_exchange);
        TextView tvCurrency = findViewById(R.id.tv_currency);
        TextView tvAmount = findViewById(R.id.tv_amount);
        ImageView ivQrCode = findViewById(R.id.qrcode);
        mTvRate = findViewById(R.id.tv_rate);
        mTvCount = findViewById(R.id.tv_count);
        mTvTip = findViewById(R.id.tv_tip);
        mValidLayout = findViewById(R.id.validLayout);
        mEtTrace = findViewById(R.id.et_trace);
        mEtName = findViewById(R.id.et_recharge_person);
        mEtRemark = findViewById(R.id.et_remark);
        mEtValid = findViewById(R.id.valid);
        Button btnSubmit = findViewById(R.id.btn_submit);

        // A USDT account keeps its wallet address in bankAddress, the exchange in owner and the
        // coin in account, as the recharge list shows them.
        tvAddress.setText(MessageFormat.format("收款地址：{0}", mAccount.getBankAddress()));
        tvExchange.setText(MessageFormat.format("收款交易所：{0}", mAccount.getOwner()));
        tvCurrency.setText(MessageFormat.format("交易币种：{0}", TextUtils.isEmpty(mVirtualType) ? mAccount.getAccount() : mVirtualType));
        tvAmount.setText(MessageFormat.format("充值金额：{0}元", MathUtil.formatDecimal(mAmount, 2)));
        mValidLayout.setVisibility(View.GONE);
        try {
            mPresenter.setQRcode(ivQrCode, App.getBaseUrl() + "/api/qrcode?content=" + URLEncoder.encode(String.valueOf(mAccount.getBankAddress()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mPresenter.getRechargeConfig(mAccount);
        mPresenter.getRate(mVirtualType);
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        if (mRate == null || mRate == 0) {
            new LBDialog.BuildMessage(this).creat("汇率获取失败,请稍后再试或切换其他币种.", "提示", "我知道了", null, null, null, null);
            return;
        }
        String trace = mEtTrace.getText().toString().trim();
        if (TextUtils.isEmpty(trace)) {
            new LBDialog.BuildMessage(this).creat("请输入交易哈希", "提示", "知道了", null, null, null, null);
            return;
        }
        String validCode = mEtValid.getText().toString().trim();
        if (mValidLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validCode)) {
            new LBDialog.BuildMessage(this).creat("请输入验证码", "提示", "知道了", null, null, null, null);
            return;
        }
        mPresenter.postRecharge(mAccount, mRate, mCount, mAmount, trace, mEtName.getText().toString().trim(), validCode,
                mEtRemark.getText().toString().trim(), StringUtil.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public String getRechargeTip() {
        return mConfig == null ? null : mConfig.getRechargeTip();
    }

    @Override
    public void setRechargeConfig(RechargeConfig rechargeConfig) {
        mConfig = rechargeConfig;
        if (!TextUtils.isEmpty(rechargeConfig.getScanRemark())) {
            mTvTip.setText(StringUtil.makeHtml(rechargeConfig.getScanRemark()));
        }
        mValidLayout.setVisibility(rechargeConfig.getValidateCodeEnabled() == 1 ? View.VISIBLE : View.GONE);
        if (rechargeConfig.getValidateCodeEnabled() == 1) {
            RequestObserver.buildRequestForVcode(this, App.getBaseUrl() + "/v/vUserCode?_t=" + System.currentTimeMillis(),
                    (ImageView) findViewById(R.id.valid_code), true);
        }
    }

    /**
     * The coins to send are the amount at this rate, rounded up to the coin precision, so that
     * what is sent covers the amount.
     */
    @Override
    public void setRate(Double value) {
        mRate = value;
        mTvRate.setText(MessageFormat.format("实时汇率：{0}", value));
        if (value != null && value > 0) {
            mCount = VirtualRateUtil.getFormatNum(mAmount / value, true);
            mTvCount.setText(MessageFormat.format("需转入数量：{0}", VirtualRateUtil.df.format(mCount)));
        }
    }

    @Override
    public void setPresenter(RechargeDigitalWalletContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
