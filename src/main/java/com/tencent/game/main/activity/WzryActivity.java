package com.tencent.game.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.QueryMatchDataJson;
import com.tencent.game.entity.WzryResult;
import com.tencent.game.main.adapter.WzryTabAdapter;
import com.tencent.game.main.adapter.sport.EsportCourtAdapter;
import com.tencent.game.main.adapter.sport.QueryMatchPageAdapter;
import com.tencent.game.main.bean.sport.wzry.EsportData;
import com.tencent.game.main.bean.sport.wzry.EsportsCompetition;
import com.tencent.game.main.bean.sport.wzry.EsportsMatch;
import com.tencent.game.main.bean.sport.wzry.WzryResponse;
import com.tencent.game.main.contract.WzryContract;
import com.tencent.game.main.impl.WzryPresenterImpl;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 王者荣耀 eSports: the matches with their bet groups (赛事), the results of a date range (赛果), and
 * the way to the user's eSports bets (注单, the third tab, which opens their record screen).
 */
public class WzryActivity extends BaseActivity implements WzryContract.View {

    private WzryContract.Presenter mPresenter;
    private ViewPager mViewPager;
    private FrameLayout mHfFrameLayout;
    private final List<View> mViews = new ArrayList<>();
    private SwipeRefreshLayout mCourtRefresh;
    private RecyclerView mCourtRv;
    private RecyclerView mResultRv;
    private QueryMatchPageAdapter mResultAdapter;
    private final List<EsportsMatch> mResultMatches = new ArrayList<>();
    private HFDialog mBetDialog;
    private String mStartDate;
    private String mEndDate;
    private int mLastPage;

    /**
     * The results' date pickers send what = 1 with "startTime" or "endTime"; the results of the
     * new range are loaded.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            Bundle data = msg.getData();
            if (data.containsKey("startTime")) {
                mStartDate = data.getString("startTime");
            }
            if (data.containsKey("endTime")) {
                mEndDate = data.getString("endTime");
            }
            mPresenter.queryMatchPage(mStartDate, mEndDate);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzry);
        mPresenter = new WzryPresenterImpl(this);
        initView();
        mPresenter.getData();
        mStartDate = StringUtil.getStringDate(new Date(), "yyyy-MM-dd");
        mEndDate = mStartDate;
        mPresenter.queryMatchPage(mStartDate, mEndDate);
    }

    private void initView() {
        findViewById(R.id.wzry_back).setOnClickListener(v -> finish());
        mHfFrameLayout = findViewById(R.id.dialog_hf_container);
        mViewPager = findViewById(R.id.viewPager);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);

        createCourt();

        View results = LayoutInflater.from(this).inflate(R.layout.view_wzry_result, null);
        mResultRv = results.findViewById(R.id.wzry_result_rv);
        mResultRv.setLayoutManager(new LinearLayoutManager(this));
        mResultAdapter = new QueryMatchPageAdapter(mResultMatches, this, getSupportFragmentManager(), mHandler);
        mResultRv.setAdapter(mResultAdapter);
        // Row 0 is the date range; a match row asks for the match's round results.
        ItemClickSupport.addTo(mResultRv).setOnItemClickListener((recyclerView, position, v) -> {
            if (position > 0 && position - 1 < mResultMatches.size()) {
                mPresenter.queryMatchResult(mResultMatches.get(position - 1).id);
            }
        });
        mViews.add(results);

        mViewPager.setAdapter(new WzryTabAdapter(this, mViews));
        ViewUtil.initPagerTitleView(Arrays.asList("赛事", "赛果", "注单"), magicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    // The bets are a screen of their own; the tab goes back to where it was.
                    mViewPager.setCurrentItem(mLastPage);
                    ARouter.getInstance().build("/activity/wzryBetRecord").navigation(WzryActivity.this);
                } else {
                    mLastPage = position;
                }
            }
        });
    }

    /** The matches page: pull to reload. */
    @Override
    public void createCourt() {
        View court = LayoutInflater.from(this).inflate(R.layout.view_wzry_court, null);
        mCourtRefresh = court.findViewById(R.id.wzry_court_refresh);
        mCourtRv = court.findViewById(R.id.wzry_court_rv);
        mCourtRv.setLayoutManager(new LinearLayoutManager(this));
        mCourtRv.setAdapter(new EsportCourtAdapter(new ArrayList<>(), this));
        mCourtRefresh.setOnRefreshListener(() -> {
            dismissRefresh();
            mPresenter.getData();
        });
        mViews.add(0, court);
    }

    @Override
    public void setPresenter(WzryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setQueryMatchPageData(WzryResult result) {
        mResultMatches.clear();
        if (result != null && result.getData() != null) {
            mResultMatches.addAll(result.getData());
        }
        mResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void setChildData(QueryMatchDataJson result) {
        if (result == null || result.getMatchResult() == null) {
            return;
        }
        mResultAdapter.setQueryMatchData(result);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void dismissRefresh() {
        mCourtRefresh.setRefreshing(false);
    }

    @Override
    public void setAdapter(List<EsportData> esportDatas) {
        dismissRefresh();
        mCourtRv.setAdapter(new EsportCourtAdapter(esportDatas, this));
    }

    /**
     * The bet slip of one option: what is bet on, the odds, the stake and what it can win.
     * Betting needs a logged-in user and odds.
     */
    @Override
    public void showBetView(EsportsCompetition esportsCompetition) {
        if (esportsCompetition == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            new LBDialog.BuildMessage(this).creat("请先登录", "提示", "去登录", "取消",
                    c -> c.startActivity(new Intent(c, LoginActivity.class)), null, null);
            return;
        }
        if (esportsCompetition.odds == null) {
            AppUtil.showShortToast("暂无赔率，不能投注");
            return;
        }
        closeBetView();
        View content = LayoutInflater.from(this).inflate(R.layout.view_wzry_bet, null);
        TextView info = content.findViewById(R.id.wzry_bet_info);
        TextView odds = content.findViewById(R.id.wzry_bet_odds);
        EditText money = content.findViewById(R.id.wzry_bet_money);
        TextView win = content.findViewById(R.id.wzry_bet_win);
        CheckBox auto = content.findViewById(R.id.wzry_bet_auto);
        mPresenter.setBetInfo(info, esportsCompetition);
        odds.setText("@ " + esportsCompetition.odds);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    win.setText("0");
                }
                mPresenter.countMoney(win, esportsCompetition.odds, s.toString());
            }
        });
        content.findViewById(R.id.wzry_bet_submit).setOnClickListener(v ->
                mPresenter.bet(esportsCompetition, money.getText().toString().trim(), win.getText().toString(), auto.isChecked()));
        content.findViewById(R.id.wzry_bet_cancel).setOnClickListener(v -> closeBetView());
        mBetDialog = new HFDialog.Builder(mHfFrameLayout)
                .setContentView(content)
                .setTitle("投注单")
                .create();
        mBetDialog.show();
    }

    private void closeBetView() {
        if (mBetDialog != null && mBetDialog.isShowing()) {
            mBetDialog.hide();
        }
        mBetDialog = null;
    }

    /** The slip gives way to what was bet. */
    @Override
    public void removeBetViewAddResultView(EsportsCompetition esportsCompetition, WzryResponse wzryResponse) {
        closeBetView();
        View content = LayoutInflater.from(this).inflate(R.layout.view_sport_bet_result, null);
        TextView info = content.findViewById(R.id.sport_bet_result_info);
        mPresenter.setBetInfo(info, esportsCompetition);
        info.append(StringUtil.makeHtml("<p>@ " + esportsCompetition.odds + "</p>"
                + "<p>投注金额：" + wzryResponse.betAmount + "</p>"
                + "<p>可赢金额：" + wzryResponse.winAmount + "</p>"
                + (TextUtils.isEmpty(wzryResponse.msg) ? "" : "<p>" + wzryResponse.msg + "</p>")));
        HFDialog dialog = new HFDialog.Builder(mHfFrameLayout)
                .setContentView(content)
                .setTitle("下注成功")
                .create();
        content.findViewById(R.id.sport_bet_result_close).setOnClickListener(v -> dialog.hide());
        dialog.show();
        UserManager.getInstance().manualUpdate(this);
    }

    @Override
    public void onBackPressed() {
        if (HFDialog.onBackPressed(mHfFrameLayout)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
