/*
 * Presenter for a screen that shows one category of games, chosen by an int extra on the launching
 * Intent. init asks the cached menu config for that category's menu items and passes them to the
 * view. It then inflates a category layout into the view and wires its entries: some open search
 * or sport screens, and others open a web redirect through LivePermissionsAccessUtils. Every view
 * update, dialog, inflation and Intent goes through mView and its Activity context. The view can
 * also call separate request methods for the game centre navigation, game lists, lottery games and
 * the lobby; their results go back through mView.
 */
package com.tencent.game.main.impl;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.activity.EleGameListSearchActivity;
import com.tencent.game.main.activity.SportActivity;
import com.tencent.game.main.activity.VideoGameSearchFragment;
import com.tencent.game.main.adapter.KYAdapter;
import com.tencent.game.main.adapter.LiveGameKindAdapter;
import com.tencent.game.main.adapter.VideoGameAdapter;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.bean.sport.SportsBetConfigs;
import com.tencent.game.main.contract.ShowDetailGameListContract;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.LivePermissionsAccessUtils;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * All callbacks below run asynchronously and report back only through mView, so the view must
 * still be able to take these calls when a response arrives.
 */
public class ShowDetailGameListPresenterImpl implements ShowDetailGameListContract.Presenter {

    /**
     * The contract view that receives every result; its Activity context is also used to build
     * dialogs, inflaters and Intents.
     */
    private ShowDetailGameListContract.View mView;

    /**
     * Intent extra key that init reads; its int value picks both the menu list and the layout, and
     * it defaults to 1 when the extra is absent.
     */
    public static final String SHOW_GAME_TYPE = "show_game_type";
    /**
     * Backing list shared by KYAdapter and the grid's click handler in initKYListener, so a
     * clicked position indexes straight into it; responses are appended to it without clearing it
     * first.
     */
    private List<VideoGameItem> kyList = new ArrayList<>();

    /**
     * Taken once from the view in the constructor and used as the cache context in getLottery.
     */
    private Context context;
    private TextView tvNodata;
    private LinearLayout ll_search;
    private GridView gridView;
    private VideoGameSearchFragment sheetDialog;
    private VideoGameAdapter videoGameAdapter;
    private List<VideoGameItem> videoGameItemsList = new ArrayList<>();
    private HFDialog hfDialog;
    private KYAdapter kyAdapter;
    private LayoutInflater layoutInflater;

    /**
     * Reads the Activity context straight away, so the view must already be able to supply it when
     * the presenter is constructed.
     */
    public ShowDetailGameListPresenterImpl(ShowDetailGameListContract.View mView) {
        this.mView = mView;
        this.context = mView.getActivityContext();
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Menu items that init's cache callback picks for the requested type, then hands to
     * mView.setData.
     */
    List<AppDpData.DpDataItem> mData;

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The menu request runs asynchronously, but the layout branch below runs at once, so the
     * layout is usually added before the menu data arrives.
     */
    @Override
    public void init(Intent intent) {
        // A missing extra gives 1, so the live menu and the live layout are shown.
        int showGameType = intent.getIntExtra(SHOW_GAME_TYPE, 1);

        // Cached under the key "app_dp"; the TypeToken lets the cached or fetched JSON deserialize
        // to AppDpData before the lambda runs.
        CacheManager.getInstance().cacheHandler(
                mView.getActivityContext(),
                "app_dp",
                true,
                RetrofitFactory.get(Api.class).getAppDp(),
                data -> {

                    // The mapping is 1 live, 2 sport, 5 slot, 6 chess, 7 gaming and 8 CP menu. For
                    // 3, 4 or any other value no case matches, so mData keeps its previous value
                    // (null on a new presenter), and that value is passed to setData.
                    switch (showGameType) {
                        case 1: mData = data.getLiveMenu(); break;
                        case 2: mData = data.getSportMenu(); break;
                        case 5: mData = data.getSlotMenu(); break;
                        case 6: mData = data.getChessMenu(); break;
                        case 7: mData = data.getGamingMenu(); break;
                        case 8: mData = data.getCPMenu(); break;
                    }

                    mView.setData(mData);
                }, new TypeToken<AppDpData>() {
                }.getType()
        );

        // Types 3 and 4 share the same layout and differ only in the category string passed on:
        // for example, type 4 inflates layout_game_ky and later queries getQst("jb", ...). Types 7
        // and 8 set a menu but add no layout here.
        if (showGameType == 1) {
            initLive();
        } else if (showGameType == 2) {
            initSport();
        } else if (showGameType == 3) {
            // Inflating with a null root means the layout's root attributes are not resolved
            // against a parent until addGameLayout attaches the view.
            View view = LayoutInflater.from(mView.getActivityContext()).inflate(com.tencent.game.R.layout.layout_game_ky, null);
            initKYListener(view, "ky");
            mView.addGameLayout(view);
        } else if (showGameType == 4) {
            View view = LayoutInflater.from(mView.getActivityContext()).inflate(com.tencent.game.R.layout.layout_game_ky, null);
            initKYListener(view, "jb");
            mView.addGameLayout(view);
        } else if (showGameType == 5) {
            View view = LayoutInflater.from(mView.getActivityContext()).inflate(com.tencent.game.R.layout.layout_game_vg, null);
            initVgListener(view);
            mView.addGameLayout(view);
        }
        // 棋牌
        else if (showGameType == 6) {
            View view = LayoutInflater.from(mView.getActivityContext()).inflate(com.tencent.game.R.layout.layout_chess, null);
            initChessListener(view);
            mView.addGameLayout(view);
        }
    }

    /**
     * 游戏中心
     */
    @Override
    public void getgameCenterNav() {
        // Two requests in a chain: the nav request starts only inside the live-games callback, so
        // the view gets both lists in a single setGameCenterNav call. Errors from the nav request
        // are dropped by the empty handler, and the view then gets no call.
        ConstantManager.getInstance().getAllLiveGames(
                mView.getActivityContext(),
                list -> RequestObserver.buildRequest(
                        RetrofitFactory.get(Api.class).getGameCenterNav(),
                        (RequestObserver.onNext<List<GameCenterNavEntity>>) list1 ->
                                mView.setGameCenterNav(list1, list),
                        (e) -> { },
                        mView.getActivityContext(),
                        "加载中"
                )
        );

    }

    /**
     * 体育直播
     */
    @Override
    public void initSport() {
        // The nav-style chain again: the on/off request starts only after the sport bet config has
        // been obtained, and the config value itself is not read in this lambda.
        ConstantManager.getInstance().getSportBetConfig(
                mView.getActivityContext(), (Stream.Consumer<SportsBetConfigs>) t -> RequestObserver.buildRequest(
                        RetrofitFactory.get(Api.class).getSportOnOff(),
                        json -> {

                            View view;

                            // A false flag inflates layout_game_sport1 and a true flag inflates
                            // layout_game_sport. new JSONObject and getBoolean throw JSONException
                            // if the body is malformed or the key is missing or not boolean.
                            if (!new JSONObject(json).getBoolean("sportOnOff")) {
                                view = LayoutInflater.from(mView.getActivityContext())
                                        .inflate(com.tencent.game.R.layout.layout_game_sport1, null);
                            } else {
                                view = LayoutInflater.from(mView.getActivityContext())
                                        .inflate(com.tencent.game.R.layout.layout_game_sport, null);
                            }

                            // initSportListener tolerates layouts that lack the football and
                            // basketball entries, so the same wiring serves both layouts.
                            initSportListener(view);
                            mView.addGameLayout(view);
                        },
                        mView.getActivityContext(),
                        "检测体育状态中"
                ));
    }

    /**
     * 视讯直播
     */
    @Override
    public void initLive() {
        // Unlike the sport path, no network call is made: the layout is inflated, wired and added
        // at once.
        View view = LayoutInflater.from(mView.getActivityContext())
                .inflate(com.tencent.game.R.layout.layout_game_sx, null);
        initSxListener(view);
        mView.addGameLayout(view);
    }

    /**
     * 电子
     */
    @Override
    public void getGameList(String type) {
        // The loading dialog is built before the request, and both the success handler and the
        // error handler destroy it, so it never stays open after a response or failure.
        LoadDialogFactory.getInstance().build(mView.getActivityContext(), "加载中");

        // Requests the list for the given type with arguments 1 and 1000; the full bean.data list
        // goes to the view unfiltered.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).getQst(type, 1, 1000, 0),
                (RequestObserver.onNext<VideoGameBean>) bean -> {

                    mView.setGameList(bean.data);
                    LoadDialogFactory.getInstance().destroy(mView.getActivityContext());

                },
                e -> LoadDialogFactory.getInstance().destroy(mView.getActivityContext())
        );
    }

    /**
     * 彩票
     */
    @Override
    public void getLottery(String type) {

        LoadDialogFactory.getInstance().build(mView.getActivityContext(), "加载中");

        // The game list is cached under "game_list". The network observable is moved to the main
        // thread and has doOnError attached, so a failed fetch still closes the loading dialog on
        // the UI thread.
        CacheManager.getInstance().cacheHandler(
                context,
                "game_list",
                true,
                RetrofitFactory.get(Api.class).getGameList().observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> LoadDialogFactory.getInstance().destroy(mView.getActivityContext())),
                datas -> {

                    // Empty or null data closes the dialog and returns, so the view's lottery info
                    // is left as it was.
                    if (datas == null || datas.size() == 0) {
                        LoadDialogFactory.getInstance().destroy(mView.getActivityContext());
                        return;
                    }

                    List<GameQueue> list = new ArrayList<>();
                    // The open info is used only as a gate: if it is null or empty, nothing is
                    // passed to the view, even when games exist.
                    List<OpenInfo> openInfo = LotteryManager.getInstance().getOpenInfo();

                    if (openInfo == null || openInfo.size() == 0) {
                        LoadDialogFactory.getInstance().destroy(mView.getActivityContext());
                        return;
                    }
                    for (Game game : datas) {
                        GameQueue temp = new GameQueue();
                        // "all" keeps every game. Otherwise cate is compared as a string, so type
                        // "3" keeps only the games whose cate is 3.
                        if (type.equals("all") || String.valueOf(game.cate).equals(type)) {
                            temp.game = game;
                            list.add(temp);
                        }
                    }
                    mView.setLotteryInfo(list);
                    LoadDialogFactory.getInstance().destroy(mView.getActivityContext());
                },
                new TypeToken<List<Game>>() {
                }.getType()
        );
    }

    /**
     * Shows in a 4-column grid only those live games whose code is in ConstantManager.chess. The
     * filter runs on a new thread, and the items are collected and bound on the main thread.
     */
    private void initChessListener(View view) {
        RecyclerView chess_recyclerview = view.findViewById(com.tencent.game.R.id.chess_recyclerview);
        chess_recyclerview.setLayoutManager(new GridLayoutManager(view.getContext(), 4));

        final List<AllLiveGamesEntity> chessItems = new ArrayList<>();

        // Sorts the shared static array in place. binarySearch below gives defined results only on
        // a sorted array, so this must run before the filter; any other reader of
        // ConstantManager.chess will see the sorted order afterwards.
        Arrays.sort(ConstantManager.chess);

        // The lambda receives the full live-game list, and the filter keeps an item when
        // binarySearch returns a non-negative index, meaning the code is present.
        ConstantManager.getInstance().getAllLiveGames(mView.getActivityContext(),
                new Stream.Consumer<List<AllLiveGamesEntity>>() {
                    @Override
                    public void accept(List<AllLiveGamesEntity> list) {

                        // 只保留代码在排序后的棋牌列表中的游戏
                        Observable.fromIterable(list)
                                .filter(item -> Arrays.binarySearch(ConstantManager.chess, item.getCode()) >= 0)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<AllLiveGamesEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                    @Override
                                    public void onNext(AllLiveGamesEntity item) {
                                        // observeOn(mainThread) means chessItems is appended to
                                        // only on the main thread, so the plain ArrayList is not
                                        // touched by two threads at once.
                                        chessItems.add(item);
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                    @Override
                                    public void onComplete() {
                                        // The adapter is created and filled only on completion. If
                                        // the stream errors, onError does nothing and the grid
                                        // stays without an adapter.
                                        LiveGameKindAdapter liveGameKindAdapter =
                                                new LiveGameKindAdapter(view.getContext());
                                        chess_recyclerview.setAdapter(liveGameKindAdapter);
                                        liveGameKindAdapter.fillList(chessItems);
                                    }
                                });
                    }
                });
    }

    /**
     * One Intent is shared by all the provider buttons. Each click overwrites the same
     * "gameLiveCode" extra just before startActivity, so the screen launched always carries the
     * code of the button that was clicked.
     */
    private void initVgListener(View view) {

        Intent intent = new Intent(view.getContext(), EleGameListSearchActivity.class);

        view.findViewById(com.tencent.game.R.id.vg_cq9).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "cq9");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_mg).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "mg");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_pt).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "pt");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_jdb).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "jdb");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_hb).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "hb");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_pg).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "pg");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_png).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "png");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_ag).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "ag");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_bbin).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "bbin");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_sw).setOnClickListener(v -> {
            // The vg_sw button sends "pt2", not a code that matches its view id.
            intent.putExtra("gameLiveCode", "pt2");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_gg).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "gg");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_avia).setOnClickListener(v -> {
            intent.putExtra("gameLiveCode", "avia");
            view.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.vg_im).setOnClickListener(v -> {
            // This entry skips the search screen and opens a portrait web view with cookies set,
            // built from App.getBaseUrl() plus a fixed redirect path.
            Intent intent1 = new Intent(v.getContext(), CommonWebViewActivity.class);
            intent1.putExtra(CommonWebViewActivity.SCREEN_ORIENTATION_LANDSCAPE, false);
            intent1.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
            intent1.putExtra(CommonWebViewActivity.URL,
                    App.getBaseUrl() + "/liveRedirect.html?liveCode=im&gameType=IMES&isMobile=true");
            view.getContext().startActivity(intent1);
        });
        sheetDialog = VideoGameSearchFragment.newInstance();

    }

    /**
     * AG，bbin，lmg，ds，og，dg，mg
     */
    private void initSxListener(View view) {
        // Each button passes a title and a relative redirect path to checkLivePermissionsAccess.
        // The gameType values differ per provider and are passed exactly as written, including an
        // empty value and the literal text "null".
        view.findViewById(com.tencent.game.R.id.sx_ag).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "AG国际公馆",
                    "/liveRedirect.html?liveCode=ag&gameType=1&firstKind=LIVE");
        });
        view.findViewById(com.tencent.game.R.id.sx_bbin).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "BBIN馆",
                    "/liveRedirect.html?liveCode=bbin&gameType=&firstKind=LIVE");
        });
        view.findViewById(com.tencent.game.R.id.sx_lmg).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "LMG视讯",
                    "/liveRedirect.html?liveCode=lmg&gameType=BACCARAT&firstKind=LIVE");
        });
        view.findViewById(com.tencent.game.R.id.sx_ds).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "DS视讯",
                    "/liveRedirect.html?liveCode=ds&gameType=BACCARAT&firstKind=LIVE");
        });
        view.findViewById(com.tencent.game.R.id.sx_og).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "OG视讯",
                    "/liveRedirect.html?liveCode=og&gameType=11&firstKind=LIVE");
        });
        view.findViewById(com.tencent.game.R.id.sx_dg).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "DG视讯",
                    "/liveRedirect.html?liveCode=dg&gameType=1&firstKind=LIVE");
        });
        view.findViewById(com.tencent.game.R.id.sx_mg).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "MG视讯",
                    "/liveRedirect.html?liveCode=mg&gameType=null&firstKind=LIVE");
        });
    }

    /**
     * Hides the football and basketball entries when the on/off flag is false, and leaves them as
     * they are otherwise. The view must contain both ids, or findViewById returns null and
     * setVisibility throws.
     */
    private void initSportConfig(View view) {
        ConstantManager.getInstance().getSportBetConfig(
                mView.getActivityContext(), (Stream.Consumer<SportsBetConfigs>) t -> RequestObserver.buildRequest(
                        RetrofitFactory.get(Api.class).getSportOnOff(),
                        json -> {

                            if (!new JSONObject(json).getBoolean("sportOnOff")) {

                                view.findViewById(com.tencent.game.R.id.sport_ft).setVisibility(View.GONE);
                                view.findViewById(com.tencent.game.R.id.sport_bk).setVisibility(View.GONE);
                            }

                        },
                        mView.getActivityContext(),
                        "检测体育状态中"
                ));
    }

    /**
     * Decides whether the sport screen for sportType may open. If the flag is off, it shows a
     * toast and closes the Activity. If the sport is permanently in maintenance, it shows a fixed
     * maintenance dialog. Otherwise it fetches the maintenance window and either shows that window
     * or launches SportActivity. A failure of the first request launches SportActivity directly.
     */
    private void checkSport(View view, String sportType) {
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).getSportOnOff(),
                (RequestObserver.onNext<String>) json -> {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("sportOnOff")) {
                        if (!jsonObject.getBoolean("sportForeverMaintenance")) {
                            // Reached only when the sport is on and not permanently in
                            // maintenance; a second request gets the maintenance settings.
                            RequestObserver.buildRequest(
                                    RetrofitFactory.get(Api.class).getMaintenanceTime(),
                                    s -> {

                                        SimpleDateFormat simpleDateFormat =
                                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        JSONObject jsonObject1 = new JSONObject(s);
                                        // configValue must have the form "start~end": "A~B" gives
                                        // startTime A and endTime B. Without a '~', split returns
                                        // one element and index 1 throws
                                        // ArrayIndexOutOfBoundsException.
                                        String startTime =
                                                jsonObject1.getString("configValue").split("~")[0];
                                        String endTime =
                                                jsonObject1.getString("configValue").split("~")[1];
                                        // Current time in epoch milliseconds. It is compared with
                                        // times that SimpleDateFormat parses in the device's
                                        // default time zone; parse throws ParseException if a time
                                        // does not match the pattern.
                                        long l = new Date().getTime();

                                        // The "newVersion" marker overrides the time window:
                                        // enableStatus "0" shows the maintenance dialog, and any
                                        // other status launches the sport screen without checking
                                        // the times.
                                        if (jsonObject1.getString("enlargeMemo").equals("newVersion")
                                                && jsonObject1.getString("enableStatus").equals("0")) {
                                            new LBDialog
                                                    .BuildMessage(view.getContext())
                                                    .creat(startTime + " ~ " + endTime,
                                                            "系统维护中",
                                                            v1 -> {
                                                            });
                                        } else if (jsonObject1.getString("enlargeMemo").equals("newVersion")
                                                && !jsonObject1.getString("enableStatus").equals("0")) {

                                            Intent intent = new Intent(view.getContext(), SportActivity.class);
                                            intent.putExtra("sportType", sportType);
                                            view.getContext().startActivity(intent);
                                        } else if (
                                                l > simpleDateFormat.parse(startTime).getTime() &&
                                                        l < simpleDateFormat.parse(endTime).getTime()
                                        ) {


                                            new LBDialog
                                                    .BuildMessage(view.getContext())
                                                    .creat(startTime + " ~ " + endTime,
                                                            "系统维护中",
                                                            v1 -> {
                                                            });
                                        } else {
                                            Intent intent = new Intent(view.getContext(), SportActivity.class);
                                            intent.putExtra("sportType", sportType);
                                            view.getContext().startActivity(intent);
                                        }
                                    },
                                    mView.getActivityContext(),
                                    "正在检测系统状态"
                            );
                        } else {
                            // A fixed message is shown here instead of the server's maintenance
                            // times, because no time request is made on this branch.
                            new LBDialog
                                    .BuildMessage(view.getContext())
                                    .creat("维护时间：2011-01-01~2099-01-01",
                                            "系统维护",
                                            v1 -> {
                                            });
                        }

                    } else {
                        // Closes the hosting Activity after the toast, so the user leaves this
                        // screen entirely.
                        AppUtil.showShortToast("皇冠体育未接入，请玩其他体育游戏！");
                        ViewUtil.finish(mView.getActivityContext());
                    }

                },
                throwable -> {
                    // A failed status check still opens the sport screen with the requested type,
                    // so a network error does not block entry.
                    Intent intent = new Intent(view.getContext(), SportActivity.class);
                    intent.putExtra("sportType", sportType);
                    view.getContext().startActivity(intent);
                },
                mView.getActivityContext(),
                "检测体育状态中"
        );
    }

    /**
     * Wires the sport layout's entries. Football and basketball go through checkSport with their
     * type code; tennis and baseball open SportActivity directly; the rest go through the live
     * permission redirect.
     */
    private void initSportListener(View view) {

        // 部分布局中可能没有足球、篮球入口
        try {
            // If sport_ft is absent, findViewById returns null and the call throws before sport_bk
            // is wired. Both calls share one try, so a missing football entry also leaves
            // basketball without a listener.
            view.findViewById(com.tencent.game.R.id.sport_ft)
                    .setOnClickListener(v -> {
                        checkSport(v, "ft");
                    });
            view.findViewById(com.tencent.game.R.id.sport_bk)
                    .setOnClickListener(v -> {
                        checkSport(v, "bk");
                    });
        } catch (Exception e) {
        }

        view.findViewById(com.tencent.game.R.id.sport_tennis).setOnClickListener(v -> {
            // No sportType extra and no status check here, unlike the football and basketball
            // entries.
            Intent intent = new Intent(v.getContext(), SportActivity.class);
            v.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.sport_baseball).setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), SportActivity.class);
            v.getContext().startActivity(intent);
        });
        view.findViewById(com.tencent.game.R.id.sport_other).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "BB体育",
                    "/liveRedirect.html?liveCode=bbin&gameType=ball" +
                            "&firstKind=SP");
        });
        view.findViewById(com.tencent.game.R.id.sport_m8).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "M8体育",
                    "/liveRedirect.html?liveCode=m8&gameType=&firstKind=SP");
        });
        view.findViewById(com.tencent.game.R.id.sport_sb).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "沙巴体育",
                    "/liveRedirect.html?liveCode=sb&gameType=null&firstKind=SP");
        });
        view.findViewById(com.tencent.game.R.id.sport_ag).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "AG体育",
                    "/liveRedirect.html?liveCode=ag&gameType=TASSPTA&firstKind=SP");
        });
        view.findViewById(com.tencent.game.R.id.sport_im).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    "IM体育",
                    "/liveRedirect.html?liveCode=im&gameType=IMSB&firstKind=SP");
        });
    }

    /**
     * The local gridView hides the field of the same name. The adapter and the click handler read
     * the same kyList, so the request below only needs to append to it and notify the adapter.
     */
    private void initKYListener(View view, String cate) {
        GridView gridView = view.findViewById(com.tencent.game.R.id.gridView);

        kyAdapter = new KYAdapter(mView.getActivityContext(), kyList, cate);

        gridView.setAdapter(kyAdapter);

        gridView.setOnItemClickListener((parent, vs, position, id) -> {

            // Position maps directly into kyList because the adapter was built on that same list
            // instance.
            VideoGameItem item = kyList.get(position);

            // The path is built from the item fields: liveCode "x" and gameType "y" give
            // "/liveRedirect.html?liveCode=x&gameType=y&firstKind=QP". A null field is written out
            // as the text "null".
            LivePermissionsAccessUtils.checkLivePermissionsAccess(
                    mView.getActivityContext(),
                    item.chineseName,
                    "/liveRedirect.html?liveCode=" + item.liveCode + "&gameType="
                            + item.gameType + "&firstKind=QP");
        });

        // Uses the same query as getGameList, with cate as the type. This form of the call has no
        // loading dialog and no error handler, so on failure the grid simply stays empty.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).getQst(cate, 1, 1000, 0),
                bean -> {
                    kyList.addAll(bean.data);
                    kyAdapter.notifyDataSetChanged();
                }
        );
    }

    /**
     * 获取大厅游戏.
     */
    @Override
    public void getAppGamesLobby() {
        // Passes the lobby list unchanged to the view while the call shows its loading message.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).getAppGamesLobby(),
                list -> mView.setAppGamesLubby(list),
                mView.getActivityContext(),
                "正在加载数据"
        );
    }
}
