/*
 * Defines the money-record screen. The presenter fetches paged bills filtered by date, type and
 * remark, plus the list of transfer types, and hands each result to the view, which also owns the
 * date picker that fills the filter fields.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.TransListBean;
import com.tencent.game.entity.UserBill;

import java.util.List;

/**
 * 资金记录合约类
 */
public interface MoneyRecordContract {
    interface View extends BaseView<Presenter> {
        /**
         * 弹出日期滚轮，并设置文本
         *
         * @param textView 设置的文本
         * @param format   日期格式
         */
        void showTimePacker(TextView textView, String format);

        void notifyDataChanged(PageData<UserBill> bills);

        /**
         * 转账类型列表数据
         *
         * @param transfTypeList
         */
        void getTransListData(List<TransListBean> transfTypeList);

        Context getViewContext();
    }

    interface Presenter extends BasePresenter {

        /**
         * The parameter order puts endTime before startTime, and callers pass them in that order.
         */
        void getData(int page, String endTime, String startTime, Integer transType, String remark);

        void getTransList();

    }
}
