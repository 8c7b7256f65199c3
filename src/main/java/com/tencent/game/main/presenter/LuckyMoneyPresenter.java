package com.tencent.game.main.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.game.R;
import com.tencent.game.main.bean.DoGetLuckMoney;
import com.tencent.game.main.bean.RedEnvelopeType;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;

/**
 * The red envelope page's logic: which page to show (one envelope, or a list by rule), claiming and
 * drawing envelopes, and the rolling notice. Money received goes to the balance, so the user's data
 * is reloaded after each success.
 */
public class LuckyMoneyPresenter implements ILuckyMoneyPresenter {
    /** How long the drawn money stays before the draw button works again. */
    private static final long PAUSE_TIME = 1500;

    private final Context mContext;
    private final ILuckyMoneyView mView;
    private final DecimalFormat mFormat = new DecimalFormat("0.00");
    private ViewType mForceViewType;
    private ViewType mViewType = ViewType.UNKNOW;

    public LuckyMoneyPresenter(Context context, ILuckyMoneyView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void initView(View view) {
        mView.initView(view);
        mView.setSinglePageBtnOnClickListener(this::onClick);
    }

    /**
     * A forced page wins over the page the server names; an unknown page is one the app can't
     * show.
     */
    @Override
    public void request() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRedEnvelopeType(), type -> {
            mViewType = mForceViewType != null && mForceViewType != ViewType.UNKNOW
                    ? mForceViewType : ViewType.valueOfTypeString(type.getType() == null ? "" : type.getType());
            mView.initWhitViewType(mViewType);
            if (mViewType == ViewType.SINGLE) {
                mView.showSingleRule();
                requestInfo();
            } else if (mViewType == ViewType.LIST && type.getRuleList() != null && !type.getRuleList().isEmpty()) {
                RedEnvelopeType.RuleListBean rule = type.getRuleList().get(0);
                mView.setListPageBlockList(rule.getBlockList());
            }
        }, mContext, "正在加载中...");
    }

    /**
     * The draws left, shown in the rolling line.
     */
    private void requestInfo() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRedEnvelopeInfoNew(), info -> {
            mView.setTextSwitchVisiable(true);
            mView.flipTextSwitch(StringUtil.makeHtml("今日剩余抽奖次数 <font color='red'>" + info.getCount() + "</font>"
                    + (info.isReceived() ? "，今日红包已领取" : "")));
        });
    }

    @Override
    public void getListMoney(DoGetLuckMoney doGetLuckMoney, int ruleId) {
        doGetLuckMoney.setRuleId(ruleId);
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getWeekendRedEnvelope(doGetLuckMoney), result -> {
            mView.onGetListLuckyMoneyResult(result, doGetLuckMoney.getBlockId());
            UserManager.getInstance().manualUpdate(mContext);
        }, mContext, "正在领取...");
    }

    @Override
    public void getSingleMoney() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRedEnvelope(), result -> {
            mView.onGetSingleLuckyMoneyResult(result);
            UserManager.getInstance().manualUpdate(mContext);
            requestInfo();
        }, mContext, "正在领取...");
    }

    @Override
    public void startSingleMoneyGame() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).drawRedEnvelope(), draw -> {
            mView.flipTime(mFormat.format(draw.getMoney()), PAUSE_TIME);
            mView.onGetSingleLuckyMoneyResult2(draw);
            UserManager.getInstance().manualUpdate(mContext);
            requestInfo();
        }, mContext, "正在抽奖...");
    }

    @Override
    public void setForceViewType(ViewType viewType) {
        mForceViewType = viewType;
    }

    /**
     * The site's red envelope notice, when it has one.
     */
    @Override
    public void onStart() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).app_RedPackageNotice(), notify -> {
            if (!TextUtils.isEmpty(notify.getApp_redPackage_notice()) && mViewType != ViewType.SINGLE) {
                mView.setTextSwitchVisiable(true);
                mView.flipTextSwitch(StringUtil.makeHtml(notify.getApp_redPackage_notice()));
            }
        });
    }

    @Override
    public void onResume() {
        if (mViewType == ViewType.SINGLE) {
            requestInfo();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lucky_money_get) {
            getSingleMoney();
        } else if (id == R.id.lucky_money_draw) {
            startSingleMoneyGame();
        } else if (id == R.id.lucky_money_rule) {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getHongbao_desc(),
                    html -> mView.showHtmlDialog(html), mContext, "正在加载中...");
        } else if (id == R.id.lucky_money_close) {
            mView.doFinish();
        }
    }
}
