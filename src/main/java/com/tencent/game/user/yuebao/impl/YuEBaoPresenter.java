package com.tencent.game.user.yuebao.impl;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.InterestHistory;
import com.tencent.game.entity.YuEBaoInfoEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.yuebao.adapter.InterestHistoryAdapter;
import com.tencent.game.user.yuebao.contract.YuEBaoContract;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.view.linechart.Line;
import com.tencent.game.view.linechart.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额宝: loads the balance, rates and the recent interest (/api/yubao/info) for the screen and its
 * chart, the interest history (/api/yubao/interestHistory) into a bottom dialog, and moves money
 * between the main wallet and 余额宝 (/api/yubao/in, /api/yubao/out) after checking the amount and
 * the fund password.
 */
public class YuEBaoPresenter implements YuEBaoContract.Presenter {

    /**
     * The path part of a transfer: money into 余额宝 and money out of it.
     */
    public static final String TYPE_IN = "in";
    public static final String TYPE_OUT = "out";
    /**
     * The version of the transfer request, sent as "v".
     */
    private static final int TRANSFER_VERSION = 1;

    private YuEBaoContract.View mView;
    /**
     * The info last loaded; transfer out is checked against its balance.
     */
    private YuEBaoInfoEntity mInfo;

    public YuEBaoPresenter(YuEBaoContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        getYuEBaoInfo(false);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The first load shows the loading dialog; a refresh (after a transfer) loads quietly.
     */
    @Override
    public void getYuEBaoInfo(boolean isRefresh) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getYuBaoInfo(), info -> {
            mInfo = info;
            mView.setYuEBaoInfo(info);
            // The chart shows the interest of the recent days, oldest first; the last of them is
            // the latest interest paid.
            Line line = new Line();
            double max = 0;
            List<YuEBaoInfoEntity.InterestBean> interest = info.getInterest();
            if (interest != null) {
                for (YuEBaoInfoEntity.InterestBean bean : interest) {
                    line.addPoint(new Point(shortDate(bean.getDate()), bean.getInterestMoney()));
                    max = Math.max(max, bean.getInterestMoney());
                }
            }
            mView.setLastInterestMoney(line.getSize() == 0 ? 0 : line.getPoint(line.getSize() - 1).getPointY());
            mView.setLines(line, max);
        }, throwable -> {
        }, mView.getViewContext(), !isRefresh);
    }

    /**
     * Fills the dialog's list (the RecyclerView with id recyclerView in its content) with the
     * interest of each day, newest first, each bar as long as its amount.
     */
    @Override
    public void getInterestHistory(HFDialog hfDialog) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getInterestHistory(), history -> {
            List<InterestHistory.DataBean> list = history.getData() == null ? new ArrayList<>() : history.getData();
            double min = 0;
            double max = 0;
            for (int i = 0; i < list.size(); i++) {
                double money = list.get(i).getInterestMoney();
                min = i == 0 ? money : Math.min(min, money);
                max = i == 0 ? money : Math.max(max, money);
            }
            View content = hfDialog.getContentView();
            if (content == null) {
                return;
            }
            RecyclerView recyclerView = content.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mView.getViewContext()));
            // The widest amount sizes the labels of every bar.
            recyclerView.setAdapter(new InterestHistoryAdapter(mView.getViewContext(), list, min, max,
                    MathUtil.formatDecimal(max, 2)));
        }, throwable -> {
        }, mView.getViewContext(), "正在加载中...");
    }

    /**
     * Moves money into (TYPE_IN) or out of (TYPE_OUT) 余额宝. A missing or malformed amount, too
     * little money or an empty fund password is told to the user and nothing is sent; onSuccess
     * runs after the server took the transfer, when the info and the user's balance are reloaded.
     */
    public void transfer(String type, String moneyText, String cashPassword, Runnable onSuccess) {
        boolean in = TYPE_IN.equals(type);
        if (TextUtils.isEmpty(moneyText)) {
            ToastUtils.showShortToast(mView.getViewContext(), "请输入金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(moneyText);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            ToastUtils.showShortToast(mView.getViewContext(), "请输入正确的金额");
            return;
        }
        if (TextUtils.isEmpty(cashPassword)) {
            ToastUtils.showShortToast(mView.getViewContext(), "请输入资金密码");
            return;
        }
        final double amount = money;
        if (in) {
            UserManager.getInstance().getUserInfo(mView.getViewContext(), "正在加载中...", userInfo -> {
                if (userInfo != null && userInfo.getExtInfo() != null && userInfo.getExtInfo().getMoney() != null
                        && amount > userInfo.getExtInfo().getMoney()) {
                    ToastUtils.showShortToast(mView.getViewContext(), "余额不足");
                    return;
                }
                send(type, amount, cashPassword, onSuccess);
            });
        } else {
            if (mInfo != null && amount > mInfo.getMoney()) {
                ToastUtils.showShortToast(mView.getViewContext(), "余额宝余额不足");
                return;
            }
            send(type, amount, cashPassword, onSuccess);
        }
    }

    private void send(String type, double money, String cashPassword, Runnable onSuccess) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).transfer(type, money, cashPassword, TRANSFER_VERSION), s -> {
            ToastUtils.showShortToast(mView.getViewContext(), TYPE_IN.equals(type) ? "转入成功" : "转出成功");
            if (onSuccess != null) {
                onSuccess.run();
            }
            getYuEBaoInfo(true);
            UserManager.getInstance().manualUpdate(mView.getViewContext());
        }, throwable -> {
        }, mView.getViewContext(), "正在提交中...");
    }

    /**
     * "2024-05-06" is shown as "05-06" under the chart.
     */
    private static String shortDate(String date) {
        if (date != null && date.length() == 10) {
            return date.substring(5);
        }
        return date;
    }
}
