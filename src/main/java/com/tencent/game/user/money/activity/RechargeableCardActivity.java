/*
 * Lets the user pay with a recharge card. At start the screen asks the presenter for card info,
 * and setRechargeableCardInfo shows the card logo and switches a web view between two HTML texts,
 * the card instructions and the offers, using two tab-like text views. The recharge button checks
 * that the trimmed number and password are not empty and then passes them to the presenter's
 * rechargeCardPay. The presenter can close the screen through activityFinish. The online service
 * link fetches a URL and opens it in a web view activity with cookies enabled.
 */
package com.tencent.game.user.money.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.componets.LBWebView;
import com.tencent.game.entity.pay.RechargeableCard;
import com.tencent.game.service.Router;
import com.tencent.game.user.money.contract.RechargeableCardContract;
import com.tencent.game.user.money.impl.RechargeableCardImpl;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ToastUtils;

public class RechargeableCardActivity extends BaseLBTitleActivity implements RechargeableCardContract.View {

    private RechargeableCardContract.Presenter mPresenter;
    ImageView image;
    TextView online_service;
    TextView instruction;
    TextView yhhd;
    EditText edCardNum;
    EditText edCardPwd;
    LBWebView webView;
    Button btnRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargeable_card);
        initView();
    }

    private void initView() {
        // The presenter is created first, but the info request below is sent only after every view
        // is found, because setRechargeableCardInfo writes to those views.
        mPresenter = new RechargeableCardImpl(this);

        edCardNum = (EditText) findViewById(R.id.edCardNum);
        edCardPwd = (EditText) findViewById(R.id.edCardPwd);
        online_service = (TextView) findViewById(R.id.online_service);
        instruction = (TextView) findViewById(R.id.instruction);
        yhhd = (TextView) findViewById(R.id.yhhd);
        btnRecharge = (Button) findViewById(R.id.btnRecharge);
        webView = (LBWebView) findViewById(R.id.webView);
        image = (ImageView) findViewById(R.id.image);

        //获取充值卡信息
        mPresenter.rechargeableCard();
        //跳转到在线客服
        online_service.setOnClickListener(v -> {
            // The service URL arrives through a callback; the intent asks the web view activity to
            // set cookies before loading it.
            ConstantManager.getInstance().getOnlineServerUrl(RechargeableCardActivity.this,url -> {
                    Intent newIntent = new Intent(RechargeableCardActivity.this, CommonWebViewActivity.class);
                    newIntent.putExtra(CommonWebViewActivity.URL, url);
                    newIntent.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
                    Router.startWebViewActivity(RechargeableCardActivity.this, newIntent, "在线客服");
            });
        });

        //充值
        btnRecharge.setOnClickListener(v -> {
            //充值卡卡号,密码验证
            if (TextUtils.isEmpty(edCardNum.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "充值卡卡号不能为空");
                return;
            }
            if (TextUtils.isEmpty(edCardPwd.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "充值卡密码不能为空");
                return;
            }

            // Both values are trimmed again here, so the presenter never sees leading or trailing
            // spaces.
            mPresenter.rechargeCardPay(edCardNum.getText().toString().trim(), edCardPwd.getText().toString().trim());
        });
    }

    @Override
    public void setPresenter(RechargeableCardContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setRechargeableCardInfo(RechargeableCard rechargeableCard) {

        //充值卡logo
        if (!TextUtils.isEmpty(rechargeableCard.getLogo())) {
            image.setVisibility(View.VISIBLE);
            // A logo starting with "http" (which also covers https) is loaded as is; otherwise it
            // is appended to App.getBaseUrl(), so "/img/a.png" becomes the base URL followed by
            // "/img/a.png".
            GlideApp.with(this).load(rechargeableCard.getLogo().startsWith("http") ? rechargeableCard.getLogo() : App.getBaseUrl() + rechargeableCard.getLogo()).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        //充值卡说明
        instruction.setBackground(getResources().getDrawable(R.drawable.edittext_bg));
        instruction.setTextColor(getResources().getColor(R.color.font_black_color));

        yhhd.setTextColor(getResources().getColor(R.color.alipay_blue));
        yhhd.setBackgroundResource(0);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML is loaded with a null base URL as UTF-8 text, matching the default encoding set
        // just above.
        webView.loadDataWithBaseURL(null, rechargeableCard.getInstruction(), "text/html", "utf-8", null);

        //充值卡说明按钮点击
        instruction.setOnClickListener(v -> {
            instruction.setBackground(getResources().getDrawable(R.drawable.edittext_bg));
            instruction.setTextColor(getResources().getColor(R.color.font_black_color));

            yhhd.setTextColor(getResources().getColor(R.color.alipay_blue));
            yhhd.setBackgroundResource(0);
            webView.loadDataWithBaseURL(null, rechargeableCard.getInstruction(), "text/html", "utf-8", null);
        });

        //优惠活动按钮点击
        yhhd.setOnClickListener(v -> {
            yhhd.setBackground(getResources().getDrawable(R.drawable.edittext_bg));
            yhhd.setTextColor(getResources().getColor(R.color.font_black_color));

            instruction.setBackgroundResource(0);
            instruction.setTextColor(getResources().getColor(R.color.alipay_blue));
            webView.loadDataWithBaseURL(null, rechargeableCard.getYhhd(), "text/html", "utf-8", null);
        });
    }

    @Override
    public void activityFinish() {
        // Lets the presenter close the screen, for example once a payment is done.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
