/*
 * Turns what the recharge detail view collects into one of three outcomes: a confirmed transfer
 * order, an online payment request whose response opens a QR or web page, or a direct hand-off to
 * the QR display screen. Each path reads its Context and its tip and remark settings from the view
 * passed to the constructor at call time. The lifecycle and getData hooks are empty, so nothing is
 * kept between calls.
 */
package com.tencent.game.user.money.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.game.App;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.entity.pay.TransferRechargeOrderBo;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.user.money.activity.RechargeRecordActivity;
import com.tencent.game.user.money.activity.RechargeShowQrcodeActivity;
import com.tencent.game.user.money.contract.RechargeDetailContract;
import com.tencent.game.util.BeanUtil;
import com.tencent.game.util.ViewUtil;

public class RechargeDetailPresenterImpl implements RechargeDetailContract.Presenter {


    private RechargeDetailContract.View mView;

    public RechargeDetailPresenterImpl(RechargeDetailContract.View view) {
        mView = view;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getData() {

    }

    @Override
    public void transfer(BasePayEntity payEntity, String rechargePerson, String validCode, String mark, String rechargeTime) {
        Context context = mView.getViewContext();
        // The order is built and sent only inside the confirm callback; the cancel callback is
        // empty, so cancelling sends nothing.
        new LBDialog.BuildMessage(context).creat("确定提交订单", "提示", "确定", "取消", (dialog1) -> {
            TransferRechargeOrderBo bo = new TransferRechargeOrderBo();
            bo.setPayAccountId(payEntity.getId());
            // The amount is the entity's money field, which checkRecharge sets from the entered
            // amount on the entity it passes on as pay_entity.
            bo.setAmount(payEntity.getMoney());
            bo.setYzmNum(validCode);
            bo.setRechargeTime(rechargeTime);
            bo.setRechargePerson(rechargePerson);
            bo.setRemark(mark);
            // On success a second dialog shows the view's recharge tip, or a default three-minute
            // notice when the tip is empty; confirming it opens the recharge record list and
            // finishes this screen.
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).transfer(BeanUtil.objectToMap(bo)), s -> {
                new LBDialog.Build(context).creat(TextUtils.isEmpty(mView.getRechargeTip()) ? "财务将在3分钟之内为您加入额度" : mView.getRechargeTip(), "提交申请成功", null, (dialog) -> {
                    context.startActivity(new Intent(context, RechargeRecordActivity.class));
                    ViewUtil.finish(context);
                });
            }, context, "正在提交中...");
        }, null, cancel -> {});
    }

    @Override
    public void onlinePay(TpPayChannelVO payChannel, String bankCode, String validCode, String inputMoney) {
        Integer viewType = payChannel.getViewType();
        String url = String.format("%s/api/recharge/onlinePay?", App.getBaseUrl());
        StringBuilder sb = new StringBuilder(url).append("payChannelId=")
                .append(payChannel.getId())
                .append(TextUtils.isEmpty(bankCode) ? "" : "&bankCode=" + bankCode)
                .append("&amount=")
                .append(payChannel.getMoney())
                .append(TextUtils.isEmpty(validCode) ? "" : "&yzmNum=" + validCode);
        // Here the amount comes from the inputMoney string rather than the entity: an empty string
        // sends 0, a non-numeric one makes Double.valueOf throw before any request is made, and an
        // empty bank code is sent as null.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).onlinePay(payChannel.getId().longValue(), TextUtils.isEmpty(bankCode) ? null : bankCode, TextUtils.isEmpty(inputMoney) ? 0 : Double.valueOf(inputMoney), validCode), payData -> {
            //扫码转账
            if (viewType == 1) {
                // Type 1 is scan-to-transfer: the returned payment data goes in as both the qrcode
                // and payentity extras, with the account section hidden and the view's tip and
                // remark settings forwarded.
                Intent intent = new Intent(mView.getViewContext(), RechargeShowQrcodeActivity.class);
                intent.putExtra("qrcode", payData);
                intent.putExtra("payentity", payData);
                intent.putExtra("show_account", false);
                intent.putExtra("pay_type", payChannel.getPayType());
                intent.putExtra("rechargeTip", mView.getRechargeTip());
                intent.putExtra("rechargeRemarkColor", mView.getRechargeRemarkColor());
                intent.putExtra("scanRemark", mView.getScanRemark());
                mView.getViewContext().startActivity(intent);
            } else if (viewType == 2 || viewType == 0) {
                // Types 2 and 0 load the returned HTML in the web view, marked as a payment page
                // through IS_4_PAY.
                Intent intent = new Intent(mView.getViewContext(), CommonWebViewActivity.class);
                intent.putExtra("html", payData);
                intent.putExtra(CommonWebViewActivity.IS_4_PAY, true);
                Router.startWebViewActivity(mView.getViewContext(), intent, "支付页面");
            } else {
                // Any other type opens the same HTML without the payment flag.
                Intent intent = new Intent(mView.getViewContext(), CommonWebViewActivity.class);
                intent.putExtra("html",payData);
                Router.startWebViewActivity(mView.getViewContext(), intent, "支付页面");
            }
            // Runs after whichever screen was started, so this screen closes only once the success
            // callback has run.
            ViewUtil.finish(mView.getViewContext());

        }, mView.getViewContext(), "提交中...");


    }

    @Override
    public void goDetail(PayAccountVO payEntity, String validCode, String inputMoney) {
        // No request is made: the account, whether a validation code is required and the typed
        // amount go straight to the QR display screen, which replaces this one.
        Intent intent = new Intent(mView.getViewContext(), RechargeShowQrcodeActivity.class);
        intent.putExtra("payentity", payEntity);
        intent.putExtra("show_validcode", mView.getIsNeedValidCode());
        intent.putExtra("money", inputMoney);
        intent.putExtra("rechargeTip", mView.getRechargeTip());
        intent.putExtra("rechargeRemarkColor", mView.getRechargeRemarkColor());
        intent.putExtra("scanRemark", mView.getScanRemark());
        mView.getViewContext().startActivity(intent);
        ViewUtil.finish(mView.getViewContext());
    }
}
