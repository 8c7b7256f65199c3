/*
 * A ListView adapter that turns bet records into rows of labelled text: order number, game type
 * name, stake, valid stake, win or loss, bet time and settlement state. getView inflates or reuses
 * a row, takes its ButterKnife-bound ViewHolder from the row's tag, and fills the detail views
 * from the entity at that position. gameTypeMap supplies display names for game type codes. The
 * list is held by reference, so getCount and getView always read its current contents.
 */
package com.tencent.game.user.bet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.entity.UserBetRealEntity;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class UserBetRealAdapter extends BaseAdapter {
    public List<UserBetRealEntity> mData;
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 10.0 shows as "10" and 3.456
     * as "3.46".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private Map<String, String> gameTypeMap;

    public UserBetRealAdapter(Context context, List<UserBetRealEntity> list, Map<String, String> gameTypeMap) {
        mData = list;
        this.gameTypeMap = gameTypeMap;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public UserBetRealEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        final UserBetRealEntity entity = mData.get(position);
        // A new row is inflated only when there is no view to reuse. Its holder is stored as the
        // tag, so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_real_bet_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entity leaves the row as it was, so a reused view keeps the text of the row it
        // last showed.
        if (entity != null) {
            holder.detailOrderNum.setText("下注单号 " + entity.getBillNo());
            // Uses the mapped name if there is one. Otherwise it shows the raw game type, or the
            // game kind when the type is empty.
            if (gameTypeMap.get(entity.getGameType()) != null) {
                holder.detailGameModel.setText("游戏类型 " + gameTypeMap.get(entity.getGameType()));
            } else {
                holder.detailGameModel.setText("游戏类型 " + (TextUtils.isEmpty(entity.getGameType()) ? entity.getGameKind() : entity.getGameType()));
            }
            holder.detailOrderMoney.setText("下注金额 " + decimalFormat.format(entity.getBetAmount()));
            holder.detailValidAmount.setText("有效投注额 " + decimalFormat.format(entity.getValidAmount()));
            // The win amount is a numeric string that parseDouble reads. The value shown is its
            // negation, red when the raw value is positive and green otherwise: "50" shows -50.0
            // in red and "-20" shows 20.0 in green. An empty value shows a bare "0" without the
            // label.
            if (!TextUtils.isEmpty(entity.getWinAmount())) {
                holder.detailWinMoney.setText(StringUtil.makeHtml("输赢&nbsp;"
                        + (Double.parseDouble(entity.getWinAmount()) > 0 ? "<font color='red'>" : "<font color='green'>") +
                        (0-Double.parseDouble(entity.getWinAmount())) + "</font>"));
            } else {
                holder.detailWinMoney.setText("0");
            }
            holder.detailOrderTime.setText("下注时间 " + entity.getGmtBetTime());

            // Settle codes -1 to 3 each get a colored state label. Any other code leaves the state
            // text untouched.
            switch (entity.getSettle()) {
                case -1:
                    holder.detailOrderState.setText(StringUtil.makeHtml("注单状态 <font color='green'>已撤单</font>"));
                    break;
                case 0:
                    holder.detailOrderState.setText(StringUtil.makeHtml("注单状态 <font color='green'>未结算</font>"));
                    break;
                case 1:
                    holder.detailOrderState.setText(StringUtil.makeHtml("注单状态 <font color='#e2bc03'>已结算</font>"));
                    break;
                case 2:
                    holder.detailOrderState.setText(StringUtil.makeHtml("注单状态 <font color='#e2bc03'>待处理</font>"));
                    break;
                case 3:
                    holder.detailOrderState.setText(StringUtil.makeHtml("注单状态 <font color='#e2bc03'>失败</font>"));
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.period)
        TextView period;
        @BindView(R.id.betMoney)
        TextView betMoney;
        @BindView(R.id.play)
        TextView play;
        @BindView(R.id.winMoney)
        TextView winMoney;
        @BindView(R.id.simpleModel)
        LinearLayout simpleModel;
        @BindView(R.id.detail_order_num)
        TextView detailOrderNum;
        @BindView(R.id.detail_game_model)
        TextView detailGameModel;
        @BindView(R.id.detail_order_state)
        TextView detailOrderState;
        @BindView(R.id.detail_order_money)
        TextView detailOrderMoney;
        @BindView(R.id.detail_win_money)
        TextView detailWinMoney;
        @BindView(R.id.detail_validAmount)
        TextView detailValidAmount;
        @BindView(R.id.detail_order_time)
        TextView detailOrderTime;
        @BindView(R.id.detailModel)
        LinearLayout detailModel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
