/*
 * Presenter that adds, edits, deletes and sets a default user bank account through UserBankApi,
 * passing each request a string-keyed map of form fields. Every successful request posts a
 * UserBankChangeEvent on RxBus, so other listeners can refresh, and then finishes the view's
 * context, which must therefore be an Activity or the cast fails. onCreate and onDestroy do
 * nothing.
 */
package com.tencent.game.user.money.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.game.entity.UserBank;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.rxevent.UserBankChangeEvent;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserBankApi;
import com.tencent.game.user.money.contract.UserBankSetContract;

import java.util.HashMap;
import java.util.Map;

public class UserBankSetImpl implements UserBankSetContract.Presenter {

    UserBankSetContract.View mView;

    public UserBankSetImpl(UserBankSetContract.View mView) {
        this.mView = mView;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void bindBankImpl(UserBank bank, String accountType, String bankNameNum, String bankNumber, String branchBank, String accountName, String accountPass, String eWalletNum) {
        // Optional fields (full name, branch address, withdrawal password) go into the map only
        // when non-empty; the others are always put, even if null.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(accountName)) {
            map.put("fullName", accountName);
        }
        map.put("bankName", accountType);
        map.put("cardNo", bankNumber);
        map.put("subType", bankNameNum);
        if (!TextUtils.isEmpty(branchBank)) {
            map.put("subAddress", branchBank);
        }
        // The accountPass argument is sent as the account type and is also the type carried by the
        // change event.
        map.put("type", accountPass);
        if (!TextUtils.isEmpty(eWalletNum)) {
            map.put("withdrawalPassword", eWalletNum);
        }

        // A non-null bank means editing that existing record by its id; null means adding a new
        // one from the same map.
        if (bank != null) {
            map.put("id", bank.getId());
            RequestObserver.buildRequest(RetrofitFactory.get(UserBankApi.class).editUserBank(map), result -> {
                RxBus.getInstance().post(new UserBankChangeEvent(accountPass));
                ((Activity) mView.getViewContext()).finish();

            }, mView.getViewContext(), "正在处理");
        } else {
            RequestObserver.buildRequest(RetrofitFactory.get(UserBankApi.class).addUserBank(map), result -> {
                RxBus.getInstance().post(new UserBankChangeEvent(accountPass));
                ((Activity) mView.getViewContext()).finish();
            }, mView.getViewContext(), "正在保存中...");
        }

    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void unbindBankImpl(UserBank bank) {
        // Nothing is sent until the dialog returns a password; bank must be non-null, since its
        // id, type and subType are read inside the callback.
        LBDialog.unbindBankDialog dialog = new LBDialog.unbindBankDialog();

        dialog.creat(mView.getViewContext(), password -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", bank.getId());
            map.put("withdrawalPassword", password);
            map.put("type", bank.getType());
            map.put("subType", bank.getSubType());
            RequestObserver.buildRequest(RetrofitFactory.get(UserBankApi.class).deleteUserBank(map), result -> {
                RxBus.getInstance().post(new UserBankChangeEvent(bank.getType()));
                ((Activity) mView.getViewContext()).finish();
            }, mView.getViewContext(), "正在加载中...");

        });
    }

    @Override
    public void setDefault(UserBank bank) {
        // Only id, type and subType identify the account to make default; no password is sent
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("id", bank.getId());
        map.put("type", bank.getType());
        map.put("subType", bank.getSubType());
        RequestObserver.buildRequest(RetrofitFactory.get(UserBankApi.class).defaultUserBank(map), result -> {
            RxBus.getInstance().post(new UserBankChangeEvent(bank.getType()));
            ((Activity) mView.getViewContext()).finish();
        }, mView.getViewContext(), "正在保存中...");
    }

}
