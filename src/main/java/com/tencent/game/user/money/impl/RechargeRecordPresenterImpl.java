/*
 * Loads one page of the user's recharge orders, filtered by status, date range and type, and the
 * list of discount types, passing each result to the view unchanged.
 */
package com.tencent.game.user.money.impl;

import android.util.Log;

import com.tencent.game.entity.QueryDiscountType;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.money.contract.RechargeRecordContract;

import java.util.List;

public class RechargeRecordPresenterImpl implements RechargeRecordContract.Presenter {


    private RechargeRecordContract.View mView;

    public RechargeRecordPresenterImpl(RechargeRecordContract.View view) {
        mView = view;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getData(int page, String status, String startDate, String endDate, Integer type) {

        Log.e("page", "" + page);

        // Page size is fixed at 20 orders; the page number and filters are forwarded as given,
        // with the page number also logged.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).personalRechargeOrder(page, 20, status, startDate, endDate, type),
                orderPageData -> {
                    mView.notifyDataChanged(orderPageData);
                }, mView.getViewContext(), "正在加载中...");
    }

    @Override
    public void queryDiscountTypeList() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryDiscountTypeList(), new RequestObserver.onNext<List<QueryDiscountType>>() {
            @Override
            public void applyNoMap(List<QueryDiscountType> list) throws Exception {
                // The list is handed to the view exactly as returned.
                mView.setQueryDiscountTypeList(list);
            }
        }, mView.getViewContext(), "正在加载中...");

    }
}
