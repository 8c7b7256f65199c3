/*
 * Defines the recharge detail screen. The presenter runs a scan-code online payment, a transfer or
 * a detail step for a chosen account, and reads the remark colour, tip texts and validation-code
 * flag from the view.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.TpPayChannelVO;

/**
 * 充值详情合约类
 */
public interface RechargeDetailContract {
    interface View extends BaseView<Presenter> {
        //转账时弹出选择时间的日期选择器
        void showTimePacker(TextView tvDate);

        Context getViewContext();
        String getRechargeRemarkColor();
        String getRechargeTip();
        String getScanRemark();

        int getIsNeedValidCode();
    }

    interface Presenter extends BasePresenter {
        //扫码转账
        void onlinePay(TpPayChannelVO tpPayChanne, String amount, String remark, String vaild);
        void transfer(BasePayEntity data, String amount, String name, String time, String remark);
        void goDetail(PayAccountVO accountVO, String amount, String remark);
        void getData();
    }
}
