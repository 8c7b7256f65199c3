package com.tencent.game.user.money.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.chat.utils.SaveImgUtils;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.user.money.contract.RechargeDetailContract;
import com.tencent.game.user.money.impl.RechargeDetailPresenterImpl;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Date;

/**
 * 扫码充值
 * <p>
 * Shows a QR code to pay with. Online payment hands over the payload it got back ("qrcode", with
 * "show_account" false): the QR code is all there is. A receiving account ("payentity", a
 * PayAccountVO, with the amount in "money") shows its account and owner beside the QR code of
 * its account, and once paid the user submits the transfer order here, with a validation code
 * when "show_validcode" is 1. A payload that is not an image is drawn as a QR code by the
 * server's qrcode endpoint.
 */
public class RechargeShowQrcodeActivity extends BaseLBTitleActivity implements RechargeDetailContract.View {

    @BindView(R.id.valid_desc)
    TextView validDesc;
    @BindView(R.id.valid)
    EditText valid;
    @BindView(R.id.valid_code)
    ImageView mValidCodeImg;
    @BindView(R.id.validLayout)
    RelativeLayout mValidLayout;
    @BindView(R.id.cashier_account)
    TextView cashierAccount;
    @BindView(R.id.cashier_name)
    TextView cashierName;
    @BindView(R.id.saveQrCode)
    Button saveQrCode;

    private RechargeDetailContract.Presenter mPresenter;
    private PayAccountVO mAccount;
    private String rechargeTip;
    private String rechargeRemarkColor;
    private String scanRemark;
    private int isNeedValidCode;
    private ImageView mQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_show_qrcode);
        ButterKnife.bind(this);
        mPresenter = new RechargeDetailPresenterImpl(this);

        rechargeTip = getIntent().getStringExtra("rechargeTip");
        rechargeRemarkColor = getIntent().getStringExtra("rechargeRemarkColor");
        scanRemark = getIntent().getStringExtra("scanRemark");
        isNeedValidCode = getIntent().getIntExtra("show_validcode", 0);
        boolean showAccount = getIntent().getBooleanExtra("show_account", true);
        Object payEntity = getIntent().getSerializableExtra("payentity");
        if (payEntity instanceof PayAccountVO) {
            mAccount = (PayAccountVO) payEntity;
        }

        mQrCode = findViewById(R.id.qrcode);
        TextView tvMoney = findViewById(R.id.tv_amount);
        TextView tvRemark = findViewById(R.id.tv_scan_remark);
        View accountLayout = findViewById(R.id.layout_account);
        Button btnSubmit = findViewById(R.id.btn_submit);

        if (TextUtils.isEmpty(scanRemark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(StringUtil.makeHtml(scanRemark));
            if (!TextUtils.isEmpty(rechargeRemarkColor)) {
                try {
                    tvRemark.setTextColor(Color.parseColor(rechargeRemarkColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        String qrcode = getIntent().getStringExtra("qrcode");
        if (showAccount && mAccount != null) {
            accountLayout.setVisibility(View.VISIBLE);
            cashierAccount.setText(MessageFormat.format("收款账号：{0}", mAccount.getAccount()));
            cashierName.setText(MessageFormat.format("收款人：{0}", mAccount.getOwner()));
            String money = getIntent().getStringExtra("money");
            tvMoney.setText(MessageFormat.format("充值金额：{0}元", TextUtils.isEmpty(money) ? "" : MathUtil.formatDecimal(Double.parseDouble(money), 2)));
            if (TextUtils.isEmpty(qrcode)) {
                qrcode = mAccount.getAccount();
            }
            mValidLayout.setVisibility(isNeedValidCode == 1 ? View.VISIBLE : View.GONE);
            if (isNeedValidCode == 1) {
                validDesc.setText("验证码");
                RequestObserver.buildRequestForVcode(this, App.getBaseUrl() + "/v/vUserCode?_t=" + System.currentTimeMillis(), mValidCodeImg, true);
            }
            btnSubmit.setOnClickListener(v -> submit());
        } else {
            accountLayout.setVisibility(View.GONE);
            mValidLayout.setVisibility(View.GONE);
        }
        showQrCode(qrcode);

        saveQrCode.setOnClickListener(v -> {
            Bitmap bitmap = mQrCode.getDrawable() == null ? null : StringUtil.drawableToBitmap(mQrCode.getDrawable());
            if (bitmap == null) {
                ToastUtils.showShortToast(this, "二维码尚未加载");
                return;
            }
            new SaveImgUtils(this).saveImageLocal(bitmap);
            ToastUtils.showShortToast(this, "图片已保存.");
        });
    }

    /**
     * A base64 PNG is decoded here, an address is loaded as an image, and any other text (an
     * account) is drawn as a QR code by the server.
     */
    private void showQrCode(String qrcode) {
        if (TextUtils.isEmpty(qrcode)) {
            return;
        }
        if (qrcode.startsWith("data:image/png;base64,")) {
            mQrCode.setImageBitmap(StringUtil.base64ToBitmap(qrcode));
            return;
        }
        if (qrcode.startsWith("http")) {
            GlideApp.with(this).load(qrcode).into(mQrCode);
            return;
        }
        try {
            GlideApp.with(this).load(App.getBaseUrl() + "/api/qrcode?content=" + URLEncoder.encode(qrcode, "UTF-8")).into(mQrCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        String validCode = valid.getText().toString().trim();
        if (mValidLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validCode)) {
            new LBDialog.BuildMessage(this).creat("请输入验证码", "提示", "知道了", null, null, null, null);
            return;
        }
        mPresenter.transfer(mAccount, null, validCode, null, StringUtil.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * This page has no time to pick; the text gets the current time.
     */
    @Override
    public void showTimePacker(TextView tvDate) {
        tvDate.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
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
