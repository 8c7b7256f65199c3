/*
 * Shows three rules pages in a ViewPager under a MagicIndicator tab strip. Each page is a separate
 * inflate of fragment_how_to_play with its own WebView, and selecting a page loads a fixed rules
 * URL under App.getBaseUrl(). On the first page, relativeLayout3 holds a game picker and a bet
 * button. The picker sets Num and webUrl and reloads the first page, and webUrl is reused whenever
 * that page is selected again. Num decides the sportType extra sent to SportActivity. On each page
 * change, webView and relativeLayout3 are reassigned to views of the newly shown page.
 */
package com.tencent.game.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.cp.SimpleChoosePresenter;
import com.tencent.game.main.adapter.ScaleTransitionPagerTitleView;
import com.tencent.game.main.adapter.sport.SportAdapter;
import com.tencent.game.main.contract.HowToPlayContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HowToPlayActivity extends BaseActivity implements HowToPlayContract {

    ViewPager mViewPager;
    MagicIndicator magicIndicator;
    Context context;
    private List<String> mTitleDataList = new ArrayList<>();
    private List<android.view.View> mViews = new ArrayList<>();
    private WebView webView;
    private Button goBet;
    private Button choseCp;
    private RelativeLayout relativeLayout3;
    /**
     * Starts at the general sports rules; the picker swaps it for football or basketball rules,
     * and page 0 reloads whatever it holds.
     */
    private String webUrl = App.getBaseUrl() + "/sports/Rule/data/yibantiyu.html";
    /**
     * Index of the last picked option; 0, the default, leads to "ft" and any other value to "bk".
     */
    private int Num = 0;
    private HowToPlayContract.Presenter mPresenter;

    private FrameLayout mHfFrameLayout;
    private HFDialog mBetDialog;
    private SimpleChoosePresenter mSelectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        context=this;
        initView();

    }
    private android.view.View mRbReView;//规则
    private android.view.View mFtRView;//规则
    private android.view.View mFuRView;//规则

    private void initView(){
        magicIndicator=findViewById(R.id.magic_indicator);
        mViewPager=findViewById(R.id.viewPager);
        mHfFrameLayout = findViewById(R.id.dialog_hf_container);
        mTitleDataList.add("体育规则");
        mTitleDataList.add("规则与条款");
        mTitleDataList.add("赔率计算列表");

        // Titles are added before the navigator is built, since its adapter reads mTitleDataList
        // for the count and labels.
        initPagerTitleView(magicIndicator);


        // Three separate inflates give each page its own WebView, because one view cannot sit in
        // two pages.
        mRbReView = LayoutInflater.from(this).inflate(R.layout.fragment_how_to_play, null);
        mFtRView = LayoutInflater.from(this).inflate(R.layout.fragment_how_to_play, null);
        mFuRView = LayoutInflater.from(this).inflate(R.layout.fragment_how_to_play, null);

        mViews.add(mRbReView);
        mViews.add(mFtRView);
        mViews.add(mFuRView);

        mViewPager.setAdapter(new SportAdapter(mContext,mViews));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            // Page 0 shows its bar and reloads webUrl, keeping the last game choice. Pages 1 and 2
            // hide the bar, which lives on page 0's view, and load their own URLs into their own
            // WebViews.
            if (i==0){
                webView = mRbReView.findViewById(R.id.webView);
                relativeLayout3 = mRbReView.findViewById(R.id.relativeLayout3);
                relativeLayout3.setVisibility(android.view.View.VISIBLE);
                webView.loadUrl(webUrl);
            }else if (i==1){
                webView = mFtRView.findViewById(R.id.webView);
                relativeLayout3 = mRbReView.findViewById(R.id.relativeLayout3);
                relativeLayout3.setVisibility(android.view.View.GONE);
                webView.loadUrl(App.getBaseUrl() + "/sports/Rule/data/gztk.html");
            }else if (i==2){
                webView = mFuRView.findViewById(R.id.webView);
                relativeLayout3 = mRbReView.findViewById(R.id.relativeLayout3);
                relativeLayout3.setVisibility(android.view.View.GONE);
                webView.loadUrl(App.getBaseUrl() + "/sports/Rule/data/way.html");
            }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listener does not fire for the page shown at start, so page 0 is set up and loaded
        // here; JavaScript is enabled only on this first WebView.
        webView = mRbReView.findViewById(R.id.webView);
        gameName = mRbReView.findViewById(R.id.gameName);
        relativeLayout3 = mRbReView.findViewById(R.id.relativeLayout3);
        relativeLayout3.setVisibility(android.view.View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
              webView.loadUrl(App.getBaseUrl() + "/sports/Rule/data/yibantiyu.html");
        choseCp = (Button)mRbReView.findViewById(R.id.choseCp);

        LayoutInflater.from(this).inflate(R.layout.how_to_play_choose_cp, null);
        mSelectionDialog = new SimpleChoosePresenter();
        mSelectionDialog.initView(findViewById(R.id.sport_simple_choose_vs));//初始化点击state选择器

        // Option 0 maps to the zq rules page and "ft", option 1 to the lq page and "bk".
        List<String> optionNames = Arrays.asList("皇冠足球", "皇冠篮球");
        choseCp.setOnClickListener(v ->
                mSelectionDialog.startChoose( "选择游戏", optionNames, (index, object) -> {
                    // The index is stored for the bet button; the label gets the option text, and
                    // the first page reloads the chosen rules.
                    Num=index;
                if (index==0) {
                    webUrl = App.getBaseUrl() + "/sports/Rule/data/zq.html";
                }else {
                    webUrl = App.getBaseUrl() + "/sports/Rule/data/lq.html";
                }
                            gameName.setText(object);
                        webView.loadUrl(webUrl);
                    }, () -> {
                    }));
        goBet = (Button)mRbReView.findViewById(R.id.goBet);
        goBet.setOnClickListener(v -> {
            Intent intent =new Intent(v.getContext(),SportActivity.class);
            // Num 0 sends sportType "ft"; any other value sends "bk".
            if (Num==0){
                intent.putExtra("sportType", "ft");
            }else {
                intent.putExtra("sportType", "bk");
            }
            v.getContext().startActivity(intent);
        });
    }

    private void initPagerTitleView(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode together with a weight of 1 for each title splits the strip's width equally
        // among the three titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the list is null.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#616161"));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.light_red));
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // A title tap moves the pager, and ViewPagerHelper.bind moves the indicator
                    // along with pager scrolls.
                    mViewPager.setCurrentItem(index);

                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                // The indicator line is 1 dp tall with a 1 dp offset, both converted to pixels for
                // the device.
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.light_red));
                return indicator;
            }

            /**
             * 每个title所占权重
             */
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Found on the first page in initView and set to the picked option's text.
     */
    private TextView gameName;

}
