package com.tencent.game.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.entity.cp.GamePlayInfo;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.stream.Stream;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads data the app keeps between starts and keeps it as text files (FileUtil caches):
 * <ul>
 * <li>the app config (server domains, start-up code, show page) from the config server, cached as
 * "app_config.json";</li>
 * <li>the initial data (system config, draw info, notices, 六合彩 zodiac table, head html, home page
 * layout), cached as "initialization.data" and handed to ConstantManager and LotteryManager;</li>
 * <li>any request's answer under a cache name (cacheHandler), and the play data of a lottery.</li>
 * </ul>
 * The config server is the app's admin host (App.getSwitchUrl()); the system property
 * "game.server" (for example http://127.0.0.1:8080) replaces it, so that a local stand-in server
 * can answer. Callbacks run on the main thread unless noted.
 */
public class CacheManager {

    /**
     * Path of the app config on the config server; the app's code goes in the "code" query.
     */
    private static final String CONFIG_PATH = "/api/app/config";
    private static final String CONFIG_CACHE = "app_config.json";
    private static final String INIT_DATA_CACHE = "initialization.data";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private CacheManager() {
    }

    private static class Holder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    public static CacheManager getInstance() {
        return Holder.INSTANCE;
    }

    // ---------------------------------------------------------------- app config

    /**
     * The config server: the "game.server" system property when set, else the app's admin host.
     */
    private static String configHost() {
        String host = System.getProperty("game.server");
        if (TextUtils.isEmpty(host)) {
            host = App.getSwitchUrl();
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Asks the config server for the app config of code. onSuccess gets the config (it is also
     * cached); when the server cannot be reached or gives no config, onSuccess gets the config
     * cached by an earlier load, and only without one onError gets the failure. Either callback
     * may be null.
     *
     * @throws IOException when no request URL can be made from the config server and code
     */
    public void loadConfigFromCloud(Context context, String code, Stream.Consumer<AppAdminBean> onSuccess,
                                    Stream.Consumer<Throwable> onError) throws IOException {
        URL url = new URL(configHost() + CONFIG_PATH + "?code=" + URLEncoder.encode(code, "UTF-8"));
        requestConfig(context, url.toString(), onSuccess, onError);
    }

    /**
     * Same load as loadConfigFromCloud, for callers that take every failure in onError: a URL
     * that cannot be made goes there too. (The code names no separate AWS host, so the config
     * comes from the same config server.)
     */
    public void loadConfigFromAWS(Context context, String code, Stream.Consumer<AppAdminBean> onSuccess,
                                  Stream.Consumer<Throwable> onError) {
        try {
            loadConfigFromCloud(context, code, onSuccess, onError);
        } catch (IOException e) {
            if (onError != null) {
                onError.accept(e);
            }
        }
    }

    private void requestConfig(Context context, String url, Stream.Consumer<AppAdminBean> onSuccess,
                               Stream.Consumer<Throwable> onError) {
        Request request = new Request.Builder().url(url).get().build();
        App.getHttpClientForPingTask().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                configFailed(context, e, onSuccess, onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        configFailed(context, new IOException("config server answered " + response.code()), onSuccess, onError);
                        return;
                    }
                    text = body.string();
                } catch (IOException e) {
                    configFailed(context, e, onSuccess, onError);
                    return;
                }
                AppAdminBean bean;
                try {
                    bean = mGson.fromJson(text, AppAdminBean.class);
                } catch (RuntimeException e) {
                    configFailed(context, e, onSuccess, onError);
                    return;
                }
                if (bean == null || TextUtils.isEmpty(bean.domain)) {
                    configFailed(context, new IOException("config without domain: " + text), onSuccess, onError);
                    return;
                }
                FileUtil.setCache(mGson.toJson(bean), context, CONFIG_CACHE, Context.MODE_PRIVATE);
                mMainHandler.post(() -> {
                    if (onSuccess != null) {
                        onSuccess.accept(bean);
                    }
                });
            }
        });
    }

    private void configFailed(Context context, Throwable error, Stream.Consumer<AppAdminBean> onSuccess,
                              Stream.Consumer<Throwable> onError) {
        AppAdminBean cached = null;
        String text = FileUtil.getCache(context, CONFIG_CACHE, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(text)) {
            try {
                cached = mGson.fromJson(text, AppAdminBean.class);
            } catch (RuntimeException ignored) {
                // an unreadable cache counts as none
            }
        }
        AppAdminBean config = cached != null && !TextUtils.isEmpty(cached.domain) ? cached : null;
        mMainHandler.post(() -> {
            if (config != null) {
                if (onSuccess != null) {
                    onSuccess.accept(config);
                }
            } else if (onError != null) {
                onError.accept(error);
            }
        });
    }

    // ---------------------------------------------------------------- initial data

    /**
     * Loads the initial data from the app's server: system config, notices, zodiac table, head
     * html and home page layout at once, then the current draw info (through LotteryManager, which
     * keeps it and counts down). The result is handed to ConstantManager, cached as
     * "initialization.data" and given to onSuccess. The head html and the home page layout are
     * optional; any other failure goes to onError. Either callback may be null.
     */
    public void syncInitData(Context context, Stream.Consumer<ConstantData> onSuccess, Stream.Consumer<Throwable> onError) {
        Api api = RetrofitFactory.get(Api.class);
        Observable<SystemConfig> systemConfig = api.getWebSystemConfig().subscribeOn(Schedulers.io());
        Observable<AllNotice> notice = api.getNotice().subscribeOn(Schedulers.io());
        Observable<String[][]> lhcSx = api.getLHC_SX().subscribeOn(Schedulers.io());
        Observable<String> headHtml = api.getMobileHeadInfo().onErrorReturnItem("").subscribeOn(Schedulers.io());
        // A list of zero or one layout, as a stream item cannot be null.
        Observable<List<IndexFlexJson>> indexFlex = api.getIndexFlex()
                .map(flex -> {
                    List<IndexFlexJson> list = new ArrayList<>();
                    list.add(flex);
                    return list;
                })
                .onErrorReturnItem(new ArrayList<>())
                .subscribeOn(Schedulers.io());

        Observable<ConstantData> all = Observable.zip(systemConfig, notice, lhcSx, headHtml, indexFlex,
                (config, allNotice, sx, head, flex) -> {
                    ConstantData data = new ConstantData();
                    data.systemConfig = config;
                    data.allNotice = allNotice;
                    data.lhcSx = sx;
                    data.headHtml = head;
                    data.indexFlexJson = flex.isEmpty() ? null : flex.get(0);
                    return data;
                });

        RequestObserver.onNext<ConstantData> onNext = data ->
                LotteryManager.getInstance().getData(null, ignored -> {
                    data.openInfos = LotteryManager.getInstance().getOpenInfo();
                    ConstantManager.getInstance().setmSystemConfig(data.getSystemConfig());
                    ConstantManager.getInstance().setConstantData(data);
                    FileUtil.setCache(new Gson().toJson(data), context, INIT_DATA_CACHE, 0);
                    if (onSuccess != null) {
                        onSuccess.accept(data);
                    }
                });
        RequestObserver.onThrowable onThrowable = throwable -> {
            if (onError != null) {
                onError.accept(throwable);
            } else {
                throwable.printStackTrace();
            }
        };
        RequestObserver.buildRequest(all, onNext, onThrowable);
    }

    // ---------------------------------------------------------------- cached requests

    /**
     * A request whose answer is cached under key. A cached answer is given to consumer at once;
     * with refresh (or without a cached answer) the request is made, and its answer, when it
     * differs from the cached one, is cached and given to consumer on the main thread. type is
     * the answer's type (as a Gson TypeToken gives it). A failed request is shown only when
     * nothing was cached.
     */
    public <T> void cacheHandler(Context context, String key, boolean refresh, Observable<T> observable,
                                 Stream.Consumer<T> consumer, Type type) {
        String cached = FileUtil.getCache(context, key, Context.MODE_PRIVATE);
        T cachedValue = null;
        if (!TextUtils.isEmpty(cached)) {
            try {
                cachedValue = mGson.fromJson(cached, type);
            } catch (RuntimeException ignored) {
                // an unreadable cache counts as none
            }
        }
        if (cachedValue != null) {
            consumer.accept(cachedValue);
            if (!refresh) {
                return;
            }
        }
        boolean hadCache = cachedValue != null;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    String json = mGson.toJson(value, type);
                    if (!hadCache || !json.equals(cached)) {
                        FileUtil.setCache(json, context, key, Context.MODE_PRIVATE);
                        consumer.accept(value);
                    }
                }, throwable -> {
                    if (!hadCache) {
                        ErrorUniteHandler.handler(throwable, context);
                    }
                });
    }

    /**
     * The play data of a lottery: its credit play data when gameType is 1, else its official play
     * data. onUpdate, when given, first gets the copy cached by the last load; onNext gets the
     * loaded data, which is then cached. Failures go to onError (when null they are shown).
     */
    public void loadCreditOrOfficeGame(Context context, int gameId, int gameType, Stream.Consumer<GamePlayInfo> onNext,
                                       Stream.Consumer<GamePlayInfo> onUpdate, Stream.Consumer<Throwable> onError) {
        CPApi api = RetrofitFactory.get(CPApi.class);
        Observable<GamePlayInfo> request = gameType == 1 ? api.getCreditGameInfo(gameId) : api.getOfficialGameInfo(gameId);
        String key = (gameType == 1 ? "credit_game_" : "official_game_") + gameId + ".json";
        if (onUpdate != null) {
            String cached = FileUtil.getCache(context, key, Context.MODE_PRIVATE);
            if (!TextUtils.isEmpty(cached)) {
                try {
                    GamePlayInfo info = mGson.fromJson(cached, GamePlayInfo.class);
                    if (info != null) {
                        onUpdate.accept(info);
                    }
                } catch (RuntimeException ignored) {
                    // an unreadable cache counts as none
                }
            }
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    try {
                        FileUtil.setCache(mGson.toJson(info), context, key, Context.MODE_PRIVATE);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (onNext != null) {
                        onNext.accept(info);
                    }
                }, throwable -> {
                    if (onError != null) {
                        onError.accept(throwable);
                    } else {
                        ErrorUniteHandler.handler(throwable, context);
                    }
                });
    }
}
