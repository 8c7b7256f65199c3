/*
 * Builds a tabbed game center. onCreate asks the presenter for the navigation tabs.
 * setGameCenterNav then inflates one page per tab, wires the ViewPager and the MagicIndicator
 * strip, and loads page 0. Selecting a page dispatches on the tab's type string. Some types build
 * a grid of sub-type buttons whose clicks query the presenter, and others call the presenter or a
 * route directly. The View callbacks that fill a page write into the page at the pager's current
 * item, and mTitleDataList, mViews and pager positions share the same indexes.
 */
package com.tencent.game.user.gamecenter.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.main.adapter.VideoGameAdapter;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.contract.ShowDetailGameListContract;
import com.tencent.game.main.impl.ShowDetailGameListPresenterImpl;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.main.view.LBViewPager;
import com.tencent.game.service.Router;
import com.tencent.game.user.gamecenter.adapter.GameCenterLotteryAdapter;
import com.tencent.game.user.gamecenter.adapter.GameCenterTypeAdapter;
import com.tencent.game.user.gamecenter.adapter.GameCenterViewAdapter;
import com.tencent.game.user.gamecenter.adapter.NextMenuAdapter;
import com.tencent.game.util.ConstantManager;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Implements the View side of ShowDetailGameListContract, so the presenter pushes tabs, game
 * lists, lottery data and ready-made layouts back through the overridden callbacks.
 */
public class GameCenterActivity extends BaseLBTitleActivity implements ShowDetailGameListContract.View {
    @BindView(R.id.lb_head_view)
    LBTitleHeadView lbHeadView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    LBViewPager mViewPager;
    private ShowDetailGameListContract.Presenter mPresenter;
    /**
     * Holds one page view per tab, in the same order as mTitleDataList; it is filled only in
     * setGameCenterNav and shared with the pager adapter.
     */
    private List<View> mViews = new Vector<>();
    /**
     * Reassigned to the current page's videoGameGridView by each method that fills the grid.
     */
    GridView rvGame;
    RecyclerView rvType;
    private GameCenterTypeAdapter gameCenterTypeAdapter;
    /**
     * Adapter position of the last checked type button, used to uncheck it on the next click; it
     * starts at 0 and is not reset when another page's grid is built.
     */
    private int lastChooseRb;
    /**
     * Stays null until setGameCenterNav runs; getCount is the only reader here that checks for
     * null.
     */
    private List<GameCenterNavEntity> mTitleDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamecenter);
        // Binding runs before bindData so the view fields are set before the presenter is asked
        // for data that fills them.
        ButterKnife.bind(this);
        bindData();
    }

    /**
     * ViewPager does not call onPageSelected for the page shown first, so page 0 is loaded by hand
     * after the listener is added.
     */
    private void initView(List<AllLiveGamesEntity> allLiveGamesEntityList) {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ininViewPagerData(position, allLiveGamesEntityList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ininViewPagerData(0, allLiveGamesEntityList);
    }

    /**
     * Picks the page's content from the tab type: "hot" shows the entity's own next menu,
     * "lottery" shows fixed categories, "ele" and "chess" filter the game list by code tables, and
     * "live", "sports" and "fish" go to the presenter; unknown types do nothing.
     */
    private void ininViewPagerData(int position, List<AllLiveGamesEntity> allLiveGamesEntityList) {
        List<GameCenterNavEntity> list1 = new ArrayList<>();
        switch (mTitleDataList.get(position).getType()) {
            case "hot":
                setNextMenuList(mTitleDataList.get(position).getNextMenu());
                break;
            case "wzGlory":
                // This tab works as a link: it opens another route and sends the pager back to
                // page 0, which fires onPageSelected(0) and reloads that page.
                Router.startActivity(getActivityContext(), "/wzGlory");
                mViewPager.setCurrentItem(0);
                break;
            case "lottery":
                initCp(position);
                break;
            case "live":
                mPresenter.initLive();
                break;
            case "sports":
                mPresenter.initSport();
                break;
            case "ele":
                // binarySearch needs a sorted array, so the shared table is sorted in place first;
                // Flowable.fromIterable with a bare subscribe runs synchronously, so list1 is
                // complete before the adapter is built.
                Arrays.sort(ConstantManager.electronic);
                //电子
                Flowable.fromIterable(allLiveGamesEntityList)
                        .filter(allLiveGamesEntity -> Arrays.binarySearch(ConstantManager.electronic, allLiveGamesEntity.getCode()) >= 0)
                        .subscribe(allLiveGamesEntity -> list1.add(new GameCenterNavEntity(allLiveGamesEntity.getName(), mTitleDataList.get(position).getType(), allLiveGamesEntity.getCode())));
                initGameCenterTypeAdapter(position, list1);
                break;
            case "chess":
                //棋牌
                Arrays.sort(ConstantManager.chess);
                Flowable.fromIterable(allLiveGamesEntityList)
                        .filter(allLiveGamesEntity -> Arrays.binarySearch(ConstantManager.chess, allLiveGamesEntity.getCode()) >= 0)
                        .subscribe(allLiveGamesEntity -> list1.add(new GameCenterNavEntity(allLiveGamesEntity.getName(), mTitleDataList.get(position).getType(), allLiveGamesEntity.getCode())));
                initGameCenterTypeAdapter(position, list1);
                break;
            case "fish":
                // The tab type itself is passed as the game kind.
                mPresenter.getGameList(mTitleDataList.get(position).getType());
                break;
            default:
                break;
        }
    }

    /**
     * Builds ten fixed lottery sub-types, each tagged with this tab's type and a code from "0" to
     * "8" or "all". The matching type makes the item click handler take its lottery branch.
     */
    private void initCp(int position) {
        List<GameCenterNavEntity> list = new ArrayList<>();
        list.add(new GameCenterNavEntity("六合彩", mTitleDataList.get(position).getType(), "0"));
        list.add(new GameCenterNavEntity("低频彩", mTitleDataList.get(position).getType(), "1"));
        list.add(new GameCenterNavEntity("时时彩", mTitleDataList.get(position).getType(), "2"));
        list.add(new GameCenterNavEntity("PK拾", mTitleDataList.get(position).getType(), "3"));
        list.add(new GameCenterNavEntity("11选5", mTitleDataList.get(position).getType(), "4"));
        list.add(new GameCenterNavEntity("快乐彩", mTitleDataList.get(position).getType(), "5"));
        list.add(new GameCenterNavEntity("快三", mTitleDataList.get(position).getType(), "6"));
        list.add(new GameCenterNavEntity("PC蛋蛋", mTitleDataList.get(position).getType(), "7"));
        list.add(new GameCenterNavEntity("七星彩", mTitleDataList.get(position).getType(), "8"));
        list.add(new GameCenterNavEntity("全部", mTitleDataList.get(position).getType(), "all"));

        initGameCenterTypeAdapter(position, list);
    }

    /**
     * Rebuilds the four-column type grid on the page at position, which must be an inflated layout
     * holding R.id.rv_type. A fresh adapter and click handler are attached on every call.
     */
    private void initGameCenterTypeAdapter(int position, List<GameCenterNavEntity> list) {
        rvType = mViews.get(position).findViewById(R.id.rv_type);
        gameCenterTypeAdapter = null;
        gameCenterTypeAdapter = new GameCenterTypeAdapter(getActivityContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivityContext(), 4);
        rvType.setLayoutManager(gridLayoutManager);
        gameCenterTypeAdapter.fillList(list);
        rvType.setAdapter(gameCenterTypeAdapter);
        // A click unchecks the previous button, checks this one, records its position, then asks
        // the presenter for data by the item's game kind.
        ItemClickSupport.addTo(rvType)
                .setOnItemClickListener((recyclerView, position1, v) -> {
                    try {
                        // getChildAt counts attached children, so lastChooseRb finds the right
                        // child only while children line up with adapter positions. Any exception
                        // here is ignored so the new choice still gets checked.
                        RadioButton radioButton = recyclerView.getChildAt(lastChooseRb)
                                .findViewById(R.id.tv_gameType);
                        radioButton.setChecked(false);
                    } catch (Exception e) {
                    }
                    RadioButton radioButton = v.findViewById(R.id.tv_gameType);
                    radioButton.setChecked(true);
                    lastChooseRb = position1;
                    // The type is read from list and the kind from the adapter; they agree because
                    // the adapter was filled from the same list.
                    if (list.get(position1).getType().equals("lottery")) {
                        mPresenter.getLottery(gameCenterTypeAdapter.getItem(position1).getGameKind());
                    } else {
                        mPresenter.getGameList(gameCenterTypeAdapter.getItem(position1).getGameKind());
                    }
                });
        // After the first layout pass the first button is clicked, so a new grid starts with its
        // first type selected and loaded. The listener removes itself either way, so later layouts
        // don't reselect; if no child exists yet, nothing is selected.
        rvType.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Select the first type once the list has been laid out
                        View firstChild = rvType.getChildAt(0);
                        if (firstChild != null) {
                            firstChild.performClick();
                        }
                        rvType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                }
        );
    }

    private void bindData() {
        mPresenter = new ShowDetailGameListPresenterImpl(this);
        mPresenter.getgameCenterNav();
    }

    @Override
    public void setAppGamesLubby(List<GameLobbyBean> gameLobbyBeanList) {

    }

    @Override
    public void setData(List<AppDpData.DpDataItem> list) {
    }


    @Override
    public void setGameCenterNav(List<GameCenterNavEntity> mTitleDataList, List<AllLiveGamesEntity> allLiveGamesEntityList) {
        this.mTitleDataList = mTitleDataList;
        Flowable.fromIterable(mTitleDataList)
                .subscribe(gameCenterNavEntity -> {
                    if (Arrays.binarySearch(ConstantManager.oneRecyclerView, gameCenterNavEntity.getType()) >= 0) {
                        mViews.add(LayoutInflater.from(this).inflate(R.layout.view_onerecyclerview, null));
                    } else if (Arrays.binarySearch(ConstantManager.twoRecyclerView, gameCenterNavEntity.getType()) >= 0) {
                        mViews.add(LayoutInflater.from(this).inflate(R.layout.view_tworecyclerview, null));
                    } else {
                        mViews.add(new View(this));
                    }
                });
        mViewPager.setAdapter(new GameCenterViewAdapter(this, mViews, this.mTitleDataList));
        initMagicIndicator();
        initView(allLiveGamesEntityList);
    }

    /**
     * Adjust mode spreads the titles evenly across the strip. Normal and selected title colours
     * are both white, so only the line indicator marks the selected tab.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index).getName());
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title only moves the pager; the page's data is then loaded by
                        // onPageSelected.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps every page alive so views held in mViews keep their content while swiping. With a
        // single tab this gives 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(mTitleDataList.size() - 1);
        // Forwards pager scroll and selection events to the indicator so the line follows the
        // swipe.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void addGameLayout(View view) {
        rvGame = mViews.get(mViewPager.getCurrentItem()).findViewById(R.id.videoGameGridView);
        rvGame.setVisibility(View.GONE);
        LinearLayout frameLayout = mViews.get(mViewPager.getCurrentItem()).findViewById(R.id.include_layout);
        frameLayout.removeAllViews();
        frameLayout.addView(view);
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGameList(List<VideoGameItem> videoGameList) {
        rvGame = mViews.get(mViewPager.getCurrentItem()).findViewById(R.id.videoGameGridView);
        VideoGameAdapter mAdapter = new VideoGameAdapter(getActivityContext(), videoGameList);
        rvGame.setAdapter(mAdapter);
    }

    private void setNextMenuList(List<GameCenterNavEntity.NextMenuBean> nextMenuList) {
        // Called synchronously from ininViewPagerData; by then the current item already equals the
        // selected position, including 0 on first load.
        rvGame = mViews.get(mViewPager.getCurrentItem()).findViewById(R.id.videoGameGridView);
        NextMenuAdapter mAdapter = new NextMenuAdapter(getActivityContext(), nextMenuList);
        rvGame.setAdapter(mAdapter);
    }

    @Override
    public void setLotteryInfo(List<GameQueue> games) {
        rvGame = mViews.get(mViewPager.getCurrentItem()).findViewById(R.id.videoGameGridView);
        GameCenterLotteryAdapter mAdapter = new GameCenterLotteryAdapter(this, games);
        // Only lottery results set a column count; other results reuse whatever column setting the
        // grid already has.
        rvGame.setNumColumns(2);
        rvGame.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(ShowDetailGameListContract.Presenter presenter) {
        // Replaces the presenter created in bindData.
        this.mPresenter = presenter;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
