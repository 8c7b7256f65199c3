/*
 * Presenter for credit conversion that turns each view request into a server call and pushes the
 * result back to the view. It holds only the view, whose Context every request uses for its
 * loading dialog. A transfer refreshes the balance. A mode switch reloads user info before
 * redrawing. A reclaim parses a JSON reply and refreshes only on status "0".
 */
package com.tencent.game.user.money.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.game.entity.ReclaimLiveAmountEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.contract.CreditConversionContract;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 额度转换实现
 */
public class CreditConversionImpl implements CreditConversionContract.Presenter{

    private CreditConversionContract.View mView;


    public CreditConversionImpl(CreditConversionContract.View view){
        mView = view;

    }

    @Override
    public void getAllliveGames() {
        // The list is bound only when it is non-null and non-empty; otherwise the view keeps what
        // it already shows.
        ConstantManager.getInstance().getCreditConversionAllLiveGames(mView.getViewContext(),res->{
            if(res != null && res.size() > 0){
                mView.bindAllliveGames(res);
            }
        });
    }

    @Override
    public void getBalance(String name) {
    }

    @Override
    public void getTransfer(String id, String name, String money) {
        // An empty amount stops here with a toast and sends no request; any other text is passed
        // on as typed.
        if(TextUtils.isEmpty(money)){
            AppUtil.showShortToast("请输入转入金额");
            return;
        }
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getTransfer(id, name, money)
        ,res->{
            // For the name "m8", the balance refresh waits one second on the main thread before
            // running; other names refresh at once.
            if (name.equals("m8")) {
                Observable.timer(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong)->{mView.setAccountBalance();});
            } else {
                mView.setAccountBalance();
            }
            AppUtil.showShortToast("额度转换成功");
        },mView.getViewContext(),"额度转换中");
    }

    @Override
    public void setUserTransfer(int transfer) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).setUserTransfer(transfer),
                res->{
            // Once the server accepts the mode, user info is reloaded before updateView, so the
            // view redraws from the updated user data.
            UserManager.getInstance().manualUpdate(mView.getViewContext(), userInfoV0 -> {
                mView.updateView();
            });
        }, mView.getViewContext(),"模式切换中");
    }

    @Override
    public void getReclaimLiveAmount() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getReclaimLiveAmount(), new RequestObserver.onNext<String>() {
            @Override
            public void applyNoMap(String res) {
                if(!TextUtils.isEmpty(res)){
                    ReclaimLiveAmountEntity reclaimLiveAmountEntity = new Gson().fromJson(res, ReclaimLiveAmountEntity.class);
                    AppUtil.showShortToast(reclaimLiveAmountEntity.getMessage());
                    // The message toast shows for any non-empty reply, but the view refreshes only
                    // when the status equals "0".
                    if(TextUtils.equals(reclaimLiveAmountEntity.getStatus(), "0")){
                        mView.refreshView();
                    }
                }
            }
        }, mView.getViewContext(), "回收中");
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }
}
