/*
 * Presenter for money records that requests a page of bills or the transfer type list and hands
 * each reply to the view. It holds only the view, whose Context each request uses for its loading
 * dialog.
 */
package com.tencent.game.user.money.impl;

import com.tencent.game.entity.PageData;
import com.tencent.game.entity.TransListBean;
import com.tencent.game.entity.UserBill;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.money.contract.MoneyRecordContract;

import java.util.List;

/**
 * 资金记录实现
 */
public class MoneyRecordPresenterImpl implements MoneyRecordContract.Presenter {

    private MoneyRecordContract.View mView;

    public MoneyRecordPresenterImpl(MoneyRecordContract.View view){
        mView = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getData(int page, String endTime, String startTime, Integer transType, String remark) {
        // Pages are requested 20 at a time. The filters are passed straight through in the same
        // endTime-then-startTime order the contract uses.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).queryPageBill(page,20, endTime,startTime,transType,remark), new RequestObserver.onNext<PageData<UserBill>>() {
            @Override
            public void applyNoMap(PageData<UserBill> o) {
                mView.notifyDataChanged(o);
            }
        }, mView.getViewContext(),"正在加载中...");
    }


    @Override
    public void getTransList() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getTransList(),new RequestObserver.onNext<List<TransListBean>>(){
            @Override
            public void applyNoMap(List<TransListBean> s) {
                // An empty type list is not passed to the view, so the view keeps its previous
                // types.
                if (s.size() > 0) {
                    mView.getTransListData(s);
                }
            }
        },mView.getViewContext(),"正在加载中...");
    }

}
