/*
 * Keeps one shared instance that feeds sport match data to betting screens. It runs RxJava
 * interval timers that repeatedly fetch match lists, bet odds and esports matches. It also builds
 * HTML text for bet slips and order records, maps bet status codes and bet codes to labels and
 * stake limits, and loads esports matches with their competitions merged into groups. Each of the
 * three timers has its own disposable on the instance, and each start method disposes its earlier
 * timer first, so at most one of each runs. Periodic match lists reach the screen only through the
 * registered OnMatchRefreshListener, while odds refreshes go to the consumer passed when starting.
 */
package com.tencent.game.service.sport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.main.bean.MatchBean;
import com.tencent.game.main.bean.SetList;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.OrdersBase;
import com.tencent.game.main.bean.sport.SportBetBean;
import com.tencent.game.main.bean.sport.SportMatchBean;
import com.tencent.game.main.bean.sport.wzry.EsportData;
import com.tencent.game.main.bean.sport.wzry.EsportsCompetition;
import com.tencent.game.main.bean.sport.wzry.MergeEsportItemBean;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.L;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SportMatchManager {
    /**
     * Used only by matchData, to parse the raw match response into the Type the caller supplies.
     */
    private Gson gson = new Gson();

    /**
     * Subscriptions of the three repeating timers: match list, esports and odds refresh.
     */
    private Disposable mMatchDisposable, mEMatchDisposable, mBetterOddsDisposable;
    /**
     * Single listener slot; registering replaces any earlier listener, and matchData skips parsing
     * while it is null.
     */
    private OnMatchRefreshListener onMatchRefreshListener;

    /**
     * Private so that the only instance is the one Holder creates when getInstance is first
     * called.
     */
    private SportMatchManager() {
    }

    public void registerOnMatchRefreshListener(OnMatchRefreshListener onMatchRefreshListener) {
        this.onMatchRefreshListener = onMatchRefreshListener;
    }

    /**
     * Only when a listener is set does this clear it and dispose the match timer; with no listener
     * registered, a running match timer keeps ticking. The esports and odds timers are not touched
     * here.
     */
    public void destroyListener() {
        if (onMatchRefreshListener != null) {
            onMatchRefreshListener = null;
            if (mMatchDisposable != null) {
                mMatchDisposable.dispose();
            }
            mMatchDisposable = null;
        }
    }

    /**
     * 根据赛事类型刷新赛事数据
     *
     * @param sportType
     * @param page
     * @param search
     */

    public void startRequestMatch(Context context, String sportType, int page, String search, String sort, String tag, Type tp, String page_type) {
        // Disposing the earlier timer first keeps repeated calls, for example on a page or sport
        // type change, from leaving several timers fetching with old parameters.
        if (mMatchDisposable != null && !mMatchDisposable.isDisposed()) {
            mMatchDisposable.dispose();
            mMatchDisposable = null;
        }
        // The first tick comes 30 seconds after subscribing and then every 30 seconds, so nothing
        // is fetched at once; ticks are observed on the main thread, where matchData runs with the
        // parameters captured in this call.
        mMatchDisposable = Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    matchData(context, sportType, page, search, sort, tag, tp, page_type);
                });
    }

    /**
     * Initialization-on-demand holder: JVM class loading creates INSTANCE once, thread-safely, on
     * first access.
     */
    private static class Holder {
        private static SportMatchManager INSTANCE = new SportMatchManager();
    }

    /**
     * Receives each MatchBean that matchData parses on a timer tick.
     */
    public interface OnMatchRefreshListener {
        void refresh(MatchBean matchBean);

    }

    public static SportMatchManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds the code-to-label table lazily on the first call, covering codes 0 through 26; any
     * other code, such as 27 or -1, returns null because Map.get finds no entry.
     */
    public String getSportBetStatus(int status) {
        if (mSportStatus == null) {
            mSportStatus = new HashMap<>();
            mSportStatus.put(0, "正常");
            mSportStatus.put(1, "取消");
            mSportStatus.put(2, "非正常投注");
            mSportStatus.put(3, "赔率错误");
            mSportStatus.put(4, "进球取消");
            mSportStatus.put(5, "红卡取消");
            mSportStatus.put(6, "未确认");
            mSportStatus.put(7, "已确认");
            mSportStatus.put(8, "删除");
            mSportStatus.put(9, "赛事取消");
            mSportStatus.put(10, "赛事延迟");
            mSportStatus.put(11, "赛事腰斩");
            mSportStatus.put(12, "无PK");
            mSportStatus.put(13, "赛事改期");
            mSportStatus.put(14, "队名错误");
            mSportStatus.put(15, "主客场错误");
            mSportStatus.put(16, "球员弃权");
            mSportStatus.put(17, "半场腰斩");
            mSportStatus.put(18, "结算成功");
            mSportStatus.put(19, "钱不够");
            mSportStatus.put(20, "投注失败");
            mSportStatus.put(21, "结算中");
            mSportStatus.put(22, "超过单注最低值");
            mSportStatus.put(23, "超过单注最高值");
            mSportStatus.put(24, "超过当场最高值");
            mSportStatus.put(25, "赛果已经存在");
            mSportStatus.put(26, "重新结算");
        }
        return mSportStatus.get(status);
    }

    /**
     * Label cache filled by getSportBetStatus; null until that method first runs.
     */
    private Map<Integer, String> mSportStatus;

    /**
     * 接受刷新投注返回的赔率视图
     *
     * @param context
     */
    public void startReceiveBetterOdds(Context context, List<SportBetBean> bean, Stream.Consumer<SportMatchBean> co) {
        // Replaces any running odds timer so that only the latest bet list is polled.
        if (mBetterOddsDisposable != null && !mBetterOddsDisposable.isDisposed()) {
            mBetterOddsDisposable.dispose();
            mBetterOddsDisposable = null;
        }
        // An initial delay of 0 makes the first request fire at once, then every 10 seconds, each
        // without a loading dialog; polling goes on until stopReceiveBeterOdds or another start
        // call.
        mBetterOddsDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    getMatch(context, bean, (sportMatchBean) -> co.accept(sportMatchBean), false);
                });
    }

    /**
     * Does nothing when no odds timer exists or it is already disposed.
     */
    public void stopReceiveBeterOdds() {
        if (mBetterOddsDisposable != null && !mBetterOddsDisposable.isDisposed()) {
            mBetterOddsDisposable.dispose();
            mBetterOddsDisposable = null;
        }

    }

    /**
     * Builds a bet slip: a paragraph with the sport and market label, the team line, then the red
     * bold option title, "@" and the odds. gClse true gives a plain odds span, and false adds a
     * yellow background highlight.
     */
    public <T extends SportEntityBase> void mosaicTeamInfo(TextView textView, T sportLeague, String matchType, String type, boolean gClse) {
        // An unknown matchType gives an empty description, which leaves an empty paragraph.
        String p = "<p >" + SportTypeEnum.getMatchDesc(matchType) + "</p>";
        String team = SportBetTypeEnum.getBattleTeam(sportLeague, type);
        String title = SportBetTypeEnum.getDesc(sportLeague, type);

        StringBuilder sb = new StringBuilder(p);
        sb.append(team)
                .append("<br><br><font color='red'><b>")
                .append(title)
                .append("</b></font> @ ");
        if (gClse) {
            sb.append("<font color='red'><b> <span >&nbsp;").append(sportLeague.getValue(type)).append("&nbsp;</span></b></font>");
        } else {
            sb.append("<font color='red'><b> <span style=\"background-color:#fff000\">&nbsp;").append(sportLeague.getValue(type)).append("&nbsp;</span></b></font>");
        }
        sb.append("");
        // Image tags in the HTML are resolved through StepImageGetter.
        textView.setText(Html.fromHtml(sb.toString(), new StepImageGetter(), null));
        // The tag holds the raw odds value for the same type key as the displayed text.
        textView.setTag(sportLeague.getValue(type));
    }

    /**
     * 注单部分赛事配置信息
     *
     * @param ordersBase
     * @param <T>
     * @return
     */
    public <T extends OrdersBase> String mosaicTeamInfo(T ordersBase) {
        // Default layout: home team, red "VS.", away team.
        String betMsg = ordersBase.team_h + "<font color='red'>&nbsp;VS.&nbsp;</font>" + ordersBase.team_c;
        // For betType 15, 16, 9 or 10, the team order and separator depend on which side is
        // strong; a null betType keeps the default.
        if (ordersBase.betType != null && (ordersBase.betType.intValue() == 15 || ordersBase.betType.intValue() == 16 || ordersBase.betType.intValue() == 9 || ordersBase.betType.intValue() == 10)) {
            // strong true keeps home first and false puts the away team first. A non-empty ratio
            // replaces VS. in red, for example team_h "A", ratio "0.5", team_c "B" gives A, a red
            // 0.5, then B. An empty ratio gives an uncoloured VS.
            if (ordersBase.strong) {
                betMsg = "" + ordersBase.team_h + (!TextUtils.isEmpty(ordersBase.ratio) ? "<font color='red'>&nbsp;" + ordersBase.ratio + "&nbsp;</font>" : "&nbsp;VS.&nbsp;") + "" + ordersBase.team_c;
            } else {
                //弱队在主队
                betMsg = "" + ordersBase.team_c + (!TextUtils.isEmpty(ordersBase.ratio) ? "<font color='red'>&nbsp;" + ordersBase.ratio + "&nbsp;</font>" : "&nbsp;VS.&nbsp;") + "" + ordersBase.team_h;
            }
        }
        return betMsg;
    }

    /**
     * 注单部分赛事配置信息
     *
     * @param textView
     * @param ordersBase
     * @param <T>
     * @return
     */
    public <T extends OrdersBase> String mosaicTeamInfo(TextView textView, T ordersBase) {
        // Builds the same team line as the single-argument overload, wrapped as a full record with
        // option and odds.
        String p = "";
        String betMsg = ordersBase.team_h + "<font color='red'>&nbsp;VS.&nbsp;</font>" + ordersBase.team_c;
        if (ordersBase.betType != null && (ordersBase.betType.intValue() == 15 || ordersBase.betType.intValue() == 16 || ordersBase.betType.intValue() == 9 || ordersBase.betType.intValue() == 10)) {
            if (ordersBase.strong) {
                betMsg = "" + ordersBase.team_h + (!TextUtils.isEmpty(ordersBase.ratio) ? "<font color='red'>&nbsp;" + ordersBase.ratio + "&nbsp;</font>" : "&nbsp;VS.&nbsp;") + "" + ordersBase.team_c;
            } else {
                //弱队在主队
                betMsg = "" + ordersBase.team_c + (!TextUtils.isEmpty(ordersBase.ratio) ? "<font color='red'>&nbsp;" + ordersBase.ratio + "&nbsp;</font>" : "&nbsp;VS.&nbsp;") + "" + ordersBase.team_h;
            }
        }
        // Heading paragraph joins the sport and odds type, for example "typeSport - typeOdds".
        p = "<p >" + ordersBase.typeSport + " - " + ordersBase.typeOdds + "</p>";
        StringBuilder sb = new StringBuilder(p);
        sb.append(betMsg)
                .append("<br><br><font color='red'><b>")
                .append(ordersBase.optionInfo)
                .append("</b></font> @ ");
        // The returned string is this raw HTML, not the parsed Spanned.
        String rs = sb.append("<font color='red'><b>").append(ordersBase.odds).append("</span></b></font>").toString();
        Spanned spannedPullTxt = StringUtil.makeHtml(rs);
        // A null textView lets callers only get the HTML string.
        if (textView != null) {
            textView.setText(spannedPullTxt);
        }
        return rs;
    }

    /**
     * Resolves image source names from the HTML to mipmap resources of the app package, so each
     * name must match a mipmap resource name.
     */
    class StepImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Context context = App.getContext();
            Drawable d = context.getResources().getDrawable(context.getResources().getIdentifier(source, "mipmap", context.getPackageName()));
            // Html lays out image spans by these bounds, 15 by 20 dp, so they are set before
            // returning.
            d.setBounds(0, 0, (int) ViewUtil.dp2px(context, 15), (int) ViewUtil.dp2px(context, 20));
            return d;
        }
    }

    /**
     * 字符串返回 String[] 0:最小值 1：最大值
     *
     * @param betCode
     * @param consumer
     */
    public void getBetMinMaxConfig(Context context, String betCode, Stream.Consumer<String[]> consumer) {
        // The bet config arrives asynchronously; limits are then picked by betCode, whose values
        // match the SportTypeEnum type strings.
        ConstantManager.getInstance().getSportBetConfig(context, b -> {
            float min = 0;
            float max = 20000;
            // A code not listed here keeps the defaults, min 0 and max 20000.
            switch (betCode) {
                case "ft_rb_re":
                    min = b.ftRMinLimit;
                    max = b.ftRMaxLimit;
                    break;
                case "bk_rb_re":
                    min = b.bkRMinLimit;
                    max = b.bkRMaxLimit;
                    break;
                case "ft_ft_r":
                    min = b.ftSMinLimit;
                    max = b.ftSMaxLimit;
                    break;
                case "bk_ft_all":
                    min = b.bkSMinLimit;
                    max = b.bkSMaxLimit;
                    break;
                case "ft_ft_pd":
                    min = b.ftPMinLimit;
                    max = b.ftPMaxLimit;
                    break;
                case "ft_ft_t":
                    min = b.ftTMinLimit;
                    max = b.ftTMaxLimit;
                    break;

                case "ft_ft_f":
                    min = b.ftHTMinLimit;
                    max = b.ftHTMaxLimit;
                    break;
                case "ft_ft_p3":
                    min = b.ftCMinLimit;
                    max = b.ftCMaxLimit;
                    break;
                case "bk_ft_p3":
                    min = b.bkCMinLimit;
                    max = b.bkCMaxLimit;
                    break;
                case "ft_fu_r":   //早盤
                    min = b.ftMSMinLimit;
                    max = b.ftMSMaxLimit;
                    break;
                case "ft_fu_pd":   //早盤
                    min = b.ftMPMinLimit;
                    max = b.ftMPMaxLimit;
                    break;
                case "ft_fu_t":   //早盤
                    min = b.ftMTMinLimit;
                    max = b.ftMTMaxLimit;
                    break;
                case "ft_fu_f":   //早盤
                    min = b.ftMHTMinLimit;
                    max = b.ftMHTMaxLimit;
                    break;
                case "ft_fu_p3":   //早盤
                    min = b.ftMCMinLimit;
                    max = b.ftMCMaxLimit;
                    break;
                case "bk_fu_all":   //早盤
                    min = b.bkMSMinLimit;
                    max = b.bkMSMaxLimit;
                    break;
                case "bk_fu_p3":   //早盤
                    min = b.bkMCMinLimit;
                    max = b.bkMCMaxLimit;
                    break;
                case "ft_ft_hpd":
                    min = b.ftHPMinLimit;
                    max = b.ftHPMaxLimit;
                    break;
                case "ft_fu_hpd":
                    min = b.ftMHPMinLimit;
                    max = b.ftMHPMaxLimit;
                    break;
            }
            // A zero limit falls back to "0" for min and "20000" for max; any other float is
            // passed as text, such as "50.0", through subZeroAndDot. Index 0 holds the min and
            // index 1 the max.
            consumer.accept(new String[]{StringUtil.subZeroAndDot(min == 0 ? "0" : min + ""), StringUtil.subZeroAndDot(max == 0 ? "20000" : max + "")});
        });
    }

    /**
     * 请求电竞赛事
     *
     * @param showLoading
     * @param consumer
     * @param errConsumer
     */
    public void getEMatch(Context context, boolean showLoading, Stream.Consumer<List<EsportData>> consumer, Stream.Consumer<Throwable> errConsumer) {
        // Loads in two stages: first the esports match list, then one competition request per
        // match, merged in parallel.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getEsportMatch(), data -> {
            // An empty or missing list ends early with an empty result, without opening the
            // dialog.
            if (data.getData() == null || data.getData().size() == 0) {
                consumer.accept(new ArrayList<>());
                return;
            }
            // The dialog for the second stage is closed in onError or onComplete.
            if (showLoading) {
                LoadDialogFactory.getInstance().build(context, "正在加载玩法信息");
            }
            // sources[i] lines up with match i; each match also gets an EsportData whose groups
            // are filled in when its competitions arrive.
            Observable<List<EsportsCompetition>>[] sources = new Observable[data.getData().size()];
            List<EsportData> esportDataList = new ArrayList<>();
            Stream.of(data.getData()).forEach((esportsMatch, i) -> {
                sources[i] = RetrofitFactory.get(Api.class).queryMatchCompetition(esportsMatch.id);
                esportDataList.add(new EsportData(esportsMatch, null));
            });
            // mergeArray emits each match's competition list as it arrives, in no fixed order, so
            // results are tied to an EsportData by id, not by position. If any source fails,
            // onError fires and consumer is not called.
            Observable.mergeArray(sources).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<EsportsCompetition>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<EsportsCompetition> esportsCompetitions) {
                    Stream.of(esportDataList).forEach(esportData -> {
                        // An empty response leaves that EsportData's groups unset; return only
                        // skips the current item.
                        if (esportsCompetitions == null || esportsCompetitions.size() == 0) {
                            return;
                        }
                        // Only the EsportData whose id equals the matchId of the response's first
                        // competition gets filled.
                        if (esportData.esportsMatch.id.intValue() != esportsCompetitions.get(0).matchId.intValue()) {
                            return;
                        }
                        // First pass: one group per competition, keyed by round, matchResultId and
                        // competitionType.
                        SetList<MergeEsportItemBean> esportTopLevelBeans = new SetList<>();
                        Stream.of(esportsCompetitions).forEach(esportsCompetition -> {
                            Integer matchResultId = esportsCompetition.matchResultId;
                            Integer round = esportsCompetition.round;
                            Integer competitionType = esportsCompetition.competitionType;
                            MergeEsportItemBean mergeEsportItemBean = new MergeEsportItemBean();
                            mergeEsportItemBean.matchResultId = matchResultId;
                            mergeEsportItemBean.matchId = esportsCompetition.matchId;
                            mergeEsportItemBean.round = round;
                            mergeEsportItemBean.competitionType = competitionType;
                            esportTopLevelBeans.add(mergeEsportItemBean);
                        });
                        // Second pass puts each competition into every group whose three keys
                        // equal its own; two competitions with round 1, result 5 and type 2 both
                        // land in each group carrying those keys.
                        Stream.of(esportsCompetitions).forEach(esportsCompetition -> {
                            Integer matchResultId = esportsCompetition.matchResultId;
                            Integer round = esportsCompetition.round;
                            Integer competitionType = esportsCompetition.competitionType;
                            for (MergeEsportItemBean mergeEsportItemBean : esportTopLevelBeans) {
                                if (mergeEsportItemBean.round == round.intValue() && mergeEsportItemBean.matchResultId == matchResultId.intValue() && mergeEsportItemBean.competitionType == competitionType.intValue()) {
                                    mergeEsportItemBean.esportsCompetitions.add(esportsCompetition);
                                }
                            }
                        });
                        // Replaces any earlier groups for this match.
                        esportData.mergeEsportItemBeans = esportTopLevelBeans;
                    });
                }

                @Override
                public void onError(Throwable e) {
                    errConsumer.accept(e);
                    if (showLoading) {
                        LoadDialogFactory.getInstance().destroy(context);
                    }
                }

                @Override
                public void onComplete() {
                    L.i("onComplete");
                    // Runs only after every source has completed, so consumer gets all matches
                    // with their groups at once.
                    consumer.accept(esportDataList);
                    if (showLoading) {
                        LoadDialogFactory.getInstance().destroy(context);
                    }
                }
            });
        }, context, "正在加载赛场信息", showLoading);
    }

    /**
     * @param showLoading
     */
    public void getMatch(Context context, List<SportBetBean> betBeanList, Stream.Consumer<SportMatchBean> consumer, boolean showLoading) {
        // Request body is {"list": betBeanList}; size() is called on the list for the log.
        Map<String, Object> map = new HashMap<>();
        map.put("list", betBeanList);
        L.i(betBeanList.size() + "个参数");
        // Each response goes straight to consumer, with the loading dialog shown according to
        // showLoading.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getMatch(map), futureData -> {
            consumer.accept(futureData);
        }, context, "正在获取最新赛事数据", showLoading);
    }

    /**
     * 每x秒刷新一次电竞赛事
     */
    public void startEMatch(Context context) {
        // Replaces the earlier esports timer; requests start after 30 seconds and repeat every 30
        // seconds.
        if (mEMatchDisposable != null && !mEMatchDisposable.isDisposed()) {
            mEMatchDisposable.dispose();
            mEMatchDisposable = null;
        }
        if (mEMatchDisposable == null) {
            mEMatchDisposable = Observable.interval(30, 30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        // The response handler is empty, so fetched esports data goes nowhere from
                        // here.
                        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getEsportMatch(), data -> {

                        }, context, null);
                    });
        }
    }

    /**
     * @param sportType
     * @param page
     * @param search
     */
    private void matchData(Context context, String sportType, int page, String search, String sort, String tag, Type tp, String page_type) {
        // Fetches the match page as a raw string; it is parsed only while a listener is set.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getMatch(sportType, page, search, sort, tag, page_type), string -> {
            if (onMatchRefreshListener != null) {
                // Parsing with the caller's Type lets the listener receive the MatchBean subtype
                // it expects.
                MatchBean cricket = this.gson.fromJson(string, tp);
                onMatchRefreshListener.refresh(cricket);
            }
        }, context, null, false);
    }
}
