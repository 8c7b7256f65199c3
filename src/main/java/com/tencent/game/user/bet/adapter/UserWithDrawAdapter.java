/*
 * Shows withdrawal orders from UserWithDrawData.DrawItem entries in a list. getView reuses rows
 * through a holder stored as the view tag, writes order number, time and amounts, then sets the
 * visibility of the operation-time, reason and bank-card lines and the status label and colour
 * from the cash status code. Statuses 1 and 2 share a pending label; 3 is paid out, worded by cash
 * mode; 4 is cancelled with an optional reason; 5 is refused.
 */
package com.tencent.game.user.bet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.UserWithDrawData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UserWithDrawAdapter extends BaseAdapter{
    Context context;
    /**
     * The empty list is replaced by the constructor argument, which is kept as given, not copied.
     */
    List<UserWithDrawData.DrawItem> list=new ArrayList<>();
    public UserWithDrawAdapter(Context context,List<UserWithDrawData.DrawItem> lists){
        this.context=context;
        list=lists;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflated without a parent; the holder is stored as the tag so recycled rows skip the
            // findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.user_with_draw_item,
                    null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        UserWithDrawData.DrawItem item=list.get(i);

        viewHolder.cashOrderNo.setText(MessageFormat.format("订单号  {0}",item.getCashOrderNo()));
        viewHolder.addTime.setText(MessageFormat.format("订单时间  {0}",item.getAddTime()));
        // The operator time shows only when present and the status is not 1, 2 or 5; status 3
        // labels it as payout time and any other status, such as 4, as cancel time.
        if(!TextUtils.isEmpty(item.getOperatorTime())&&item.getCashStatus()!=1&&item.getCashStatus()!=2&&item.getCashStatus()!=5){
            viewHolder.operatorTime.setText(MessageFormat.format((item.getCashStatus()==3?"出款时间":"取消时间")+"  {0}",item.getOperatorTime()));
            viewHolder.operatorTime.setVisibility(View.VISIBLE);
        }else{
            viewHolder.operatorTime.setVisibility(View.GONE);
        }
        viewHolder.cashMoney.setText(item.getCashMoney());
        viewHolder.counterFee.setText(item.getCounterFee());
        viewHolder.approveMoney.setText(item.getApproveMoney());
        // The reason line is hidden first so a recycled row never keeps an old reason; only status
        // 4 with a non-empty reason shows it again.
        viewHolder.tv_approveReason.setVisibility(View.GONE);
        // Each branch sets both the label and its colour, because the row may carry another item's
        // colour.
        if(item.getCashStatus()==1||item.getCashStatus()==2){
                viewHolder.orderStatus.setText("受理中");
                viewHolder.orderStatus.setTextColor(Color.parseColor("#ec3c3c"));
        }else if(item.getCashStatus()==3){
            // Cash mode 2 selects the second paid-out wording; any other mode gives 已出款.
            viewHolder.orderStatus.setText((item.getCashMode()==2?"后台出款":"已出款"));
            viewHolder.orderStatus.setTextColor(Color.parseColor("#19d64a"));
        }else if(item.getCashStatus()==4){
            viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.font_gray_color));
            viewHolder.orderStatus.setText("已取消");
            if(!TextUtils.isEmpty(item.getApproveReason())){
                viewHolder.tv_approveReason.setVisibility(View.VISIBLE);
                viewHolder.tv_approveReason.setText(MessageFormat.format("取消原因  {0}",item.getApproveReason()));
            }else{
                viewHolder.tv_approveReason.setVisibility(View.GONE);
            }

        }else if(item.getCashStatus()==5){
            viewHolder.orderStatus.setText("拒绝出款");
            viewHolder.orderStatus.setTextColor(context.getResources().getColor(R.color.light_red));
        }

        // The card line is hidden when the card number is empty; otherwise it shows number and
        // bank name, e.g. card "6222" and bank "B" give 银行卡号 6222【B】.
        if(TextUtils.isEmpty(item.getBankCard())&&TextUtils.isEmpty(item.getBankCard())){
            viewHolder.tv_bankNum.setVisibility(View.GONE);
        }else{
            viewHolder.tv_bankNum.setVisibility(View.VISIBLE);
            viewHolder.tv_bankNum.setText(MessageFormat.format("银行卡号 {0}【{1}】",item.getBankCard(),item.getBankName()));
        }

        return view;
    }

     /**
      * Looks each TextView up once per inflated row; every id must exist in the
      * user_with_draw_item layout, or the lookup gives null and the first setText on that view
      * fails.
      */
     class ViewHolder {
        TextView cashOrderNo;
         TextView addTime;
        TextView operatorTime;
        TextView cashMoney;
        TextView counterFee;
        TextView approveMoney;
        TextView orderStatus;
         TextView tv_bankNum;
         TextView tv_approveReason;
        ViewHolder(View view) {
            cashOrderNo=(TextView)view.findViewById(R.id.cashOrderNo);
            addTime=(TextView)view.findViewById(R.id.addTime);
            operatorTime=(TextView)view.findViewById(R.id.operatorTime);
            cashMoney=(TextView)view.findViewById(R.id.cashMoney);
            counterFee=(TextView)view.findViewById(R.id.counterFee);
            approveMoney=(TextView)view.findViewById(R.id.approveMoney);
            orderStatus=(TextView)view.findViewById(R.id.orderStatus);
            tv_bankNum=(TextView)view.findViewById(R.id.tv_bankNum);
            tv_approveReason=(TextView)view.findViewById(R.id.tv_approveReason);
        }
    }
}
