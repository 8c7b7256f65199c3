package com.tencent.game.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.cp.SimpleChoosePresenter;
import com.tencent.game.entity.SportsMessageEntity;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.BetSaveRespInfo;
import com.tencent.game.main.bean.sport.LastOrderInfo;
import com.tencent.game.main.bean.sport.SportBetBean;
import com.tencent.game.main.contract.SportContract;
import com.tencent.game.main.impl.SportPresenterImpl;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.sport.SportMatchManager;
import com.tencent.game.service.sport.SportTypeEnum;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Crown sports (皇冠体育): football and basketball matches of one play type with their odds, the bet
 * slip for a single bet or a parlay, and the results of a day. Opened with the extra "sportType"
 * ("ft" or "bk"; football when absent).
 */
public class SportActivity extends BaseActivity implements SportContract.View {

    private SportContract.Presenter mPresenter;
    private SportPresenterImpl mSportPresenter;

    private TextView mTabFt, mTabBk, mMsgTv, mNoDataTv, mTypeBtn, mDateBtn, mLeagueBtn;
    private View mHeadView;
    private EditText mTeamEdit;
    private Button mSearchBtn;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mP3Layout;
    private TextView mP3Count;
    private FrameLayout mHfFrameLayout;
    private SimpleChoosePresenter mChooser;
    private HFDialog mBetDialog;
    private SportPresenterImpl.BetBean mShowingBet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        initView();
        mSportPresenter = new SportPresenterImpl(this);
        mSportPresenter.initSportType(getIntent().getStringExtra("sportType"));
        showSportTabs();
        mPresenter.onCreate();
    }

    private void initView() {
        findViewById(R.id.sport_back).setOnClickListener(v -> finish());
        mTabFt = findViewById(R.id.sport_tab_ft);
        mTabBk = findViewById(R.id.sport_tab_bk);
        mMsgTv = findViewById(R.id.sport_msg);
        mHeadView = findViewById(R.id.sport_head_layout);
        mTypeBtn = findViewById(R.id.sport_type_btn);
        mDateBtn = findViewById(R.id.sport_date_btn);
        mLeagueBtn = findViewById(R.id.sport_league_btn);
        mTeamEdit = findViewById(R.id.sport_team_edit);
        mSearchBtn = findViewById(R.id.sport_search_btn);
        mRefreshLayout = findViewById(R.id.sport_refresh);
        mRecyclerView = findViewById(R.id.sport_recycler);
        mNoDataTv = findViewById(R.id.sport_no_data);
        mP3Layout = findViewById(R.id.sport_p3_layout);
        mP3Count = findViewById(R.id.sport_p3_count);
        mHfFrameLayout = findViewById(R.id.dialog_hf_container);
        mChooser = new SimpleChoosePresenter();
        mChooser.initView(findViewById(R.id.sport_simple_choose_vs));

        mTabFt.setOnClickListener(v -> switchSport("ft"));
        mTabBk.setOnClickListener(v -> switchSport("bk"));
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.refresh());
        findViewById(R.id.sport_p3_clear).setOnClickListener(v -> mPresenter.clearP3Data());
    }

    private void switchSport(String code) {
        if (code.equals(mSportPresenter.getSportCode())) {
            return;
        }
        closeBetView();
        mPresenter.checkSport(code, null);
        showSportTabs();
    }

    /** Marks the sport shown and names the play type on the type button. */
    private void showSportTabs() {
        boolean bk = "bk".equals(mSportPresenter.getSportCode());
        mTabFt.setSelected(!bk);
        mTabBk.setSelected(bk);
        mTabFt.setTextColor(getResources().getColor(bk ? R.color.white : R.color.dark_yellow));
        mTabBk.setTextColor(getResources().getColor(bk ? R.color.dark_yellow : R.color.white));
        mTypeBtn.setText(typeName(mSportPresenter.getType()));
        boolean result = SportPresenterImpl.TYPE_RESULT.equals(mSportPresenter.getType());
        mDateBtn.setText(result ? mSportPresenter.getResultDate() : "日期");
        mLeagueBtn.setVisibility(result ? View.GONE : View.VISIBLE);
    }

    private static String typeName(String type) {
        if (SportPresenterImpl.TYPE_RESULT.equals(type)) {
            return "赛果";
        }
        String desc = SportTypeEnum.getMatchDesc(type);
        int dash = desc.indexOf(" - ");
        return dash >= 0 ? desc.substring(dash + 3) : desc;
    }

    public FrameLayout getHfFrameLayout() {
        return mHfFrameLayout;
    }

    @Override
    public void setPresenter(SportContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public Button getStartSearch() {
        return mSearchBtn;
    }

    @Override
    public EditText getTeamEdit() {
        return mTeamEdit;
    }

    /** All days, or one of the coming seven days. */
    @Override
    public void showDateSelection() {
        List<String> names = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        names.add("全部日期");
        dates.add(null);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            String date = StringUtil.getStringDate(day.getTime(), "yyyy-MM-dd");
            names.add(date);
            dates.add(date);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        mChooser.startChoose("选择日期", names, (pos, item) -> {
            mDateBtn.setText(pos == 0 ? "日期" : item);
            mPresenter.selectDate(dates.get(pos));
        }, () -> {
        });
    }

    /** The play types of the sport shown, then its results. */
    @Override
    public void showTypeSelection() {
        String[] types = "bk".equals(mSportPresenter.getSportCode()) ? SportPresenterImpl.BK_TYPES : SportPresenterImpl.FT_TYPES;
        List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String type : types) {
            codes.add(type);
            names.add(typeName(type));
        }
        codes.add(SportPresenterImpl.TYPE_RESULT);
        names.add(typeName(SportPresenterImpl.TYPE_RESULT));
        mChooser.startChoose("选择玩法", names, (pos, item) -> {
            closeBetView();
            mPresenter.selectType(codes.get(pos));
            showSportTabs();
        }, () -> {
        });
    }

    @Override
    public RecyclerView getCurrentRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void showLeagueSelection(List<SportPresenterImpl.SelectLeagueParam> s) {
        List<String> names = new ArrayList<>();
        for (SportPresenterImpl.SelectLeagueParam param : s) {
            String name = param.league == null ? "全部联赛" : param.league;
            names.add(param.isSelect ? name + " ✓" : name);
        }
        mChooser.startChoose("选择联赛", names, (pos, item) -> {
            String league = s.get(pos).league;
            mLeagueBtn.setText(league == null ? "联赛" : league);
            mPresenter.selectLeague(league);
        }, () -> {
        });
    }

    @Override
    public View getHeadView() {
        return mHeadView;
    }

    /** The results of a past day. */
    @Override
    public void showTimePickDialog() {
        new LBDialog.BuildTimePicker(this).create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, 30, (dialog, millseconds) -> {
            dialog.dismiss();
            String date = StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd");
            mDateBtn.setText(date);
            mPresenter.loadResult(date);
        });
    }

    @Override
    public void dismissRefresh() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void dismissBetP3Layout() {
        if (mP3Layout != null) {
            mP3Layout.setVisibility(View.GONE);
        }
    }

    /** The bar of the parlay being collected: how many matches, and the button to bet them. */
    @Override
    public void showSportBetP3Layout(SportPresenterImpl.BetBean betBean) {
        mP3Layout.setVisibility(View.VISIBLE);
        mP3Count.setText("综合过关 已选" + betBean.bets.size() + "场");
        findViewById(R.id.sport_p3_bet).setOnClickListener(v -> mPresenter.getP3Data(betBean));
    }

    /**
     * The bet slip: each selection with its match and odds, the stake limits, the stake and what
     * it can win. The odds are reloaded every 10 seconds while the slip is open.
     */
    @Override
    public <T extends SportEntityBase> void showBetView(SportPresenterImpl.BetBean betBean) {
        closeBetView();
        mShowingBet = betBean;
        View content = LayoutInflater.from(this).inflate(R.layout.view_sport_bet, null);
        LinearLayout items = content.findViewById(R.id.sport_bet_items);
        TextView limit = content.findViewById(R.id.sport_bet_limit);
        EditText money = content.findViewById(R.id.sport_bet_money);
        TextView win = content.findViewById(R.id.sport_bet_win);
        CheckBox auto = content.findViewById(R.id.sport_bet_auto);
        showBetItems(items, betBean, true);

        SportMatchManager.getInstance().getBetMinMaxConfig(this, betBean.type,
                limits -> limit.setText("单注限额：" + limits[0] + " - " + limits[1]));
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.countSportBetMoney(win, s.toString(), betBean);
            }
        });
        mPresenter.countSportBetMoney(win, "", betBean);
        content.findViewById(R.id.sport_bet_submit).setOnClickListener(v ->
                mPresenter.bet(betBean.buildParam(money.getText().toString(), auto.isChecked())));
        content.findViewById(R.id.sport_bet_cancel).setOnClickListener(v -> closeBetView());

        mBetDialog = new HFDialog.Builder(mHfFrameLayout)
                .setContentView(content)
                .setTitle(betBean.isChuan() ? "综合过关投注单" : "投注单")
                .create();
        mBetDialog.setBeforeHideAction(() -> {
            mPresenter.stopReceiveBetterOdds();
            if (!betBean.isChuan()) {
                mPresenter.clearCheckedP3Data();
            }
            mShowingBet = null;
        });
        mBetDialog.show();

        List<SportBetBean> bets = new ArrayList<>(betBean.bets);
        mPresenter.startReceiveBetterOdds(this, bets, matchBean -> {
            if (mShowingBet != betBean) {
                return;
            }
            List<SportEntityBase> old = new ArrayList<>(betBean.entities);
            betBean.applyMatch(matchBean);
            boolean same = true;
            for (SportBetBean bet : betBean.bets) {
                SportEntityBase before = null;
                for (SportEntityBase e : old) {
                    if (e.gid.equals(bet.gid)) {
                        before = e;
                    }
                }
                SportEntityBase now = betBean.getEntity(bet);
                if (before == null || now == null || !before.getValue(bet.betType).equals(now.getValue(bet.betType))) {
                    same = false;
                }
            }
            showBetItems(items, betBean, same);
            mPresenter.countSportBetMoney(win, money.getText().toString(), betBean);
        });
    }

    /**
     * One row per selection; gClse false marks odds that changed. A parlay's rows can be taken
     * out of it.
     */
    private void showBetItems(LinearLayout items, SportPresenterImpl.BetBean betBean, boolean gClse) {
        items.removeAllViews();
        for (SportBetBean bet : new ArrayList<>(betBean.bets)) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_sport_bet, items, false);
            TextView info = row.findViewById(R.id.sport_bet_item_info);
            TextView remove = row.findViewById(R.id.sport_bet_item_remove);
            SportEntityBase entity = betBean.getEntity(bet);
            if (entity == null) {
                info.setText("该赛事已关闭");
            } else {
                SportMatchManager.getInstance().mosaicTeamInfo(info, entity, betBean.type, bet.betType, gClse);
            }
            if (betBean.isChuan()) {
                remove.setVisibility(View.VISIBLE);
                remove.setOnClickListener(v -> {
                    mPresenter.cancelBet(bet.gid);
                    if (betBean.bets.isEmpty()) {
                        closeBetView();
                    } else {
                        showBetItems(items, betBean, gClse);
                    }
                });
            } else {
                remove.setVisibility(View.GONE);
            }
            items.addView(row);
        }
    }

    private void closeBetView() {
        if (mBetDialog != null && mBetDialog.isShowing()) {
            mBetDialog.hide();
        }
        mBetDialog = null;
    }

    @Override
    public TextView getTvNodata() {
        return mNoDataTv;
    }

    /** The slip gives way to what was bet: each match, the odds and the stake. */
    @Override
    public void removeBetViewAddResultView(BetSaveRespInfo betSaveResponse) {
        closeBetView();
        View content = LayoutInflater.from(this).inflate(R.layout.view_sport_bet_result, null);
        TextView info = content.findViewById(R.id.sport_bet_result_info);
        StringBuilder sb = new StringBuilder();
        LastOrderInfo bet = betSaveResponse.bet;
        if (bet != null) {
            List<LastOrderInfo> orders = bet.chuans != null && !bet.chuans.isEmpty() ? bet.chuans : null;
            sb.append("<p>").append(bet.sportTypeName).append(" - ").append(bet.betTypeName).append("</p>");
            if (orders == null) {
                appendOrder(sb, bet);
            } else {
                for (LastOrderInfo o : orders) {
                    appendOrder(sb, o);
                }
                sb.append("<p>综合赔率 @ <font color='red'>").append(bet.odds).append("</font></p>");
            }
            sb.append("<p>投注金额：").append(StringUtil.subZeroAndDot(String.valueOf(bet.money))).append("</p>");
        }
        if (betSaveResponse.o != null) {
            sb.append("<p>可赢金额：").append(StringUtil.subZeroAndDot(String.format("%.2f", betSaveResponse.o.canWin))).append("</p>");
            sb.append("<p>注单号：").append(betSaveResponse.o.orderID).append("</p>");
        }
        info.setText(StringUtil.makeHtml(sb.toString()));
        HFDialog dialog = new HFDialog.Builder(mHfFrameLayout)
                .setContentView(content)
                .setTitle("下注成功")
                .create();
        content.findViewById(R.id.sport_bet_result_close).setOnClickListener(v -> dialog.hide());
        dialog.show();
    }

    private static void appendOrder(StringBuilder sb, LastOrderInfo o) {
        sb.append("<p>").append(o.league == null ? "" : o.league).append("<br>")
                .append(o.team_h).append(" VS ").append(o.team_c).append("<br>")
                .append("<font color='red'>").append(o.betTeam == null ? "" : o.betTeam)
                .append(TextUtils.isEmpty(o.ratio) ? "" : " " + o.ratio)
                .append("</font> @ <font color='red'>").append(o.odds).append("</font></p>");
    }

    @Override
    public void setSportsMsg(SportsMessageEntity betInfoEntity) {
        if (betInfoEntity == null || TextUtils.isEmpty(betInfoEntity.getMsg())) {
            mMsgTv.setVisibility(View.GONE);
            return;
        }
        mMsgTv.setVisibility(View.VISIBLE);
        mMsgTv.setText(betInfoEntity.getMsg());
        mMsgTv.setSelected(true);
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
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
