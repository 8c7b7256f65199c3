package com.tencent.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatFloatJson;
import com.tencent.game.entity.AllFirstKind;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.AppMenuEntity;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Config;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.GrowthConfigs;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.LotteryType;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.entity.UserWithdrawLimit;
import com.tencent.game.entity.cp.CPTypeList;
import com.tencent.game.entity.limit.RegisterLimit;
import com.tencent.game.main.bean.sport.SportsBetConfigs;
import com.tencent.game.service.Api;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.stream.Stream;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's site data, held in memory for the whole process: the start-up data (ConstantData),
 * the system config, the game lists and the other site settings the screens read. Each getter
 * that takes a callback hands over the held value at once when there is one, and otherwise loads
 * it from the server, keeps it and then calls back on the main thread. Passing a context shows
 * request errors (and, where asked, a loading dialog) on that screen; without one, loading is
 * silent.
 */
public class ConstantManager {

    /**
     * User id under which a guest's (游客) local records are stored.
     */
    public static final Long YKID = 0L;

    /**
     * Codes of the 电子 (slot) platforms, sorted for binarySearch.
     */
    public static final String[] electronic = {"ag", "bbin", "cq9", "gg", "hb", "jdb", "mg", "pg", "png", "pt", "pt2"};

    /**
     * Codes of the 棋牌 (chess and card) platforms, sorted for binarySearch.
     */
    public static final String[] chess = {"jb", "ky", "lucky", "qly"};

    /**
     * Game-center page types shown as a single game grid, sorted.
     */
    public static final String[] oneRecyclerView = {"fish", "hot", "live", "sports"};

    /**
     * Game-center page types shown as a type row above a game grid, sorted.
     */
    public static final String[] twoRecyclerView = {"chess", "ele", "lottery"};

    /**
     * Game-center page types that have no grid at all, sorted; none of the known types.
     */
    public static final String[] noRecyclerView = {};

    /**
     * Three consecutive digits, rising or falling, that a complex password may not contain.
     */
    public static final String[] ContinuousNumber = {"012", "123", "234", "345", "456", "567", "678", "789",
            "987", "876", "765", "654", "543", "432", "321", "210"};

    /**
     * Three repeated digits that a complex password may not contain.
     */
    public static final String[] RepeatingNumber = {"000", "111", "222", "333", "444", "555", "666", "777", "888", "999"};

    /**
     * Cache file of the home slider (/views/app_index_slider.json); IndexPresenterImpl refreshes
     * it with every home load.
     */
    public static final String BANNERURLS2 = "bannerUrls2";

    /**
     * Cache file of the home banner parsed from the slider HTML; IndexPresenterImpl refreshes it
     * with every home load.
     */
    private static final String BANNER_CACHE = "bannerentitys";
    /**
     * Cache file of /views/app_dp.json, as CacheManager keeps it under this key.
     */
    private static final String APP_DP_CACHE = "app_dp";
    private static final String SEND_RECORD_CACHE = "send_record_chat_gif";

    private static final String PREFS = "constant_manager";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_FIRST_IN_CHAT = "first_in_chat";

    /**
     * Keys of the settings held in the site head (/views/mobile_include_head.html) as
     * "key": "value" pairs.
     */
    private static final String HEAD_ONLINE_SERVICE = "zxkfPath";
    private static final String HEAD_PROMOTIONS = "yhhdPath";
    private static final String HEAD_FORGET_PASSWORD_TIP = "forgetPwdTip";
    private static final String HEAD_LOGO = "logoPath";
    private static final String HEAD_TITLE_BACKGROUND = "titleBgPath";

    /**
     * Route prefix of the chat room; an app-menu entry linking there switches the chat entry on.
     */
    private static final String CHAT_ROUTE = "#/chat";

    /**
     * Lottery category names by Game.cate.
     */
    private static final String[] CATE_NAMES = {"六合彩", "低频彩", "时时彩", "PK拾", "11选5", "快乐彩", "快三", "PC蛋蛋", "七星彩"};

    private static final ConstantManager INSTANCE = new ConstantManager();

    private final Gson gson = new Gson();

    private volatile ConstantData constantData = new ConstantData();
    private volatile SystemConfig mSystemConfig;
    private volatile String baseUrl;
    private volatile List<Game> gameList;
    private volatile SportsBetConfigs sportsBetConfigs;
    private volatile RegisterLimit registerLimit;
    private volatile List<AllLiveGamesEntity> allLiveGames;
    private volatile List<AllFirstKind> allFirstKinds;
    private volatile Config config;
    private volatile UserWithdrawLimit userWithdrawLimit;
    private volatile GrowthConfigs growthConfigs;
    private volatile List<BannerEntity> sliders;
    private volatile List<AppIndexSlider> appIndexSliders;
    private volatile AppHengfuJson hengFu;
    private volatile ChatFloatJson chatFloat;
    private volatile List<AppMenuEntity> appMenu;
    private volatile List<LotteryType> lotteryTypes;
    private volatile AppDpData appDpData;
    private volatile boolean appDpLoading;
    private volatile List<String> titleImgUrls;
    private volatile boolean isShowChat;
    private volatile String imageKey = "";

    /**
     * Callback for getSystemConfig.
     */
    public interface OnSystemConfigSuccess extends Stream.Consumer<SystemConfig> {
        void onSuccess(SystemConfig successData);

        @Override
        default void accept(SystemConfig systemConfig) {
            onSuccess(systemConfig);
        }
    }

    /**
     * Callback taking the loaded value.
     */
    public interface OnDataCallbackListener<T> extends Stream.Consumer<T> {
        void onGetData(T result);

        @Override
        default void accept(T t) {
            onGetData(t);
        }
    }

    /**
     * Callback taking the loaded value.
     */
    public interface OnLoad<T> extends Stream.Consumer<T> {
        void onLoad(T value);

        @Override
        default void accept(T t) {
            onLoad(t);
        }
    }

    private ConstantManager() {
    }

    public static ConstantManager getInstance() {
        return INSTANCE;
    }

    // ---- start-up data ----

    /**
     * The start-up data; never null (an empty one until set).
     */
    public ConstantData getConstantData() {
        return constantData;
    }

    public void setConstantData(ConstantData constantData) {
        this.constantData = constantData != null ? constantData : new ConstantData();
    }

    public void setmSystemConfig(SystemConfig systemConfig) {
        this.mSystemConfig = systemConfig;
    }

    /**
     * Stores the server line in use, in memory and in the app's preferences, so a later start
     * without a cloud config can reuse it. A null context only stores it in memory.
     */
    public void setBaseUrl(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        if (context != null) {
            prefs(context).edit().putString(KEY_BASE_URL, baseUrl).apply();
        }
    }

    /**
     * The last server line stored by setBaseUrl, or "" when none was ever stored.
     */
    public String getBaseUrl(Context context) {
        if (TextUtils.isEmpty(baseUrl) && context != null) {
            baseUrl = prefs(context).getString(KEY_BASE_URL, "");
        }
        return baseUrl == null ? "" : baseUrl;
    }

    // ---- system config ----

    public void getSystemConfig(Context context, Stream.Consumer<SystemConfig> consumer) {
        getSystemConfig(context, true, consumer);
    }

    /**
     * Loads /data/json/web_system_config.json on every call, so the flags are current, and keeps
     * it. When the request fails, the config held from before (if any) is handed over instead.
     */
    public void getSystemConfig(Context context, boolean isShowLoading, Stream.Consumer<SystemConfig> consumer) {
        load(context, isShowLoading, RetrofitFactory.get(Api.class).getWebSystemConfig(), systemConfig -> {
            mSystemConfig = systemConfig;
            constantData.systemConfig = systemConfig;
            consumer.accept(systemConfig);
        }, throwable -> {
            SystemConfig held = mSystemConfig != null ? mSystemConfig : constantData.systemConfig;
            if (held != null) {
                consumer.accept(held);
            }
        });
    }

    // ---- games ----

    /**
     * The lottery games (/data/json/games.json).
     */
    public void getGameList(Context context, Stream.Consumer<List<Game>> consumer) {
        getGameList(context, consumer, null, false);
    }

    /**
     * As getGameList(Context, Consumer), with a failure callback (may be null) and a loading
     * dialog while the list is requested when isShowLoading is true.
     */
    public void getGameList(Context context, Stream.Consumer<List<Game>> consumer, Stream.Consumer<Throwable> error,
                            boolean isShowLoading) {
        List<Game> held = gameList;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, isShowLoading, RetrofitFactory.get(Api.class).getGameList(), list -> {
            gameList = list;
            consumer.accept(list);
        }, error);
    }

    /**
     * The given games grouped into lottery categories by Game.cate, in category order; games of
     * an unknown category go into a last "其他" group, and empty categories are left out.
     */
    public void getSpCpTypeLists(Context context, List<Game> games, Stream.Consumer<List<CPTypeList>> consumer) {
        Map<Integer, List<Game>> byCate = new LinkedHashMap<>();
        List<Game> others = new ArrayList<>();
        for (int i = 0; i < CATE_NAMES.length; i++) {
            byCate.put(i, new ArrayList<>());
        }
        if (games != null) {
            for (Game game : games) {
                List<Game> group = byCate.get(game.cate);
                (group != null ? group : others).add(game);
            }
        }
        List<CPTypeList> result = new ArrayList<>();
        for (Map.Entry<Integer, List<Game>> entry : byCate.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                result.add(cpTypeList(CATE_NAMES[entry.getKey()], entry.getValue()));
            }
        }
        if (!others.isEmpty()) {
            result.add(cpTypeList("其他", others));
        }
        consumer.accept(result);
    }

    private static CPTypeList cpTypeList(String name, List<Game> games) {
        CPTypeList typeList = new CPTypeList();
        typeList.gameName = name;
        typeList.gameList = games;
        return typeList;
    }

    /**
     * The lottery categories (/data/json/cate.json, its "cp" list).
     */
    public void getCateList(Context context, Stream.Consumer<List<LotteryType>> consumer, boolean isShowLoading) {
        List<LotteryType> held = lotteryTypes;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, isShowLoading, RetrofitFactory.get(CPApi.class).getCateList(), cateEntity -> {
            List<LotteryType> list = cateEntity.getCp() != null ? cateEntity.getCp() : new ArrayList<>();
            lotteryTypes = list;
            consumer.accept(list);
        }, null);
    }

    /**
     * The live platforms shown in the app (/api/live/allLiveGames?show=true).
     */
    public void getAllLiveGames(Context context, Stream.Consumer<List<AllLiveGamesEntity>> consumer) {
        List<AllLiveGamesEntity> held = allLiveGames;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, false, RetrofitFactory.get(Api.class).getLiveGames(true), list -> {
            allLiveGames = list;
            consumer.accept(list);
        }, null);
    }

    /**
     * The live platforms for the credit conversion screen, loaded afresh on every call: that
     * screen writes each platform's balance into the entries, so they are not shared.
     */
    public void getCreditConversionAllLiveGames(Context context, Stream.Consumer<List<AllLiveGamesEntity>> consumer) {
        load(context, true, RetrofitFactory.get(Api.class).getLiveGames(true), consumer, null);
    }

    /**
     * Every live platform with its game kinds and their test switch (/api/live/queryAllFirstKind).
     */
    public void getLiveGameKindBeanList(Context context, Stream.Consumer<List<AllFirstKind>> consumer) {
        List<AllFirstKind> held = allFirstKinds;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, true, RetrofitFactory.get(Api.class).queryAllFirstKind(), list -> {
            allFirstKinds = list;
            consumer.accept(list);
        }, null);
    }

    /**
     * The kinds of bet record the user can choose: "彩票" always, "体育" when sport betting is
     * switched on, then the name of every live platform. Whatever cannot be loaded is left out.
     */
    public void getBetTypes(Context context, Stream.Consumer<List<String>> consumer) {
        List<String> types = new ArrayList<>();
        types.add("彩票");
        load(null, false, RetrofitFactory.get(Api.class).getSportOnOff(), json -> {
            try {
                if (new JSONObject(json).optBoolean("sportOnOff", false)) {
                    types.add("体育");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addLiveGameNames(types, consumer);
        }, throwable -> addLiveGameNames(types, consumer));
    }

    private void addLiveGameNames(List<String> types, Stream.Consumer<List<String>> consumer) {
        List<AllLiveGamesEntity> held = allLiveGames;
        if (held != null) {
            addNames(types, held);
            consumer.accept(types);
            return;
        }
        load(null, false, RetrofitFactory.get(Api.class).getLiveGames(true), list -> {
            allLiveGames = list;
            addNames(types, list);
            consumer.accept(types);
        }, throwable -> consumer.accept(types));
    }

    private static void addNames(List<String> types, List<AllLiveGamesEntity> games) {
        for (AllLiveGamesEntity game : games) {
            if (!TextUtils.isEmpty(game.getName()) && !types.contains(game.getName())) {
                types.add(game.getName());
            }
        }
    }

    /**
     * The download-page menus (/views/app_dp.json) are read from what is held, else from their
     * cache file; with neither, the lists are empty and the menus are loaded in the background for
     * later calls.
     */
    public List<AppDpData.DpDataItem> getDpLiveItems() {
        AppDpData data = getAppDpData();
        return data != null && data.getLiveMenu() != null ? data.getLiveMenu() : new ArrayList<>();
    }

    public List<AppDpData.DpDataItem> getDpSportItems() {
        AppDpData data = getAppDpData();
        return data != null && data.getSportMenu() != null ? data.getSportMenu() : new ArrayList<>();
    }

    public List<AppDpData.DpDataItem> getDpGamingItems() {
        AppDpData data = getAppDpData();
        return data != null && data.getGamingMenu() != null ? data.getGamingMenu() : new ArrayList<>();
    }

    public List<AppDpData.DpDataItem> getDpCPItems() {
        AppDpData data = getAppDpData();
        return data != null && data.getCPMenu() != null ? data.getCPMenu() : new ArrayList<>();
    }

    private AppDpData getAppDpData() {
        if (appDpData == null) {
            String cache = FileUtil.getCache(App.getContext(), APP_DP_CACHE, 0);
            if (!TextUtils.isEmpty(cache)) {
                try {
                    appDpData = gson.fromJson(cache, AppDpData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (appDpData == null && !appDpLoading) {
            appDpLoading = true;
            load(null, false, RetrofitFactory.get(Api.class).getAppDp(), data -> {
                appDpData = data;
                appDpLoading = false;
            }, throwable -> appDpLoading = false);
        }
        return appDpData;
    }

    // ---- limits and configs ----

    /**
     * The registration limits held from an earlier load, or null.
     */
    public RegisterLimit getRegisterLimit() {
        return registerLimit;
    }

    /**
     * The registration limits (/data/json/limit/registerLimit.json).
     */
    public void getRegisterLimit(Context context, Stream.Consumer<RegisterLimit> consumer) {
        RegisterLimit held = registerLimit;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, true, RetrofitFactory.get(Api.class).getRegisterLimt(), limit -> {
            registerLimit = limit;
            consumer.accept(limit);
        }, null);
    }

    /**
     * The withdrawal limits (/data/json/limit/userWithdrawLimit.json).
     */
    public void getUserWithdrawLimit(Context context, Stream.Consumer<UserWithdrawLimit> consumer) {
        UserWithdrawLimit held = userWithdrawLimit;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, true, RetrofitFactory.get(Api.class).getUserWithdrawLimit(), limit -> {
            userWithdrawLimit = limit;
            consumer.accept(limit);
        }, null);
    }

    /**
     * The site's lists of banks and virtual currencies (/data/json/config.json).
     */
    public void getConfig(Context context, Stream.Consumer<Config> consumer) {
        Config held = config;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, true, RetrofitFactory.get(Api.class).getConfig(), value -> {
            config = value;
            consumer.accept(value);
        }, null);
    }

    /**
     * The sport bet limits (/api/sports/getBetConfig).
     */
    public void getSportBetConfig(Context context, Stream.Consumer<SportsBetConfigs> consumer) {
        SportsBetConfigs held = sportsBetConfigs;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, true, RetrofitFactory.get(Api.class).getSportBetConfig(), value -> {
            sportsBetConfigs = value;
            consumer.accept(value);
        }, null);
    }

    /**
     * The growth (成长值) settings and levels (/data/json/growth_config.json).
     */
    public void getGrowthConfig(Context context, Stream.Consumer<GrowthConfigs> consumer) {
        GrowthConfigs held = growthConfigs;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, false, RetrofitFactory.get(Api.class).getGrowthConfigs(), value -> {
            growthConfigs = value;
            consumer.accept(value);
        }, null);
    }

    // ---- home page ----

    /**
     * The home page layout: the one in the start-up data, else /views/index_flex.json.
     */
    public void getIndexFlex(Context context, Stream.Consumer<IndexFlexJson> consumer) {
        IndexFlexJson held = constantData.indexFlexJson;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, false, RetrofitFactory.get(Api.class).getIndexFlex(), value -> {
            constantData.indexFlexJson = value;
            consumer.accept(value);
        }, null);
    }

    /**
     * The home banner: held, else its cache file, else parsed from /views/wap_index_slider.html
     * (one entry per linked image; of two or more, the first and last are the slider's loop
     * copies and are dropped).
     */
    public void getSliderHtml(Context context, Stream.Consumer<List<BannerEntity>> consumer) {
        List<BannerEntity> held = sliders;
        if (held == null) {
            held = readCache(context, BANNER_CACHE, new TypeToken<List<BannerEntity>>() {
            });
            sliders = held;
        }
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, false, RetrofitFactory.get(Api.class).getHomeSlideHtml(), html -> {
            List<BannerEntity> list = new ArrayList<>();
            Matcher m = Pattern.compile("<a[^>]*?href=\"(.*?)\"[^>]*><img[^>]*?src=\"(.*?)\"").matcher(html);
            while (m.find()) {
                BannerEntity entity = new BannerEntity();
                entity.setBannerHerf(m.group(1));
                entity.setBannerUrl(m.group(2));
                list.add(entity);
            }
            if (list.size() > 1) {
                list.remove(0);
                list.remove(list.size() - 1);
            }
            sliders = list;
            FileUtil.setCache(gson.toJson(list), context, BANNER_CACHE, 0);
            consumer.accept(list);
        }, null);
    }

    /**
     * The home slider entries: held, else their cache file, else /views/app_index_slider.json.
     */
    public void getAppIndexSlider(Context context, Stream.Consumer<List<AppIndexSlider>> consumer) {
        List<AppIndexSlider> held = appIndexSliders;
        if (held == null) {
            held = readCache(context, BANNERURLS2, new TypeToken<List<AppIndexSlider>>() {
            });
            appIndexSliders = held;
        }
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, false, RetrofitFactory.get(Api.class).getAppSlideHtml(), list -> {
            appIndexSliders = list;
            FileUtil.setCache(gson.toJson(list), context, BANNERURLS2, 0);
            consumer.accept(list);
        }, null);
    }

    /**
     * The app banner (/views/app_hengfu.json).
     */
    public void getHengFu(Stream.Consumer<AppHengfuJson> consumer) {
        AppHengfuJson held = hengFu;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(null, false, RetrofitFactory.get(Api.class).getAppHengFu(), value -> {
            hengFu = value;
            consumer.accept(value);
        }, null);
    }

    /**
     * The floating button settings (/views/app_float.json): the red packet button's image, name
     * and link, and the chat's red packet and gag texts.
     */
    public void getChatFloat(Stream.Consumer<ChatFloatJson> consumer, Stream.Consumer<Throwable> error) {
        ChatFloatJson held = chatFloat;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(null, false, RetrofitFactory.get(Api.class).getChatFloat(), value -> {
            chatFloat = value;
            consumer.accept(value);
        }, error);
    }

    /**
     * The floating red packet button, from the floating button settings: first the whole
     * settings, then whether the button shows (it has an image), then its image address and its
     * link. When the settings cannot be loaded, the button is hidden.
     */
    public void getRedPacket(Context context, Stream.Consumer<ChatFloatJson> settings, Stream.Consumer<Boolean> show,
                             Stream.Consumer<String> image, Stream.Consumer<String> href) {
        getChatFloat(json -> {
            settings.accept(json);
            boolean hasImage = json != null && !TextUtils.isEmpty(json.getApp_float_image());
            show.accept(hasImage);
            if (hasImage) {
                image.accept(UrlUtil.fixBaseUrl(json.getApp_float_image()));
                href.accept(json.getApp_float_link());
            }
        }, throwable -> show.accept(false));
    }

    // ---- header menu and chat entry ----

    /**
     * The header's pop-up menu (/views/app_menu.json). Each call gets its own copy of the list.
     */
    public void getAppMenu(Context context, Stream.Consumer<List<AppMenuEntity>> consumer) {
        loadAppMenu(context, list -> consumer.accept(new ArrayList<>(list)), null);
    }

    /**
     * Whether the app menu has the chat room: its entry switches the header's chat entry on.
     * The answer is also kept for getIsShowChat.
     */
    public void getMenuConfig(Context context, Stream.Consumer<Throwable> error, Stream.Consumer<Boolean> menuOpenBind) {
        loadAppMenu(null, list -> {
            boolean open = chatEntry(list) != null;
            isShowChat = open;
            menuOpenBind.accept(open);
        }, error);
    }

    /**
     * The chat room link of the app menu, or "" when the menu has no chat room.
     */
    public void getChatRoomHref(Context context, Stream.Consumer<String> consumer) {
        loadAppMenu(context, list -> {
            AppMenuEntity entry = chatEntry(list);
            consumer.accept(entry != null ? entry.getMenuLink() : "");
        }, null);
    }

    /**
     * Whether the chat entry is on, as last seen by getMenuConfig; false before that.
     */
    public boolean getIsShowChat() {
        return isShowChat;
    }

    private void loadAppMenu(Context context, Stream.Consumer<List<AppMenuEntity>> consumer, Stream.Consumer<Throwable> error) {
        List<AppMenuEntity> held = appMenu;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        load(context, false, RetrofitFactory.get(Api.class).getAppMenu(), list -> {
            List<AppMenuEntity> value = list != null ? list : new ArrayList<>();
            appMenu = value;
            consumer.accept(value);
        }, error);
    }

    private static AppMenuEntity chatEntry(List<AppMenuEntity> list) {
        for (AppMenuEntity entity : list) {
            if (entity.getMenuLink() != null && entity.getMenuLink().startsWith(CHAT_ROUTE)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * True until setFirstInChat: the chat guide has not been shown yet on this install.
     */
    public boolean isFirstInChat(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_IN_CHAT, true);
    }

    public void setFirstInChat(Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_IN_CHAT, false).apply();
    }

    // ---- settings from the site head ----

    /**
     * The online service (在线客服) address, or "" when the site has none.
     */
    public void getOnlineServerUrl(Context context, Stream.Consumer<String> consumer) {
        getHeadValue(context, HEAD_ONLINE_SERVICE, value -> consumer.accept(UrlUtil.fixBaseUrl(value)));
    }

    /**
     * The promotions (优惠活动) page address, or "" when the site has none.
     */
    public void getPromotionsUrl(Context context, Stream.Consumer<String> consumer) {
        getHeadValue(context, HEAD_PROMOTIONS, value -> consumer.accept(UrlUtil.fixBaseUrl(value)));
    }

    /**
     * The site's forgotten-password notice, or "" when the app's own reset screen is to be used.
     */
    public void getForgetPasswordTip(Context context, Stream.Consumer<String> consumer) {
        getHeadValue(context, HEAD_FORGET_PASSWORD_TIP, consumer);
    }

    /**
     * The header images: index 0 the logo, index 1 the title background ("" where the site has
     * none). They are kept for getTitleImgUrls.
     */
    public void getLogo(Context context, Stream.Consumer<List<String>> consumer) {
        List<String> held = titleImgUrls;
        if (held != null) {
            consumer.accept(held);
            return;
        }
        withHeadHtml(context, html -> {
            List<String> urls = new ArrayList<>();
            urls.add(UrlUtil.fixBaseUrl(findHeadValue(html, HEAD_LOGO)));
            urls.add(UrlUtil.fixBaseUrl(findHeadValue(html, HEAD_TITLE_BACKGROUND)));
            titleImgUrls = urls;
            consumer.accept(urls);
        });
    }

    /**
     * The header images held from getLogo, or null before they are loaded.
     */
    public List<String> getTitleImgUrls() {
        return titleImgUrls;
    }

    private void getHeadValue(Context context, String key, Stream.Consumer<String> consumer) {
        withHeadHtml(context, html -> consumer.accept(findHeadValue(html, key)));
    }

    /**
     * The site head from the start-up data, else loaded from /views/mobile_include_head.html and
     * kept there. A head that cannot be loaded counts as empty.
     */
    private void withHeadHtml(Context context, Stream.Consumer<String> consumer) {
        String held = constantData.headHtml;
        if (!TextUtils.isEmpty(held)) {
            consumer.accept(held);
            return;
        }
        load(null, false, RetrofitFactory.get(Api.class).getMobileHeadInfo(), html -> {
            constantData.headHtml = html;
            consumer.accept(html);
        }, throwable -> consumer.accept(""));
    }

    private static String findHeadValue(String html, String key) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(key) + "\":\\s*\"(.*?)\"").matcher(html);
        return matcher.find() ? matcher.group(1) : "";
    }

    // ---- chat ----

    /**
     * The chat image key received from the chat server, or "" before one arrives.
     */
    public void getImageKey(Stream.Consumer<String> consumer) {
        consumer.accept(imageKey == null ? "" : imageKey);
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    /**
     * Puts the gif first in the list of gifs the user has sent (kept in a cache file, each gif
     * once) and hands over the updated list.
     */
    public void saveSendRecordChatGif(ChatEmotionsEntity.ChatEmoticons gif, Stream.Consumer<List<ChatEmotionsEntity.ChatEmoticons>> consumer) {
        Context context = App.getContext();
        List<ChatEmotionsEntity.ChatEmoticons> list = readCache(context, SEND_RECORD_CACHE,
                new TypeToken<List<ChatEmotionsEntity.ChatEmoticons>>() {
                });
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getFilePath(), gif.getFilePath())) {
                list.remove(i);
            }
        }
        list.add(0, gif);
        FileUtil.setCache(gson.toJson(list), context, SEND_RECORD_CACHE, 0);
        consumer.accept(list);
    }

    // ---- device and theme ----

    /**
     * The device's public IP as the server sees it: the "ip" of /v/ipInfo on the current line,
     * or "" when it cannot be found. Read from the reply's JSON, as IPInfo carries no fields.
     */
    public void getIP(Stream.Consumer<String> consumer) {
        Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(App.getBaseUrl() + "/v/ipInfo").get().build();
            try (Response response = App.getSSLOkHttpClient().newCall(request).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                return new JSONObject(body).optString("ip", "");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer::accept, throwable -> consumer.accept(""));
    }

    /**
     * Screen width and height in pixels.
     */
    public int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The colour a theme attribute (such as R.attr.head_view_bg) has in the context's theme, or 0
     * (transparent) when the theme does not set it.
     */
    public int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return 0;
    }

    /**
     * Applies the app theme: hands its style to setTheme (before the content view is set), then
     * colours the status bar with the theme's header colour.
     */
    public void getTheme(Activity activity, Window window, Stream.Consumer<Integer> setTheme) {
        setTheme.accept(R.style.AppTheme);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            int color = getThemeColor(activity, R.attr.head_view_bg);
            if (color != 0) {
                window.setStatusBarColor(color);
            }
        }
    }

    // ---- helpers ----

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private <T> T readCache(Context context, String name, TypeToken<T> type) {
        String cache = FileUtil.getCache(context != null ? context : App.getContext(), name, 0);
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        try {
            return gson.fromJson(cache, type.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the request off the main thread and delivers on it. With a context, request errors are
     * shown on that screen and a loading dialog is shown when asked; without one nothing is shown.
     * error (may be null) gets the failure.
     */
    private <T> void load(Context context, boolean isShowLoading, Observable<T> observable,
                          Stream.Consumer<T> onLoaded, Stream.Consumer<Throwable> error) {
        RequestObserver.onNext<T> onNext = onLoaded::accept;
        RequestObserver.onThrowable onThrowable = throwable -> {
            if (error != null) {
                error.accept(throwable);
            }
        };
        if (context != null) {
            RequestObserver.buildRequest(observable, onNext, onThrowable, context, isShowLoading);
        } else {
            RequestObserver.buildRequest(observable, onNext, onThrowable);
        }
    }
}
