package com.tencent.game.user.bet.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.bet.activity.UserBetRecordDetailActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import java.util.List;

/**
 * The rows of a list of lottery bets (item_user_bet_record). A tap opens the bet's detail; where
 * the list lets bets be cancelled, a long press on a cancellable bet asks to cancel it.
 */
public class UserBetRecordAdapter extends BaseAdapter {

    /** What the list decides about cancelling. */
    public interface Cancelling {
        /** Whether the bet can be cancelled now. */
        boolean canCancel(UserBetRep bet);

        /** Cancels the bet the user confirmed. */
        void cancel(String orderNo);
    }

    public final List<UserBetRep> mData;
    /** null: the list cancels nothing. */
    private final Cancelling mCancelling;

    public UserBetRecordAdapter(List<UserBetRep> data, Cancelling cancelling) {
        mData = data;
        mCancelling = cancelling;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public UserBetRep getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean canCancel(UserBetRep bet) {
        return mCancelling != null && mCancelling.canCancel(bet);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserBetRep bean = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_bet_record, null);
        }
        TextView orderNum = ViewUtil.getAdapterView(convertView, R.id.detail_order_num);
        TextView cpType = ViewUtil.getAdapterView(convertView, R.id.detail_cp_ype);
        TextView betTime = ViewUtil.getAdapterView(convertView, R.id.detail_bet_time);
        TextView play = ViewUtil.getAdapterView(convertView, R.id.detail_play);
        TextView period = ViewUtil.getAdapterView(convertView, R.id.detail_period);
        TextView betMoney = ViewUtil.getAdapterView(convertView, R.id.detail_bet_money);
        TextView status = ViewUtil.getAdapterView(convertView, R.id.detail_status);
        TextView winMoney = ViewUtil.getAdapterView(convertView, R.id.detail_win_money);
        TextView user = ViewUtil.getAdapterView(convertView, R.id.detail_user);
        TextView openNums = ViewUtil.getAdapterView(convertView, R.id.detail_open_nums);
        TextView content = ViewUtil.getAdapterView(convertView, R.id.detail_content);

        orderNum.setText("注单编号 " + bean.getOrderNo());
        cpType.setText("");
        ConstantManager.getInstance().getGameList(parent.getContext(), games ->
                Stream.of(games).forEach(game -> {
                    if (game.id.equals(bean.getGameId())) {
                        cpType.setText("彩种 " + game.name + (bean.getModel() != 1 ? "[官]" : "[信]"));
                    }
                }));
        betTime.setText(StringUtil.getStringDate(bean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        play.setText("玩法 " + bean.getCateName());
        period.setText("奖期 " + bean.getTurnNum());
        betMoney.setText(StringUtil.makeHtml("投注金额 <font color='green'>" + bean.getTotalMoney() + "</font>"));
        boolean cancellable = canCancel(bean);
        if (bean.getStatus() == 0) {
            if (cancellable) {
                status.setText(StringUtil.makeHtml("状态 <font color='blue'>可撤销"
                        + (TextUtils.isEmpty(bean.getTrackOrderNo()) ? "" : "[追]") + "</font>"));
            } else {
                status.setText("状态 未开奖");
            }
        } else if (bean.getStatus() == 1) {
            if (bean.getResult() == 1) {
                status.setText(StringUtil.makeHtml("状态 <font color ='red'>已派奖</font>"));
            } else if (bean.getResult() == 2) {
                status.setText("状态 和局");
            } else {
                status.setText(StringUtil.makeHtml("状态 <font color='#908e8e'>未中奖</font>"));
            }
        } else if (bean.getStatus() == 2) {
            status.setText(StringUtil.makeHtml("状态 <font color='#906944'>撤销</font>"));
        } else if (bean.getStatus() == 3) {
            status.setText("状态 删除");
        } else if (bean.getStatus() == 4) {
            status.setText("状态 追号停止");
        }
        winMoney.setText(StringUtil.makeHtml("中奖金额 <font color='red'>" + bean.getReward() + "</font>"));
        user.setText("用户 " + bean.getAccount());
        openNums.setText("开奖号码 " + (TextUtils.isEmpty(bean.getOpenNum()) ? "" : bean.getOpenNum()));
        content.setText("投注内容 " + bean.getBetInfo()
                + (TextUtils.isEmpty(bean.getPoschooseName()) ? "" : "(" + bean.getPoschooseName() + ")"));

        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), UserBetRecordDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(UserBetRecordDetailActivity.DATA, bean);
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
        });
        convertView.setOnLongClickListener(v -> {
            if (!canCancel(bean)) {
                return false;
            }
            new LBDialog.BuildMessage(v.getContext()).creat("确定撤销注单 " + bean.getOrderNo() + " 吗？", "撤单",
                    "确定", "取消", context -> mCancelling.cancel(bean.getOrderNo()));
            return true;
        });
        return convertView;
    }
}
