/*
 * Shows the details of one bet record passed in the intent: order number, play, period, amounts,
 * masked user name, multiple and unit, rebate, draw numbers and bet content. The game name and the
 * status text are filled in later, from ConstantManager callbacks that deliver the game list and
 * the system config. A possible-winnings table is then built in code, with one five-column row per
 * odds entry in the record.
 */
package com.tencent.game.user.bet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserBetRecordDetailActivity extends BaseActivity {
    /**
     * Extra key for the UserBetRep being shown; it must be present, because the record is read
     * without a null check.
     */
    public static final String DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_record_detail);

        UserBetRep data = (UserBetRep) getIntent().getSerializableExtra(DATA);
        TextView detailOrderNum = (TextView) findViewById(R.id.detail_order_num);//注单编号
        TextView detailCpType = (TextView) findViewById(R.id.detail_cp_ype);//彩种
        TextView detailBetTime = (TextView) findViewById(R.id.detail_bet_time);//投注时间
        TextView detailPlay = (TextView) findViewById(R.id.detail_play);//玩法
        TextView detailPeriod = (TextView) findViewById(R.id.detail_period);//奖期
        TextView detailBetMoney = (TextView) findViewById(R.id.detail_bet_money);//投注金额
        TextView detailStatus = (TextView) findViewById(R.id.detail_status);//状态
        TextView detailWinMoney = (TextView) findViewById(R.id.detail_win_money);//注单奖金
        TextView detailUser = (TextView) findViewById(R.id.detail_user);//用户
        TextView detailBetNum = (TextView) findViewById(R.id.detail_bet_num);//投注注数
        TextView detailBetRate = (TextView) findViewById(R.id.detail_bet_rate);//投注倍率
        TextView detailRebate = (TextView) findViewById(R.id.detail_rebate);//动态返点
        TextView detailOpenNums = (TextView) findViewById(R.id.detail_open_nums);//开奖号码
        TextView detailContent = (TextView) findViewById(R.id.detail_content);//投注内容
        detailOrderNum.setText("注单编号 " + data.getOrderNo());
        // Ids are compared by intValue, so the numeric values are compared rather than Integer
        // objects; the first match wins. Model 0 adds "[官]" and any other model adds "[信]". If no
        // game matches, the field is left unchanged.
        ConstantManager.getInstance().getGameList(this, gameBeans -> {
            for (Game gameBean : gameBeans) {
                if (gameBean.id.intValue() == data.getGameId().intValue()) {
                    detailCpType.setText("彩种 " + gameBean.name + (data.getModel() == 0 ? "[官]" : "[信]"));
                    break;
                }
            }
        });
        detailBetTime.setText(StringUtil.getStringDate(data.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        detailPlay.setText("玩法 " + data.getCateName());
        detailPeriod.setText("奖期 " + data.getTurnNum());
        detailBetMoney.setText(StringUtil.makeHtml("投注金额 <font color='green'>" + data.getTotalMoney() + "</font>"));
        ConstantManager.getInstance().getSystemConfig(this, sysConfig -> {
            // The status codes are shown only when cancelling is switched off (hy_is_cancel 0) or
            // this record cannot be cancelled. For example, status 1 with result 2 shows 和局, and a
            // code pair not listed leaves the text unchanged. Otherwise the record shows as 可撤销,
            // with [追] added when it has a track order number.
            if (sysConfig.hy_is_cancel == 0 || !data.isCanCacel()) {
                if (data.getStatus() == 0) {
                    detailStatus.setText(StringUtil.makeHtml("状态 <font color='#908e8e'>未开奖</font>"));
                } else if (data.getStatus() == 1 && data.getResult() == 0) {
                    detailStatus.setText(StringUtil.makeHtml("状态 <font color='#908e8e'>未中奖</font>"));
                } else if (data.getStatus() == 1 && data.getResult() == 1) {
                    detailStatus.setText(StringUtil.makeHtml("状态 <font color ='red'>已派奖</font>"));
                } else if (data.getStatus() == 1 && data.getResult() == 2) {
                    detailStatus.setText("状态 " + "和局");
                } else if (data.getStatus() == 2) {
                    detailStatus.setText(StringUtil.makeHtml("状态 <font color='#906944'>撤销</font>"));
                } else if (data.getStatus() == 3) {
                    detailStatus.setText("状态 " + "删除");
                } else if (data.getStatus() == 4) {
                    detailStatus.setText("状态 " + "追号停止");
                }
            } else {
                detailStatus.setText(StringUtil.makeHtml("状态 <font color='blue'>" + "可撤销" + (TextUtils.isEmpty(data.getTrackOrderNo()) ? "" : "[追]") + "</font>"));
            }
        });
        detailWinMoney.setText(StringUtil.makeHtml("注单奖金" + " <font color='red'>" + data.getReward() + "</font>"));
        String username = data.getAccount();
        // Keeps only the first and last characters: "alice" becomes "a****e" and "a" becomes
        // "a****a". The account needs at least one character.
        username = username.substring(0, 1) + "****" + username.substring(username.length() - 1);
        detailUser.setText("用户 " + username);
        detailBetNum.setText("投注注数 " + data.getTotalNums());
        // Bet model 0 shows 元, 1 shows 角, and any other value shows 分.
        detailBetRate.setText("倍模 " + data.getMultiple() + "倍,"
                + (data.getBetModel() == 0 ? "元" : (data.getBetModel() == 1 ? "角" : "分")));
        detailRebate.setText("动态返点 " + data.getRebateMoney());
        detailOpenNums.setText("开奖号码 " + (TextUtils.isEmpty(data.getOpenNum()) ? "" : data.getOpenNum()));
        detailContent.setText("投注内容 " + data.getBetInfo() + (TextUtils.isEmpty(data.getPoschooseName()) ? "" : "(" + data.getPoschooseName() + ")"));

        LinearLayout mayWinLayout = findViewById(R.id.mayWinLayout);
        // Clears any children already in the layout before the rows are added.
        mayWinLayout.removeAllViews();
        List<CanWinBean> list = new ArrayList<>();
        String odds = data.getOdds();
        String[] oddsArray = odds.split(",");
        // Several comma-separated odds give one row each. The names come from oddsName, split the
        // same way and matched by position, so it needs at least as many entries. With odds
        // "1.98,2.1" and multiple 3, the products are 5.94 and 6.3 before MathUtil.doubleTrans
        // formats them with 2.
        if (oddsArray.length > 1) {
            String oddsName = data.getOddsName();
            String[] oddsNameArray = oddsName.split(",");
            for (int i = 0; i < oddsArray.length; i++) {
                CanWinBean bean = new CanWinBean();
                bean.setName(oddsNameArray[i]);
                bean.setOdds(oddsArray[i]);
                bean.setBetInfo(data.getBetInfo());
                double canWinMoney = Double.parseDouble(oddsArray[i]) * data.getMultiple();
                bean.setCanWinMoney(MathUtil.doubleTrans(canWinMoney, 2));
                list.add(bean);
            }
        } else {
            // A single odds value gives one row named after the play category. The odds must parse
            // as a double, so an empty string fails here.
            CanWinBean bean = new CanWinBean();
            bean.setName(data.getCateName());
            bean.setOdds(data.getOdds());
            bean.setBetInfo(data.getBetInfo());//投注号码
            double canWinMoney = Double.parseDouble(data.getOdds()) * data.getMultiple();
            bean.setCanWinMoney(MathUtil.doubleTrans(canWinMoney, 2));
            list.add(bean);
        }

        // The weights 2+1+1+1+2 add up to the weightSum of 7, so the name and winnings columns are
        // twice as wide as the other three.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        // 每个条目添加一行五列
        for (CanWinBean bean : list) {
            LinearLayout item = new LinearLayout(this);
            item.setWeightSum(7);


            TextView itemText1 = new TextView(this);
            itemText1.setLayoutParams(params2);
            itemText1.setText(bean.name);
            itemText1.setGravity(Gravity.CENTER);
            itemText1.setTextSize(14);
            TextView itemText2 = new TextView(this);
            itemText2.setLayoutParams(params1);
            itemText2.setText(bean.betInfo);
            itemText2.setGravity(Gravity.CENTER);
            itemText2.setTextSize(14);

            TextView itemText3 = new TextView(this);
            itemText3.setLayoutParams(params1);
            // Every row shows the record's own multiple.
            itemText3.setText(data.getMultiple().toString());
            itemText3.setGravity(Gravity.CENTER);
            itemText3.setTextSize(14);

            TextView itemText4 = new TextView(this);
            itemText4.setLayoutParams(params1);
            itemText4.setText(bean.odds);
            itemText4.setGravity(Gravity.CENTER);
            itemText4.setTextSize(14);

            TextView itemText5 = new TextView(this);
            itemText5.setLayoutParams(params2);
            itemText5.setText(bean.canWinMoney);
            itemText5.setGravity(Gravity.CENTER);
            itemText5.setTextSize(14);

            item.addView(itemText1);
            item.addView(itemText2);
            item.addView(itemText3);
            item.addView(itemText4);
            item.addView(itemText5);

            mayWinLayout.addView(item);
        }
    }

    /**
     * Holds one table row; every value is already a String ready to display.
     */
    class CanWinBean {
        String name;
        String odds;
        String canWinMoney;
        String betInfo;

        public void setBetInfo(String betInfo) {
            this.betInfo = betInfo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCanWinMoney(String canWinMoney) {
            this.canWinMoney = canWinMoney;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }
    }

}
