/*
 * Builds the lobby's game views and lists and hands each result to a consumer callback the caller
 * passes in. Some methods deliver fixed data or freshly inflated layouts at once, while others
 * fetch from the server through RequestObserver or CacheManager and call the consumer later. The
 * three lobby-list loaders read a JSON file cache first, then always send a fresh request that
 * rewrites the cache and calls the consumer again. Click handlers on the inflated views either run
 * the sport status checks before opening SportActivity, or pass a title and redirect path to
 * LivePermissionsAccessUtils. All cache parsing and writing goes through one shared Gson instance.
 */
package com.tencent.game.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.R;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.entity.LiveGameFirstKindBean;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.activity.SportActivity;
import com.tencent.game.main.adapter.ShowDetailAdapter;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameLobbyBean3;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.ScrollViewGridView;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Has no state besides the shared Gson, so one lazily created instance serves every screen.
 */
public class LobbyGameManager {

    private static LobbyGameManager INSTANCE;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static LobbyGameManager getInstance() {
        if (null == INSTANCE) {
            synchronized (LobbyGameManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new LobbyGameManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Used for every cache read and write below, both turning JSON elements into beans and turning
     * server data into cache text.
     */
    private Gson gson = new Gson();

    /***
     * 初始化彩票二级导航
     */
    public void initSecondTitleLottery(String code, Stream.Consumer<List<GameCenterNavEntity>> consumer) {
        // The third argument is the category key, "all" or "0" to "7". It has the same form as the
        // code getLobbyLottery compares with String.valueOf(game.cate). The tabs keep this
        // insertion order.
        List<GameCenterNavEntity> navEntityList = new ArrayList<>();
        navEntityList.add(new GameCenterNavEntity("全部", code, "all"));
        navEntityList.add(new GameCenterNavEntity("六合彩", code, "0"));
        navEntityList.add(new GameCenterNavEntity("低频彩", code, "1"));
        navEntityList.add(new GameCenterNavEntity("时时彩", code, "2"));
        navEntityList.add(new GameCenterNavEntity("PK拾", code, "3"));
        navEntityList.add(new GameCenterNavEntity("11选5", code, "4"));
        navEntityList.add(new GameCenterNavEntity("快乐彩", code, "5"));
        navEntityList.add(new GameCenterNavEntity("快三", code, "6"));
        navEntityList.add(new GameCenterNavEntity("PC蛋蛋", code, "7"));
        // Called synchronously, before this method returns.
        consumer.accept(navEntityList);
    }

    /***
     * 初始化体育游戏
     */
    public void initSport(Context context, Stream.Consumer<View> consumer) {
        // Runs in order: sport bet config, then the cached "sport_on_off" response, then layout
        // choice and delivery. The consumer only runs once both callbacks have fired.
        ConstantManager.getInstance().getSportBetConfig(context, (sportsBetConfigs) ->
                CacheManager.getInstance().cacheHandler(context, "sport_on_off", true,
                        RetrofitFactory.get(Api.class).getSportOnOff(), (response) -> {
                            try {
                                View view;
                                JSONObject object = new JSONObject(response);
                                boolean sportOnOff = object.getBoolean("sportOnOff");
                                // A false sportOnOff selects index_recycle_lobby_sport1 and true
                                // selects index_recycle_lobby_sport. A missing key or bad JSON is
                                // swallowed below, and then the consumer is never called.
                                if (!sportOnOff) {
                                    view = LayoutInflater.from(context).inflate(R.layout.index_recycle_lobby_sport1, null);
                                } else {
                                    view = LayoutInflater.from(context).inflate(R.layout.index_recycle_lobby_sport, null);
                                }
                                // Listeners are attached before the view is handed out, so the
                                // caller gets a view whose buttons already work.
                                initSportListener(context, view);
                                consumer.accept(view);
                            } catch (Exception e) {

                            }
                        }, new TypeToken<String>() {
                        }.getType()));
    }

    private void initSportListener(Context context, View contentView) {
        // If either id is absent from the inflated layout, the exception is swallowed and the rest
        // of this block is skipped. The handlers after it sit outside this guard.
        try {
            contentView.findViewById(R.id.sport_ft).setOnClickListener(v -> {
                checkSport(context, v, "ft");
            });
            contentView.findViewById(R.id.sport_bk).setOnClickListener(v -> {
                checkSport(context, v, "bk");
            });
        } catch (Exception e) {

        }

        // Unlike the ft and bk buttons, this one opens SportActivity directly, with no status
        // check and no sportType extra.
        contentView.findViewById(R.id.sport_tennis).setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), SportActivity.class);
            v.getContext().startActivity(intent);
        });

        contentView.findViewById(R.id.sport_baseball).setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), SportActivity.class);
            v.getContext().startActivity(intent);
        });

        contentView.findViewById(R.id.sport_other).setOnClickListener((v) -> {
            // Each of these buttons passes a display title and a fixed redirect path, and the
            // permission check decides what happens next.
            LivePermissionsAccessUtils.checkLivePermissionsAccess(v.getContext(),
                    "BB体育", "/liveRedirect.html?liveCode=bbin&gameType=ball&firstKind=SP");
        });

        contentView.findViewById(R.id.sport_m8).setOnClickListener((v) -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(v.getContext(),
                    "M8体育", "/liveRedirect.html?liveCode=m8&gameType=&firstKind=SP");
        });

        contentView.findViewById(R.id.sport_sb).setOnClickListener((v) -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(v.getContext(),
                    "沙巴体育", "/liveRedirect.html?liveCode=sb&gameType=null&firstKind=SP");
        });

        contentView.findViewById(R.id.sport_ag).setOnClickListener((v) -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(v.getContext(),
                    "AG体育", "/liveRedirect.html?liveCode=ag&gameType=TASSPTA&firstKind=SP");
        });
    }

    /**
     * Makes two chained requests: first the on/off flags, then, only when sport is on and not
     * permanently under maintenance, the maintenance window. If the first request fails, the error
     * handler opens SportActivity anyway with the same kind.
     */
    private void checkSport(Context context, View v, String kind) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getSportOnOff(),
                (RequestObserver.onNext<String>) response -> {
                    JSONObject object = new JSONObject(response);
                    boolean sportOnOff = object.getBoolean("sportOnOff");
                    if (sportOnOff) {
                        // Permanent maintenance shows a fixed message dialog and skips the time
                        // request.
                        boolean sportForeverMaintenance = object.getBoolean("sportForeverMaintenance");
                        if (!sportForeverMaintenance) {
                            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getMaintenanceTime(), (responseString) -> {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                JSONObject mainMaintenance = new JSONObject(responseString);
                                // configValue holds two "yyyy-MM-dd HH:mm:ss" timestamps joined by
                                // "~". Index 0 is the start of the window and index 1 is the end.
                                String sportTimeIn = mainMaintenance.getString("configValue").split("~")[0];
                                String sportTimeOut = mainMaintenance.getString("configValue").split("~")[1];
                                long nowTime = new Date().getTime();
                                // Checks run in this order. If enlargeMemo is "newVersion",
                                // enableStatus alone decides: "0" shows the dialog and anything
                                // else opens the screen. Otherwise the time window decides, and
                                // only a moment strictly between start and end shows the dialog. A
                                // now equal to the start opens the screen.
                                if (mainMaintenance.getString("enlargeMemo").equals("newVersion") && mainMaintenance.getString("enableStatus").equals("0")) {
                                    new LBDialog.BuildMessage(v.getContext()).creat(
                                            sportTimeIn + " ~ " + sportTimeOut,
                                            "系统维护中", dialog -> {
                                            });
                                } else if (mainMaintenance.getString("enlargeMemo").equals("newVersion") && !mainMaintenance.getString("enableStatus").equals("0")) {
                                    Intent intent = new Intent(v.getContext(), SportActivity.class);
                                    intent.putExtra("sportType", kind);
                                    v.getContext().startActivity(intent);
                                } else if (nowTime > simpleDateFormat.parse(sportTimeIn).getTime() && nowTime < simpleDateFormat.parse(sportTimeOut).getTime()) {
                                    new LBDialog.BuildMessage(v.getContext()).creat(
                                            sportTimeIn + " ~ " + sportTimeOut,
                                            "系统维护中", dialog -> {
                                            });
                                } else {
                                    Intent intent = new Intent(v.getContext(), SportActivity.class);
                                    intent.putExtra("sportType", kind);
                                    v.getContext().startActivity(intent);
                                }
                            }, context, "正在检测系统状态");
                        } else {
                            new LBDialog.BuildMessage(v.getContext())
                                    .creat("维护时间：2011-01-01~2099-01-01", "系统维护", dialog -> {
                                    });
                        }
                    } else {
                        // When sport is switched off, the user gets a toast and the current screen
                        // is closed through ViewUtil.finish.
                        AppUtil.showShortToast("皇冠体育未接入，请玩其他体育游戏！");
                        ViewUtil.finish(context);
                    }
                }, e -> {
                    Intent intent = new Intent(v.getContext(), SportActivity.class);
                    intent.putExtra("sportType", kind);
                    v.getContext().startActivity(intent);
                }, context, "检测体育状态中");
    }

    /***
     * 按分类初始化Dp游戏网格
     */
    public void initContentFromDp(Context context, String code, Stream.Consumer<View> consumer) {
        // The code picks which ConstantManager list fills the grid. Any other code leaves the list
        // empty.
        List<AppDpData.DpDataItem> items = new ArrayList<>();
        switch (code) {
            case "live":
                items = ConstantManager.getInstance().getDpLiveItems();
                break;
            case "sports":
                items = ConstantManager.getInstance().getDpSportItems();
                break;
            case "electricContest":
                items = ConstantManager.getInstance().getDpGamingItems();
                break;
            case "cp":
                items = ConstantManager.getInstance().getDpCPItems();
                break;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.recycler_index_dp_gridview, null);
        // A null or empty list leaves the grid without an adapter, but the view is still
        // delivered.
        if (items != null && items.size() > 0) {
            ScrollViewGridView gridView = contentView.findViewById(R.id.gridView);
            gridView.setAdapter(new ShowDetailAdapter(context, items));
        }
        consumer.accept(contentView);
    }

    /***
     * 初始化视讯
     */
    public void initLive(Context context, Stream.Consumer<View> consumer) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_recycle_lobby_sx, null);
        initSxListener(context, view);
        consumer.accept(view);
    }

    /**
     * Returns the URL of the first live item whose name matches exactly, otherwise the given
     * default path. Only the live list is searched.
     */
    private String getDpGameUrl(String name, String defaultUrl) {
        List<AppDpData.DpDataItem> items = ConstantManager.getInstance().getDpLiveItems();
        for (AppDpData.DpDataItem item : items) {
            if (name.equals(item.getName()))
                return item.getUrl();
        }
        return defaultUrl;
    }

    /**
     * Each handler looks up its URL at click time, so a change in the live items between inflation
     * and click takes effect.
     */
    private void initSxListener(Context context, View view) {
        view.findViewById(R.id.sx_ag).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "AG国际馆", getDpGameUrl("AG国际馆", "/liveRedirect.html?liveCode=ag&gameType=1&firstKind=LIVE"));
        });
        view.findViewById(R.id.sx_bbin).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "BBIN馆", getDpGameUrl("BBIN馆", "/liveRedirect.html?liveCode=bbin&gameType=&firstKind=LIVE"));
        });
        view.findViewById(R.id.sx_lmg).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "LMG视讯", getDpGameUrl("LMG视讯", "/liveRedirect.html?liveCode=lmg&gameType=BACCARAT&firstKind=LIVE"));
        });
        view.findViewById(R.id.sx_ds).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "DS视讯", getDpGameUrl("DS视讯", "/liveRedirect.html?liveCode=ds&gameType=BACCARAT&firstKind=LIVE"));
        });
        view.findViewById(R.id.sx_og).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "OG视讯", getDpGameUrl("OG视讯", "/liveRedirect.html?liveCode=ogNew&gameType=ogplus&firstKind=LIVE"));
        });
        view.findViewById(R.id.sx_dg).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "DG视讯", getDpGameUrl("DG视讯", "/liveRedirect.html?liveCode=dg&gameType=1&firstKind=LIVE"));
        });
        view.findViewById(R.id.sx_mg).setOnClickListener(v -> {
            LivePermissionsAccessUtils.checkLivePermissionsAccess(context,
                    "MG视讯", getDpGameUrl("MG视讯", "/liveRedirect.html?liveCode=mg&gameType=null&firstKind=LIVE"));
        });
    }

    /**
     * A loading dialog opens before the request and is destroyed on both the success and error
     * paths. The consumer is called only on success, with response.data.
     */
    public void getGameList(Context context, String cate, Stream.Consumer<List<VideoGameItem>> consumer) {
        LoadDialogFactory.getInstance().build(context, "加载中");
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getQst(cate, 1, 1000, 0)
                , (RequestObserver.onNext<VideoGameBean>) response -> {
                    consumer.accept(response.data);
                    LoadDialogFactory.getInstance().destroy(context);
                }, e -> {
                    LoadDialogFactory.getInstance().destroy(context);
                });
    }

    public void getElectricContest(Context context, String code, Stream.Consumer<List<GameCenterNavEntity>> consumer) {
        List<GameCenterNavEntity> navEntityList = new ArrayList<>();
        ConstantManager.getInstance().getAllLiveGames(context, (list) -> {
            // Keeps only entries whose code is "avia" or "im". fromIterable without a scheduler
            // emits synchronously, so navEntityList is complete before the consumer call below.
            Flowable.fromIterable(list)
                    .filter(entity -> entity.getCode().equals("avia") || entity.getCode().equals("im"))
                    .subscribe(entity -> navEntityList.add(new GameCenterNavEntity(entity.getName(), code, entity.getCode())));

            consumer.accept(navEntityList);
        });
    }

    public void getLobbyLottery(Context context, String code, Stream.Consumer<List<GameQueue>> consumer) {
        // The dialog opened here is destroyed inside the cache callback, after the consumer runs.
        LoadDialogFactory.getInstance().build(context, "加载中");
        // With an empty game list or no open info, the consumer gets an empty list.
        CacheManager.getInstance().cacheHandler(context, "game_list", true, RetrofitFactory.get(Api.class).getGameList(),
                (file) -> {
                    List<GameQueue> gameQueues = new ArrayList<>();
                    if (null != file && file.size() != 0) {
                        List<OpenInfo> openInfos = LotteryManager.getInstance().getOpenInfo();
                        if (null != openInfos && openInfos.size() != 0) {
                            for (Game game : file) {
                                GameQueue gameQueue = new GameQueue();
                                // With code "all" every game passes. Otherwise the int cate is
                                // compared as text: code "2" keeps a game with cate 2. A GameQueue
                                // is created for every game but added only on a match.
                                if (code.equals("all") || String.valueOf(game.cate).equals(code)) {
                                    gameQueue.game = game;
                                    gameQueues.add(gameQueue);
                                }
                            }
                        }
                    }
                    consumer.accept(gameQueues);
                    LoadDialogFactory.getInstance().destroy(context);
                }, new TypeToken<List<Game>>() {
                }.getType());
    }

    /**
     * Reads the cache first. Non-empty text is parsed and delivered at once with no network call.
     * Empty text falls back to getGameListData, which also fills the cache under the same key for
     * the next call.
     */
    public void getLobbyGameList(Context context, String kind, String cache, Stream.Consumer<List<VideoGameItem>> consumer) {
        String jsonCache = FileUtil.getCache(context, cache);
        List<VideoGameItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonCache)) {
            LoadDialogFactory.getInstance().build(context, "加载数据中");
            // The cached text must be a JSON array. Each element is mapped to a VideoGameItem one
            // by one.
            JsonArray dataArray = new JsonParser().parse(jsonCache).getAsJsonArray();
            for (JsonElement obj : dataArray) {
                items.add(gson.fromJson(obj, VideoGameItem.class));
            }
            consumer.accept(items);
            LoadDialogFactory.getInstance().destroy(context);
        } else {
            getGameListData(context, kind, cache, (list) -> {
                consumer.accept(list);
            });
        }
    }

    public void getGameListData(Context context, String kind, String cache, Stream.Consumer<List<VideoGameItem>> consumer) {
        LoadDialogFactory.getInstance().build(context, "加载数据中");
        // The cache key is also sent as a request argument alongside kind.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getQstWithKind(kind, cache, 1, 1000, 0)
                , (RequestObserver.onNext<VideoGameBean>) response -> {
                    consumer.accept(response.data);
                    // The cache is written after the consumer runs, as the JSON of response.data,
                    // the same shape getLobbyLottery-style readers parse back as an array.
                    FileUtil.setCache(gson.toJson(response.data), context, cache);
                    LoadDialogFactory.getInstance().destroy(context);
                }, e -> {
                    LoadDialogFactory.getInstance().destroy(context);
                });
    }

    /**
     * The cache is read first when present. The request at the end always runs as well, rewriting
     * "appLiveGameFirstKind.json" and calling the consumer again. With an empty cache, two
     * requests go out and the consumer can run twice.
     */
    public void getLiveGameFirstKind(Context context,
                                     Stream.Consumer<List<LiveGameFirstKindBean>> consumer) {
        String cache = FileUtil.getCache(context, "appLiveGameFirstKind.json");
        List<LiveGameFirstKindBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cache)) {
            JsonArray array = new JsonParser().parse(cache).getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, LiveGameFirstKindBean.class));
            }
            consumer.accept(list);
        } else {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLiveGameFirstKind(), consumer::accept, context, "加载数据中");
        }

        // Updates the cache in the background, with no loading dialog, so the next call starts
        // from newer data.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLiveGameFirstKind(), data -> {
            FileUtil.setCache(gson.toJson(data), context, "appLiveGameFirstKind.json");
            consumer.accept(data);
        });
    }

    /**
     * Follows the same two-step pattern with "appGamesLobby.json": cached data first, then an
     * always-made refresh that rewrites the cache and calls the consumer a second time.
     */
    public void getAppGameLobby(Context context,
                                Stream.Consumer<List<GameLobbyBean>> consumer) {
        String cache = FileUtil.getCache(context, "appGamesLobby.json");
        List<GameLobbyBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cache)) {
            JsonArray array = new JsonParser().parse(cache).getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, GameLobbyBean.class));
            }
            consumer.accept(list);
        } else {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppGamesLobby(), consumer::accept, context, "加载数据中");
        }

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppGamesLobby(), data -> {
            FileUtil.setCache(gson.toJson(data), context, "appGamesLobby.json");
            consumer.accept(data);
        });
    }

    /**
     * Follows the same pattern again with "appGamesLobby3.json" and GameLobbyBean3. The consumer
     * must handle being called more than once.
     */
    public void getAppGameLobby3(Context context,
                                 Stream.Consumer<List<GameLobbyBean3>> consumer) {
        String cache = FileUtil.getCache(context, "appGamesLobby3.json");
        List<GameLobbyBean3> list = new ArrayList<>();
        if (!TextUtils.isEmpty(cache)) {
            JsonArray array = new JsonParser().parse(cache).getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, GameLobbyBean3.class));
            }
            consumer.accept(list);
        } else {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppGamesLobby3(), consumer::accept, context, "加载数据中");
        }

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppGamesLobby3(), data -> {
            FileUtil.setCache(gson.toJson(data), context, "appGamesLobby3.json");
            consumer.accept(data);
        });
    }
}
