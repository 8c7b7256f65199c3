package com.tencent.game.service;

import com.tencent.game.entity.cp.CateEntity;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.GameOpenInfo;
import com.tencent.game.entity.cp.GamePlayInfo;
import com.tencent.game.entity.cp.GamePlaySettingEntity;
import com.tencent.game.entity.cp.LmclInfo;
import com.tencent.game.entity.cp.OpenInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CPApi {

    @GET("/data/json/cate.json")
    Observable<CateEntity> getCateList();

    @GET("/data/json/game_play_setting.json")
    Observable<List<GamePlaySettingEntity>> getGamePlaySetting();

    /**
     * The id fills the path, e.g. 12 gives /data/json/12.json.
     */
    @GET("/data/json/{id}.json")
    Observable<GamePlayInfo> getCreditGameInfo(@Path("id") int gameId);

    /**
     * e.g. 12 gives /data/json/official/config_12.json.
     */
    @GET("/data/json/official/config_{id}.json")
    Observable<GameOfficialConfig> getOfficialGameConfig(@Path("id") int gameId);

    @GET("/data/json/official/{id}.json")
    Observable<GamePlayInfo> getOfficialGameInfo(@Path("id") int gameId);

    /**
     * 查询最新开奖信息
     */
    @GET("/v/lottery/getAllLottery")
    Observable<List<OpenInfo>> getAllLottery(@Query("gameId") int gameId);


    /**
     * 查询开奖状态
     */
    @GET("/v/lottery/openInfo")
    Observable<GameOpenInfo> getOpenInfo(@Query("gameId") int gameId);

    /**
     * 查询路面陈列
     */
    @GET("/v/lottery/getLmcl")
    Observable<List<LmclInfo>> getLmcl(@Query("gameId") int gameId);

    /**
     * 信用投注下注
     */
    @POST("/api/bet")
    Observable<String> postCreditBet(@Body Map<String, Object> params);

    /**
     * 官方投注的下注
     */
    @POST("/api/bet/betG")
    Observable<String> postOfficialBet(@Body Map<String, Object> params);

    /**
     * 官方投注的追号
     */
    @POST("/api/bet/trace")
    Observable<String> postOfficialTrace(@Body Map<String, Object> params);

    /**
     * 分享注单
     */
    @GET("/api/bet/shareBet")
    Observable<String> shareBet(@Query("orderNo") String orderNo);

}
