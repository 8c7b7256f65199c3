/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each method stands for one request
 * and returns an RxJava Observable that emits the converted response body. The endpoints cover
 * profile and login, lottery and live-game data, chat rooms, deposits and withdrawals, agent and
 * promotion tools, activities and esports. Nothing runs until a caller subscribes to the
 * Observable. The interface holds no state of its own: the base URL, converters, headers and
 * cookies all come from whichever Retrofit instance builds the proxy. Static JSON and HTML
 * documents under /data/json and /views are read as configuration, while /api and /v paths carry
 * user actions and queries. Several endpoints are reached by more than one method, each with a
 * different parameter set or result type.
 */
package com.tencent.game.service;

import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.ChatFloatJson;
import com.tencent.game.chat.entity.ChatImageInfo;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.chat.entity.ChatMenuEntity;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.HeelBet;
import com.tencent.game.chat.entity.LeadBoardEntity;
import com.tencent.game.chat.entity.RedPacketEntity;
import com.tencent.game.entity.ActivityRecord;
import com.tencent.game.entity.AdvertisementEntity;
import com.tencent.game.entity.AllFirstKind;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.AppMenuEntity;
import com.tencent.game.entity.ApplyActivityEntity;
import com.tencent.game.entity.CheckInEntity;
import com.tencent.game.entity.Config;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.GameBottomItem;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.entity.GrowthConfigs;
import com.tencent.game.entity.GrowthListEntity;
import com.tencent.game.entity.HistoryDayReport;
import com.tencent.game.entity.IPLocationVerifyConfig;
import com.tencent.game.entity.ImmediateMessage;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.InterestHistory;
import com.tencent.game.entity.LhcAlertJson;
import com.tencent.game.entity.LiveGameFirstKindBean;
import com.tencent.game.entity.LiveGameKindBean;
import com.tencent.game.entity.LotteryItem;
import com.tencent.game.entity.MyActivityMoneyEntity;
import com.tencent.game.entity.MyActivityRecordEntity;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.PrmtRecordEntity;
import com.tencent.game.entity.PushMessage;
import com.tencent.game.entity.PwdVerifyEntity;
import com.tencent.game.entity.QueryDiscountType;
import com.tencent.game.entity.QueryMatchDataJson;
import com.tencent.game.entity.QueryMyActivityQuaEntity;
import com.tencent.game.entity.RechargeOrder;
import com.tencent.game.entity.SportBetOrders;
import com.tencent.game.entity.SportsMessageEntity;
import com.tencent.game.entity.SpreadInfo;
import com.tencent.game.entity.SpreadType;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.entity.TeamReportVO;
import com.tencent.game.entity.TraceOrderInfo;
import com.tencent.game.entity.TraceTurnInfo;
import com.tencent.game.entity.TransListBean;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.UserBetRealEntity;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.entity.UserBetType;
import com.tencent.game.entity.UserBill;
import com.tencent.game.entity.UserCenter;
import com.tencent.game.entity.UserInfo;
import com.tencent.game.entity.UserInfoLimit;
import com.tencent.game.entity.UserInfoRep;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.UserToken;
import com.tencent.game.entity.UserWithDrawData;
import com.tencent.game.entity.UserWithdrawLimit;
import com.tencent.game.entity.UserWzryBetEntity;
import com.tencent.game.entity.WzryResult;
import com.tencent.game.entity.YhApplicationEntity;
import com.tencent.game.entity.YuEBaoInfoEntity;
import com.tencent.game.entity.cp.GameLmclEntity;
import com.tencent.game.entity.cp.LmclRankEntity;
import com.tencent.game.entity.cp.Lottery;
import com.tencent.game.entity.limit.LoginLimit;
import com.tencent.game.entity.limit.RegisterLimit;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.entity.pay.RechargeConfig;
import com.tencent.game.entity.pay.RechargeableCard;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.entity.trophy.TrophyEntity;
import com.tencent.game.main.bean.BaseMsgBean;
import com.tencent.game.main.bean.DoGetLuckMoney;
import com.tencent.game.main.bean.DrawRedEnvelope;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameLobbyBean3;
import com.tencent.game.main.bean.IPInfo;
import com.tencent.game.main.bean.LiveGame;
import com.tencent.game.main.bean.LoanRecordBean;
import com.tencent.game.main.bean.LuckyMoneyGetResultBean;
import com.tencent.game.main.bean.LuckyMoneyNotify;
import com.tencent.game.main.bean.NoticeWinMessage;
import com.tencent.game.main.bean.QueryWeekActivityQualificationBean;
import com.tencent.game.main.bean.RedEnvelopeInfo;
import com.tencent.game.main.bean.RedEnvelopeType;
import com.tencent.game.main.bean.VideoGameBean;
import com.tencent.game.main.bean.WelfareDetailEntity;
import com.tencent.game.main.bean.sport.BetSaveRespInfo;
import com.tencent.game.main.bean.sport.SportMatchBean;
import com.tencent.game.main.bean.sport.SportsBetConfigs;
import com.tencent.game.main.bean.sport.wzry.EsportsCompetition;
import com.tencent.game.main.bean.sport.wzry.EsportsMatch;
import com.tencent.game.main.bean.sport.wzry.WzryResponse;
import com.tencent.game.main.theup.NewsItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {

    /*编辑用户信息*/
    @FormUrlEncoded
    @POST("/api/user/modifyUserInfoNew")
    Observable<String> modifyUserInfo(@FieldMap Map<String, Object> fields);

    /**
     * No leading slash, so this resolves under the base URL's path. The query is fixed in the
     * annotation, so the name is always userLoginLimit and the caller supplies nothing.
     * getLoginLimt reads a separate static file and returns it as a different type.
     */
    @GET("api/limit/get?name=userLoginLimit")
    Observable<IPLocationVerifyConfig> getIPLocationVerifyConfig();

    /**
     * Takes no parameters, so every caller receives the same document. Whether repeated calls hit
     * the network depends on the HTTP client's cache setup, not on this interface.
     */
    @GET("/data/json/config.json")
    Observable<Config> getConfig();

    /**
     * The JSON array becomes a List of Game. An empty array in the file gives an empty list rather
     * than an error.
     */
    @GET("/data/json/games.json")
    Observable<List<Game>> getGameList();

    /**
     * One of four sibling limit documents under /data/json/limit. Each maps to its own limit type
     * and is fetched independently, so a caller that needs several must subscribe to each one.
     */
    @GET("/data/json/limit/userLoginLimit.json")
    Observable<LoginLimit> getLoginLimt();

    /**
     * Registration limits come from a static file, separate from the runtime check that
     * getRegVerify performs.
     */
    @GET("/data/json/limit/registerLimit.json")
    Observable<RegisterLimit> getRegisterLimt();

    /**
     * Limits for editing user info. They are read here as data; how they are applied to
     * modifyUserInfo is decided by the caller.
     */
    @GET("/data/json/limit/editUserInfoLimit.json")
    Observable<UserInfoLimit> getUserInfoLimit();

    /**
     * Withdrawal limits as a static document. The withdrawal pages that use queryOutMoenyIndex and
     * userWithdraw get live values from /api instead.
     */
    @GET("/data/json/limit/userWithdrawLimit.json")
    Observable<UserWithdrawLimit> getUserWithdrawLimit();

    /**
     * No user id is sent, so which messages come back depends only on the credentials the HTTP
     * client attaches.
     */
    @GET("/api/pushMessage/queryAll")
    Observable<List<PushMessage>> queryPushMessageAll();

    /**
     * A GET that changes read state. The id is a primitive long, so it is always present in the
     * query, for example id=42.
     */
    @GET("/api/pushMessage/modifyReadStatus")
    Observable<String> modifyReadStatus(@Query("id") long id);

    /**
     * The argument goes out as the id query key whatever its Java name. A null String drops the
     * key, leaving the URL with no id at all.
     */
    @GET("/api/pushMessage/remove")
    Observable<String> removePushMessage(@Query("id") String userId);

    @FormUrlEncoded
    @POST("/api/pushMessage/updateMessageStatus")
    Observable<String> updateMessageStatus(@Field("userId") String user);

    /**
     * Sends the argument as the userId query key and expects a JSON array of ImmediateMessage
     * back.
     */
    @GET("/api/pushMessage/queryImmediateMessage")
    Observable<List<ImmediateMessage>> queryImmediateMessage(@Query("userId") String user);

    /**
     * Posts the map as the request body through the body converter, so the map's keys become the
     * body's field names. The response comes back as raw text for the caller to read.
     */
    @POST("/v/user/device")
    Observable<String> getDeviceId(@Body Map<String, Object> params);

    //体育
    @GET("/api/sports/match")
    Observable<String> getMatch(@Query("type") String type, @Query("page") int page, @Query("legName") String legName, @Query("selection") String selection, @Query("date") String date, @Query("team") String team);

    //体育消息
    @GET("/api/sports/message")
    Observable<SportsMessageEntity> getSportsMsg();

    /*电子游戏*/
    @GET("/api/live/allLiveGames")
    Observable<List<AllLiveGamesEntity>> getLiveGames(@Query("show") Boolean show);

    /*电子游戏 最热*/
    @GET("/api/live/qst")
    Observable<VideoGameBean> getQst(@Query("liveCode") String liveCode, @Query("page") int page, @Query("rows") int rows, @Query("isH5") int isH5);

    /*电子游戏 大类*/
    @GET("/api/live/qst")
    Observable<VideoGameBean> getQstWithKind(@Query("firstKind") String gameType, @Query("liveCode") String liveCode, @Query("page") int page, @Query("rows") int rows, @Query("isH5") int isH5);

    @GET
    Observable<VideoGameBean> getVideoGameList(@Url String url);

    /**
     * isMobile is typed as a String, so the exact text the caller passes is what the server
     * receives. The result comes back as raw text.
     */
    @GET("/api/live/play")
    Observable<String> getGameUrl(@Query("liveCode") String liveCode, @Query("gameType") String gameType, @Query("firstKind") String firstKind, @Query("isMobile") String mobile);

    /**
     * Returns the balance response for one liveCode as an unparsed string, so the caller must
     * interpret it.
     */
    @GET("/api/live/getBalance")
    Observable<String> getBalance(@Query("liveCode") String liveCode);

    /**
     * A POST with no body annotations, so Retrofit sends an empty request body.
     */
    @POST("/api/live/reclaimLiveAmount")
    Observable<String> getReclaimLiveAmount();

    /**
     * Static list of first-level live-game kinds. queryAllFirstKind fetches a similar list from
     * the API instead.
     */
    @GET("/data/json/liveGameFirstKind.json")
    Observable<List<LiveGameFirstKindBean>> getLiveGameFirstKind();

    /**
     * Static list of live-game kinds, read from a JSON file rather than computed by the server.
     */
    @GET("/data/json/liveGameKind.json")
    Observable<List<LiveGameKindBean>> getLiveGameKind();

    /**
     * No leading slash, so this resolves under the base URL's path. Although the path names an
     * .html file, the response is converted into a List of LiveGame, so the served content must be
     * in a format the converter can parse.
     */
    @GET("views/sport_ele_live.html")
    Observable<List<LiveGame>> getLiveGameList();

    /**
     * Returns AllFirstKind entries from the live API rather than from the static
     * liveGameFirstKind.json.
     */
    @GET("/api/live/queryAllFirstKind")
    Observable<List<AllFirstKind>> queryAllFirstKind();

    /**
     * Toggles or requests free transfer for one liveCode. The outcome is returned as a raw string.
     */
    @GET("/api/live/freeTransfer")
    Observable<String> freeTransfer(@Query("liveCode") String liveCode);

    /**
     * The amount is a String and is copied into the query unchanged, so "100.50" is sent as
     * amount=100.50 with no number formatting here.
     */
    @GET("/api/live/transfer")
    Observable<String> getTransfer(@Query("from") String from, @Query("to") String to, @Query("amount") String amount);

    /**
     * transferStatus is a primitive int, so a value is always sent, including 0.
     */
    @FormUrlEncoded
    @POST("/api/user/setUserTransfer")
    Observable<String> setUserTransfer(@Field("transferStatus") int transferStatus);

    /**
     * The boolean isMobile is rendered as true or false in the query string. valiCode is omitted
     * when it is null.
     */
    @GET("/api/live/freePlay")
    Observable<String> getFreePlay(@Query("liveCode") String liveCode, @Query("gameType") String gameType,
                                   @Query("isMobile") boolean isMobile, @Query("valiCode") String valiCode);

    /*报表游戏类型*/
    @GET("/api/live/gameReportList")
    Observable<List<UserBetType>> getGameReportList(@Query("gameCodes") String gameTypes, @Query("startDate") String start, @Query("endDate") String end);

    /**
     * page and rows are Strings, so br("1","20",...) sends page=1&rows=20. A null timeType, or any
     * other null argument, is dropped from the query.
     */
    @GET("/api/live/br")
    Observable<PageData<UserBetRealEntity>> br(@Query("page") String firstPage, @Query("rows") String rows, @Query("betStartDate") String betStartDate, @Query("betEndDate") String betEndDate, @Query("gameCode") String gameCodes, @Query("timeType") Integer timeType, @Query("firstKindList") String firstKindList);

    /**
     * Takes no parameters and returns the list of transaction types used by the bill filters.
     */
    @GET("/api/reportMag/getTransList")
    Observable<List<TransListBean>> getTransList();

    /**
     * Seven form fields, of which null ones are omitted. A caller filling only one captcha scheme
     * sends just that scheme's values plus phone.
     */
    @FormUrlEncoded
    @POST("/v/user/getLoginPhoneCode")
    Observable<String> getLoginPhoneCode(@Field("phone") String phone, @Field("vCode") String vCode, @Field("Ticket") String ticket, @Field("Randstr") String Randstr, @Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    /**
     * Form POST carrying the phone number and its verification code to release the login phone.
     */
    @FormUrlEncoded
    @POST("/api/user/releaseLoginPhone")
    Observable<String> releaseLoginPhone(@Field("loginPhone") String loginPhone, @Field("code") String code);

    /**
     * Same two fields as releaseLoginPhone, posted to the update endpoint.
     */
    @FormUrlEncoded
    @POST("/api/user/updateLoginPhone")
    Observable<String> updateLoginPhone(@Field("loginPhone") String loginPhone, @Field("code") String code);

    /**
     * The name is URL-encoded into the path: "abc" yields /data/json/rules/abc.json, and a slash
     * in the name is encoded rather than starting a new segment.
     */
    @GET("/data/json/rules/{name}.json")
    Observable<LotteryItem> loadRule(@Path("name") String name);

    //游戏大厅gameLobbyInfo
    @GET("/views/appGamesLobby.json")
    Observable<List<GameLobbyBean>> getAppGamesLobby();

    //游戏中心导航
    @GET("/views/app_gameCenterNav.json")
    Observable<List<GameCenterNavEntity>> getGameCenterNav();

    //弹窗公告
    @GET("/data/json/notice_list.json")
    Observable<AllNotice> getNotice();

    /**
     * Static advertisement document, fetched without parameters.
     */
    @GET("/views/advertisement.json")
    Observable<AdvertisementEntity> getAdv();

    /**
     * Reads baseMsg.json into BaseMsgBean. There are no parameters, so every call returns the same
     * file.
     */
    @GET("/views/baseMsg.json")
    Observable<BaseMsgBean> baseMsg();

    // app 横幅
    @GET("/views/app_hengfu.json")
    Observable<AppHengfuJson> getAppHengFu();

    /**
     * Flexible home-page layout document from /views.
     */
    @GET("/views/index_flex.json")
    Observable<IndexFlexJson> getIndexFlex();

    // 首页轮播
    @GET("/views/app_index_slider.json")
    Observable<List<AppIndexSlider>> getAppSlideHtml();

    /**
     * The JSON array maps to a list of alert entries. An empty array yields an empty list.
     */
    @GET("/views/new_alert.json")
    Observable<List<LhcAlertJson>> getLhcAlertTitle();

    /**
     * App menu configuration, returned as a list in file order.
     */
    @GET("/views/app_menu.json")
    Observable<List<AppMenuEntity>> getAppMenu();

    /**
     * Floating chat-entry configuration, returned as a single object.
     */
    @GET("/views/app_float.json")
    Observable<ChatFloatJson> getChatFloat();

    /*我的资金*/
    @GET("/api/user/status")
    Observable<Map<String, Double>> getUserMoney();

    /*个人中心*/
    @GET("/api/user/info")
    Observable<UserInfoV0> getUserInfo();

    /*每日签到*/
    @GET("/api/user/checkIn")
    Observable<CheckInEntity> getCheckIn();

    //每日开奖时间
    @GET("/data/json/official/config_open_time.json")
    Observable<String> getConfigOpenTime();

    //每日开奖时间
    @GET("/data/json/official/config_open_time.json")
    Observable<Map<String, String>> getConfigOpenTime2();

    //获取玩家当前IP地址
    @GET("/v/ipInfo")
    Observable<IPInfo> getIP();

    /**
     * Returns the current online count wrapped in OnlineCountEntity.
     */
    @GET("/v/user/onlineCount")
    Observable<OnlineCountEntity> getOnlineCount();

    /**
     * 获取指定游戏（玩法）、期号的游戏信息
     */
    @GET
    Observable<String> getMobileHeadInfo(@Url String url);

    /**
     * 获取游戏头部信息
     */
    @GET("/views/mobile_include_head.html")
    Observable<String> getMobileHeadInfo();

    /**
     * 上一期开奖数据
     */
    @GET
    Observable<TrophyEntity> getTrophyList(@Url String url);

    /**
     * 得到牛和数字开奖信息
     */
    @GET
    Observable<TrophyEntity> numTrend(@Url String url);

    /**
     * 开奖记录信息
     */
    @GET
    Observable<List<TrendEntity>> getLotteryList(@Url String url);

    /**
     * 获取单个游戏的路纸数据
     */
    @GET("/v/lottery/luzhi")
    Observable<List<GameBottomItem>> luzhi(@Query("gameId") int gameId);

    /**
     * HTML returned as a plain string, so the caller extracts slider data itself.
     */
    @GET("/views/wap_index_slider.html")
    Observable<String> getHomeSlideHtml();

    /**
     * 用户注册验证
     */
    @GET("/v/user/regVerify")
    Observable<String> getRegVerify(@Query("version") int version, @Query("clientType") String clientType);

    /**
     * 试玩注册
     */
    @FormUrlEncoded
    @POST("/v/user/registerTrailUser")
    Observable<UserInfo> registerTrailUser(@Field("password") String password, @Field("valiCode") String valiCode);

    /**
     * A GET that returns a UserInfo. Unlike registerTrailUser it sends no password or verification
     * code.
     */
    @GET("/v/user/regTest")
    Observable<UserInfo> registerTest();

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/v/user/reg")
    Observable<String> register(@FieldMap Map<String, Object> fields);

    /*发送注册验证码*/
    @FormUrlEncoded
    @POST("/v/user/getRegisterSMSCode")
    Observable<String> getRegisterSMSCode(@Field("phone") String phone);

    /*用户登录验证*/
    @GET("/v/user/loginVerify")
    Observable<String> getLoginVerify(@Query("account") String account, @Query("version") int version, @Query("clientType") String clientType, @Query("loginPhone") String loginPhone, @Query("resetToken") boolean resetToken);

    /*修改登录手机验证*/
    @GET("/v/user/changeLoginPhoneVerify")
    Observable<String> getChangeLoginPhoneVerify(@Query("account") String account, @Query("version") int version, @Query("clientType") String clientType, @Query("loginPhone") String loginPhone, @Query("resetToken") boolean resetToken);

    /*获取短信验证码*/
    @FormUrlEncoded
    @POST("/v/user/get_sms_code")
    Observable<String> getUserInfoSmsCode(@Field("phone") String phone, @Field("clientType") String clientType,@Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate,@Field("geetest_seccode") String geetest_seccode);

    /**
     * Same seven fields as getLoginPhoneCode, posted to the update-phone SMS endpoint. Null fields
     * are left out.
     */
    @FormUrlEncoded
    @POST("/v/user/getUpdateSMSCode")
    Observable<String> getUpdateSMSCode(@Field("phone") String phone, @Field("vCode") String vCode, @Field("Ticket") String ticket, @Field("Randstr") String Randstr, @Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    /**
     * 代理添加会员
     */
    @FormUrlEncoded
    @POST("/api/dl/add")
    Observable<String> agentAddUser(@FieldMap Map<String, Object> fields);

    /**
     * 校验是否唯一
     */
    @GET("/v/user/checkUnique")
    Observable<Boolean> checkUnique(@Query("val") String accout, @Query("type") int type);

    /**
     * 查询错误次数
     */
    @GET("/v/user/checkoutErrorCount")
    Observable<String> checkoutErrorCount(@Query("type") int type);

    /**
     * The argument is the full request URL, and its response body is converted into one
     * GameBottomItem.
     */
    @GET
    Observable<GameBottomItem> clConfig(@Url String game);

    /*下级会員代理列表*/
    @GET("/api/dl/querySubUsers")
    Observable<PageData<UserInfoRep>> querySubUsers(@Query("page") int page, @Query("rows") int rows,
                                                    @Query("startDate") String start, @Query("endDate") String end,
                                                    @Query("moneyFrom") Double moneyFrom, @Query("moneyTo") Double moneyTo,
                                                    @Query("subAccount") String subAccount, @Query("account") String account);

    /*所有彩种开奖信息*/
    @GET("/v/lottery/allOpenInfo")
    Observable<String> getAllOpenInfo();

    /**
     * id is a primitive int and is always sent, so 0 goes out as id=0 rather than being omitted.
     */
    @GET("/api/otth/queryLeadBoard")
    Observable<List<LeadBoardEntity>> queryLeadBoard(@Query("id") int id);

    /**
     * 获取单个游戏最近的开奖结果
     */
    @GET("/v/lottery/getTopResults")
    Observable<List<Lottery>> getTopResults(@Query("gameId") Integer gameId, @Query("topNums") Integer topNums);

    /**
     * Returns recent win notices as a list, with no parameters.
     */
    @GET("/v/lottery/getNoticeWinMessage")
    Observable<List<NoticeWinMessage>> getNoticeWinMessage();

    // 跟投
    @POST("/api/bet/heelBet")
    Observable<String> heelBet(@Body HeelBet heelBet);

    /**
     * Form POST of a single orderNo. A null orderNo leaves the form with no fields.
     */
    @FormUrlEncoded
    @POST("/api/bet/cancel")
    Observable<String> cancelOrder(@Field("orderNo") String orderNo);

    /*玩家历史注单*/
    @GET("/api/cp/records/historyList")
    Observable<PageData<UserBetRep>> getHistoryList(@Query("page") String firstPage, @Query("rows") String rows, @Query("gameId") Integer gameId, @Query("model") Integer model, @Query("date") String date, @Query("subAccount") String subAccount);

    /**
     * The Java parameter names differ from the wire keys: betStatus is sent as status and
     * billStatus as result. Null Integer filters are omitted.
     */
    @GET("/api/cp/records/todayList")
    Observable<PageData<UserBetRep>> cpTodayList(@Query("page") String firstPage, @Query("rows") String rows, @Query("gameId") Integer gameId, @Query("model") Integer model, @Query("status") Integer betStatus, @Query("subAccount") String subAccount, @Query("result") Integer billStatus);

    /**
     * Agent view of bet records across accounts. Every filter is optional except page and rows,
     * which the caller must supply as strings.
     */
    @GET("/v/records/queryByAgent")
    Observable<PageData<UserBetRep>> queryByAgent(@Query("page") String firstPage, @Query("rows") String rows, @Query("startDate") String start, @Query("endDate") String end, @Query("status") Integer status, @Query("gameId") Integer gameId, @Query("model") Integer model, @Query("account") String account);

    /*追号记录*/
    @GET("/api/trace/query")
    Observable<PageData<TraceOrderInfo>> queryTrace(@Query("page") String firstPage, @Query("rows") String rows, @Query("startDate") String start, @Query("endDate") String end, @Query("joinSubs") boolean joinSubs, @Query("gameId") Integer gameId, @Query("result") Integer result, @Query("subAccount") String subAccount);

    // 历史每日报表
    @GET("/api/cp/records/historyDayReport")
    Observable<List<HistoryDayReport>> getHistoryDayReport();

    /*期号详情*/
    @GET("/api/trace/turn")
    Observable<List<TraceTurnInfo>> traceTurn(@Query("traceOrderNo") String traceOrderNo);

    /**
     * Logs in with a phone number and SMS code, and returns a UserToken like the other login
     * methods.
     */
    @FormUrlEncoded
    @POST("/v/user/phoneLogin")
    Observable<UserToken> phoneLogin(@Field("phone") String phone, @Field("code") String code);

    /*用户登录*/
    @FormUrlEncoded
    @POST("/v/user/login")
    Observable<UserToken> login(@Field("account") String account, @Field("password") String password, @Field("valiCode") String valiCode, @Field("Ticket") String ticket, @Field("Randstr") String Randstr, @Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    /**
     * Posts account, password and did as form fields and returns a UserToken.
     */
    @FormUrlEncoded
    @POST("/v/user/sign_in")
    Observable<UserToken> singin(@Field("account") String account, @Field("password") String password, @Field("did") String did);

    /**
     * A single-field form login with fv, returning a UserToken.
     */
    @FormUrlEncoded
    @POST("/v/user/fv_login")
    Observable<UserToken> fvLogin(@Field("fv") String fv);

    /**
     * The PwdVerifyEntity is serialized as a JSON body, not as form fields.
     */
    @POST("/v/user/initPwd")
    Observable<UserToken> initPwd(@Body PwdVerifyEntity jsonArray);

    /**
     * A POST without a body. The session it ends is whatever the client's credentials identify.
     */
    @POST("/v/user/logout")
    Observable<String> logout();


    /**
     * Same request shape and result type as getLotteryList, since both take a full URL and return
     * a list of TrendEntity.
     */
    @GET
    Observable<List<TrendEntity>> lotteryList(@Url String url);

    /*六合彩生肖*/
    @GET("/data/json/lhc_sx.json")
    Observable<String[][]> getLHC_SX();

    /**
     * Fetches emotion data from a caller-supplied URL. This allows a host other than the base URL.
     */
    @GET
    Observable<ChatEmotionsEntity> getChatGif(@Url String url);

    /*聊天列表菜单*/
    @GET("/data/json/chat-menu.json")
    Observable<List<ChatMenuEntity>> getChatMenuList();

    /*聊天*/
    @POST("/api/chat/post/api_u_init")
    Observable<ChatInitEntity> initChat(@Query("version") String version);

    /*查询聊天用户信息*/
    @FormUrlEncoded
    @POST("/api/chat/post/api_user_get")
    Observable<ChatInitEntity.UserInfoBean> userGet(@Field("userId") String userId, @Field("roomId") int roomId);

    /**
     * Chat moderation calls share roomId, messageId and userId. roomId is a boxed Integer, so a
     * null room drops that field from the form.
     */
    @FormUrlEncoded
    @POST("/api/chat/post/w_room_speak")
    Observable<String> speak(@Field("roomId") Integer roomId, @Field("messageId") long messageId, @Field("userId") String userId);

    /**
     * Same field set as speak, sent to the image-sending endpoint.
     */
    @FormUrlEncoded
    @POST("/api/chat/post/w_room_sendImg")
    Observable<String> banImg(@Field("roomId") Integer roomId, @Field("messageId") long messageId, @Field("userId") String userId);

    /**
     * Pages chat history backwards or forwards from messageId. size caps the count, and all three
     * values are primitives, so they are always sent.
     */
    @FormUrlEncoded
    @POST("/api/chat/post/w_room_historyMessage")
    Observable<List<ChatMessage>> getRoomHistoryMessage(@Field("roomId") int roomId, @Field("messageId") long messageId, @Field("size") int size);

    /**
     * Removes a single message, identified by room, message and user.
     */
    @FormUrlEncoded
    @POST("/api/chat/post/w_room_removeMessage")
    Observable<String> removeMessage(@Field("roomId") Integer roomId, @Field("messageId") long messageId, @Field("userId") String userId);

    /**
     * messageId is an int here, unlike the long used by the other room calls, so ids above
     * 2147483647 cannot be passed through this method.
     */
    @FormUrlEncoded
    @POST("/api/chat/post/w_room_removeAllMessage")
    Observable<String> removeAllMessage(@Field("roomId") int roomId, @Field("messageId") int messageId);

    /**
     * 踢出用户
     */
    @FormUrlEncoded
    @POST("/api/chat/post/w_room_kick")
    Observable<String> kick(@Field("roomId") Integer roomId, @Field("messageId") long messageId, @Field("userId") String userId);

    /**
     * Updates the chat avatar and nick name. A null value omits that field.
     */
    @FormUrlEncoded
    @POST("/api/chat/post/api_user_update")
    Observable<String> userUpdate(@Field("avatar") String avatar, @Field("nickName") String nickName);

    /**
     * A multipart POST to a caller-supplied URL. The file part carries its own name and content
     * type, and key, imgWidth and imgHeight are appended as query parameters to that URL.
     */
    @Multipart
    @POST
    Observable<ChatImageInfo> uploadChatImage(@Url String url, @Part MultipartBody.Part file, @Query("key") String key,
                                              @Query("imgWidth") Integer imgWidth, @Query("imgHeight") Integer imgHeight);

    /**
     * Multipart upload whose metadata travels in the query string rather than as form parts.
     * messageId is a String here.
     */
    @Multipart
    @POST("/api/chat/uploadImage")
    Observable<String> uploadImage(@Part MultipartBody.Part file, @Query("imgWidth") Integer imgWidth,
                                   @Query("imgHeight") Integer imgHeight, @Query("roomId") Integer roomId,
                                   @Query("messageId") String messageId, @Query("toUserId") String toUserId);

    /*聊天头像*/
    @GET("/chat_user_avatar.json")
    Observable<String> getUserAvatar();

    /*个人中心*/
    @GET("/views/userCenter.json")
    Observable<UserCenter> getUserCenter();

    /*添加银行卡*/
    @FormUrlEncoded
    @POST("/api/user/addBankCard")
    Observable<String> addBankCard(@FieldMap Map<String, Object> fields);

    /*修改银行卡*/
    @FormUrlEncoded
    @POST("/api/user/modifyBankCard")
    Observable<String> modifyBankCard(@FieldMap Map<String, Object> fields);

    //绑定银行卡
    @FormUrlEncoded
    @POST("/api/user/bindUserBank")
    Observable<String> bindUserBank(@Field("bankName") String bankName, @Field("cardNo") String cardNo, @Field("subAddress") String subAddress);

    /**
     * Requests any given URL and returns its body as text. With Retrofit's Rx adapter a non-2xx
     * response surfaces as an error instead of a value.
     */
    @GET
    Observable<String> netTest(@Url String tar);

    /**
     * 更新用户取款密码
     *
     * @param cashPassword 旧密码
     */
    @FormUrlEncoded
    @POST("/api/user/updateFundPwd")
    Observable<String> updateFundPwd(@Field("oldPassword") String cashPassword, @Field("newPassword") String newPassword);

    //修改登录密码
    @FormUrlEncoded
    @POST("/api/user/updatePassword")
    Observable<String> updatePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //强制修改登录密码
    @FormUrlEncoded
    @POST("/v/user/forceUpdatePassword")
    Observable<String> getForceUpdatePassword(@Field("newPassword") String newPassword);

    //解除银行卡绑定
    @FormUrlEncoded
    @POST("/api/user/releaseBindBankCard")
    Observable<String> releaseBindBankCard(@Field("cashPassword") String cashPassword);

    //忘记密码
    @FormUrlEncoded
    @POST("/api/userFindPwd/save")
    Observable<String> savePwd(@Field("userAccount") String phone, @Field("cashPassword") String accountPassword, @Field("yzmNum") String code);

    //更多充值方式
    @GET("/views/web_more_rechange.json")
    Observable<List<BasePayEntity>> getWebMoreRechange();

    /**
     * Paged growth records. page and rows are strings, and a null date bound is omitted.
     */
    @GET("/api/user/growth/list")
    Observable<GrowthListEntity> getGrowthList(@Query("page") String firstPage, @Query("rows") String rows,
                                               @Query("beginDate") String start, @Query("endDate") String end);

    /**
     * queryType carries the tab value and timeType carries the type value; both are omitted when
     * null.
     */
    @GET("/api/eSports/queryOrderPage")
    Observable<PageData<UserWzryBetEntity>> queryOrderPage(@Query("page") String page, @Query("rows") String rows,
                                                           @Query("createDateStart") String start, @Query("createDateEnd") String end,
                                                           @Query("queryType") Integer tab, @Query("timeType") Integer type);

    /**
     * The red packet id is sent under the query key hongbaoid.
     */
    @GET("/api/activity/getChatRedPacket")
    Observable<RedPacketEntity> getChatRedPacket(@Query("hongbaoid") String redPacketId);

    /**
     * 打码任务
     */
    @GET("/api/userWithdraw/validWithdraw/queryAll")
    Observable<Map<String, Object>> validWithDrawqueryAll();

    /*提款首页信息*/
    @GET("/api/userWithdraw/queryOutMoneyIndex")
    Observable<Map<String, Object>> queryOutMoenyIndex();

    /**
     * Paged withdrawal records, where page and rows are primitives that are always sent.
     */
    @GET("/api/userWithdraw/queryPage")
    Observable<UserWithDrawData> queryPage(@Query("page") int page, @Query("rows") int rows, @Query("beginDatetime") String beginDatetime,
                                           @Query("endDatetime") String endDatetime);

    /**
     * tranType receives the betStatus argument. A null filter or account is dropped, so the server
     * applies its own defaults.
     */
    @GET("/api/reportMag/queryPageBill")
    Observable<PageData<UserBill>> queryPageBill(@Query("page") int page, @Query("rows") int rows, @Query("beginDate") String startDate,
                                                 @Query("endDate") String endDate, @Query("tranType") Integer betStatus, @Query("account") String account);


    /*提款*/
    @FormUrlEncoded
    @POST("/api/userWithdraw/save")
    Observable<String> userWithdraw(@FieldMap Map<String, Object> fields);

    /**
     * 系统配置
     */
    @GET("/data/json/web_system_config.json")
    Observable<SystemConfig> getWebSystemConfig();

    /**
     * app_下载页面
     */
    @GET("/views/app_dp.json")
    Observable<AppDpData> getAppDp();

    /**
     * mode and channelId are primitives and always sent; channelId is a long, so large ids fit.
     */
    @GET("/api/recharge/getRechargeConfig")
    Observable<RechargeConfig> getRechargeConfig(@Query("mode") int mode, @Query("payType") String payType, @Query("channelId") long channelId);

    /**
     * Channels for one payType. userAgent is sent as a plain query parameter, not as a header.
     */
    @GET("/api/recharge/getTpPayChannels")
    Observable<List<TpPayChannelVO>> getTpPayChannels(@Query("payType") String payType, @Query("userAgent") String userAgent);

    /**
     * Lists the available pay types, with no parameters.
     */
    @GET("/api/recharge/getPayTypes")
    Observable<List<PayType>> getPayTypes();

    /**
     * Accounts for the given payType, returned as a list.
     */
    @GET("/api/recharge/getPayAccounts")
    Observable<List<PayAccountVO>> getPayAccounts(@Query("payType") String payType);

    //转账充值
    @FormUrlEncoded
    @POST("/api/recharge/transfer")
    Observable<String> transfer(@FieldMap Map<String, Object> fields);

    //第三方网络支付
    @GET("/api/recharge/onlinePay")
    Observable<String> onlinePay(@Query("payChannelId") long payChannelId, @Query("bankCode") String bankCode, @Query("amount") double amount, @Query("yzmNum") String yzmNum);

    //充值卡
    @GET("views/rechargeableCard.json")
    Observable<RechargeableCard> rechargeableCard();

    //个人充值记录查询
    @GET("/api/recharge/personalRechargeOrder")
    Observable<PageData<RechargeOrder>> personalRechargeOrder(@Query("page") int page, @Query("rows") int rows, @Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo, @Query("status") String status, @Query("mode") Integer mode);

    /**
     * No leading slash, so this resolves under the base URL's path, unlike the other recharge
     * endpoints. The card account and password go in the form body.
     */
    @FormUrlEncoded
    @POST("api/recharge/rechargeCardPay")
    Observable<String> rechargeCardPay(@Field("cardAccount") String cardAccount, @Field("cardPassword") String cardPassword);


    //体育投注配置
    @GET("/api/sports/getBetConfig")
    Observable<SportsBetConfigs> getSportBetConfig();

    /**
     * The sports on/off state comes back as raw text.
     */
    @GET("/api/sports/getSportOnOff")
    Observable<String> getSportOnOff();

    /**
     * Returns the sports maintenance window as an unparsed string.
     */
    @GET("/api/sports/getMaintenanceTime")
    Observable<String> getMaintenanceTime();

    /**
     * st and start are passed through as strings, and a null one is omitted.
     */
    @GET("/api/sports/loadResult")
    Observable<String> loadResult(@Query("st") String st, @Query("start") String start);

    /**
     * Returns the discount types offered at recharge time.
     */
    @GET("/api/recharge/queryDiscountTypeList")
    Observable<List<QueryDiscountType>> queryDiscountTypeList();

    //余额宝
    @GET("/api/yubao/info")
    Observable<YuEBaoInfoEntity> getYuBaoInfo();

    /**
     * Returns interest history as a single InterestHistory object, with no paging parameters.
     */
    @GET("/api/yubao/interestHistory")
    Observable<InterestHistory> getInterestHistory();

    //余额宝 转入 转出
    @FormUrlEncoded
    @POST("/api/yubao/{type}")
    Observable<String> transfer(@Path("type") String type, @Field("money") double money, @Field("cashPassword") String cashPassword, @Field("v") int v);

    /**
     * Returns the red envelope type for the current user.
     */
    @GET("/api/activity/getRedEnvelopeType")
    Observable<RedEnvelopeType> getRedEnvelopeType();

    /**
     * A GET that returns the result of taking a red envelope.
     */
    @GET("/api/activity/getRedEnvelope")
    Observable<LuckyMoneyGetResultBean> getRedEnvelope();

    /**
     * Returns current red envelope information. getRedEnvelopeInfoNew returns the same type from
     * another endpoint.
     */
    @GET("/api/activity/getRedEnvelopeInfo")
    Observable<RedEnvelopeInfo> getRedEnvelopeInfo();

    @HTTP(method = "POST", path = "/api/activity/getWeekendRedEnvelope", hasBody = true)
    Observable<LuckyMoneyGetResultBean> getWeekendRedEnvelope(@Body DoGetLuckMoney jsonObject);

    /**
     * Checks weekly activity eligibility for the userId sent in the query.
     */
    @GET("/api/activity/queryWeekActivityQualification")
    Observable<QueryWeekActivityQualificationBean> queryWeekActivityQualification(@Query("userId") String userId);

    /**
     * Same return type as getRedEnvelopeInfo, from a different endpoint.
     */
    @GET("/api/activity/getRedEnvelopeInfoNew")
    Observable<RedEnvelopeInfo> getRedEnvelopeInfoNew();

    /**
     * A POST with no body that returns a DrawRedEnvelope.
     */
    @POST("/api/activity/drawRedEnvelope")
    Observable<DrawRedEnvelope> drawRedEnvelope();

    /**
     * userId is a boxed Long, so passing null omits it. The two date strings bound the report.
     */
    @GET("/api/dl/queryTeamRws")
    Observable<TeamReportVO> queryTeamRws(@Query("userId") Long userId, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * Same parameters as queryTeamRws, for personal rather than team figures.
     */
    @GET("/api/dl/queryPersonalRws")
    Observable<TeamReportVO> queryPersonalRws(@Query("userId") Long userId, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * Reads a NewsItem from a caller-supplied URL.
     */
    @GET
    Observable<NewsItem> getNews(@Url String url);

    //红包通知
    @GET("/views/app_RedPackageNotice.json")
    Observable<LuckyMoneyNotify> app_RedPackageNotice();

    /**
     * gameIds is one string that is copied verbatim into the query.
     */
    @GET("/v/lottery/game_lmcl")
    Observable<List<GameLmclEntity>> getGameLmcl(@Query("gameIds") String gameIds);

    /**
     * Returns the ranking list with no parameters.
     */
    @GET("/v/lottery/lmcl_rank")
    Observable<List<LmclRankEntity>> getLmclRank();

    /**
     * Returns the stored favourite game ids as strings.
     */
    @GET("/api/user/getUserFavoriteLmclGameIds")
    Observable<List<String>> getUserFavoriteLmclGameIds();

    /**
     * A List field repeats the key for each element, so ["1","2"] is sent as gameIds=1&gameIds=2.
     * An empty list sends no gameIds field.
     */
    @FormUrlEncoded
    @POST("/api/user/saveFavoriteLmclGameIds")
    Observable<String> saveFavoriteLmclGameIds(@Field("gameIds") List<String> gameIds);

    //活动资格查询
    @GET("/api/activity/queryMyActivityQualification")
    Observable<QueryMyActivityQuaEntity> queryMyActivityQualification(@Query("subAccount") String subAccount, @Query("startDate") String start, @Query("endDate") String end);

    //体育赛事
    @POST("/api/sports/getMatch")
    Observable<SportMatchBean> getMatch(@Body Map<String, Object> params);

    //体育投注
    @POST("/api/sports/bet")
    Observable<BetSaveRespInfo> sportBet(@Body Map<String, Object> params);

    /**
     * page, size and status are primitives and always sent; type and timeType are omitted when
     * null.
     */
    @GET("/api/sports/queryAllBet")
    Observable<SportBetOrders> querySportAllBet(@Query("page") int page, @Query("size") int size, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("type") String type, @Query("status") int status, @Query("timeType") Integer timeType);


    //其他优惠记录
    @GET("/api/activity/queryMyWelfareDetailList")
    Observable<MyActivityMoneyEntity> queryMyWelfareDetailList(@Query("subAccount") String subAccount, @Query("startDate") String start, @Query("endDate") String end);

    //未领取的福利奖券详情 (现金)
    @GET("/api/activity/queryUnrealWelfareDetailList")
    Observable<List<WelfareDetailEntity>> queryUnrealWelfareDetailList();

    //福利奖券详情 (现金)
    @GET("/api/activity/queryWelfareDetailList")
    Observable<List<WelfareDetailEntity>> queryWelfareDetailList();

    //福利奖券记录 (奖券)
    @GET("/api/activity/queryMyActivityLottery")
    Observable<QueryMyActivityQuaEntity> queryMyActivityLottery(@Query("subAccount") String subAccount, @Query("startDate") String start, @Query("endDate") String end);

    //活动福利记录
    @GET("/api/activity/queryMyActivityRecord")
    Observable<MyActivityRecordEntity> queryMyActivityRecord(@Query("startDate") String start, @Query("endDate") String end);

    //游戏列表
    @GET("/api/live/qst")
    Observable<VideoGameBean> getGameTypeQst(@Query("page") int page, @Query("rows") int rows, @Query("liveCode") String liveCode);

    //公告接口
    @GET("/api/notice/noticeList")
    Observable<List<Notice>> queryNoticeList();

    //公告接口
    @GET("/api/notice/queryAll")
    Observable<List<Notice>> queryNoticeAll();


    //代理加盟页面
    @GET("/views/app_agendDelaer.html")
    Observable<String> getAgentDelaer();

    /**
     * id is a primitive int, so it is always sent.
     */
    @GET("/api/activity/getActivityRecord")
    Observable<ActivityRecord> getActivityRecord(@Query("id") int id);

    //申请活动
    @FormUrlEncoded
    @POST("/api/prmt-activities/apply")
    Observable<ApplyActivityEntity> applyActivity(@Field("activityId") String id);

    /**
     * Static promotion application document from /views.
     */
    @GET("/views/yhApplication.json")
    Observable<YhApplicationEntity> getYhApplication();

    //红包说明
    @GET("/views/hongbao_desc.html")
    Observable<String> getHongbao_desc();

    /**
     * The path ends with "?" and sends no parameters, so the server receives an empty query.
     */
    @GET("/api/dl/getDlSubRebateRange?")
    Observable<List<String>> getDlSubRebateRange();

    /*返点范围*/
    @GET("/api/dl/getRebateRange?")
    Observable<List<String>> getRebateRange(@Query("userId") long userId);

    /*修改下级返点*/
    @GET("/api/dl/updateRebate")
    Observable<String> updateRebate(@Query("userId") Long userId, @Query("rebate") Float rebate);

    /*创建推广*/
    @FormUrlEncoded
    @POST("/api/spreadInfo/createByAgentId")
    Observable<String> createByAgentId(@Field("spreadType") int type, @Field("userType") int ut,
                                       @Field("externalUrl") String url, @Field("type") int it, @Field("code") String code, @Field("rebate") float rebate);

    // 根据代理ID删除推广
    @FormUrlEncoded
    @POST("/api/spreadInfo/removeByAgentId")
    Observable<String> removeByAgentId(@Field("id") Long id);

    // 根据代理ID查看推广列表
    @GET("/api/spreadInfo/queryPageByAgentId")
    Observable<PageData<SpreadInfo>> querySpread(@Query("page") int page, @Query("rows") int rows);

    // 推广类型
    @GET("/api/spreadInfo/spreadTypes")
    Observable<List<SpreadType>> getSpreadTypes();

    // 修改推广
    @FormUrlEncoded
    @POST("/api/spreadInfo/updateByAgentId")
    Observable<String> updateByAgentId(@Field("id") Long id, @FieldMap Map<String, Object> fields);

    //优惠记录
    @GET("/api/prmt-records")
    Observable<PrmtRecordEntity> queryPrmtRecord(@Query("createdAtFrom") String from, @Query("createdAtTo") String to);

    // 成长值配置
    @GET("/data/json/growth_config.json")
    Observable<GrowthConfigs> getGrowthConfigs();

    /**
     * Posts the map as a JSON body and returns the server's reply as text.
     */
    @POST("/v/user/verifyIpLocationFields")
    Observable<String> verifyIpLocationFields(@Body Map<String, Object> fields);

    /**
     * Esports bet. The map becomes the JSON body, and the reply is converted into WzryResponse.
     */
    @POST("/api/eSports/bet")
    Observable<WzryResponse> wzryBet(@Body Map<String, Object> fields);

    /**
     * The esports open status comes back as raw text.
     */
    @GET("/api/eSports/getOpenStatus")
    Observable<String> getWzryOpenStatus();

    /**
     * Returns the competitions for one match id.
     */
    @GET("/api/eSports/queryMatchCompetition")
    Observable<List<EsportsCompetition>> queryMatchCompetition(@Query("matchId") int id);

    /**
     * Returns the result for one match id.
     */
    @GET("/api/eSports/queryMatchResult")
    Observable<QueryMatchDataJson> queryMatchResult(@Query("matchId") int id);

    /**
     * Returns matches within the given date range. A null bound is omitted.
     */
    @GET("/api/eSports/queryMatchPage")
    Observable<WzryResult> queryMatchPage(@Query("matchDateStart") String start, @Query("matchDateEnd") String end);

    /**
     * The query is fixed in the annotation, so this always asks for page 1 with up to 1000 rows.
     * Matches beyond that count are not returned through this method.
     */
    @GET("/api/eSports/queryMatchPage?queryType=m&page=1&rows=1000")
    Observable<PageData<EsportsMatch>> getEsportMatch();

    //游戏大厅3
    @GET("/views/appGamesLobby3.json")
    Observable<List<GameLobbyBean3>> getAppGamesLobby3();

    /**
     * 申请还款
     */
    @GET("/api/user/loan/repay")
    Observable<String> repay(@Query("money") String money);

    /**
     * 现金额度查询
     */
    @GET("/api/user/loan/list")
    Observable<PageData<LoanRecordBean>> getLoanList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 申请现金额度
     */
    @GET("/api/user/loan/apply")
    Observable<String> loan(@Query("money") String money);
}
