/*
 * Builds and shows a draw-history dialog for one game. The constructor inflates the content
 * layout, shows it in an HFDialog titled with the game name, and then calls initView. initView
 * creates six pages, one result list and five trend views, and connects them to a MagicIndicator
 * tab strip through a ViewPager. Tab titles and pages are kept in parallel lists, so index n of
 * mTitleDataList labels page n of mViews. Selecting the first page calls getResultDasta again with
 * the stored game.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.game.R;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.main.adapter.sport.SportAdapter;
import com.tencent.game.view.TrendView2;

import java.util.ArrayList;
import java.util.List;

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
 * 开奖记录页面
 */
public class OpenHistoryDialogPresenter {

    //标题列表与页面列表
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Filled by initView in the same order as mTitleDataList and handed to SportAdapter as the
     * pager's pages.
     */
    private List<View> mViews = new ArrayList<>();
    //标题
    MagicIndicator magicIndicator;
    //滑动
    ViewPager mViewPager;
    /**
     * Root views of the pages; the five trend roots are separate inflations of the same
     * open_history_zs layout, so each holds its own trophyView.
     */
    View housandView;
    View hundredView;
    View tenView;
    View tenThousandView;
    View oneView;
    View resultView;
    // 开奖走势
    TrendView2 tenThousand;
    TrendView2 housand;
    TrendView2 hundred;
    TrendView2 ten;
    TrendView2 one;
    // 开奖结果
    ListView listView;

    private CommonNavigator mCommonNavigator;
    private Context context;
    Game game;

    /**
     * vg supplies the context and hosts the dialog builder; the content is inflated against vg for
     * its layout params but not attached to it.
     */
    public OpenHistoryDialogPresenter(FrameLayout vg, Game mGame) {
        this.context = vg.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cp_game_open_history_content, vg, false);
        HFDialog.Builder builder = new HFDialog.Builder(vg);
        builder.setContentView(view).setTitle(String.format("%s开奖记录", mGame.name)).create().show();
        // Assigned before initView because initView passes this field to getResultDasta; calling
        // them in the other order would pass null.
        game = mGame;
        initView(view);
    }


    public void initView(View v) {
        // 初始化主页面控件
        magicIndicator = (MagicIndicator) v.findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) v.findViewById(R.id.viewPager);
        // Titles are added in page order; reordering them without reordering mViews below would
        // mislabel the tabs.
        mTitleDataList.add("开奖结果");
        mTitleDataList.add("万位走势");
        mTitleDataList.add("千位走势");
        mTitleDataList.add("百位走势");
        mTitleDataList.add("拾位走势");
        mTitleDataList.add("个位走势");

        // Each page is inflated without a parent; the pager adapter receives them through mViews.
        resultView = LayoutInflater.from(context).inflate(R.layout.open_history_result, null);

        tenThousandView = LayoutInflater.from(context).inflate(R.layout.open_history_zs, null);
        housandView = LayoutInflater.from(context).inflate(R.layout.open_history_zs, null);
        hundredView = LayoutInflater.from(context).inflate(R.layout.open_history_zs, null);
        tenView = LayoutInflater.from(context).inflate(R.layout.open_history_zs, null);
        oneView = LayoutInflater.from(context).inflate(R.layout.open_history_zs, null);

        //开奖结果
        listView = (ListView) resultView.findViewById(R.id.listView);
        // 万位走势
        tenThousand = (TrendView2) tenThousandView.findViewById(R.id.trophyView);
        // 千位走势
        housand = (TrendView2) housandView.findViewById(R.id.trophyView);
        // 百位走势
        hundred = (TrendView2) hundredView.findViewById(R.id.trophyView);
        // 拾位走势
        ten = (TrendView2) tenView.findViewById(R.id.trophyView);
        // 个位走势
        one = (TrendView2) oneView.findViewById(R.id.trophyView);

        mViews.add(resultView);
        mViews.add(tenThousandView);
        mViews.add(housandView);
        mViews.add(hundredView);
        mViews.add(tenView);
        mViews.add(oneView);

        //初始化切换
        initMagicIndicator();
        SportAdapter adapter = new SportAdapter(context, mViews);
        mViewPager.setAdapter(adapter);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        getResultDasta(game);
        //切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Returning to the result page at index 0 fetches again through getResultDasta;
                // the trend pages trigger nothing here.
                if (i == 0) {
                    getResultDasta(game);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void getResultDasta(Game game) {
    }

    private void setResultDasta(List<TrophyIssue> list) {
    }

    /**
     * 初始化滑动标题
     */
    private void initMagicIndicator() {
        // Gives a white strip, black titles that turn red when selected, and a red underline of
        // height 4.
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        mCommonNavigator = new CommonNavigator(context);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created at declaration and filled by initView, so this returns 6
                // once the dialog is built.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF0000"));
                indicator.setLineHeight(4.0f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
