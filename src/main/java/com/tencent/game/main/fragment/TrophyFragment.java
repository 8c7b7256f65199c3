/*
 * Shows a trend chart for one draw position of a selected game, reloading it every 20 seconds, on
 * a refresh tap, and after another game is picked in a dialog. fetchData chooses the game, builds
 * the request URL and, on reply, stores the TrophyEntity, rebuilds one button per draw position
 * and clicks the saved one. Each button's listener slices the stored entity for its position and
 * hands the rows and statistics to TrendView2. The fields currentGame, code, mTrophyEntity and
 * clickPostion carry this state between the fetch, the buttons and the dialog. onCreateView must
 * bind the views before fetchData runs, and onDestroyView stops the timer it starts.
 */
package com.tencent.game.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.entity.trophy.RowInfo;
import com.tencent.game.entity.trophy.TrophyEntity;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.main.activity.TrendDetailActivity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.view.TrendView2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrophyFragment extends BaseFragment {
    /**
     * Selected game, null until the first game list arrives, which is why the bet button checks
     * it; afterwards only the dialog replaces it, just before a refetch.
     */
    public Game currentGame;
    /**
     * Code of the game highlighted in the dialog. A tap on an allowed game sets it at once, and
     * fetchData sets it again from currentGame. The adapter calls equals on it, so it must be set
     * by a fetch before the dialog draws its rows.
     */
    public String code;
    private TrendView2 mTrophyView;
    /**
     * Rows for the chart, cleared and rebuilt on each position click; the same list instance is
     * passed to setRows every time.
     */
    private List<RowInfo> mRowInfoList = new ArrayList<>();
    /**
     * Two rows of position buttons; the second row is used only for pk10, which has ten positions,
     * and is GONE for other types after a reply.
     */
    private LinearLayout mTrophyNumLayout, mTrophyNum2Layout;
    private TextView tv_nodata;//没有数据时显示暂无数据
    /**
     * Last successful reply. A failed request sets it to null, and position clicks then skip the
     * chart update.
     */
    private TrophyEntity mTrophyEntity;
    /**
     * Index of the selected position, kept across refreshes so a reload selects it again; reset to
     * 0 when another game is picked because that game may have fewer positions.
     */
    private int clickPostion = 0;//点击的位置
    /**
     * Game types this chart can draw; a tap on any other type in the dialog opens
     * TrendDetailActivity instead.
     */
    private List<String> allowType;
    private Button mChoseGameBtn;
    private TextView mGameNameTv;
    /**
     * Periodic refresh subscription, tied to the view's lifetime.
     */
    private Disposable roundDisposable;
    /**
     * Refresh period in seconds, used as the first delay, the period and the throttle window.
     */
    private long INTERVAL_TIME = 20;

    public static TrophyFragment newInstance() {
        return new TrophyFragment();
    }

    /**
     * Loads the game list, picks a game if none is selected, then requests the last trend data for
     * it. An empty list returns without touching any view. Both request callbacks rebuild the
     * position buttons for the game type, and only the success path clicks the saved position,
     * which draws the chart. A type outside the six handled cases leaves the old buttons as they
     * were.
     */
    @Override
    public void fetchData() {
        ConstantManager.getInstance().getGameList(getContext(), gameList -> {
            if (gameList.size() == 0)
                return;
            if (currentGame == null) {
                for (Game game : gameList) {
                    // The first game in list order with one of the six chartable types wins; these
                    // are the same types as allowType.
                    if ("ssc".equals(game.type) || "pk10".equals(game.type) || "11x5".equals(game.type) || "k3".equals(game.type) || "fc3d".equals(game.type) || "qxc".equals(game.type)) {
                        currentGame = game;
                        break;
                    }
                }
            }
            // With no chartable type in the list, the first game is used anyway.
            if (currentGame == null) {
                currentGame = gameList.get(0);
            }
            // Kept in step with currentGame so the dialog highlights the game on screen.
            code = currentGame.code;

            mGameNameTv.setText(currentGame.name);
            StringBuilder urlBuilder = new StringBuilder(App.getBaseUrl());
            // Games with jsType 1 or collectType 1 get an extra /js segment; collectType is boxed
            // and is null-checked before comparing. For example a game with code abc and jsType 1
            // gives base + /js/anls-api/data/abc/numTrend/100.do.
            if (currentGame.jsType == 1 || (currentGame.collectType != null && currentGame.collectType == 1)) {
                urlBuilder.append("/js");
            }
            urlBuilder.append("/anls-api")
                    .append("/data")
                    .append("/" + currentGame.code)
                    .append("/numTrend")
                    .append("/100.do");
            String url = urlBuilder.toString();
            // applyNoMap handles a successful reply and onError handles a failure; both run the
            // same switch over currentGame.type.
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getTrophyList(url),
                    new RequestObserver.onNext<TrophyEntity>() {
                        @Override
                        public void applyNoMap(TrophyEntity trophyEntity) throws Exception {
                            // Resets to the success layout; the pk10 case turns the second row
                            // back on.
                            mTrophyNum2Layout.setVisibility(View.GONE);
                            mTrophyView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            switch (currentGame.type) {
                                case "ssc":
                                    // The entity is stored before the buttons are built and
                                    // clicked because the click listener reads mTrophyEntity.
                                    mTrophyEntity = trophyEntity;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("万", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("千", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("百", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("拾", 3));
                                    mTrophyNumLayout.addView(createTrophyNumButton("个", 4));
                                    // performClick runs the button's listener, which fills the
                                    // chart and marks the button. clickPostion must be below the
                                    // number of buttons built here, which holds while it is reset
                                    // to 0 on each game change.
                                    mTrophyNumLayout.getChildAt(clickPostion).performClick();
                                    break;
                                case "11x5":
                                    mTrophyEntity = trophyEntity;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("一", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("二", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("三", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("四", 3));
                                    mTrophyNumLayout.addView(createTrophyNumButton("五", 4));
                                    mTrophyNumLayout.getChildAt(clickPostion).performClick();
                                    break;
                                case "fc3d":
                                    mTrophyEntity = trophyEntity;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("百", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("拾", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("个", 2));
                                    mTrophyNumLayout.getChildAt(clickPostion).performClick();
                                    break;
                                case "k3":
                                    mTrophyEntity = trophyEntity;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("一", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("二", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("三", 2));
                                    mTrophyNumLayout.getChildAt(clickPostion).performClick();
                                    break;
                                case "pk10":
                                    mTrophyEntity = trophyEntity;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("冠", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("亚", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("三", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("四", 3));
                                    mTrophyNumLayout.addView(createTrophyNumButton("五", 4));
                                    mTrophyNum2Layout.setVisibility(View.VISIBLE);
                                    mTrophyNum2Layout.removeAllViews();
                                    mTrophyNum2Layout.addView(createTrophyNumButton("六", 5));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("七", 6));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("八", 7));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("九", 8));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("十", 9));
                                    // Positions 0 to 4 are in the first row and 5 to 9 in the
                                    // second; for example a saved position 7 clicks child 2 of the
                                    // second row.
                                    if (clickPostion < 5) {
                                        mTrophyNumLayout.getChildAt(clickPostion).performClick();
                                    } else {
                                        mTrophyNum2Layout.getChildAt(clickPostion - 5).performClick();
                                    }
                                    break;
                                case "qxc":
                                    mTrophyEntity = trophyEntity;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("千", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("百", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("拾", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("个", 3));
                                    mTrophyNumLayout.getChildAt(clickPostion).performClick();
                                    break;
                            }

                        }
                    }, new RequestObserver.onThrowable() {
                        @Override
                        public void onError(Throwable throwable) {
                            mTrophyNum2Layout.setVisibility(View.GONE);
                            mTrophyView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            switch (currentGame.type) {
                                case "ssc":
                                    mTrophyEntity = null;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("万", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("千", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("百", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("拾", 3));
                                    mTrophyNumLayout.addView(createTrophyNumButton("个", 4));
                                    break;
                                case "11x5":
                                    mTrophyEntity = null;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("一", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("二", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("三", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("四", 3));
                                    mTrophyNumLayout.addView(createTrophyNumButton("五", 4));
                                    break;
                                case "fc3d":
                                    mTrophyEntity = null;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("百", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("拾", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("个", 2));
                                    break;
                                case "k3":
                                    mTrophyEntity = null;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("一", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("二", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("三", 2));
                                    break;
                                case "pk10":
                                    mTrophyEntity = null;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("冠", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("亚", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("三", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("四", 3));
                                    mTrophyNumLayout.addView(createTrophyNumButton("五", 4));
                                    // pk10 still shows its second row on failure, after the reset
                                    // above hid it.
                                    mTrophyNum2Layout.setVisibility(View.VISIBLE);
                                    mTrophyNum2Layout.removeAllViews();
                                    mTrophyNum2Layout.addView(createTrophyNumButton("六", 5));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("七", 6));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("八", 7));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("九", 8));
                                    mTrophyNum2Layout.addView(createTrophyNumButton("十", 9));
                                    break;
                                case "qxc":
                                    mTrophyEntity = null;
                                    mTrophyNumLayout.removeAllViews();
                                    mTrophyNumLayout.addView(createTrophyNumButton("千", 0));
                                    mTrophyNumLayout.addView(createTrophyNumButton("百", 1));
                                    mTrophyNumLayout.addView(createTrophyNumButton("拾", 2));
                                    mTrophyNumLayout.addView(createTrophyNumButton("个", 3));
                                    break;
                            }
                        }
                    }, getContext(), false);
        });

    }

    /**
     * Binds the views, starts the refresh timer and wires the refresh, bet and game-select
     * buttons. The layout is inflated with a null parent, so the root view's layout attributes are
     * not resolved against a container here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trophy, null);

        mTrophyView = view.findViewById(R.id.trophyView);
        mTrophyNumLayout = view.findViewById(R.id.trophyNumLayout);
        mTrophyNum2Layout = view.findViewById(R.id.trophyNum2Layout);
        tv_nodata = view.findViewById(R.id.tv_nodata);
        mChoseGameBtn = view.findViewById(R.id.choseCp);
        mGameNameTv = view.findViewById(R.id.gameName);
        // A manual refresh takes the same path as the timer.
        view.findViewById(R.id.refresh).setOnClickListener(v -> fetchData());

        // Disposes any earlier timer so a recreated view does not leave two timers calling
        // fetchData.
        if(roundDisposable != null) {
            roundDisposable.dispose();
            roundDisposable = null;
        }

        // First tick after 20 seconds, then one every 20. throttleLatest and onBackpressureLatest
        // drop ticks that pile up, and observeOn delivers on the main thread because fetchData
        // updates views.
        roundDisposable = Flowable.interval(INTERVAL_TIME, INTERVAL_TIME, TimeUnit.SECONDS)
                .throttleLatest(INTERVAL_TIME, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        fetchData();
                    }
                });
        // Loads the system config, then opens the game screen for currentGame. A playTypeConfig of
        // exactly "1" passes false as the third argument; any other value, including null or
        // empty, passes true.
        view.findViewById(R.id.goBet).setOnClickListener(v -> {
            ConstantManager.getInstance().
                    getSystemConfig(mContext, new ConstantManager.OnLoad<SystemConfig>() {
                        @Override
                        public void onLoad(SystemConfig value) {
                            String str = value.playTypeConfig;
                            // Nothing happens until a game with an id has been selected.
                            if (currentGame != null && currentGame.id != null) {
                                if (!TextUtils.isEmpty(str) && str.equals("1")) {
                                    Router.startCPGameActivity(v.getContext(), currentGame.id, false, null);
                                } else {
                                    Router.startCPGameActivity(v.getContext(), currentGame.id, true, null);
                                }
                            }
                        }
                    });
        });
        // Rebuilt on each view creation; the dialog adapter reads it when a game row is tapped.
        allowType = new ArrayList<>();
        allowType.add("ssc");
        allowType.add("11x5");
        allowType.add("fc3d");
        allowType.add("k3");
        allowType.add("pk10");
        allowType.add("qxc");
        // Builds the game selection dialog: shown first, then its window gets the custom layout, a
        // transparent background, centring and zero padding.
        mChoseGameBtn.setOnClickListener(v -> {
            final AlertDialog gameSelectDialog = new AlertDialog.Builder(getContext()).create();
            gameSelectDialog.show();
            Window window = gameSelectDialog.getWindow();
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setContentView(R.layout.dialog_trophy_game_select);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 90% of the display width, for example 972 pixels on a 1080-pixel display;
            // height wraps the grid.
            layoutParams.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            GridView gridView = (GridView) window.findViewById(R.id.gameGridView);
            // The grid gets the full game list; types the chart can't draw are sorted out when
            // tapped.
            ConstantManager.getInstance().getGameList(getContext(), gameList -> gridView.setAdapter(new GameSelectAdapter(gameList, gameSelectDialog)));

        });

        return view;
    }

    /**
     * Stops the timer so fetchData no longer runs after the views are gone.
     */
    @Override
    public void onDestroyView() {
        if (roundDisposable != null) {
            roundDisposable.dispose();
            roundDisposable = null;
        }
        super.onDestroyView();
    }


    /**
     * Makes one equal-width position button; flag is its position index, captured for the
     * listener. The listener rebuilds mRowInfoList for that position from mTrophyEntity and passes
     * it with the matching statistics to setRows. It then clears every button's highlight, marks
     * this one and saves the index in clickPostion.
     */
    private Button createTrophyNumButton(String number, int flag) {
        final int num = flag;
        Button numButton = new Button(getContext());
        // Width 0 with weight 1 gives each button an equal share of its row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(8, 8, 8, 8);
        numButton.setLayoutParams(lp);

        numButton.setBackgroundResource(R.drawable.shape_white_trophy_btn);
        numButton.setText(number);
        numButton.setTextSize(16);
        numButton.setTextColor(Color.BLACK);
        numButton.setOnClickListener(v -> {
            mRowInfoList.clear();
            // Each position owns a block of 10 entries in bodyArr and the statistics (11 for
            // 11x5), with the end index exclusive. For example, num 2 covers indices 20 to 29.
            int blockSize = currentGame.type.equals("11x5") ? 11 : 10;
            // For 11x5 the block is 11 wide, so position 1 covers indices 11 to 21.
            int startPosition = num * blockSize;
            int lastNumPositon = (num + 1) * blockSize;
            RowInfo mRowInfo;
            //设置奖杯图的数据
            if ((mTrophyEntity != null) && (mTrophyEntity.bodyList != null) && (mTrophyEntity.bodyList.size() != 0)) {
                for (int i = 0; i < mTrophyEntity.bodyList.size(); i++) {
                    TrophyIssue item = mTrophyEntity.bodyList.get(i);
                    mRowInfo = new RowInfo();
                    // k3 keeps the whole bodyArr, so every k3 position gets the same rows and
                    // differs only in ballNum; other types take this position's slice.
                    if (currentGame.type.equals("k3")) {
                        mRowInfo.rows = item.bodyArr;
                    } else {
                        mRowInfo.rows = item.bodyArr.subList(startPosition, lastNumPositon);
                    }


                    // ballNum is set only when openNum has an entry for this position; otherwise
                    // it keeps RowInfo's default.
                    if ((num >= 0) && (num <= item.openNum.size() - 1)) {
                        mRowInfo.ballNum = item.openNum.get(num);
                    }
                    mRowInfo.title = item.issue;
                    mRowInfoList.add(mRowInfo);
                }
                //设置走势图的行和统计数据
                if (mTrophyView != null) {
                    // Reversed after building, so the chart receives issues in the opposite order
                    // to bodyList.
                    Collections.reverse(mRowInfoList);
                    if (mTrophyView.getVisibility() != View.VISIBLE) {
                        mTrophyView.setVisibility(View.VISIBLE);
                    }
                    // The second argument is 10 or 11 to match the slice size, and 6 for k3; the
                    // third is 1 for 11x5, k3 and pk10 and 0 for the rest. k3 and qxc pass the
                    // full statistics lists, and the others pass this position's slice.
                    switch (currentGame.type) {
                        case "ssc":
                            mTrophyView.setRows("ssc", 10, 0, mRowInfoList, mTrophyEntity.appearCountArr.subList(startPosition, lastNumPositon), mTrophyEntity.averageMissingArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxAppearArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxMissingArr.subList(startPosition, lastNumPositon));
                            break;
                        case "11x5":
                            mTrophyView.setRows("11x5", 11, 1, mRowInfoList, mTrophyEntity.appearCountArr.subList(startPosition, lastNumPositon), mTrophyEntity.averageMissingArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxAppearArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxMissingArr.subList(startPosition, lastNumPositon));
                            break;
                        case "fc3d":
                            mTrophyView.setRows("fc3d", 10, 0, mRowInfoList, mTrophyEntity.appearCountArr.subList(startPosition, lastNumPositon), mTrophyEntity.averageMissingArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxAppearArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxMissingArr.subList(startPosition, lastNumPositon));
                            break;
                        case "k3":
                            mTrophyView.setRows("k3", 6, 1, mRowInfoList, mTrophyEntity.appearCountArr, mTrophyEntity.averageMissingArr, mTrophyEntity.maxAppearArr, mTrophyEntity.maxMissingArr);
                            break;
                        case "pk10":
                            mTrophyView.setRows("pk10", 10, 1, mRowInfoList, mTrophyEntity.appearCountArr.subList(startPosition, lastNumPositon), mTrophyEntity.averageMissingArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxAppearArr.subList(startPosition, lastNumPositon), mTrophyEntity.maxMissingArr.subList(startPosition, lastNumPositon));
                            break;
                        case "qxc":
                            mTrophyView.setRows("qxc", 10, 0, mRowInfoList, mTrophyEntity.appearCountArr, mTrophyEntity.averageMissingArr, mTrophyEntity.maxAppearArr, mTrophyEntity.maxMissingArr);
                            break;

                    }
                }
            }
            if (mTrophyNumLayout != null) {
                for (int i = 0; i < mTrophyNumLayout.getChildCount(); i++) {
                    mTrophyNumLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_white_trophy_btn);
                }
            }
            // The second row is only reset when visible, which after a reply means pk10.
            if (mTrophyNum2Layout.getVisibility() != View.GONE) {
                for (int i = 0; i < mTrophyNum2Layout.getChildCount(); i++) {
                    mTrophyNum2Layout.getChildAt(i).setBackgroundResource(R.drawable.shape_white_trophy_btn);
                }
            }
            v.setBackgroundResource(R.drawable.shape_white_trophy_checked_btn);
            // Saved so the next refresh clicks this position again.
            clickPostion = num;
        });
        return numButton;
    }

    /**
     * Grid adapter for the game dialog. Each row's highlight compares the game code with the
     * fragment's code field, and choosing a game closes the dialog it was given.
     */
    class GameSelectAdapter extends BaseAdapter {

        AlertDialog gameSelectDialog;
        private List<Game> data;

        public GameSelectAdapter(List<Game> data, AlertDialog gameSelectDialog) {
            this.data = data;
            this.gameSelectDialog = gameSelectDialog;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty grid.
            return data == null ? 0 : data.size();
        }

        @Override
        public Game getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return data.get(i).id;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final Game item = getItem(i);
            // Recycled row views are reused; text, background and click listener are set on every
            // call so no state leaks between games.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_game_select, null);
            }
            final TextView textView = view.findViewById(R.id.gameName);
            if (code.equals(item.code)) {
                textView.setBackgroundResource(R.mipmap.icon_trophy_game_selected);
            } else {
                textView.setBackgroundResource(R.mipmap.icon_trophy_game_select);
            }
            textView.setText(item.name);
            textView.setOnClickListener(v -> {
                // A type the chart can't draw opens TrendDetailActivity with the game as a
                // Serializable extra and closes the dialog, leaving currentGame and code
                // unchanged.
                if (!allowType.contains(item.type)) {
                    Intent intent = new Intent(v.getContext(), TrendDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TrendDetailActivity.data", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    gameSelectDialog.dismiss();
                    return;
                }
                // The tapped row is marked and code moved to it at once, and notifyDataSetChanged
                // redraws the other rows without their highlight; the switch itself waits 188 ms.
                textView.setBackgroundResource(R.mipmap.icon_trophy_game_selected);
                code = item.code;
                notifyDataSetChanged();
                // If the dialog is no longer showing, only the highlight and code change and no
                // fetch runs.
                if (gameSelectDialog != null && gameSelectDialog.isShowing()) {
                    // After the delay the game is switched and the position reset to 0, since the
                    // new game may have fewer positions; then data is fetched and the dialog
                    // closed.
                    new Handler().postDelayed(() -> {
                        currentGame = item;
                        clickPostion = 0;
                        fetchData();
                        gameSelectDialog.dismiss();
                    }, 188);
                }
            });
            return view;
        }
    }

}
