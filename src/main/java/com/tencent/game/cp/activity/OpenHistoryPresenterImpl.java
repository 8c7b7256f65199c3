/*
 * Loads the data behind the draw history screen. Each call zips the data request with
 * getConfigOpenTime2, both subscribed on io threads; zip waits for both and packs them into a
 * two-slot array. RequestObserver.buildRequest runs the zipped request with the view's context and
 * a loading message, and the handler feeds slot 0 to setResultDasta or setLotteryList and slot 1
 * to setOpenTimeHead. Trend data goes through numTrend and the plain draw list through
 * getLotteryList. The lifecycle hooks do nothing.
 */
package com.tencent.game.cp.activity;

import android.content.Intent;

import com.tencent.game.cp.contract.OpenHistoryContract;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.trophy.TrophyEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class OpenHistoryPresenterImpl implements OpenHistoryContract.Presenter {
    private OpenHistoryContract.View mView;
    /**
     * The last open-time map received, keyed by game code.
     */
    Map<String,String> openHeadMap;      //彩种开奖头部时间
    public OpenHistoryPresenterImpl(OpenHistoryContract.View view){
        this.mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void init(Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void numTrend(String numTrendUrl) {
        // zip pairs the trend response with the open-time config; if either request errors, the
        // zipped stream errors and neither result reaches the view.
        RequestObserver.buildRequest(Observable.zip(RetrofitFactory.get(Api.class).numTrend(numTrendUrl)
                        .subscribeOn(Schedulers.io()),
                RetrofitFactory.get(Api.class).getConfigOpenTime2().subscribeOn(Schedulers.io()),
                new BiFunction<Object, Object, Object[]>() {

                    @Override
                    public Object[] apply(Object entity1, Object entity2) throws Exception {
                        return new Object[]{entity1, entity2};
                    }
                }),
                (Object[] r) -> {
                    mView.setResultDasta((TrophyEntity) r[0]);
                    // The draw data is already shown above, so a failure in the map cast or in
                    // setOpenTimeHead is swallowed and only the open-time header is skipped.
                    try{
                        openHeadMap = (Map<String, String>) r[1];
                        mView.setOpenTimeHead(openHeadMap);
                    }catch (Exception e){}
                },mView.getContext(),"正在加载中");
    }

    /**
     * 彩种的开奖历史记录 没有走势图的彩种使用
     * @param lotteryListUrl
     */
    @Override
    public void getLotteryList(String lotteryListUrl) {
        // Same zipped pattern as numTrend, with the plain draw-list request in slot 0.
        RequestObserver.buildRequest(Observable.zip(RetrofitFactory.get(Api.class).lotteryList(lotteryListUrl)
                        .subscribeOn(Schedulers.io()),
                RetrofitFactory.get(Api.class).getConfigOpenTime2().subscribeOn(Schedulers.io()),
                new BiFunction<Object, Object, Object[]>() {

                    @Override
                    public Object[] apply(Object entity1, Object entity2) throws Exception {
                        return new Object[]{entity1, entity2};
                    }
                }),
                (Object[] r) -> {
                    mView.setLotteryList((List<TrendEntity>) r[0]);
                    // As in numTrend, a bad open-time result is ignored once the list has been
                    // shown.
                    try{
                        openHeadMap = (Map<String, String>) r[1];
                        mView.setOpenTimeHead(openHeadMap);
                    }catch (Exception e){}
                },mView.getContext(),"正在加载中");
    }
}
