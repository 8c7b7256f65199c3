/*
 * Shows the draw history of the game stored under "game" in DataUtils, as a ViewPager whose first
 * page lists past draws and whose other pages hold one trend chart per position. initView picks
 * the tab titles and the endpoint from game.type, fetches once and then again every 20 seconds.
 * The presenter answers through setResultDasta (trend data) or setLotteryList (plain list). Both
 * set up the tab strip once, let addView build or update the pages, and attach the pager adapter
 * on the first load only. viewList is shared with that adapter and shared with resetDataView,
 * which empties it and replays a load when the page set no longer fits the data.
 */
package com.tencent.game.cp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.cp.OpenHistoryAdapter;
import com.tencent.game.cp.OpenHistoryLotteryListAdapter;
import com.tencent.game.cp.contract.OpenHistoryContract;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.trophy.RowInfo;
import com.tencent.game.entity.trophy.TrophyEntity;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.util.DataUtils;
import com.tencent.game.view.OpenNumView2;
import com.tencent.game.view.TrendView2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the View side of OpenHistoryContract; the presenter is created in initView and calls
 * back into the set methods below.
 */
public class OpenHistoryActivity extends BaseActivity implements OpenHistoryContract.View {
    ListView listView;
    ViewPager mViewPager;
    Game game;
    TextView openTimeHead;
    MagicIndicator magicIndicator;
    View headView;
    private TextView tv_noData;
    /**
     * One title per pager page: index 0 is the draw list and index i from 1 up is the trend page
     * for position i, so its size fixes how many pages addView builds.
     */
    private List<String> mTitleDataList = new ArrayList();
    /**
     * Either "numTrend" or "lotteryList", chosen in initView and read by getData to pick the
     * endpoint and presenter call.
     */
    String url;
    /**
     * Pages in display order; OpenHistoryPagerAdapter keeps this same list object, so views added
     * here are the pages it serves.
     */
    List<View> viewList = new ArrayList<>();

    /**
     * Title sets per game type; the entry count minus one is the number of trend pages, e.g. six
     * entries for ssc give five trend pages.
     */
    String[] ssc = new String[]{"开奖结果", "万位走势", "千位走势", "百位走势", "拾位走势", "个位走势"};
    String[] x5 = new String[]{"开奖结果", "第一球", "第二球", "第三球", "第四球", "第五球"};
    String[] fc3d = new String[]{"开奖结果", "百位走势", "拾位走势", "个位走势"};
    String[] lhc = new String[]{"开奖结果"};
    String[] pk10 = new String[]{"开奖结果", "冠军", "亚军", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"};
    String[] k3 = new String[]{"开奖结果", "第一位", "第二位", "第三位"};
    String[] qxc = new String[]{"开奖结果", "千位", "百位", "十位", "个位"};
    List<String> title = new ArrayList<>();
    RadioGroup rb_lotteryType;
    /**
     * Types whose mode selector in the list header is hidden; it is sorted before the binarySearch
     * further down, which needs sorted input.
     */
    private String[] hideTabList = new String[]{"pcdd", "k3", "bjkl8"};

    private Disposable roundDisposable;
    /**
     * Seconds between automatic refreshes, used as both first delay and period of the poll timer.
     */
    private long INTERVAL_TIME = 20;

    /**
     * Set once the tab strip is built, so refreshes calling initMagicIndicator again leave it
     * alone.
     */
    private boolean isTabInit = false;

    /**
     * Trend charts in page order, page i at index i-1, kept so refreshes redraw the same views
     * instead of inflating new ones.
     */
    private List<TrendView2> trendViews = new ArrayList<>();
    LBTitleHeadView mHeadView;
    private OpenHistoryContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_game_open_history_content);
        // Every later method reads game fields, so a missing game closes the screen before any
        // view or timer is set up.
        game = (Game) DataUtils.getInstance().getValue("game");
        if (game == null) {
            finish();
            return;
        }
        initView();
    }

    public void initView() {
        headView = LayoutInflater.from(this).inflate(R.layout.trend_head_view, null);
        openTimeHead = headView.findViewById(R.id.tv_openTimeHead);
        this.mPresenter = new OpenHistoryPresenterImpl(this);
        this.magicIndicator = findViewById(R.id.magic_indicator);
        mHeadView = findViewById(R.id.lb_head_view);
        mViewPager = findViewById(R.id.viewPager);
        if (mHeadView != null) {
            mHeadView.setTitle(game.name + " 开奖记录");
            mHeadView.hideUserInfo();
        }
        tv_noData = findViewById(R.id.tv_noData);
        // Types outside this switch, such as lhc, get the single draw-list title, no tab strip and
        // the lotteryList endpoint.
        switch (game.type) {
            case "ssc":
                Collections.addAll(mTitleDataList, ssc);
                url = "numTrend";
                break;
            case "11x5":
                Collections.addAll(mTitleDataList, x5);
                url = "numTrend";
                break;
            case "fc3d":
                Collections.addAll(mTitleDataList, fc3d);
                url = "numTrend";
                break;
            case "pk10":
                Collections.addAll(mTitleDataList, pk10);
                url = "numTrend";
                break;
            case "k3":
                Collections.addAll(mTitleDataList, k3);
                url = "numTrend";
                break;
            case "qxc":
                Collections.addAll(mTitleDataList, qxc);
                url = "numTrend";
                break;
            default:
                Collections.addAll(mTitleDataList, lhc);
                magicIndicator.setVisibility(View.GONE);
                url = "lotteryList";
                break;
        }
        // Loads at once; the timer below only fires after its first 20-second delay.
        getData();
        // Drops any earlier timer so a second initView call does not leave two pollers running.
        if (this.roundDisposable != null) {
            this.roundDisposable.dispose();
            this.roundDisposable = null;
        }
        // Ticks every 20 s; throttleLatest and onBackpressureLatest keep only the newest tick, and
        // results are observed on the main thread because getData ends up touching views.
        this.roundDisposable = Flowable.interval(this.INTERVAL_TIME, this.INTERVAL_TIME, TimeUnit.SECONDS)
                .throttleLatest(this.INTERVAL_TIME, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        OpenHistoryActivity.this.getData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the poll timer, which would otherwise go on calling getData after the screen is
        // gone.
        if (this.roundDisposable != null) {
            this.roundDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds the endpoint URL from the base URL and the game code, with a /js prefix when jsType
     * or collectType is 1; for code X with jsType 1 it yields base +
     * "/js/anls-api/data/X/numTrend/100.do".
     */
    private void getData() {
        String baseUrl = App.getBaseUrl();
        String path = "/anls-api/data/" + game.code;
        if (game.jsType == 1 || (game.collectType != null && game.collectType == 1)) {
            path = "/js" + path;
        }
        if (url.equals("numTrend")) {
            // This local url shadows the field; the field only picked the branch.
            String url = String.format("%s%s/numTrend/100.do", baseUrl, path);
            Log.d("url", "numTrend: " + url);
            mPresenter.numTrend(url);
        } else {
            String url = String.format("%s%s/lotteryList/100.do", baseUrl, path);
            Log.d("url", "lotteryList: " + url);
            mPresenter.getLotteryList(url);
        }
    }


    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        // 已设置过
        if (isTabInit) {
            return;
        }

        // Builds the tab strip from mTitleDataList; each title click moves the pager to that
        // index.
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero titles gives an empty tab strip.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setSelectedColor(Color.RED);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    //切换ViewPager到当前标题
                    mViewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF0000"));
                indicator.setLineHeight(4);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps every page alive off screen so trend views stay attached between swipes; for a
        // single page the limit is 0, which the ViewPager treats as its minimum of 1.
        mViewPager.setOffscreenPageLimit(mTitleDataList.size() - 1);
        // Links indicator and pager so scrolling one moves the other.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        isTabInit = true;
    }


    /**
     * Fills the pages from one of two shapes: entity (trend data, page 0 plus trend pages) or list
     * (draw list only). The first call inflates views and adapters; later calls push new data into
     * the existing adapters. If page 0 holds the adapter of the other shape, resetDataView
     * rebuilds everything.
     */
    private void addView(TrophyEntity entity, List<TrendEntity> list) {
        if (entity != null) {
            for (int i = 0; i < mTitleDataList.size(); i++) {
                if (i == 0) {
                    // A null listView means nothing has been built since creation or the last
                    // reset, so page 0 and its adapter are created here.
                    if (listView == null) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_open_history, null);
                        viewList.add(view);
                        listView = view.findViewById(R.id.listView);
                        OpenHistoryAdapter adapter = new OpenHistoryAdapter(getContext(), entity.bodyList, game);
                        listView.setAdapter(adapter);
                    } else {
                        if (listView.getAdapter() == null) {
                            // With no adapter on page 0 only its update is skipped; the trend
                            // pages are still refreshed.
                            continue;
                        }
                        // After the first load the header added at the end makes ListView wrap its
                        // adapter in a HeaderViewListAdapter, so the real adapter is read through
                        // getWrappedAdapter.
                        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                            try {
                                if (((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() instanceof OpenHistoryAdapter) {
                                    ((OpenHistoryAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                                            .setData(entity.bodyList);
                                } else {
                                    // Page 0 was built for the plain list, so all pages are
                                    // dropped and rebuilt from this data; the return stops the now
                                    // stale loop.
                                    resetDataView(entity, list);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                resetDataView(entity, list);
                                return;
                            }
                        }
                    }
                } else {
                    TrendView2 trendView = null;
                    // While fewer trend views exist than trend titles, each page is inflated and
                    // appended after page 0, keeping viewList in title order.
                    if (trendViews.size() < mTitleDataList.size() - 1) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_open_history_rentview, null);
                        viewList.add(view);
                        trendView = view.findViewById(R.id.trendView);
                        trendViews.add(trendView);
                    } else {
                        // Later refreshes reuse the chart already made for page i.
                        trendView = trendViews.get(i - 1);
                    }
                    List<RowInfo> rows = new ArrayList<>();
                    // bodyArr is read in blocks of ten per position (eleven for 11x5): trend page
                    // i = 3 takes indices 20 to 29. k3 rows take the whole array instead.
                    int blockSize = game.type.equals("11x5") ? 11 : 10;
                    int startIndex = (i - 1) * blockSize;
                    // subList ends are exclusive; for 11x5, page 2 takes indices 11 to 21.
                    int endIndex = i * blockSize;
                    for (int j = 0; j < entity.bodyList.size(); j++) {
                        TrophyIssue trophyIssue = entity.bodyList.get(j);
                        RowInfo row = new RowInfo();
                        if (game.type.equals("k3")) {
                            row.rows = trophyIssue.bodyArr;
                        } else {
                            row.rows = trophyIssue.bodyArr.subList(startIndex, endIndex);
                        }
                        // The drawn number at position i-1 of this issue, used as the row's ball.
                        row.ballNum = trophyIssue.openNum.get(i - 1);
                        row.title = trophyIssue.issue;
                        rows.add(row);
                    }
                    // Each type passes its own name and two numbers to setRows (10 and 0 for ssc,
                    // 11 and 1 for 11x5, 6 and 1 for k3); k3 and qxc pass the whole statistics
                    // arrays rather than the block for this page.
                    switch (game.type) {
                        case "ssc":
                            trendView.setRows("ssc", 10, 0, rows, entity.appearCountArr.subList(startIndex, endIndex),
                                    entity.averageMissingArr.subList(startIndex, endIndex), entity.maxAppearArr.subList(startIndex, endIndex),
                                    entity.maxMissingArr.subList(startIndex, endIndex));
                            break;
                        case "11x5":
                            trendView.setRows("11x5", 11, 1, rows, entity.appearCountArr.subList(startIndex, endIndex),
                                    entity.averageMissingArr.subList(startIndex, endIndex), entity.maxAppearArr.subList(startIndex, endIndex),
                                    entity.maxMissingArr.subList(startIndex, endIndex));
                            break;
                        case "fc3d":
                            trendView.setRows("fc3d", 10, 0, rows, entity.appearCountArr.subList(startIndex, endIndex),
                                    entity.averageMissingArr.subList(startIndex, endIndex), entity.maxAppearArr.subList(startIndex, endIndex),
                                    entity.maxMissingArr.subList(startIndex, endIndex));
                            break;
                        case "pk10":
                            trendView.setRows("pk10", 10, 1, rows, entity.appearCountArr.subList(startIndex, endIndex),
                                    entity.averageMissingArr.subList(startIndex, endIndex), entity.maxAppearArr.subList(startIndex, endIndex),
                                    entity.maxMissingArr.subList(startIndex, endIndex));
                            break;
                        case "k3":
                            trendView.setRows("k3", 6, 1, rows, entity.appearCountArr,
                                    entity.averageMissingArr, entity.maxAppearArr,
                                    entity.maxMissingArr);
                            break;
                        case "qxc":
                            trendView.setRows("qxc", 10, 0, rows, entity.appearCountArr,
                                    entity.averageMissingArr, entity.maxAppearArr,
                                    entity.maxMissingArr);
                            break;
                    }
                }
            }
        }
        // Plain-list path; a null or empty list changes no page.
        if (list != null && list.size() > 0) {
            if (listView == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_open_history, null);
                viewList.add(view);
                listView = view.findViewById(R.id.listView);
                OpenHistoryLotteryListAdapter adapter = new OpenHistoryLotteryListAdapter(getContext(), list, game);
                listView.setAdapter(adapter);
            } else if (listView.getAdapter() != null && listView.getAdapter() instanceof HeaderViewListAdapter) {
                try {
                    if (((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() instanceof OpenHistoryLotteryListAdapter) {
                        ((OpenHistoryLotteryListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                                .setData(list);
                    } else {
                        resetDataView(entity, list);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resetDataView(entity, list);
                    return;
                }
            }
        }
        if (listView != null) {
            // Removing before adding keeps one header on the list however many refreshes run.
            listView.removeHeaderView(headView);
            listView.addHeaderView(headView);
            Arrays.sort(hideTabList);
            rb_lotteryType = headView.findViewById(R.id.rb_lotteryType);
            // A non-negative index means game.type is in hideTabList.
            if (Arrays.binarySearch(hideTabList, game.type) >= 0) {
                rb_lotteryType.setVisibility(View.GONE);
            } else {
                // The layout checks the first mode; a mode the user picks is kept across refreshes.
                rb_lotteryType.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
                    OpenNumView2.OPENTYPE type = OpenNumView2.OPENTYPE.OPENNUMBER;
                    Log.e("check", checkedId + "");
                    if (checkedId == rb_lotteryType.getChildAt(0).getId()) {
                        type = OpenNumView2.OPENTYPE.OPENNUMBER;
                    } else if (checkedId == rb_lotteryType.getChildAt(1).getId()) {
                        type = OpenNumView2.OPENTYPE.OPENSD;
                    } else if (checkedId == rb_lotteryType.getChildAt(2).getId()) {
                        type = OpenNumView2.OPENTYPE.OPENSIZE;
                    }
                    if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                        if (((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() instanceof OpenHistoryAdapter) {
                                ((OpenHistoryAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).setType(type);
                        } else if (((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() instanceof OpenHistoryLotteryListAdapter) {
                            ((OpenHistoryLotteryListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).setType(type);
                        }
                    }
                });
            }
        }
    }

    /**
     * Forgets page 0, detaches the pager adapter and empties viewList, then replays the load so
     * addView starts from scratch and a new pager adapter is attached; entity takes precedence
     * over list.
     */
    private void resetDataView(TrophyEntity entity, List<TrendEntity> list) {
        listView = null;
        mViewPager.setAdapter(null);
        viewList.clear();
        if (entity != null)
            setResultDasta(entity);
        else
            setLotteryList(list);
    }

    @Override
    public void setPresenter(OpenHistoryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setResultDasta(TrophyEntity data) {
        if (data != null) {
            tv_noData.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            initMagicIndicator();
            addView(data, null);
            if (mViewPager.getAdapter() == null)
                mViewPager.setAdapter(new OpenHistoryPagerAdapter(viewList));
        } else {
            mViewPager.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLotteryList(List<TrendEntity> list) {
        initMagicIndicator();
        addView(null, list);
        if (mViewPager.getAdapter() == null)
            mViewPager.setAdapter(new OpenHistoryPagerAdapter(viewList));
    }

    @Override
    public Context getContext() {
        return this;
    }

    
    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when the activity is closing, not when it is merely hidden.
        if(isFinishing()){
            if(mHeadView != null){
                mHeadView.unRegisterRefreshUserInfo();
            }
        }
    }


    @Override
    public void setOpenTimeHead(Map<String, String> data) {
        if(data != null && data.containsKey(game.code)){
            openTimeHead.setText(data.get(game.code));
            openTimeHead.setVisibility(View.VISIBLE);
            return;
        }
        openTimeHead.setVisibility(View.GONE);
    }

    private boolean refreshOpenTimeHeadView(){
        return false;
    }
}
