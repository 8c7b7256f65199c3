/*
 * Fills list rows with the details of UserWzryBetEntity bet records. The constructor decodes a
 * table from status code to label out of the map's "status" entry and keeps a mode flag. getView
 * reuses rows through a ViewHolder kept as the view tag, then writes league, order id, time, teams
 * with a round label, stake, possible win and odds. It builds the bet-content text from a template
 * chosen by competition type, looks up the status label, and shows the win/loss line only in mode
 * 1 when a result is present. Text carrying font tags goes through StringUtil.makeHtml.
 */
package com.tencent.game.user.bet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.entity.UserWzryBetEntity;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBetWzryAdapter extends BaseAdapter {
    /**
     * Backing list; getCount, getItem and getView all read it directly by position, with no copy.
     */
    public List<UserWzryBetEntity> mData;
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 3.456 shows as "3.46" and 10.0 as
     * "10".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * The empty map only supplies the class Gson parses into; the constructor replaces it, and its
     * keys are status codes as strings.
     */
    private Map<String, Object> statusMap = new HashMap<String, Object>();
    /**
     * Mode flag; only the value 1 lets a row show the win/loss line.
     */
    private int mStatus;

    public UserBetWzryAdapter(List<UserWzryBetEntity> data,Map<String, Object> map,Integer status) {
        mData = data;
        // The "status" entry is turned back into JSON text with toString and parsed as a map, so
        // map must hold a non-null "status" entry.
        statusMap = new Gson().fromJson(map.get("status").toString(), statusMap.getClass());
        // Unboxed here, so status must not be null.
        mStatus=status;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public UserWzryBetEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move in the list.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserWzryBetEntity data = mData.get(position);
        ViewHolder holder;
        // A recycled row keeps its old contents, so every view whose content varies is set again
        // on each call; the win/loss line is set to VISIBLE or GONE for that reason.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_wzry_bet_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (data != null) {

            holder.detailOrderName.setText(data.getLeague());
            holder.detailOrderNum.setText(String.valueOf(data.getOrderId()));
            holder.detailTime.setText(MessageFormat.format("订单时间 {0}", data.getCreateDate()));
            String round="";
            // Round 0 gets the whole-match label and 1 to 5 the matching game label; any other
            // value leaves the label empty.
            switch (data.getRound()){
                case 0:
                    round="全场";
                    break;
                case 1:
                    round="第一局";
                    break;
                case 2:
                    round="第二局";
                    break;
                case 3:
                    round="第三局";
                    break;
                case 4:
                    round="第四局";
                    break;
                case 5:
                    round="第五局";
                    break;
            }
            holder.detailTeam.setText(StringUtil.makeHtml("比赛队伍 " + data.getTeamH() + " VS " + data.getTeamC() + "<font color='red'> [ " + round + " ] </font>"));
            holder.detailBetMoney.setText(StringUtil.makeHtml("投注金额 <font color='red'>" + decimalFormat.format(data.getMoney()) + "</font>"));
            holder.detailWinMoney.setText(StringUtil.makeHtml("可赢金额 <font color='red'>" + decimalFormat.format(data.getCanWin()) + "</font>"));
            holder.detailBetRate.setText(StringUtil.makeHtml("赔率 <font color='red'>" + decimalFormat.format(data.getOdds()) + "</font>"));
            // Each branch below fills the @1@ and @2@ placeholders; the round label leads the red
            // content text.
            String contentString="投注内容 <font color='red'>"+round+"  @1@  @2@ </font>";

            // Type 15 maps bet data "1" to 单 and anything else to 双; type 17 substitutes bet data
            // for X in the title, e.g. title "A-X" with bet data "2" gives "A-2"; type 16 prefixes
            // 主让 when strong is "H", else 客让; type 6 uses a fixed question with the team.
            if(data.getCompetitionType() == 15){
                contentString=contentString .replace("@1@",data.getTitle()) .replace("@2@",data.getBetData().equals("1")?"单":"双");
            } else if(data.getCompetitionType() == 18){
                contentString=contentString .replace("@1@",data.getTitle()).replace("@2@",data.getCompetitionTeam()+data.getBetData());
            }else if(data.getCompetitionType() == 17){
                contentString=contentString .replace("@1@",data.getCompetitionTeam()).replace("@2@",data.getTitle().replace("X",data.getBetData()));
            }  else if(data.getCompetitionType() == 16){//让球
                contentString=contentString .replace("@1@",data.getTitle()).replace("@2@",(data.getStrong().equals("H")?"主让 ":"客让 ")+data.getBetData()+" "+data.getCompetitionTeam());
            } else if(data.getCompetitionType() == 6) {
                contentString=contentString .replace("@1@","谁击杀数最多").replace("@2@",data.getCompetitionTeam());
            }else {
                contentString=contentString .replace("@1@",data.getTitle()).replace("@2@",data.getCompetitionTeam());
            }
            // Any "NONE" from title, team or bet data becomes 一样多, e.g. type 6 with team "NONE".
            if(contentString.contains("NONE")){
                contentString=contentString.replace("NONE","一样多");
            }

            // The status code is converted to a string to match the JSON keys; codes absent from
            // the table skip this line.
            if (statusMap.get(String.valueOf(data.getStatus())) != null)
                holder.detailOrderState.setText(StringUtil.makeHtml("订单状态 <font color='red'>" + statusMap.get(String.valueOf(data.getStatus())) + "</font>"));

            if (mStatus==1&&!TextUtils.isEmpty(data.getResult())){
                holder.llWinOrLose.setVisibility(View.VISIBLE);
                // Win/loss is result minus stake, e.g. result "150" with money 100 gives 50 in
                // red; zero or a loss shows green. The result must parse as a double.
                double winOrLoseMoney=Double.parseDouble(data.getResult())-data.getMoney();
                holder.detailWinOrLoseMoney.setText(StringUtil.makeHtml("输赢金额 <font color='"+(winOrLoseMoney>0?"red":"green")+"'>" + decimalFormat.format(winOrLoseMoney) + "</font>"));
            }else{
                holder.llWinOrLose.setVisibility(View.GONE);
            }

            holder.detailContent.setText(StringUtil.makeHtml(contentString));


        }

        return convertView;
    }

    /**
     * The fields are package-private because UserBetWzryAdapter$ViewHolder_ViewBinding assigns
     * them directly; ButterKnife.bind finds each by its annotation's id.
     */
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
        @BindView(R.id.detail_order_name)
        TextView detailOrderName;
        @BindView(R.id.detail_time)
        TextView detailTime;
        @BindView(R.id.detail_team)
        TextView detailTeam;
        @BindView(R.id.detail_bet_money)
        TextView detailBetMoney;
        @BindView(R.id.detail_order_state)
        TextView detailOrderState;
        @BindView(R.id.detail_content)
        TextView detailContent;
        @BindView(R.id.detail_bet_rate)
        TextView detailBetRate;
        @BindView(R.id.detail_win_money)
        TextView detailWinMoney;
        @BindView(R.id.detailModel)
        LinearLayout detailModel;
        @BindView(R.id.detail_winOrLose_money)
        TextView detailWinOrLoseMoney;
        @BindView(R.id.ll_winOrLose)
        LinearLayout llWinOrLose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
