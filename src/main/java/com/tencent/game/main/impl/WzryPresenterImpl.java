/*
 * Drives a betting screen for esports matches. It loads the match list through SportMatchManager,
 * fetches match pages and results through the Api service, and pushes each response into the
 * WzryContract.View it was built with. Placing a bet takes two steps: the amount is parsed and
 * wrapped into a one-order request, then a confirmation dialog sends it. Only an "S" status swaps
 * the bet view for the result view. countMoney and setBetInfo only format text, writing straight
 * into a TextView the caller passes in.
 */
package com.tencent.game.main.impl;

import android.text.TextUtils;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.game.main.bean.sport.wzry.EsportsCompetition;
import com.tencent.game.main.contract.WzryContract;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.sport.SportMatchManager;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WzryPresenterImpl implements WzryContract.Presenter {
    /**
     * The view given at construction; every callback target and dialog context comes from it.
     */
    private WzryContract.View mView;

    public WzryPresenterImpl(WzryContract.View view) {
        mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void getData() {
        // The true flag and the view context go to SportMatchManager, and on success the whole
        // list goes straight to setAdapter.
        SportMatchManager.getInstance().getEMatch(mView.getViewContext(), true,
                data -> mView.setAdapter(data), error -> {
                });
    }

    /**
     * One entry of the orders list put into the wzryBet parameters; bet fills every field from the
     * chosen EsportsCompetition plus the amount parsed from s.
     */
    class WzryOrder {
        String betData;
        int competitionId;
        int competitionType;
        float money;
        float odds;
        int resultId;
    }


    @Override
    public void bet(EsportsCompetition data, String s, String moneyStr, boolean autoAcceptBetterOdds) {
        // An empty amount, or one that is not a number such as a lone ".", only shows an error
        // dialog and sends nothing.
        Float money = null;
        try {
            money = TextUtils.isEmpty(s) ? null : Float.valueOf(s);
        } catch (NumberFormatException ignored) {
        }
        if (money == null) {
            new LBDialog
                    .BuildMessage(mView.getViewContext())
                    .creat("输入金额错误", "提示", "确定", null, null, null, null);
            return;
        }
        //发起投注的请求
        Map<String, Object> params = new HashMap<>();
        // The flag travels as the string Y or N rather than as a boolean.
        params.put("autoAcceptBetterOdds", autoAcceptBetterOdds ? "Y" : "N");
        List<WzryOrder> orders = new ArrayList<>();
        WzryOrder order = new WzryOrder();
        order.betData = data.betData;
        order.competitionId = data.id;
        order.money = money;
        order.odds = data.odds;
        order.resultId = data.matchResultId;
        order.competitionType = data.competitionType;
        orders.add(order);
        // The list always holds exactly one order, because bet builds a single WzryOrder per call.
        params.put("orders", orders);
        // Nothing is sent until the user confirms. moneyStr only appears in this message, while
        // the request carries the amount parsed from s.
        new LBDialog
                .BuildMessage(mView.getViewContext())
                .creat("投注金额:" + s + ",可赢金额:" + moneyStr, "确定下注吗？", "确定", "取消", context -> {
                    RequestObserver.buildRequest(RetrofitFactory.get(Api.class).wzryBet(params), result -> {
                        // Only status S updates the view and shows the success toast; any other
                        // status leaves the bet view as it is.
                        if (result.Status.equals("S")) {
                            ToastUtils.showShortToast(context, "下注成功");
                            mView.removeBetViewAddResultView(data, result);
                        }
                    }, mView.getViewContext(), "正在提交注单");
                }, null, null);
    }

    @Override
    public void countMoney(TextView tv, float odds, String s) {
        try {
            // Empty input leaves the TextView unchanged, and so does any parse failure caught
            // below.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            float bet = Float.parseFloat(s);
            // Winnings exclude the stake: a bet of 10 at odds 1.85 gives 10 × 0.85 = 8.5, which is
            // formatted as 8.50 before it passes through StringUtil.subZeroAndDot.
            float total = bet * (odds - 1);
            tv.setText(StringUtil.subZeroAndDot(String.format("%.2f", total)));
        } catch (Exception e) {

        }
    }

    @Override
    public void queryMatchPage(String matchId, String categoryId) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class)
                .queryMatchPage(matchId, categoryId), result -> mView.setQueryMatchPageData(result));
    }

    @Override
    public void queryMatchResult(int id) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class)
                .queryMatchResult(id), data -> mView.setChildData(data));
    }

    @Override
    public void setBetInfo(TextView tv, EsportsCompetition data) {
        // A template with two placeholders: @1@ becomes the black first line and @2@ the red
        // second line once makeHtml renders it.
        String demoStr = "<font color='black'>@1@</font><br><font color = 'red'>@2@</font>";
        // With null data the raw template is rendered, placeholders included.
        if (data != null) {
            // Each competitionType fills the two lines from its own pair of fields. For type 15, a
            // betData of 1 shows 单 and any other value shows 双.
            if (data.competitionType == 15) {
                demoStr = demoStr.replace("@1@", data.title);
                demoStr = demoStr.replace("@2@", data.betData.equals("1") ? "单" : "双");
            } else if (data.competitionType == 18) {
                demoStr = demoStr.replace("@1@", data.title);
                demoStr = demoStr.replace("@2@", data.competitionTeam + data.betData);
            } else if (data.competitionType == 17) {
                demoStr = demoStr.replace("@1@", data.competitionTeam);
                demoStr = demoStr.replace("@2@", data.competitionTypeDesc.replace("X", data.betData));
            } else if (data.competitionType == 16) {
                demoStr = demoStr.replace("@1@", data.rfDesc);
                demoStr = demoStr.replace("@2@", data.competitionTypeDesc != null ? data.competitionTypeDesc.replace("X", data.betData == null ? "" : data.betData) : "");
            } else {
                demoStr = demoStr.replace("@1@", data.title);
                demoStr = demoStr.replace("@2@", data.competitionTeam);
            }
            // NONE in the filled text becomes a fixed phrase: 一样多 when the title is 击杀胜, and 均未获得
            // otherwise.
            if (demoStr.contains("NONE")) {
                if (data.title.equals("击杀胜")) {
                    demoStr = demoStr.replace("NONE", "一样多");
                } else {
                    demoStr = demoStr.replace("NONE", "均未获得");
                }
            }
        }
        tv.setText(StringUtil.makeHtml(demoStr));
    }

}
