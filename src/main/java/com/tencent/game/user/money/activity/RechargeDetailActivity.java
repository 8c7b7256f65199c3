package com.tencent.game.user.money.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.user.money.contract.RechargeDetailContract;
import com.tencent.game.user.money.impl.RechargeDetailPresenterImpl;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.text.MessageFormat;
import java.util.Date;

/**
 * 充值详情
 * <p>
 * Opened with the chosen account or channel ("pay_entity", its money already set to the amount
 * entered), the recharge config's texts and whether a validation code is needed. A bank account
 * (bankFlag 1) is paid by transfer: the depositor, the time and a remark are filled in and the order
 * is submitted. Any other account goes on to its QR code page, and a third-party channel starts the
 * online payment.
 */
public class RechargeDetailActivity extends BaseLBTitleActivity implements RechargeDetailContract.View {

    private RechargeDetailContract.Presenter mPresenter;
    private BasePayEntity mPayEntity;
    private String rechargeTip;
    private String rechargeRemarkColor;
    private String scanRemark;
    private int isNeedValidCode;

    private LinearLayout mTransferLayout;
    private LinearLayout mValidLayout;
    private EditText mEtName;
    private EditText mEtRemark;
    private EditText mEtValid;
    private TextView mTvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        mPresenter = new RechargeDetailPresenterImpl(this);

        mPayEntity = (BasePayEntity) getIntent().getSerializableExtra("pay_entity");
        rechargeTip = getIntent().getStringExtra("rechargeTip");
        rechargeRemarkColor = getIntent().getStringExtra("rechargeRemarkColor");
        scanRemark = getIntent().getStringExtra("scanRemark");
        isNeedValidCode = getIntent().getIntExtra("is_need_validCode", 0);

        TextView tvPayName = findViewById(R.id.tv_pay_name);
        TextView tvAmount = findViewById(R.id.tv_amount);
        TextView tvRemark = findViewById(R.id.tv_pay_remark);
        TextView tvAccount = findViewById(R.id.bank_account);
        TextView tvBankName = findViewById(R.id.bankName);
        TextView tvOwner = findViewById(R.id.owner);
        TextView tvBankAddress = findViewById(R.id.bankAddress);
        mTransferLayout = findViewById(R.id.layout_transfer);
        mValidLayout = findViewById(R.id.validLayout);
        mEtName = findViewById(R.id.et_recharge_person);
        mEtRemark = findViewById(R.id.et_remark);
        mEtValid = findViewById(R.id.valid);
        mTvDate = findViewById(R.id.tv_recharge_time);
        Button btnSubmit = findViewById(R.id.btn_submit);

        tvPayName.setText(mPayEntity.getName());
        tvAmount.setText(MessageFormat.format("充值金额：{0}元", MathUtil.formatDecimal(mPayEntity.getMoney(), 2)));
        // The config's scan remark is shown in its colour; without one the entry's own remark is.
        String remark = TextUtils.isEmpty(scanRemark) ? mPayEntity.getRemarks() : scanRemark;
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(StringUtil.makeHtml(remark));
            if (!TextUtils.isEmpty(rechargeRemarkColor)) {
                try {
                    tvRemark.setTextColor(Color.parseColor(rechargeRemarkColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        boolean isBankTransfer = isBankTransfer();
        if (isBankTransfer) {
            PayAccountVO account = (PayAccountVO) mPayEntity;
            tvAccount.setText(MessageFormat.format("收款账号：{0}", account.getAccount()));
            tvBankName.setText(MessageFormat.format("开户银行：{0}", account.getBankName()));
            tvOwner.setText(MessageFormat.format("收款户名：{0}", account.getOwner()));
            tvBankAddress.setText(TextUtils.isEmpty(account.getBankAddress()) ? "" : MessageFormat.format("银行地址：{0}", account.getBankAddress()));
            mTransferLayout.setVisibility(View.VISIBLE);
            showTimePacker(mTvDate);
            btnSubmit.setText("提交订单");
        } else {
            mTransferLayout.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
        }

        // A QR code account asks for its code on the QR code page, so only transfers and online
        // payments ask here.
        boolean showValid = isNeedValidCode == 1 && (isBankTransfer || mPayEntity instanceof TpPayChannelVO);
        mValidLayout.setVisibility(showValid ? View.VISIBLE : View.GONE);
        if (showValid) {
            RequestObserver.buildRequestForVcode(this, App.getBaseUrl() + "/v/vUserCode?_t=" + System.currentTimeMillis(),
                    (ImageView) findViewById(R.id.valid_code), true);
        }

        btnSubmit.setOnClickListener(v -> submit());
    }

    private boolean isBankTransfer() {
        return mPayEntity instanceof PayAccountVO && ((PayAccountVO) mPayEntity).getBankFlag() == 1;
    }

    private void submit() {
        String validCode = mEtValid.getText().toString().trim();
        if (mValidLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validCode)) {
            new LBDialog.BuildMessage(this).creat("请输入验证码", "提示", "知道了", null, null, null, null);
            return;
        }
        String money = String.valueOf(mPayEntity.getMoney());
        if (isBankTransfer()) {
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                new LBDialog.BuildMessage(this).creat("请输入存款人姓名", "提示", "知道了", null, null, null, null);
                return;
            }
            mPresenter.transfer(mPayEntity, name, validCode, mEtRemark.getText().toString().trim(), mTvDate.getText().toString());
        } else if (mPayEntity instanceof PayAccountVO) {
            mPresenter.goDetail((PayAccountVO) mPayEntity, validCode, money);
        } else if (mPayEntity instanceof TpPayChannelVO) {
            mPresenter.onlinePay((TpPayChannelVO) mPayEntity, null, validCode, money);
        }
    }

    /**
     * Starts at the current time; a day picked in the last week replaces it.
     */
    @Override
    public void showTimePacker(TextView tvDate) {
        tvDate.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        tvDate.setOnClickListener(v -> new LBDialog.BuildTimePicker(v.getContext())
                .create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, 7, (timePickerView, millseconds) -> {
                    timePickerView.dismiss();
                    tvDate.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd HH:mm:ss"));
                }));
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public String getRechargeRemarkColor() {
        return rechargeRemarkColor;
    }

    @Override
    public String getRechargeTip() {
        return rechargeTip;
    }

    @Override
    public String getScanRemark() {
        return scanRemark;
    }

    @Override
    public int getIsNeedValidCode() {
        return isNeedValidCode;
    }

    @Override
    public void setPresenter(RechargeDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
