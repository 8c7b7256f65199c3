/*
 * Keeps one app-wide list of draw information per game, refreshed from the server and counted down
 * locally. registerIntervalData stores callbacks by tag and, once per app run, starts a 30-second
 * poll that calls getData. getData downloads all open info, builds one OpenInfo per known game,
 * and passes the list first to cache and then to every registered callback. cache computes each
 * entry's remaining time and restarts a one-second timer that subtracts 1000 ms from it on the
 * main thread.
 */
package com.tencent.game.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.entity.OpenInfoDetail;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.stream.Stream;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class LotteryManager {

    private List<OpenInfo> mAllOpenInfo;
    /**
     * Poll period in seconds, used as both initial delay and period, so the first automatic
     * refresh comes 30 seconds after registration.
     */
    private final int INTERVAL_TIME = 30;

    private static volatile LotteryManager INSTANCE = null;

    private Map<String, OnDataCallback> mListener;

    private static Disposable mLotteryDisposable;
    /**
     * One-second countdown subscription; cache replaces it on every refresh and stopRequest
     * disposes it.
     */
    private static Disposable mDisposable;



    /**
     * Set by stopRequest and never cleared here, so once true registerIntervalData no longer
     * starts the poll.
     */
    private boolean isStop = false;

    private final Object LOCK = new Object();
    private LotteryManager() {
        mListener = new HashMap<>();
    }

    public static LotteryManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LotteryManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LotteryManager();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized List<OpenInfo> getOpenInfo(){
        return mAllOpenInfo;
    }

    public void stopRequest(){
        isStop = true;
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * A tag that is already present keeps its first callback. The poll starts only while App's
     * lottery-init flag is false, and the flag is set before the isStop check, so a stopped
     * manager marks init done without starting a poll.
     */
    public void registerIntervalData(OnDataCallback ltCallback,String callbackTag){
        if (mListener.get(callbackTag) == null) {
            mListener.put(callbackTag, ltCallback);
        }

        if (!App.getLotteryInit()) {
            App.setLotteryInit(true);

            if (mLotteryDisposable != null && !mLotteryDisposable.isDisposed()) {
                mLotteryDisposable.dispose();
            }

            mLotteryDisposable = null;

            if (isStop) return;

            // Ticks arrive at 30 s, 60 s, 90 s and so on; the throttle and latest-only
            // backpressure drop surplus ticks so refreshes do not queue up. Each tick calls
            // getData() with no dialog or consumer.
            mLotteryDisposable = Flowable.interval(INTERVAL_TIME, INTERVAL_TIME, TimeUnit.SECONDS)
                    .throttleLatest(INTERVAL_TIME, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            getData();
                        }
                    });

        }
    }

    public synchronized void removeListener(String callbackTag){
        mListener.remove(callbackTag);
    }


    /**
     * gapTime is how long the request took. Example: closeTime 1,000,090,000, serverTime
     * 1,000,000,000 and gapTime 400 give leftTime 90,400 ms. A null list leaves both the cache and
     * the countdown untouched.
     */
    public void cache(List<OpenInfo> openInfoList,long gapTime){
        if(openInfoList == null) return;
        mAllOpenInfo = openInfoList;

        for(OpenInfo openInfo:mAllOpenInfo){
            if(openInfo.curPre.cur != null){
                openInfo.setLeftTime(openInfo.curPre.cur.getCloseTime() - openInfo.serverTime + gapTime);
            }
        }
        // The previous countdown must be disposed first; two live timers would subtract 2000 ms
        // per second.
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            mDisposable = null;
        }
        // count down the remaining time once per second
        mDisposable = Observable.interval(1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    synchronized (LOCK){
                        // Entries without a current draw are skipped; leftTime keeps decreasing
                        // past zero until the next refresh replaces the list.
                        for(OpenInfo openInfo:mAllOpenInfo){
                            if(openInfo.curPre.cur != null){
                                openInfo.setLeftTime(openInfo.getLeftTime() - 1000);
                            }
                        }
                    }
                });

    }
    /**
     * The loading dialog appears only when both an activity and a consumer are given, so polled
     * calls stay silent. The consumer gets null after success or on error, but is not called when
     * the response is empty.
     */
    public void getData(Context activity, Stream.Consumer consumer){
        if (activity != null && consumer != null) {
            LoadDialogFactory.getInstance().build(activity,"获取资源中...");
        }
        long time = System.currentTimeMillis();
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAllOpenInfo(), s -> {
            if (s == null || TextUtils.isEmpty(s)) return;

            ConstantManager.getInstance().getGameList(App.getContext(),gameList -> {
                List<OpenInfo> openInfoList = new ArrayList<>();

                Long serverTime = -1L;

                // Keeps each top-level value as a raw JsonElement, so one game's entry can be
                // written back to JSON and parsed as OpenInfoDetail.
                Gson gson = new GsonBuilder().registerTypeAdapter(
                        new TypeToken<TreeMap<String, Object>>() {}.getType(),
                        new JsonDeserializer<TreeMap<String, Object>>() {
                            @Override
                            public TreeMap<String, Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                                TreeMap<String, Object> treeMap = new TreeMap<>();
                                JsonObject jsonObject = json.getAsJsonObject();
                                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();

                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    treeMap.put(entry.getKey(), entry.getValue());
                                }
                                return treeMap;
                            }
                        }
                ).create();

                TreeMap<String, Object> treeMap = gson.fromJson(s, new TypeToken<TreeMap<String, Object>>() {
                }.getType());

                // serverTime stays -1 when the response lacks this key.
                if (treeMap.get("serverTime") != null) {
                    serverTime = Long.valueOf(treeMap.get("serverTime").toString());
                }

                // Keys are game ids as strings, and games without a key are skipped. Example:
                // gameList ids 3, 7, 9 with response keys "3" and "9" give two entries, in
                // gameList order.
                for (Game gameBean : gameList) {
                    if (treeMap.get(String.valueOf(gameBean.id)) == null) continue;

                    OpenInfo openInfo = new OpenInfo();
                    openInfo.game = gameBean;
                    openInfo.serverTime = serverTime;
                    String str = gson.toJson(treeMap.get(String.valueOf(gameBean.id)));

                    openInfo.curPre = gson.fromJson(str, new TypeToken<OpenInfoDetail>() {
                    }.getType());
                    openInfoList.add(openInfo);
                }

                mAllOpenInfo = openInfoList;

                // The time elapsed since the request started becomes gapTime.
                cache(mAllOpenInfo, System.currentTimeMillis() - time);


                if (mListener.size() != 0) {
                    for (OnDataCallback listener : mListener.values())
                        listener.onResponse(openInfoList);
                }

                if (consumer != null)
                    consumer.accept(null);


            });

        }, e -> {
            if (consumer != null)
                consumer.accept(null);
        });
    }

    public void getData(){
        getData(null,null);
    }

    public interface OnDataCallback {
        void onResponse(List<OpenInfo> all);
    }

}
