/*
 * Presenter for withdrawals that loads limit data, fetches exchange rates, and checks and submits
 * a withdrawal. getData fires two requests together, merges their maps for the view's dialog and
 * keeps the limit notice in a field. commit later uses that notice for its success dialog. commit
 * runs local checks in a fixed order, and each check shows a dialog and stops at the first
 * failure. It then compares the amount with the user's money before sending.
 */
package com.tencent.game.user.money.impl;

import android.text.TextUtils;

import com.tencent.game.entity.UserBank;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserBankApi;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.contract.DrawContract;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.L;
import com.tencent.game.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 取款实现
 */
public class DrawContractImpl implements DrawContract.Presenter {
    /**
     * Filled from limit.withDrawNotice by getData; when it is empty at submit time, a fixed
     * message is shown instead.
     */
    private String drawNotice;
    private DrawContract.View mView;

    public DrawContractImpl(DrawContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getData() {
        // The loading dialog opened here is closed in both the success and the error callbacks
        // below.
        LoadDialogFactory.getInstance().build(mView.getViewContext(),"加载信息中...");

        Observable.zip(RetrofitFactory.get(Api.class).validWithDrawqueryAll(),
                RetrofitFactory.get(Api.class).queryOutMoenyIndex(),
                (queryAll, validIndex) -> {
                    // Keys from the second reply overwrite equal keys from the first, because it
                    // is added last.
                    Map result = new HashMap<>();
                    result.putAll(queryAll);
                    result.putAll(validIndex);
                    return result;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(map -> {
            LoadDialogFactory.getInstance().destroy(mView.getViewContext());
            L.i(map.toString());
            mView.showDrawMessageDialog(map);
            // The notice is read after the dialog is shown, and only when a "limit" map holding
            // withDrawNotice exists.
            Map<String, Object> map1 = (Map<String, Object>) map.get("limit");
            if(map1 != null && map1.get("withDrawNotice") != null){
                drawNotice = (String) map1.get("withDrawNotice");
            }

        }, throwable -> {
            LoadDialogFactory.getInstance().destroy(mView.getViewContext());
            AppUtil.showShortToast("加载信息错误，请重试...");
            ViewUtil.finish(mView.getViewContext());
        });
    }

    @Override
    public void commit(UserBank bank,
                       Double rate,
                       Double currencyCount,
                       String cashMoney,
                       String passWord,
                       String vaild,
                       String userMemo,//取款备注
                       Map queryAll,
                       Map<String,Object> moneyIndex) {
        // The three limits are converted through toString and parsed as doubles, so queryAll is
        // expected to hold singleMinLimit, singleMaxLimit and counterFee as numbers or numeric
        // strings.
        String singleMinLimit = queryAll.get("singleMinLimit").toString();
        String singleMaxLimit = queryAll.get("singleMaxLimit").toString();
        String counterFee = queryAll.get("counterFee").toString();
        double singleMought = Double.parseDouble(singleMaxLimit);
        double singleMinMought = Double.parseDouble(singleMinLimit);
        double singleFee = Double.parseDouble(counterFee);
        //判断有没有选择数字货币
        if(bank.getType().equals("V")){
            if(rate == 0){
                new LBDialog.BuildMessage(mView.getViewContext())
                        .creat("汇率获取失败,请稍后再试或切换其他币种.","提示","我知道了",null,null,null,null);
                return;
            }
            if(currencyCount == 0){
                new LBDialog.BuildMessage(mView.getViewContext())
                        .creat("请输入数字币数量","提示","我知道了",null,null,null,null);
                return;
            }


        }
        double inputMoney;
        // Any parse failure, including an empty or null amount, shows the amount error dialog.
        try {
            inputMoney = Double.parseDouble(cashMoney);
        } catch (Exception e) {
            new LBDialog.BuildMessage(mView.getViewContext())
                    .creat("金额输入错误","提示","我知道了",null,null,null,null);
            return;
        }


        //判断密码不能为空
        if (TextUtils.isEmpty(passWord)) {//取款密码
            new LBDialog.BuildMessage(mView.getViewContext())
                    .creat("请输入取款密码", "提示", "知道了", null, null, null, null);
            return;
        }


        //判断金额 如果single_mought为0，则无限制
        if (singleMought != 0.0 && inputMoney > singleMought || inputMoney < singleMinMought) {
            new LBDialog.BuildMessage(mView.getViewContext())
                    .creat("取款金额范围错误", "提示", "我知道了", null, null, null, null);
            return;
        }
        //取款金额不能小于手续费
        try {
            // This blocks only when the fee exceeds the amount and the count in moneyIndex has
            // reached dayMaxCount. With fee 5 and amount 3, count 3 against dayMaxCount 3 blocks,
            // while count 2 passes. A failed cast or a missing value is caught, and the check is
            // skipped.
            if (singleFee > inputMoney && (Double) moneyIndex.get("count") >= (Double) queryAll.get("dayMaxCount")) {
                new LBDialog.BuildMessage(mView.getViewContext())
                        .creat("取款金额不能低于手续费", "提示", "我知道了", null, null, null, null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 1.0 非必填,2.0 必填。
        if (queryAll.containsKey("userMemo")&& queryAll.get("userMemo").toString().equals("2.0") &&  TextUtils.isEmpty(userMemo)) {//取款备注
            new LBDialog.BuildMessage(mView.getViewContext())
                    .creat("请填写取款备注", "提示", "我知道了", null, null, null, null);
            return;
        }


        //获取用户信息并比较余额

        UserManager.getInstance().getUserInfo(null,null , userInfoV0 -> {
            if (inputMoney > userInfoV0.getExtInfo().getMoney()) {
                new LBDialog.BuildMessage(mView.getViewContext())
                        .creat("余额不足", "提示", "我知道了", null, null, null, null);
                return;
            }

            Map<String, Object> map = new HashMap<>();
            // The bank id is sent only when present, and cashMoney goes as the original string,
            // not the parsed number. Rate and coin count are added only for type "V" cards.
            if(bank.getId() != null)map.put("bankId", bank.getId());
            map.put("cashMoney",cashMoney);
            map.put("cashPassword",passWord);
            map.put("yzmNum",vaild);
            map.put("userMemo",userMemo);
            map.put("withdrawType",bank.getWithdrawType());
            if(bank.getType().equals("V")){
                //汇率
                map.put("currencyRate",rate);
                //数字货币
                map.put("currencyCount",currencyCount);
            }

            // If the request fails, the view's validation code is cleared.
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).userWithdraw(map), new RequestObserver.onNext<String>() {
                @Override
                public void applyNoMap(String s) {
                    // Either success dialog finishes the screen through its last callback, and
                    // drawNotice, when getData set it, replaces the default text.
                    if(!TextUtils.isEmpty(drawNotice)){
                        new LBDialog.BuildMessage(mView.getViewContext())
                                .creat(drawNotice, "提示", "我知道了", null, null, null, context -> ViewUtil.finish(mView.getViewContext()));
                    }else{
                        new LBDialog.BuildMessage(mView.getViewContext())
                                .creat("财务将在15分钟内为您拨款!", "提示", "我知道了", null, null, null, context -> ViewUtil.finish(mView.getViewContext()));
                    }

                }
            }, throwable -> mView.clearVaild(), mView.getViewContext(), "正在提交中...");
        });

    }

    @Override
    public void getRate(String id) {
        // The rate goes straight to the view. On failure, the same rate-failure dialog that commit
        // shows for a zero rate appears.
        RequestObserver.buildRequest(RetrofitFactory.get(UserBankApi.class).getRate(id), new RequestObserver.onNext<Double>() {
            @Override
            public void applyNoMap(Double aDouble) {
                mView.setRate(aDouble);
            }
        }, throwable -> {
            new LBDialog.BuildMessage(mView.getViewContext())
                    .creat("汇率获取失败,请稍后再试或切换其他币种.","提示","我知道了",null,null,null,null);
        }, mView.getViewContext(),"正在加载中...");
    }
}
