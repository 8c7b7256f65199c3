/*
 * Defines the recharge-record screen. The presenter queries paged recharge orders filtered by date
 * range, discount type and amount, and fetches the discount types for the filter. The view shows
 * both and owns the date picker that fills the filter fields.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.QueryDiscountType;
import com.tencent.game.entity.RechargeOrder;

import java.util.List;

/**
 * 充值记录合约类
 */

public interface RechargeRecordContract {
    interface View extends BaseView<Presenter>{

        /**
         * 弹出日期滚轮，并设置文本
         * @param textView
         * @param format
         */
        void showTimePacker(TextView textView, String format);
        /**
         * 填充数据
         * @param rechargeOrders
         */
        void notifyDataChanged(PageData<RechargeOrder> rechargeOrders);

        Context getViewContext();

        /**
         * 返回有优惠类型列表
         * @param discountList
         */
        void setQueryDiscountTypeList(List<QueryDiscountType> discountList);
    }

    interface Presenter extends BasePresenter{
        //获取数据
        void getData(int page, String startTime, String endTime, String disType, Integer amount);

        //查询有优惠的类型列表
        void queryDiscountTypeList();
    }
}
