/*
 * Shows every field of one trace order passed in by the list screen, then loads that order's turns
 * and lists them as rows. The order arrives as a Serializable extra under DATA and its fields are
 * filled at once. The game name and the turn rows fill in later from asynchronous callbacks.
 */
package com.tencent.game.user.bet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.TraceOrderInfo;
import com.tencent.game.entity.TraceTurnInfo;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

public class UserBetTraceRecordDetailActivity extends BaseActivity {

    /**
     * Extra key shared with the list screen's putSerializable call.
     */
    public static final String DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_trace_record_detail);
        // onCreate requires this extra, because info is dereferenced below without a null check.
        TraceOrderInfo info = (TraceOrderInfo) getIntent().getSerializableExtra(DATA);
        TextView orderNumTv = (TextView) findViewById(R.id.detail_order_num);
        TextView cpTypeTv = (TextView) findViewById(R.id.detail_cp_ype);
        TextView betTimeTv = (TextView) findViewById(R.id.detail_bet_time);
        TextView playTv = (TextView) findViewById(R.id.detail_play);
        TextView statusTv = (TextView) findViewById(R.id.detail_status);
        TextView startPeriodTv = (TextView) findViewById(R.id.detail_start_period);
        TextView userTv = (TextView) findViewById(R.id.detail_user);
        TextView traceNumTv = (TextView) findViewById(R.id.detail_trace_num);
        TextView totalMoneyTv = (TextView) findViewById(R.id.detail_total_money);
        TextView completeNumTv = (TextView) findViewById(R.id.detail_complete_num);
        TextView completeMoneyTv = (TextView) findViewById(R.id.detail_complete_money);
        TextView cancelNumTv = (TextView) findViewById(R.id.detail_cancel_nums);
        TextView cancelMoneyTv = (TextView) findViewById(R.id.detail_cancel_money);
        TextView winNumTv = (TextView) findViewById(R.id.detail_win_nums);
        TextView winMoneyTv = (TextView) findViewById(R.id.detail_win_money);
        TextView gameModelTv = (TextView) findViewById(R.id.detail_game_model);
        TextView modelTv = (TextView) findViewById(R.id.detail_model);
        TextView contentTv = (TextView) findViewById(R.id.detail_content);

        orderNumTv.setText("注单编号 " + info.getOrderNo());
        // The lookup stops at the first game whose id matches the order's game id.
        ConstantManager.getInstance().getGameList(this, list -> {
            for (Game game : list) {
                if (game.id.intValue() == info.getGameId().intValue()) {
                    cpTypeTv.setText("彩种 " + game.name);
                    break;
                }
            }
        });
        betTimeTv.setText(StringUtil.getStringDate(info.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        playTv.setText("玩法 " + info.getCateName());
        statusTv.setText("状态 " + (info.getStatus() == 0 ? "进行中" : info.getStatus() == 1 ? "已完成" : "撤销"));
        startPeriodTv.setText("开始期号 " + info.getTurnNum());
        contentTv.setText("投注内容 " + info.getBetInfo() + (TextUtils.isEmpty(info.getPoschooseName()) ? "" : ("(" + info.getPoschooseName() + ")")));
        userTv.setText("用户 " + info.getAccount());
        traceNumTv.setText("追号期数 " + info.getTraceCount());
        totalMoneyTv.setText("总投金额 " + info.getTraceTotalMoney());
        completeNumTv.setText("完成期数 " + info.getFinishCount());
        completeMoneyTv.setText("完成金额 " + info.getFinishMoney());
        cancelNumTv.setText("取消期数 " + info.getCancelCount());
        cancelMoneyTv.setText("取消金额 " + info.getCancelMoney());
        winNumTv.setText("中奖期数 " + info.getWinCount());
        winMoneyTv.setText("派奖总额 " + info.getWinTraceMoney());
        // Bet model 0 shows yuan, 1 shows jiao, and any other value shows fen.
        gameModelTv.setText("游戏模式 " + (info.getBetModel() == 0 ? "元" : info.getBetModel() == 1 ? "角" : "分"));
        // A null or zero stop-after-win value shows no; any other value shows yes.
        modelTv.setText("中后停止追号 " + (null != info.getStopAfterWin() && info.getStopAfterWin() != 0 ? "是" : "否"));
        contentTv.setText("投注内容 " + info.getBetInfo() + (TextUtils.isEmpty(info.getPoschooseName()) ? "" : ("(" + info.getPoschooseName() + ")")));
        // Fetches the order's turns by order number; this activity and a loading message go to
        // RequestObserver with the callback.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).traceTurn(info.getOrderNo()),
                list -> {
                    //有数据怎么显示
                    if (null != list && list.size() > 0) {
                        LinearLayout traceLayout = (LinearLayout) findViewById(R.id.traceLayout);
                        // Existing rows are removed first so that rebuilding does not stack
                        // duplicate rows.
                        traceLayout.removeAllViews();
                        traceLayout.setWeightSum(3);
                        // One params object is shared by all three cells. Width 0 with weight 1
                        // under a weight sum of 3 gives each column an equal third.
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        for (TraceTurnInfo turn : list) {
                            LinearLayout layout = new LinearLayout(this);
                            layout.setWeightSum(3);
                            TextView turnNumTv = new TextView(this);
                            TextView multipleTv = new TextView(this);
                            TextView turnStatusTv = new TextView(this);
                            turnNumTv.setLayoutParams(param);
                            multipleTv.setLayoutParams(param);
                            turnStatusTv.setLayoutParams(param);
                            turnNumTv.setTextSize(15);
                            multipleTv.setTextSize(15);
                            turnStatusTv.setTextSize(15);
                            turnNumTv.setGravity(Gravity.CENTER);
                            multipleTv.setGravity(Gravity.CENTER);
                            turnStatusTv.setGravity(Gravity.CENTER);
                            turnNumTv.setText(turn.getTurnNum());
                            multipleTv.setText(turn.getMultiple() + "倍");
                            // Turn status uses the same 0 and 1 mapping as the order status, with
                            // any other value shown as the last label, always in red.
                            turnStatusTv.setText(turn.getStatus() == 0 ? "进行中" : turn.getStatus() == 1 ? "已完成" : "撒销");
                            turnStatusTv.setTextColor(Color.RED);
                            layout.addView(turnNumTv);
                            layout.addView(multipleTv);
                            layout.addView(turnStatusTv);
                            traceLayout.addView(layout);
                        }
                    }
                }, this, "正在加载信息...");
    }
}
