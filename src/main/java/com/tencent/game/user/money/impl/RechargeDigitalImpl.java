/*
 * Loads the recharge config and exchange rate for a digital-currency account into the view, shows
 * the account's QR code from either an inline base64 PNG or a URL, and submits a transfer order
 * after the user confirms. Each request hands its result straight back to the view. postRecharge
 * takes the rate, the currency count and the local amount as separate arguments and derives none
 * of them from the others.
 */
package com.tencent.game.user.money.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.tencent.game.chat.utils.SaveImgUtils;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.TransferRechargeOrderBo;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserBankApi;
import com.tencent.game.user.money.activity.RechargeRecordActivity;
import com.tencent.game.user.money.contract.RechargeDigitalWalletContract;
import com.tencent.game.util.BeanUtil;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.util.ViewUtil;

public class RechargeDigitalImpl implements RechargeDigitalWalletContract.Presenter {


    private RechargeDigitalWalletContract.View mView;

    public RechargeDigitalImpl(RechargeDigitalWalletContract.View view) {
        mView = view;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void postRecharge(PayAccountVO vo, Double currencyRate, Double count, Double amount, String trace,
                             String person, String validCode, String reMark, String rechargeTime) {
        Context context = mView.getViewContext();
        // Nothing is built or sent unless the user confirms; the cancel callback does nothing.
        new LBDialog.BuildMessage(context).creat("确定提交订单", "提示", "确定", "取消", (dialog1) -> {
            TransferRechargeOrderBo bo = new TransferRechargeOrderBo();
            // Besides the local amount, the order carries the currency rate, the currency count
            // and the transfer trace id, each exactly as passed in.
            bo.setCurrencyRate(currencyRate);
            bo.setCurrencyCount(count);
            bo.setCurrencyTranceId(trace);
            bo.setPayAccountId(vo.getId());
            bo.setAmount(amount);
            bo.setRechargeTime(rechargeTime);
            // The validation code, payer name and remark are set only when non-empty, so blank
            // inputs stay unset in the bean before it is mapped.
            if (!TextUtils.isEmpty(validCode)) {
                bo.setYzmNum(validCode);
            }
            if (!TextUtils.isEmpty(person)) {
                bo.setRechargePerson(person);
            }
            if (!TextUtils.isEmpty(reMark)) {
                bo.setRemark(reMark);
            }
            // Success shows the view's tip, or the default three-minute notice if the tip is
            // empty; confirming opens the recharge record list and closes this screen.
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).transfer(BeanUtil.objectToMap(bo)), s -> {
                new LBDialog.Build(context).creat(TextUtils.isEmpty(mView.getRechargeTip()) ? "财务将在3分钟之内为您加入额度" : mView.getRechargeTip(), "提交申请成功", null, (dialog) -> {
                    context.startActivity(new Intent(context, RechargeRecordActivity.class));
                    ViewUtil.finish(context);
                });
            }, context, "正在提交中...");
        }, null, cancel -> {});
    }

    @Override
    public void getRechargeConfig(PayAccountVO account) {
        // Type 1 is the same code checkRecharge sends for PayAccountVO entities; the config is
        // handed to the view unchanged.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRechargeConfig(1, account.getPayType(), account.getId()), config -> {
            mView.setRechargeConfig(config);

        }, mView.getViewContext(), "校验中...");
    }

    @Override
    public void getRate(String currencyType) {
        // Uses UserBankApi rather than Api; the rate goes to the view as returned.
        RequestObserver.buildRequest(RetrofitFactory.get(UserBankApi.class).getRate(currencyType), rate -> {
            mView.setRate(rate);
        }, mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void setQRcode(ImageView imageView, String qrcodeUrl) {
        //base64 二维码
        if (qrcodeUrl.startsWith("data:image/png;base64,")) {
            // Strips the data-URI prefix and decodes the rest; if the bytes are not a decodable
            // image, decodeByteArray returns null and the view gets no bitmap.
            String base64 = qrcodeUrl.replace("data:image/png;base64,", "");
            byte[] decode = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            imageView.setImageBitmap(bitmap);
            // A long press saves the decoded bitmap and shows a toast; returning false reports the
            // event as not consumed.
            imageView.setOnLongClickListener(v -> {
                SaveImgUtils si = new SaveImgUtils(mView.getViewContext());
                si.saveImageLocal(bitmap);
                ToastUtils.showShortToast(mView.getViewContext(), "图片已保存.");
                return false;
            });
        }
        //普通二维码
        else if (qrcodeUrl.startsWith("http")) {
            // Only strings starting with http are loaded through Glide; any other value leaves the
            // ImageView unchanged.
            GlideApp.with(mView.getViewContext()).load(qrcodeUrl).into(imageView);
        }
    }

}
