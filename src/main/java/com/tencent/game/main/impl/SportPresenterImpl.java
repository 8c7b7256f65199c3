package com.tencent.game.main.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.R;
import com.tencent.game.entity.SportsMessageEntity;
import com.tencent.game.main.adapter.sport.BaseSportAdapter;
import com.tencent.game.main.adapter.sport.BkResultAdapter;
import com.tencent.game.main.adapter.sport.FtResultAdapter;
import com.tencent.game.main.adapter.sport.SportBkP3Adapter;
import com.tencent.game.main.adapter.sport.SportBkRbReAdapter;
import com.tencent.game.main.adapter.sport.SportBkRdapter;
import com.tencent.game.main.adapter.sport.SportFAdapter;
import com.tencent.game.main.adapter.sport.SportFtFuRAdapter;
import com.tencent.game.main.adapter.sport.SportFtRbReAdapter;
import com.tencent.game.main.adapter.sport.SportHPdAdapter;
import com.tencent.game.main.adapter.sport.SportP3Adapter;
import com.tencent.game.main.adapter.sport.SportPdAdapter;
import com.tencent.game.main.adapter.sport.SportRAdapter;
import com.tencent.game.main.adapter.sport.SportTAdapter;
import com.tencent.game.main.bean.MatchBean;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.BetItemParam;
import com.tencent.game.main.bean.sport.BetParam;
import com.tencent.game.main.bean.sport.BkRbRe;
import com.tencent.game.main.bean.sport.BkResult;
import com.tencent.game.main.bean.sport.BtP3;
import com.tencent.game.main.bean.sport.FtF;
import com.tencent.game.main.bean.sport.FtFuR;
import com.tencent.game.main.bean.sport.FtHpd;
import com.tencent.game.main.bean.sport.FtP3;
import com.tencent.game.main.bean.sport.FtPD;
import com.tencent.game.main.bean.sport.FtR;
import com.tencent.game.main.bean.sport.FtRbRe;
import com.tencent.game.main.bean.sport.FtResult;
import com.tencent.game.main.bean.sport.FtT;
import com.tencent.game.main.bean.sport.SportBetBean;
import com.tencent.game.main.bean.sport.SportMatchBean;
import com.tencent.game.main.contract.SportContract;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.service.sport.SportBetTypeEnum;
import com.tencent.game.service.sport.SportMatchManager;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the crown sports screen (SportActivity). It loads the matches of one play type
 * ("ft_ft_r", "bk_rb_re"...) page by page, with the league, date and team filters of the head view,
 * and keeps the bet slip: a single bet is one selection, a parlay (综合过关, the "_p3" types) collects
 * one selection per match until it is bet as one order. The sport results ("赛果") of a day are shown
 * in the same list.
 */
public class SportPresenterImpl implements SportContract.Presenter {

    /** The play type of the results list. */
    public static final String TYPE_RESULT = "result";
    /** A parlay needs at least this many matches. */
    public static final int MIN_CHUAN = 3;

    /** The play types of each sport, in the order of the type chooser. */
    public static final String[] FT_TYPES = {"ft_rb_re", "ft_ft_r", "ft_ft_pd", "ft_ft_hpd", "ft_ft_t", "ft_ft_f", "ft_ft_p3",
            "ft_fu_r", "ft_fu_pd", "ft_fu_hpd", "ft_fu_t", "ft_fu_f", "ft_fu_p3"};
    public static final String[] BK_TYPES = {"bk_rb_re", "bk_ft_all", "bk_ft_p3", "bk_fu_all", "bk_fu_p3"};

    private SportContract.View mView;
    private final Gson gson = new Gson();

    private String mSportCode = "ft";
    private String mType = "ft_ft_r";
    private int mPage = 1;
    private String mDate;
    private String mLeague;
    private String mTeam;
    private String mResultDate;
    private List<String> mLeagues = new ArrayList<>();
    private BaseSportAdapter mAdapter;
    private String mAdapterType;
    /** The parlay being collected. */
    private BetBean mChuanBet;

    public SportPresenterImpl(SportContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * The bet slip: the play type the selections come from and the selections, one per match,
     * with the latest odds of those matches once they are loaded.
     */
    public static class BetBean {
        public String type;
        public List<SportBetBean> bets = new ArrayList<>();
        /** The matches of the selections, with their odds as last loaded, in the order of bets. */
        public List<SportEntityBase> entities = new ArrayList<>();
        /** The last answer of /api/sports/getMatch for the selections. */
        public SportMatchBean matchBean;

        public BetBean(String type) {
            this.type = type;
        }

        /** A parlay (综合过关) bets all selections as one order. */
        public boolean isChuan() {
            return type != null && type.endsWith("_p3");
        }

        /** Takes the latest matches of the selections from an answer of /api/sports/getMatch. */
        public void applyMatch(SportMatchBean matchBean) {
            this.matchBean = matchBean;
            List<? extends SportEntityBase> list = matchBean == null ? null : matchBean.getList(entityClass(type));
            if (list == null) {
                return;
            }
            List<SportEntityBase> latest = new ArrayList<>();
            for (SportBetBean bet : bets) {
                for (SportEntityBase e : list) {
                    if (e.gid != null && e.gid.equals(bet.gid)) {
                        latest.add(e);
                        break;
                    }
                }
            }
            entities = latest;
        }

        /** The match of a selection, as last loaded. */
        public SportEntityBase getEntity(SportBetBean bet) {
            for (SportEntityBase e : entities) {
                if (e.gid != null && e.gid.equals(bet.gid)) {
                    return e;
                }
            }
            return null;
        }

        /** The odds of a selection, 0 while its match is not loaded or has no such odds. */
        public float getOdds(SportBetBean bet) {
            SportEntityBase e = getEntity(bet);
            if (e == null) {
                return 0;
            }
            try {
                return Float.parseFloat(e.getValue(bet.betType));
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        /** The product of the selections' odds. */
        public float getTotalOdds() {
            float odds = 1;
            for (SportBetBean bet : bets) {
                odds *= getOdds(bet);
            }
            return odds;
        }

        /**
         * The bet request: the stake (null when amount is not a number), what it can win and one
         * item per selection.
         */
        public BetParam buildParam(String amount, boolean autoMore) {
            BetParam param = new BetParam();
            try {
                param.money = TextUtils.isEmpty(amount) ? null : Float.valueOf(amount.trim());
            } catch (NumberFormatException e) {
                param.money = null;
            }
            param.canWin = param.money == null ? 0 : param.money * (getTotalOdds() - 1);
            param.autoMore = autoMore;
            param.betItems = new BetItemParam[bets.size()];
            for (int i = 0; i < bets.size(); i++) {
                SportBetBean bet = bets.get(i);
                SportEntityBase e = getEntity(bet);
                BetItemParam item = new BetItemParam();
                item.gid = bet.gid;
                item.sportType = type;
                item.betType = bet.betType;
                item.odds = getOdds(bet);
                item.strong = e == null ? null : e.strong;
                item.betInfo = e == null ? "" : SportBetTypeEnum.getDesc(e, bet.betType);
                item.pdFlag = type.contains("pd");
                param.betItems[i] = item;
            }
            return param;
        }
    }

    /** One entry of the league chooser; a null league stands for all leagues. */
    public static class SelectLeagueParam {
        public String league;
        public boolean isSelect;

        public SelectLeagueParam(String league, boolean isSelect) {
            this.league = league;
            this.isSelect = isSelect;
        }
    }

    /** The entity class of a play type's matches. */
    private static Class<? extends SportEntityBase> entityClass(String type) {
        switch (type) {
            case "ft_rb_re":
                return FtRbRe.class;
            case "ft_ft_r":
                return FtR.class;
            case "ft_fu_r":
                return FtFuR.class;
            case "ft_ft_pd":
            case "ft_fu_pd":
                return FtPD.class;
            case "ft_ft_hpd":
            case "ft_fu_hpd":
                return FtHpd.class;
            case "ft_ft_t":
            case "ft_fu_t":
                return FtT.class;
            case "ft_ft_f":
            case "ft_fu_f":
                return FtF.class;
            case "ft_ft_p3":
            case "ft_fu_p3":
                return FtP3.class;
            case "bk_ft_p3":
            case "bk_fu_p3":
                return BtP3.class;
            default:
                return BkRbRe.class;
        }
    }

    /** The list adapter of a play type. */
    private static BaseSportAdapter createAdapter(String type) {
        switch (type) {
            case "ft_rb_re":
                return new SportFtRbReAdapter(type);
            case "ft_ft_r":
                return new SportRAdapter(type);
            case "ft_fu_r":
                return new SportFtFuRAdapter();
            case "ft_ft_pd":
            case "ft_fu_pd":
                return new SportPdAdapter(type);
            case "ft_ft_hpd":
            case "ft_fu_hpd":
                return new SportHPdAdapter(type);
            case "ft_ft_t":
            case "ft_fu_t":
                return new SportTAdapter(type);
            case "ft_ft_f":
            case "ft_fu_f":
                return new SportFAdapter(type);
            case "ft_ft_p3":
            case "ft_fu_p3":
                return new SportP3Adapter(type);
            case "bk_rb_re":
                return new SportBkRbReAdapter(type);
            case "bk_ft_p3":
            case "bk_fu_p3":
                return new SportBkP3Adapter(type);
            default:
                return new SportBkRdapter(type);
        }
    }

    public String getSportCode() {
        return mSportCode;
    }

    public String getType() {
        return mType;
    }

    /**
     * Wires the head view (type, date and league choosers, the team search) and loads the first
     * page of the current play type.
     */
    @Override
    public void onCreate() {
        android.view.View head = mView.getHeadView();
        head.findViewById(R.id.sport_type_btn).setOnClickListener(v -> mView.showTypeSelection());
        head.findViewById(R.id.sport_date_btn).setOnClickListener(v -> {
            if (TYPE_RESULT.equals(mType)) {
                mView.showTimePickDialog();
            } else {
                mView.showDateSelection();
            }
        });
        head.findViewById(R.id.sport_league_btn).setOnClickListener(v -> {
            List<SelectLeagueParam> params = new ArrayList<>();
            params.add(new SelectLeagueParam(null, TextUtils.isEmpty(mLeague)));
            for (String league : mLeagues) {
                params.add(new SelectLeagueParam(league, league.equals(mLeague)));
            }
            mView.showLeagueSelection(params);
        });
        mView.getStartSearch().setOnClickListener(v -> {
            mTeam = mView.getTeamEdit().getText().toString().trim();
            mPage = 1;
            getData(mType, mPage, mDate, mLeague, true);
        });
        RecyclerView recyclerView = mView.getCurrentRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mView.getViewContext()));
        getSportsMsg();
        getData(mType, mPage, mDate, mLeague, true);
    }

    @Override
    public void onDestroy() {
        SportMatchManager.getInstance().destroyListener();
        SportMatchManager.getInstance().stopReceiveBeterOdds();
    }

    /**
     * The sport the screen opens with: "bk" for basketball, anything else football.
     */
    @Override
    public void initSportType(String code) {
        mSportCode = "bk".equals(code) ? "bk" : "ft";
        mType = "bk".equals(mSportCode) ? "bk_ft_all" : "ft_ft_r";
    }

    /**
     * Switches to a sport and one of its play types (its first "today" type when sportSubType is
     * empty); filters, the search and the parlay start over.
     */
    @Override
    public void checkSport(String sportCode, String sportSubType) {
        initSportType(sportCode);
        if (!TextUtils.isEmpty(sportSubType)) {
            mType = sportSubType;
        }
        mDate = null;
        mLeague = null;
        mTeam = null;
        mPage = 1;
        mView.getTeamEdit().setText("");
        clearP3Data();
        if (TYPE_RESULT.equals(mType)) {
            loadResult(StringUtil.getStringDate(new Date(), "yyyy-MM-dd"));
        } else {
            getData(mType, mPage, mDate, mLeague, true);
        }
    }

    @Override
    public void selectType(String s) {
        if (TYPE_RESULT.equals(s)) {
            checkSport(mSportCode, TYPE_RESULT);
            return;
        }
        checkSport(mSportCode, s);
    }

    /** Filters by match day ("yyyy-MM-dd"); an empty one shows every day. */
    @Override
    public void selectDate(String s) {
        mDate = TextUtils.isEmpty(s) ? null : s;
        mPage = 1;
        getData(mType, mPage, mDate, mLeague, true);
    }

    /** Filters by league; an empty one shows every league. */
    @Override
    public void selectLeague(String s) {
        mLeague = TextUtils.isEmpty(s) ? null : s;
        mPage = 1;
        getData(mType, mPage, mDate, mLeague, true);
    }

    /** Reloads the first page, dropping the parlay. */
    @Override
    public void refresh() {
        if (TYPE_RESULT.equals(mType)) {
            loadResult(mResultDate);
            return;
        }
        clearP3Data();
        mPage = 1;
        getData(mType, mPage, mDate, mLeague, false);
    }

    /** Reloads the current page; the selections of the parlay stay marked. */
    @Override
    public void refreshWithoutClearBet() {
        if (TYPE_RESULT.equals(mType)) {
            loadResult(mResultDate);
            return;
        }
        getData(mType, mPage, mDate, mLeague, false);
    }

    /**
     * One page of the matches of a play type (sportIndex is the page). The list refreshes itself
     * every 30 seconds while the screen shows it.
     */
    @Override
    public void getData(String type, int sportIndex, String date, String leagues, boolean showLoadingView) {
        mType = type;
        mPage = sportIndex;
        Context context = mView.getViewContext();
        Type tp = TypeToken.getParameterized(MatchBean.class, entityClass(type)).getType();
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getMatch(type, sportIndex, leagues, null, date, mTeam), (RequestObserver.onNext<String>) json -> {
            mView.dismissRefresh();
            if (!type.equals(mType)) {
                return;
            }
            MatchBean matchBean = gson.fromJson(json, tp);
            showMatches(matchBean);
            SportMatchManager.getInstance().registerOnMatchRefreshListener(this::showMatches);
            SportMatchManager.getInstance().startRequestMatch(context, type, sportIndex, leagues, null, date, tp, mTeam);
        }, null, throwable -> {
            mView.dismissRefresh();
            mView.getTvNodata().setVisibility(android.view.View.VISIBLE);
        }, context, null, null, "正在加载赛事", showLoadingView);
    }

    private void showMatches(MatchBean matchBean) {
        if (matchBean == null || TYPE_RESULT.equals(mType)) {
            return;
        }
        RecyclerView recyclerView = mView.getCurrentRecyclerView();
        if (mAdapter == null || !mType.equals(mAdapterType) || recyclerView.getAdapter() != mAdapter) {
            mAdapter = createAdapter(mType);
            mAdapterType = mType;
            mAdapter.setOnSportItemListener(this::onOddsClick);
            mAdapter.setOnPreviousListener(page -> getData(mType, (Integer) page - 1, mDate, mLeague, true));
            mAdapter.setOnNextListener(page -> getData(mType, (Integer) page + 1, mDate, mLeague, true));
            recyclerView.setAdapter(mAdapter);
        }
        mLeagues = matchBean.leagueList == null ? new ArrayList<>() : matchBean.leagueList;
        mAdapter.setData(matchBean);
        if (mChuanBet != null && mChuanBet.type.equals(mType)) {
            notifyAdapter(mChuanBet);
        }
        boolean empty = matchBean.matchList == null || matchBean.matchList.isEmpty();
        mView.getTvNodata().setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * A tap on an odds cell (only logged-in users get here): a parlay type adds the match to the
     * parlay, any other type opens the bet slip for it.
     */
    private boolean onOddsClick(SportEntityBase entity, String betType, List<Object> params) {
        if (mType.endsWith("_p3")) {
            if (mChuanBet == null || !mChuanBet.type.equals(mType)) {
                mChuanBet = new BetBean(mType);
            }
            removeBet(mChuanBet, entity.gid);
            SportBetBean bet = new SportBetBean(mType, entity.gid);
            bet.betType = betType;
            mChuanBet.bets.add(bet);
            mChuanBet.entities.add(entity);
            mView.showSportBetP3Layout(mChuanBet);
            return true;
        }
        bet(mType, String.valueOf(entity.gid), betType, new BetBean(mType));
        return true;
    }

    private static void removeBet(BetBean betBean, Long gid) {
        Iterator<SportBetBean> it = betBean.bets.iterator();
        while (it.hasNext()) {
            if (it.next().gid.equals(gid)) {
                it.remove();
            }
        }
        Iterator<SportEntityBase> es = betBean.entities.iterator();
        while (es.hasNext()) {
            if (es.next().gid.equals(gid)) {
                es.remove();
            }
        }
    }

    /**
     * Puts the bet math (an odds field such as "ior_MH") of match mid into the slip, replacing an
     * earlier selection of that match, and opens the slip with the latest odds.
     */
    @Override
    public void bet(String type, String mid, String math, BetBean betBean) {
        Long gid = Long.valueOf(mid);
        removeBet(betBean, gid);
        SportBetBean bet = new SportBetBean(type, gid);
        bet.betType = math;
        betBean.bets.add(bet);
        loadSlip(betBean, true);
    }

    /** Loads the latest odds of the parlay's matches and opens its slip. */
    @Override
    public void getP3Data(BetBean betBean) {
        if (betBean == null || betBean.bets.size() < MIN_CHUAN) {
            AppUtil.showShortToast("综合过关至少选择" + MIN_CHUAN + "场赛事");
            return;
        }
        loadSlip(betBean, true);
    }

    private void loadSlip(BetBean betBean, boolean showLoading) {
        SportMatchManager.getInstance().getMatch(mView.getViewContext(), betBean.bets, matchBean -> {
            betBean.applyMatch(matchBean);
            mView.showBetView(betBean);
        }, showLoading);
    }

    /** Marks the slip's selections in the list. */
    @Override
    public void notifyAdapter(BetBean betBean) {
        if (mAdapter != null && betBean != null) {
            mAdapter.setCheckBet(betBean.bets);
        }
    }

    /** Drops the parlay being collected and its marks. */
    @Override
    public void clearP3Data() {
        mChuanBet = null;
        if (mAdapter != null) {
            mAdapter.clearCheckedP3Data();
        }
        mView.dismissBetP3Layout();
    }

    /** Clears the marked selection of a single bet once its slip closes. */
    @Override
    public void clearCheckedP3Data() {
        if (mAdapter != null && mChuanBet == null) {
            mAdapter.clearCheckedP3Data();
        }
    }

    /** Takes match tid out of the parlay (all matches when tid is null). */
    @Override
    public void cancelBet(Long tid) {
        if (tid == null || mChuanBet == null) {
            clearP3Data();
            return;
        }
        removeBet(mChuanBet, tid);
        if (mAdapter != null) {
            mAdapter.clearSingleCheckedP3Data(tid);
        }
        if (mChuanBet.bets.isEmpty()) {
            clearP3Data();
        } else {
            mView.showSportBetP3Layout(mChuanBet);
        }
    }

    /** Keeps the odds of the slip's matches up to date while the slip is open. */
    @Override
    public void startReceiveBetterOdds(Context context, List<SportBetBean> tmpList, Stream.Consumer<SportMatchBean> consumer) {
        SportMatchManager.getInstance().startReceiveBetterOdds(context, tmpList, consumer);
    }

    @Override
    public void stopReceiveBetterOdds() {
        SportMatchManager.getInstance().stopReceiveBeterOdds();
    }

    /**
     * What the stake amount can win at the slip's odds: the payout less the stake.
     */
    @Override
    public void countSportBetMoney(TextView money, String amount, BetBean betBean) {
        float bet;
        try {
            bet = TextUtils.isEmpty(amount) ? 0 : Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            bet = 0;
        }
        float win = bet * (betBean.getTotalOdds() - 1);
        money.setText(StringUtil.subZeroAndDot(String.format("%.2f", Math.max(win, 0))));
    }

    /**
     * Places the bet after checking the stake against the play type's limits; on success the slip
     * gives way to the bet's result, the balance is reloaded and the selections are cleared.
     */
    @Override
    public void bet(BetParam betParam) {
        Context context = mView.getViewContext();
        if (betParam.money == null || betParam.money <= 0) {
            new LBDialog.BuildMessage(context).creat("请输入投注金额", "提示", c -> {
            });
            return;
        }
        if (betParam.betItems == null || betParam.betItems.length == 0) {
            return;
        }
        String type = betParam.betItems[0].sportType;
        if (type.endsWith("_p3") && betParam.betItems.length < MIN_CHUAN) {
            new LBDialog.BuildMessage(context).creat("综合过关至少选择" + MIN_CHUAN + "场赛事", "提示", c -> {
            });
            return;
        }
        SportMatchManager.getInstance().getBetMinMaxConfig(context, type, limits -> {
            float min = Float.parseFloat(limits[0]);
            float max = Float.parseFloat(limits[1]);
            if (betParam.money < min) {
                new LBDialog.BuildMessage(context).creat("单注最低投注金额为" + limits[0] + "元", "提示", c -> {
                });
                return;
            }
            if (betParam.money > max) {
                new LBDialog.BuildMessage(context).creat("单注最高投注金额为" + limits[1] + "元", "提示", c -> {
                });
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("money", betParam.money);
            params.put("canWin", betParam.canWin);
            params.put("autoMore", betParam.autoMore);
            params.put("betItems", betParam.betItems);
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).sportBet(params), resp -> {
                if (!resp.success) {
                    return;
                }
                if (type.endsWith("_p3")) {
                    clearP3Data();
                } else if (mAdapter != null) {
                    mAdapter.clearCheckedP3Data();
                }
                mView.removeBetViewAddResultView(resp);
                UserManager.getInstance().manualUpdate(context);
            }, context, "正在提交注单");
        });
    }

    /**
     * The results of a day ("yyyy-MM-dd") of the current sport.
     */
    @Override
    public void loadResult(String stringId) {
        mType = TYPE_RESULT;
        mResultDate = TextUtils.isEmpty(stringId) ? StringUtil.getStringDate(new Date(), "yyyy-MM-dd") : stringId;
        SportMatchManager.getInstance().destroyListener();
        RecyclerView recyclerView = mView.getCurrentRecyclerView();
        String sport = mSportCode;
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).loadResult(sport, mResultDate), (RequestObserver.onNext<String>) json -> {
            mView.dismissRefresh();
            if (!TYPE_RESULT.equals(mType)) {
                return;
            }
            mAdapter = null;
            mAdapterType = null;
            if ("bk".equals(sport)) {
                List<BkResult> list = gson.fromJson(json, new TypeToken<List<BkResult>>() {
                }.getType());
                recyclerView.setAdapter(new BkResultAdapter(list == null ? new ArrayList<>() : list));
            } else {
                List<FtResult> list = gson.fromJson(json, new TypeToken<List<FtResult>>() {
                }.getType());
                recyclerView.setAdapter(new FtResultAdapter(list == null ? new ArrayList<>() : list));
            }
            mView.getTvNodata().setVisibility(android.view.View.GONE);
        }, null, throwable -> mView.dismissRefresh(), mView.getViewContext(), null, null, "正在加载赛果", true);
    }

    public String getResultDate() {
        return mResultDate;
    }

    @Override
    public void getSportsMsg() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getSportsMsg(),
                (RequestObserver.onNext<SportsMessageEntity>) entity -> mView.setSportsMsg(entity));
    }
}
