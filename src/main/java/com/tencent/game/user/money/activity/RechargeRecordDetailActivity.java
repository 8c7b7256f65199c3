/*
 * Shows one recharge order, read from the "data" intent extra, together with an optional discount
 * type name from the "discountType" extra. It writes each order field into a text view of the
 * inflated layout. The layout is set before the extras are read, so a missing order leaves the
 * screen with its layout defaults.
 */
package com.tencent.game.user.money.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.RechargeOrder;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;

public class RechargeRecordDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The root view is kept so every later lookup goes through ViewUtil.getViewById on this
        // view.
        View view = inflater.inflate(R.layout.activity_recharge_record_detail, null);
        setContentView(view);
        RechargeOrder order = (RechargeOrder) getIntent().getSerializableExtra("data");
        String discountTypeStr = getIntent().getStringExtra("discountType");
        // Without an order there is nothing to fill, so the layout keeps its default texts.
        if (order==null){
            return;
        }


        ViewUtil.getViewById(TextView.class,view,R.id.order_num).setText(order.getOrderNo());
        // Unlike the list row, which shows the total, this field shows the order amount; the
        // discount and the total follow on separate lines.
        ViewUtil.getViewById(TextView.class,view,R.id.recharge_money).setText(order.getAmount()+"元");
        Integer s = order.getStatus();
        // Same mapping as the list rows: 1 and 2 show "in progress" in green, 3 shows "credited"
        // in red, anything else shows "cancelled".
        if (s == 1) {
            ViewUtil.getViewById(TextView.class,view,R.id.status).setText("受理中");
            ViewUtil.getViewById(TextView.class,view,R.id.status).setTextColor(0xFF19D64A);
        } else if(s == 2) {
            ViewUtil.getViewById(TextView.class,view,R.id.status).setText("受理中");
            ViewUtil.getViewById(TextView.class,view,R.id.status).setTextColor(0xFF19D64A);
        } else if(s == 3) {
            ViewUtil.getViewById(TextView.class,view,R.id.status).setText("已入款");
            ViewUtil.getViewById(TextView.class,view,R.id.status).setTextColor(0xFFEC3C3C);
        } else {
            ViewUtil.getViewById(TextView.class,view,R.id.status).setText("已取消");
            ViewUtil.getViewById(TextView.class,view,R.id.status).setTextColor(0xFF19D64A);
        }
        ViewUtil.getViewById(TextView.class,view,R.id.discount_money).setText(order.getDiscountAmount()+"元");
        // A null or empty name is written as an empty string.
        ViewUtil.getViewById(TextView.class,view,R.id.discount_type).setText(TextUtils.isEmpty(discountTypeStr)?"":discountTypeStr);
        ViewUtil.getViewById(TextView.class,view,R.id.recharge_total_money).setText(order.getTotalAmount()+"元");

        // Only modes 1 to 3 get a label; any other mode leaves this field at its layout default.
        if(order.getMode() ==1){
            ViewUtil.getViewById(TextView.class,view,R.id.recharge_model).setText("转账汇款");
        } else if (order.getMode() ==2){
            ViewUtil.getViewById(TextView.class,view,R.id.recharge_model).setText("在线支付");
        } else if (order.getMode() ==3){
            ViewUtil.getViewById(TextView.class,view,R.id.recharge_model).setText("人工充值");
        }

        ViewUtil.getViewById(TextView.class,view,R.id.pay_type).setText(order.getPayTypeName());
        ViewUtil.getViewById(TextView.class,view,R.id.order_time).setText(StringUtil.getStringDate(order.getAddTime(),"yyyy-MM-dd HH:mm:ss"));
        // Status 4 labels the audit time as the cancellation time and every other status labels it
        // as the deposit time; the same audit time value is shown below in both cases.
        ViewUtil.getViewById(TextView.class,view,R.id.deposit_time_desc).setText(order.getStatus() == 4?"取消时间":"入款时间");
        ViewUtil.getViewById(TextView.class,view,R.id.deposit_time).setText(StringUtil.getStringDate(order.getAuditTime(),"yyyy-MM-dd HH:mm:ss"));
        // A null or empty remark is shown as an empty string.
        ViewUtil.getViewById(TextView.class,view,R.id.remark).setText(TextUtils.isEmpty(order.getRemarks())?"":order.getRemarks());


    }
}
