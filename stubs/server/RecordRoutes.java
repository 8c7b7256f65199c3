/*
 * Part of the game server's stand-in (see GameServer): the records and reports of the user's bets,
 * the activities and red envelopes, the growth value and the agent centre (service/Api.java).
 *
 * The lottery bets are the ones LotteryRoutes took (read through LotteryRoutes.of); this file adds
 * what happens to them afterwards: a cancelled bet gives its money back and shows as cancelled, and
 * a bet whose issue has been drawn shows the draw. The sport bets are the ones SportRoutes took. It
 * also keeps the live-game bets of each user (a few made up the first time the user's records are
 * asked for), the activity applications, the red envelopes taken and drawn, the sub-users an agent
 * added with their rebates, and the agents' promotion links. Money received from an activity goes to
 * the user's balance.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class RecordRoutes {

    /** An agent to log in with: account, password, rebate. */
    public static final String AGENT = "daili";
    public static final String AGENT_PASSWORD = "daili123";
    public static final double AGENT_REBATE = 8.0;

    /** Names of the live platforms, as the stand-in's platform list (/api/live/allLiveGames) gives them. */
    private static final Map<String, String> PLATFORMS = new LinkedHashMap<>();

    static {
        PLATFORMS.put("ag", "AG视讯");
        PLATFORMS.put("bbin", "BBIN");
        PLATFORMS.put("ky", "开元棋牌");
        PLATFORMS.put("mg", "MG电子");
        PLATFORMS.put("hgSport", "皇冠体育");
    }

    /** Lucky draws a user may make a day, and what they give in turn. */
    static final int DRAWS_A_DAY = 3;
    private static final double[] DRAW_MONEY = {0.88, 1.88, 2.88, 5.88, 8.88};

    /** An activity of the hall: who may apply and what applying gives. */
    static class Activity {
        final int id;
        final String name;
        final String details;
        /** The day's bets needed to apply (0: none). */
        final double betNeeded;
        /** Granted at once with this bonus, or (0) left for review. */
        final double bonus;

        Activity(int id, String name, String details, double betNeeded, double bonus) {
            this.id = id;
            this.name = name;
            this.details = details;
            this.betNeeded = betNeeded;
            this.bonus = bonus;
        }
    }

    /** One row of the activity records (entity.ActivityRecord). */
    static class Record {
        final long id;
        final String account;
        final String activityName;
        final double money;
        /** Applications: 0 under review, 1 granted, 2 refused. Money received: 1. */
        volatile int status;
        final Date time = new Date();
        final String remark;

        Record(long id, String account, String activityName, double money, int status, String remark) {
            this.id = id;
            this.account = account;
            this.activityName = activityName;
            this.money = money;
            this.status = status;
            this.remark = remark;
        }
    }

    /** A promotion link of an agent (entity.SpreadInfo). */
    static class Spread {
        final long id;
        final String agent;
        final int spreadType;
        final int userType;
        final String externalUrl;
        final String code;
        final double rebate;
        final Date addTime = new Date();
        int visitCount;
        int registCount;

        Spread(long id, String agent, int spreadType, int userType, String externalUrl, String code, double rebate) {
            this.id = id;
            this.agent = agent;
            this.spreadType = spreadType;
            this.userType = userType;
            this.externalUrl = externalUrl;
            this.code = code;
            this.rebate = rebate;
        }
    }

    private static final Map<GameServer, RecordRoutes> INSTANCES =
            Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final GameServer server;
    private final AtomicLong ids = new AtomicLong(5000);
    private final List<Activity> activities = new ArrayList<>();
    /** Order numbers of the cancelled lottery bets. */
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    /** Applications for activities. */
    private final List<Record> applications = new CopyOnWriteArrayList<>();
    /** Money received from activities and red envelopes. */
    private final List<Record> rewards = new CopyOnWriteArrayList<>();
    /** Lucky draws made. */
    private final List<Record> draws = new CopyOnWriteArrayList<>();
    /** Sub-user account to the agent that added it; the rebates of agents and their sub-users. */
    private final Map<String, String> parents = new ConcurrentHashMap<>();
    private final Map<String, Double> rebates = new ConcurrentHashMap<>();
    private final Map<String, Date> registered = new ConcurrentHashMap<>();
    private final List<Spread> spreads = new CopyOnWriteArrayList<>();
    /** Live-game bets (entity.UserBetRealEntity) by account. */
    private final Map<String, List<Map<String, Object>>> liveBets = new ConcurrentHashMap<>();

    private RecordRoutes(GameServer server) {
        this.server = server;
        activities.add(new Activity(1, "新人礼包", "<p>新会员申请即送 <b>8</b> 元彩金。</p>", 0, 8));
        activities.add(new Activity(2, "投注返利", "<p>当日彩票投注满 <b>100</b> 元可申请，审核通过后派发返利。</p>", 100, 0));
        activities.add(new Activity(3, "周末加奖", "<p>当日彩票投注满 <b>50</b> 元可申请，审核通过后派发加奖。</p>", 50, 0));
    }

    static void register(GameServer s) {
        RecordRoutes r = new RecordRoutes(s);
        INSTANCES.put(s, r);
        State.User agent = s.state.users.get(AGENT);
        if (agent == null) {
            agent = s.state.addUser(AGENT, AGENT_PASSWORD, 5000);
        }
        agent.agent = 1;
        agent.fullName = "代理用户";
        r.rebates.put(AGENT, AGENT_REBATE);
        // bets can be cancelled while their issue takes bets; agents may add agents
        s.state.systemConfig.putIfAbsent("hy_is_cancel", 1);
        s.state.systemConfig.putIfAbsent("dl_can_create_dl", "1");
        s.state.systemConfig.putIfAbsent("site_rebate_model", "2");
        r.routes();
    }

    /** The record endpoints of a server. */
    public static RecordRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    /** The rebate of an agent or of a sub-user an agent added (0 for others). */
    public double rebate(String account) {
        return rebateOf(account);
    }

    /** The live-game bets of a user (entity.UserBetRealEntity), newest first. */
    public List<Map<String, Object>> liveBets(String account) {
        seed(account);
        return new ArrayList<>(liveBets.get(account));
    }

    /** The accounts an agent added, and those they added in turn. */
    public List<String> team(String agent) {
        List<String> out = new ArrayList<>();
        for (String account : parents.keySet()) {
            if (inTeam(agent, account)) {
                out.add(account);
            }
        }
        Collections.sort(out);
        return out;
    }

    private void routes() {
        GameServer s = server;
        // lottery bets: records, history, cancelling, chases
        s.route("/api/cp/records/todayList", this::todayList);
        s.route("/api/cp/records/historyList", this::historyList);
        s.route("/api/cp/records/historyDayReport", this::historyDayReport);
        s.route("/v/records/queryByAgent", this::queryByAgent);
        s.route("/api/bet/cancel", this::cancel);
        s.route("/api/trace/query", this::traceQuery);
        s.route("/api/trace/turn", this::traceTurn);
        // live-game and sport bets
        s.route("/api/live/gameReportList", this::gameReportList);
        s.route("/api/live/br", this::liveBets);
        s.route("/api/sports/queryAllBet", this::sportBets);
        // activities and red envelopes
        s.route("/views/yhApplication.json", call -> yhApplication());
        // the promotions page (优惠活动) that the site's head names: each activity with its details
        s.route("/views/yhhd.html", call -> {
            call.replyHeader("Content-Type", "text/html;charset=UTF-8");
            StringBuilder body = new StringBuilder("<h2>优惠活动</h2>");
            for (Activity a : activities) {
                body.append("<h3>").append(a.name).append("</h3>").append(a.details);
            }
            return GameCenterRoutes.page("优惠活动", body.toString());
        });
        s.route("/api/prmt-activities/apply", this::apply);
        s.route("/api/prmt-records", call -> list(mine(applications, call, "createdAtFrom", "createdAtTo")));
        s.route("/api/activity/getActivityRecord", this::activityRecord);
        s.route("/api/activity/queryMyActivityQualification", this::qualifications);
        s.route("/api/activity/queryMyActivityLottery", call -> list(mine(draws, call, "startDate", "endDate")));
        s.route("/api/activity/queryMyWelfareDetailList", this::welfare);
        s.route("/api/activity/queryMyActivityRecord", call -> list(mine(rewards, call, "startDate", "endDate")));
        s.route("/api/activity/getRedEnvelopeType", call -> envelopeType(call.user()));
        s.route("/api/activity/getRedEnvelopeInfo", call -> envelopeInfo(call.user()));
        s.route("/api/activity/getRedEnvelopeInfoNew", call -> envelopeInfo(call.user()));
        s.route("/api/activity/getRedEnvelope", this::takeEnvelope);
        s.route("/api/activity/drawRedEnvelope", this::drawEnvelope);
        s.route("/api/activity/getWeekendRedEnvelope", this::takeBlock);
        s.route("/views/app_RedPackageNotice.json", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("app_redPackage_notice", "每日投注越多，红包越大！");
            return out;
        });
        // the page as it is: the app reads a String answer's body as it is
        s.route("/views/hongbao_desc.html", call -> "<p>1. 每日可领取红包一次，金额为 1.88 元加当日彩票投注额的 1%。</p>"
                + "<p>2. 每日可抽奖 " + DRAWS_A_DAY + " 次。</p><p>3. 红包金额即时加入账户余额。</p>");
        // growth value
        s.route("/api/user/growth/list", this::growthList);
        s.route("/data/json/growth_config.json", call -> growthConfig());
        // agent centre
        // the page as it is: the app reads a String answer's body as it is
        s.route("/views/app_agendDelaer.html", call -> "<h3>代理说明</h3><p>成为代理后可添加下级、创建推广链接，"
                + "并按下级投注获得返点。</p><p><a href=\"#/agent/subList\">查看下级</a></p>");
        s.route("/api/dl/add", this::addUser);
        s.route("/api/dl/querySubUsers", this::subUsers);
        s.route("/api/dl/getDlSubRebateRange", call -> {
            State.User user = agent(call);
            return range(0, rebateOf(user.account));
        });
        s.route("/api/dl/getRebateRange", call -> {
            State.User user = agent(call);
            State.User sub = subUser(user, call.param("userId"));
            return range(rebateOf(sub.account), rebateOf(user.account));
        });
        s.route("/api/dl/updateRebate", this::updateRebate);
        s.route("/api/spreadInfo/spreadTypes", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(map("type", 1, "name", "普通推广"));
            out.add(map("type", 2, "name", "二维码推广"));
            return out;
        });
        s.route("/api/spreadInfo/createByAgentId", this::createSpread);
        s.route("/api/spreadInfo/removeByAgentId", call -> {
            State.User user = agent(call);
            Spread spread = spreadOf(user, call.param("id"));
            spreads.remove(spread);
            return text("删除成功");
        });
        s.route("/api/spreadInfo/queryPageByAgentId", call -> {
            State.User user = agent(call);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Spread> list = new ArrayList<>(spreads);
            Collections.reverse(list);
            for (Spread sp : list) {
                if (sp.agent.equals(user.account)) {
                    all.add(map("id", sp.id, "code", sp.code, "externalUrl", sp.externalUrl,
                            "visitCount", sp.visitCount, "registCount", sp.registCount, "userType", sp.userType,
                            "rebate", sp.rebate, "addTime", time(sp.addTime)));
                }
            }
            return page(all, call);
        });
    }

    // ------------------------------------------------------------------ lottery bets

    private LotteryRoutes lottery() {
        return LotteryRoutes.of(server);
    }

    /** The user's lottery bets (and, for subAccount, a sub-user's), newest first. */
    private List<LotteryRoutes.Bet> betsOf(String account) {
        List<LotteryRoutes.Bet> out = new ArrayList<>();
        LotteryRoutes l = lottery();
        if (l == null) {
            return out;
        }
        for (LotteryRoutes.Bet b : l.bets()) {
            if (b.account.equals(account)) {
                out.add(b);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The account whose records are asked for: the caller, or a sub-user of an agent caller. */
    private String whose(GameServer.Call call, String param) throws GameServer.Fail {
        State.User user = call.user();
        String sub = call.param(param);
        if (sub == null || sub.trim().isEmpty() || sub.trim().equals(user.account)) {
            return user.account;
        }
        if (!inTeam(user.account, sub.trim())) {
            throw new GameServer.Fail(400, "DL/NOT_SUB_USER", "该用户不是您的下级");
        }
        return sub.trim();
    }

    private boolean inTeam(String agent, String account) {
        for (String p = parents.get(account); p != null; p = parents.get(p)) {
            if (p.equals(agent)) {
                return true;
            }
        }
        return false;
    }

    /** The draw of the bet's issue, once it has been drawn. */
    private String openNum(LotteryRoutes.Bet b, Map<Integer, Map<String, String>> drawn) {
        Map<String, String> byTurn = drawn.computeIfAbsent(b.gameId, id -> {
            Map<String, String> m = new ConcurrentHashMap<>();
            try {
                for (Map<String, Object> d : lottery().draws(id, 2000)) {
                    m.put(String.valueOf(d.get("turnNum")), String.valueOf(d.get("openNum")));
                }
            } catch (RuntimeException ignored) {
                // a lottery that is no more
            }
            return m;
        });
        return byTurn.get(b.turnNum);
    }

    /** entity.UserBetRep of a bet: pending (0) or cancelled (2). */
    private Map<String, Object> rep(LotteryRoutes.Bet b, Map<Integer, Map<String, String>> drawn) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", b.orderNo);
        r.put("gameId", b.gameId);
        r.put("model", b.model);
        r.put("account", b.account);
        r.put("cateName", b.cateName);
        r.put("turnNum", b.turnNum);
        r.put("betInfo", b.betInfo);
        r.put("poschooseName", b.poschooseName);
        r.put("openNum", openNum(b, drawn));
        r.put("trackOrderNo", b.trackOrderNo);
        r.put("status", cancelled.contains(b.orderNo) ? 2 : 0);
        r.put("result", 0);
        r.put("totalMoney", b.totalMoney);
        r.put("reward", 0.0);
        r.put("rebateMoney", 0.0);
        r.put("totalNums", b.totalNums);
        r.put("multiple", b.multiple);
        r.put("betModel", b.betModel);
        r.put("odds", b.odds);
        r.put("addTime", time(b.addTime));
        r.put("betEndTime", time(b.betEndTime));
        return r;
    }

    private boolean matches(LotteryRoutes.Bet b, GameServer.Call call) {
        String gameId = call.param("gameId");
        String model = call.param("model");
        String status = call.param("status");
        String result = call.param("result");
        int st = cancelled.contains(b.orderNo) ? 2 : 0;
        return (gameId == null || gameId.equals(String.valueOf(b.gameId)))
                && (model == null || model.equals(String.valueOf(b.model)))
                && (status == null || status.equals(String.valueOf(st)))
                // bets are not settled, so none has a result yet
                && result == null;
    }

    /** Today's bets (entity.PageData of entity.UserBetRep) by game, model, state and result. */
    private Object todayList(GameServer.Call call) throws GameServer.Fail {
        String account = whose(call, "subAccount");
        String today = day(new Date());
        Map<Integer, Map<String, String>> drawn = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (LotteryRoutes.Bet b : betsOf(account)) {
            if (day(b.addTime).equals(today) && matches(b, call)) {
                all.add(rep(b, drawn));
            }
        }
        return page(all, call);
    }

    /** The bets of one day (date, yyyy-MM-dd) by game and model. */
    private Object historyList(GameServer.Call call) throws GameServer.Fail {
        String account = whose(call, "subAccount");
        String date = call.param("date");
        Map<Integer, Map<String, String>> drawn = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (LotteryRoutes.Bet b : betsOf(account)) {
            if ((date == null || date.isEmpty() || day(b.addTime).equals(day(date))) && matches(b, call)) {
                all.add(rep(b, drawn));
            }
        }
        return page(all, call);
    }

    /** entity.HistoryDayReport of each of the last seven days, today first. */
    private Object historyDayReport(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        List<Map<String, Object>> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            String d = day(c.getTime());
            double money = 0;
            for (LotteryRoutes.Bet b : betsOf(user.account)) {
                if (day(b.addTime).equals(d) && !cancelled.contains(b.orderNo)) {
                    money += b.totalMoney;
                }
            }
            money = cents(money);
            out.add(map("statTime", d, "bettingMoney", money, "winMoney", 0.0, "rebateMoney", 0.0,
                    "winOrcloseMoney", money == 0 ? 0.0 : -money, "validMoney", money));
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return out;
    }

    /** The bets of an agent's team (or of one account of it) between two dates. */
    private Object queryByAgent(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        String account = call.param("account");
        String from = call.param("startDate");
        String to = call.param("endDate");
        Map<Integer, Map<String, String>> drawn = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        LotteryRoutes l = lottery();
        List<LotteryRoutes.Bet> bets = l == null ? new ArrayList<>() : l.bets();
        Collections.reverse(bets);
        for (LotteryRoutes.Bet b : bets) {
            boolean team = b.account.equals(user.account) || inTeam(user.account, b.account);
            if (team && (account == null || account.isEmpty() || account.equals(b.account))
                    && inRange(b.addTime, from, to) && matches(b, call)) {
                all.add(rep(b, drawn));
            }
        }
        return page(all, call);
    }

    /** Cancels a pending bet of the user while its issue takes bets; the money goes back. */
    private Object cancel(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        String orderNo = call.require("orderNo", "注单号");
        LotteryRoutes.Bet bet = null;
        for (LotteryRoutes.Bet b : betsOf(user.account)) {
            if (b.orderNo.equals(orderNo)) {
                bet = b;
            }
        }
        if (bet == null) {
            throw new GameServer.Fail(400, "BET/ORDER_NOT_EXIST", "注单不存在");
        }
        if (server.state.systemConfig.get("hy_is_cancel") == null
                || "0".equals(String.valueOf(server.state.systemConfig.get("hy_is_cancel")))) {
            throw new GameServer.Fail(400, "BET/CANCEL_CLOSED", "系统未开放撤单");
        }
        if (bet.betEndTime.getTime() <= System.currentTimeMillis()) {
            throw new GameServer.Fail(400, "BET/TURN_CLOSED", "该期已封盘，不能撤单");
        }
        synchronized (user) {
            if (!cancelled.add(orderNo)) {
                throw new GameServer.Fail(400, "BET/ORDER_CANCELLED", "该注单已撤销");
            }
            user.balance = cents(user.balance + bet.totalMoney);
        }
        return text("撤单成功");
    }

    /** entity.TraceOrderInfo of each chase (bets sharing a trackOrderNo) between two dates. */
    private Object traceQuery(GameServer.Call call) throws GameServer.Fail {
        String account = whose(call, "subAccount");
        String gameId = call.param("gameId");
        String result = call.param("result");
        Map<String, List<LotteryRoutes.Bet>> chases = chases(account);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, List<LotteryRoutes.Bet>> e : chases.entrySet()) {
            List<LotteryRoutes.Bet> turns = e.getValue();
            // the bets come newest first: the chase started with the last
            LotteryRoutes.Bet first = turns.get(turns.size() - 1);
            if ((gameId != null && !gameId.equals(String.valueOf(first.gameId)))
                    || !inRange(first.addTime, call.param("startDate"), call.param("endDate"))
                    // nothing has won yet
                    || "1".equals(result)) {
                continue;
            }
            double total = 0;
            double cancelMoney = 0;
            int cancelCount = 0;
            Set<String> turnNums = new java.util.LinkedHashSet<>();
            for (LotteryRoutes.Bet b : turns) {
                total += b.totalMoney;
                turnNums.add(b.turnNum);
                if (cancelled.contains(b.orderNo)) {
                    cancelCount++;
                    cancelMoney += b.totalMoney;
                }
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("orderNo", e.getKey());
            o.put("gameId", first.gameId);
            o.put("account", first.account);
            o.put("cateName", first.cateName);
            o.put("turnNum", first.turnNum);
            o.put("betInfo", first.betInfo);
            o.put("poschooseName", first.poschooseName);
            o.put("status", cancelCount == turns.size() ? 2 : 0);
            o.put("betModel", first.betModel);
            o.put("stopAfterWin", 0);
            o.put("traceCount", turnNums.size());
            o.put("traceTotalMoney", cents(total));
            o.put("finishCount", 0);
            o.put("finishMoney", 0.0);
            o.put("cancelCount", cancelCount);
            o.put("cancelMoney", cents(cancelMoney));
            o.put("winCount", 0);
            o.put("winTraceMoney", 0.0);
            o.put("addTime", time(first.addTime));
            all.add(o);
        }
        return page(all, call);
    }

    /** entity.TraceTurnInfo of each issue of a chase: 0 waiting, 2 cancelled. */
    private Object traceTurn(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        List<LotteryRoutes.Bet> turns = chases(user.account).get(call.require("traceOrderNo", "追号单号"));
        if (turns == null) {
            throw new GameServer.Fail(400, "TRACE/NOT_EXIST", "追号单不存在");
        }
        Map<String, Map<String, Object>> byTurn = new LinkedHashMap<>();
        List<LotteryRoutes.Bet> ordered = new ArrayList<>(turns);
        Collections.reverse(ordered);
        for (LotteryRoutes.Bet b : ordered) {
            byTurn.putIfAbsent(b.turnNum, map("turnNum", b.turnNum, "multiple", b.multiple,
                    "status", cancelled.contains(b.orderNo) ? 2 : 0));
        }
        return new ArrayList<>(byTurn.values());
    }

    /** The account's chases, newest first: trackOrderNo to its bets. */
    private Map<String, List<LotteryRoutes.Bet>> chases(String account) {
        Map<String, List<LotteryRoutes.Bet>> out = new LinkedHashMap<>();
        for (LotteryRoutes.Bet b : betsOf(account)) {
            if (b.trackOrderNo != null && !b.trackOrderNo.isEmpty()) {
                out.computeIfAbsent(b.trackOrderNo, k -> new ArrayList<>()).add(b);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ live-game and sport bets

    /** A few live-game bets of the user, made up once: today, yesterday and before. */
    private synchronized void seed(String account) {
        if (liveBets.containsKey(account)) {
            return;
        }
        int h = Math.abs(account.hashCode());
        List<Map<String, Object>> live = new CopyOnWriteArrayList<>();
        String[][] games = {{"ag", "BAC", "百家乐", "live"}, {"ag", "ROU", "轮盘", "live"}, {"bbin", "DT", "龙虎", "live"},
                {"ky", "DDZ", "斗地主", "chess"}};
        for (int i = 0; i < games.length; i++) {
            Date t = daysAgo(i);
            double amount = 10 * (1 + (h + i) % 9);
            double win = (i % 2 == 0 ? -1 : 1) * amount * 0.95;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("account", account);
            r.put("billNo", "L" + (100000 + (h + i * 7919) % 900000));
            r.put("gameCode", games[i][0]);
            r.put("gameType", games[i][1]);
            r.put("chineseName", games[i][2]);
            r.put("gameKind", games[i][3]);
            r.put("betAmount", amount);
            r.put("validAmount", amount);
            // the site's view: a player's win is the site's loss
            r.put("winAmount", String.valueOf(cents(-win)));
            r.put("settle", i == 0 ? 0 : 1);
            r.put("gmtBetTime", time(t));
            r.put("betTime", time(t));
            r.put("addTime", time(t));
            r.put("statTime", day(t));
            live.add(r);
        }
        liveBets.put(account, live);
    }

    /** entity.UserBetType: the user's bets per live platform between two dates. */
    private Object gameReportList(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        seed(user.account);
        String codes = call.param("gameCodes");
        Map<String, double[]> byCode = new LinkedHashMap<>();
        Map<String, String> kinds = new LinkedHashMap<>();
        for (Map<String, Object> r : liveBets.get(user.account)) {
            String code = (String) r.get("gameCode");
            if (!inRange(date((String) r.get("gmtBetTime")), call.param("startDate"), call.param("endDate"))
                    || (codes != null && !codes.isEmpty() && !(',' + codes + ',').contains(',' + code + ','))) {
                continue;
            }
            double[] sums = byCode.computeIfAbsent(code, k -> new double[3]);
            sums[0] += (Double) r.get("betAmount");
            sums[1] += (Double) r.get("validAmount");
            sums[2] -= Double.parseDouble((String) r.get("winAmount"));
            kinds.put(code, (String) r.get("gameKind"));
        }
        if (codes != null && (',' + codes + ',').contains(",hgSport,")) {
            double[] sums = new double[3];
            for (Map<String, Object> o : sportBets(user.account)) {
                if (inRange(date((String) o.get("orderDate")), call.param("startDate"), call.param("endDate"))) {
                    sums[0] += (Double) o.get("money");
                    sums[1] += (Double) o.get("money");
                    sums[2] += o.get("result") == null ? 0 : (Double) o.get("result");
                }
            }
            byCode.put("hgSport", sums);
            kinds.put("hgSport", "sp");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, double[]> e : byCode.entrySet()) {
            String code = e.getKey();
            out.add(map("gameCode", code, "gameName", PLATFORMS.getOrDefault(code, code),
                    "firstKind", kinds.get(code), "betAmount", cents(e.getValue()[0]),
                    "validAmount", cents(e.getValue()[1]), "winAmount", cents(e.getValue()[2])));
        }
        return out;
    }

    /** The user's live-game bets between two dates, on one platform (gameCode) and game kind. */
    private Object liveBets(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        seed(user.account);
        String code = call.param("gameCode");
        String kind = call.param("firstKindList");
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>(liveBets.get(user.account));
        for (Map<String, Object> r : list) {
            if (inRange(date((String) r.get("gmtBetTime")), call.param("betStartDate"), call.param("betEndDate"))
                    && (code == null || code.isEmpty() || code.equals(r.get("gameCode")))
                    && (kind == null || kind.isEmpty() || kind.equals(r.get("gameKind")))) {
                all.add(r);
            }
        }
        return page(all, call);
    }

    /** The sport bets the user placed (SportRoutes took them), newest first. */
    private List<Map<String, Object>> sportBets(String account) {
        SportRoutes sports = SportRoutes.of(server);
        List<Map<String, Object>> out = sports == null ? new ArrayList<>() : sports.sportBets(account);
        Collections.reverse(out);
        return out;
    }

    /** main entity.SportBetOrders: the user's sport bets between two dates, by sport and state. */
    private Object sportBets(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        String type = call.param("type");
        String status = call.param("status");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : sportBets(user.account)) {
            int sport = (Integer) o.get("SportsType");
            if (inRange(date((String) o.get("orderDate")), call.param("beginDate"), call.param("endDate"))
                    && (type == null || type.equals("all") || (type.equals("bk") ? sport == 1 : sport == 2))
                    && (status == null || status.equals(String.valueOf(o.get("status"))))) {
                all.add(o);
            }
        }
        int pageNo = (int) Math.max(1, call.number("page", 1));
        int size = (int) Math.max(1, call.number("size", 30));
        int from = Math.min((pageNo - 1) * size, all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ordersBases", all.subList(from, Math.min(from + size, all.size())));
        out.put("curPage", pageNo);
        out.put("totalPage", (all.size() + size - 1) / size);
        return out;
    }

    // ------------------------------------------------------------------ activities

    private Object yhApplication() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity a : activities) {
            list.add(map("id", String.valueOf(a.id), "banner", "/images/activity/" + a.id + ".png",
                    "details", "<h3>" + a.name + "</h3>" + a.details));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("headLeftLogo", "");
        out.put("headCenterLogo", "");
        out.put("bottomTxt", "活动最终解释权归本站所有");
        out.put("yhApplication", list);
        return out;
    }

    /** The user's lottery bets of today that were not cancelled. */
    private double betToday(String account) {
        double sum = 0;
        String today = day(new Date());
        for (LotteryRoutes.Bet b : betsOf(account)) {
            if (day(b.addTime).equals(today) && !cancelled.contains(b.orderNo)) {
                sum += b.totalMoney;
            }
        }
        return cents(sum);
    }

    /** Applies for an activity: once each; the day's bets must reach its condition. */
    private Object apply(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        String id = call.require("activityId", "活动");
        Activity activity = null;
        for (Activity a : activities) {
            if (String.valueOf(a.id).equals(id)) {
                activity = a;
            }
        }
        if (activity == null) {
            throw new GameServer.Fail(400, "PRMT/NOT_EXIST", "活动不存在");
        }
        if (user.test) {
            throw new GameServer.Fail(400, "PRMT/TEST_USER", "试玩账号不能申请活动");
        }
        for (Record r : applications) {
            if (r.account.equals(user.account) && r.activityName.equals(activity.name) && r.status != 2) {
                throw new GameServer.Fail(400, "PRMT/APPLIED", "您已申请过该活动，请勿重复申请");
            }
        }
        double bet = betToday(user.account);
        if (bet < activity.betNeeded) {
            throw new GameServer.Fail(400, "PRMT/NOT_QUALIFIED",
                    "今日投注" + fmt(bet) + "元，未满" + fmt(activity.betNeeded) + "元，暂不符合申请条件");
        }
        Record app = new Record(ids.incrementAndGet(), user.account, activity.name, activity.bonus,
                activity.bonus > 0 ? 1 : 0, activity.bonus > 0 ? "已派发" : "等待审核");
        applications.add(app);
        if (activity.bonus > 0) {
            reward(user, activity.name, activity.bonus, "活动申请通过");
        }
        return map("id", app.id, "status", app.status);
    }

    /** Adds money to the user's balance and to the rewards. */
    private void reward(State.User user, String name, double money, String remark) {
        synchronized (user) {
            user.balance = cents(user.balance + money);
        }
        rewards.add(new Record(ids.incrementAndGet(), user.account, name, money, 1, remark));
    }

    /** Reviews an application (for tests): granted ones pay the money. */
    public void review(long applicationId, boolean grant, double money) {
        for (Record r : applications) {
            if (r.id == applicationId && r.status == 0) {
                r.status = grant ? 1 : 2;
                if (grant) {
                    reward(server.state.users.get(r.account), r.activityName, money, "活动申请通过");
                }
            }
        }
    }

    private Object activityRecord(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        for (Record r : applications) {
            if (String.valueOf(r.id).equals(call.param("id")) && r.account.equals(user.account)) {
                return record(r);
            }
        }
        throw new GameServer.Fail(400, "PRMT/RECORD_NOT_EXIST", "记录不存在");
    }

    /** Each activity with whether the day's bets (of the range's last day) meet its condition. */
    private Object qualifications(GameServer.Call call) throws GameServer.Fail {
        String account = whose(call, "subAccount");
        String from = call.param("startDate");
        String to = call.param("endDate");
        double bet = 0;
        for (LotteryRoutes.Bet b : betsOf(account)) {
            if (inRange(b.addTime, from, to) && !cancelled.contains(b.orderNo)) {
                bet += b.totalMoney;
            }
        }
        bet = cents(bet);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity a : activities) {
            boolean met = bet >= a.betNeeded;
            list.add(map("id", (long) a.id, "activityName", a.name, "money", bet, "status", met ? 1 : 0,
                    "time", time(new Date()), "remark", a.betNeeded > 0
                            ? "投注满" + fmt(a.betNeeded) + "元，已投注" + fmt(bet) + "元" : "无条件"));
        }
        return map("list", list);
    }

    private Object welfare(GameServer.Call call) throws GameServer.Fail {
        List<Record> mine = mine(rewards, call, "startDate", "endDate");
        double total = 0;
        for (Record r : mine) {
            total += r.money;
        }
        Map<String, Object> out = list(mine);
        out.put("totalMoney", cents(total));
        return out;
    }

    /** The caller's records (or a sub-user's, subAccount) made between two dates, newest first. */
    private List<Record> mine(List<Record> records, GameServer.Call call, String from, String to) throws GameServer.Fail {
        String account = whose(call, "subAccount");
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.account.equals(account) && inRange(r.time, call.param(from), call.param(to))) {
                out.add(r);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> list(List<Record> records) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record r : records) {
            list.add(record(r));
        }
        return map("list", list);
    }

    private static Map<String, Object> record(Record r) {
        return map("id", r.id, "activityName", r.activityName, "money", r.money, "status", r.status,
                "time", time(r.time), "remark", r.remark);
    }

    // ------------------------------------------------------------------ red envelopes

    private boolean takenToday(String account, String name) {
        String today = day(new Date());
        for (Record r : rewards) {
            if (r.account.equals(account) && r.activityName.equals(name) && day(r.time).equals(today)) {
                return true;
            }
        }
        return false;
    }

    private int drawsLeft(String account) {
        int used = 0;
        String today = day(new Date());
        for (Record r : draws) {
            if (r.account.equals(account) && day(r.time).equals(today)) {
                used++;
            }
        }
        return Math.max(0, DRAWS_A_DAY - used);
    }

    /** Single page ("1"); the list page's envelopes by the day's bets are sent along. */
    private Object envelopeType(State.User user) {
        double[][] blocks = {{10, 1}, {100, 8}, {500, 38}};
        List<Map<String, Object>> blockList = new ArrayList<>();
        for (int i = 0; i < blocks.length; i++) {
            blockList.add(map("id", i + 1, "ruleId", 1, "betMoney", blocks[i][0], "money", blocks[i][1],
                    "received", takenToday(user.account, blockName(i + 1))));
        }
        List<Map<String, Object>> rules = new ArrayList<>();
        rules.add(map("id", 1, "name", "投注红包", "blockList", blockList));
        return map("type", "1", "ruleList", rules);
    }

    private static String blockName(int blockId) {
        return "投注红包" + blockId;
    }

    private Object envelopeInfo(State.User user) {
        return map("count", drawsLeft(user.account), "received", takenToday(user.account, "每日红包"));
    }

    /** Today's envelope: 1.88 plus 1% of the day's bets, once a day. */
    private Object takeEnvelope(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        synchronized (this) {
            if (takenToday(user.account, "每日红包")) {
                throw new GameServer.Fail(400, "RED/RECEIVED", "今日红包已领取，请明天再来");
            }
            double money = cents(1.88 + betToday(user.account) * 0.01);
            reward(user, "每日红包", money, "领取红包");
            return map("money", money, "msg", "领取成功");
        }
    }

    /** A lucky draw: the amount follows the user and the draw's number, DRAWS_A_DAY a day. */
    private Object drawEnvelope(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        synchronized (this) {
            int left = drawsLeft(user.account);
            if (left == 0) {
                throw new GameServer.Fail(400, "RED/NO_DRAW", "今日抽奖次数已用完");
            }
            int n = DRAWS_A_DAY - left;
            double money = DRAW_MONEY[Math.abs(user.account.hashCode() + n * 31 + day(new Date()).hashCode()) % DRAW_MONEY.length];
            draws.add(new Record(ids.incrementAndGet(), user.account, "红包抽奖", money, 1, "第" + (n + 1) + "次抽奖"));
            reward(user, "红包抽奖", money, "抽奖中奖");
            return map("money", money, "count", left - 1);
        }
    }

    /** An envelope of the list: the day's bets must reach its betMoney; once a day. */
    private Object takeBlock(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        int blockId = (int) call.number("blockId", 0);
        Map<String, Object> block = null;
        for (Object o : (List<?>) ((Map<?, ?>) ((List<?>) ((Map<?, ?>) envelopeType(user)).get("ruleList")).get(0)).get("blockList")) {
            Map<?, ?> b = (Map<?, ?>) o;
            if (((Integer) b.get("id")) == blockId) {
                block = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : b.entrySet()) {
                    block.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
        if (block == null || (int) call.number("ruleId", 1) != 1) {
            throw new GameServer.Fail(400, "RED/NOT_EXIST", "红包不存在");
        }
        synchronized (this) {
            if (Boolean.TRUE.equals(block.get("received"))) {
                throw new GameServer.Fail(400, "RED/RECEIVED", "该红包今日已领取");
            }
            double need = (Double) block.get("betMoney");
            double bet = betToday(user.account);
            if (bet < need) {
                throw new GameServer.Fail(400, "RED/NOT_QUALIFIED", "今日投注" + fmt(bet) + "元，未满" + fmt(need) + "元，不能领取");
            }
            double money = (Double) block.get("money");
            reward(user, blockName(blockId), money, "投注满" + fmt(need) + "元");
            return map("money", money, "msg", "领取成功");
        }
    }

    // ------------------------------------------------------------------ growth value

    /** Growth needed for each level (level 1 from 0); WalletRoutes reads the levels from here too. */
    private static final int[] LEVEL_GROWTH = {0, 100, 500, 2000, 10000};

    /**
     * entity.GrowthConfigs: the levels and what gives growth. A level's growth is what it takes
     * from that level to the next (0 for the last), as the app counts a user's growthValue within
     * the level.
     */
    private Object growthConfig() {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 0; i < LEVEL_GROWTH.length; i++) {
            int toNext = i + 1 < LEVEL_GROWTH.length ? LEVEL_GROWTH[i + 1] - LEVEL_GROWTH[i] : 0;
            levels.add(map("level", i + 1, "growth", toNext, "upgradeReward", i * 10.0,
                    "weekWage", i * 2.0, "monthWage", i * 8.0, "creditMoney", i * 1000.0));
        }
        Map<String, Object> config = map("isShowGrowthLevel", 1, "checkInOneDayGrowth", 1, "checkInMaxGrowth", 30,
                "rechargeTransferGrowthRate", 1.0, "bindBankGrowth", 10, "completeUserInfoGrowth", 10,
                "completeUserInfoFields", "fullName,phone", "payUpgradeReward", 1);
        return map("config", config, "levels", levels);
    }

    static int level(int growth) {
        int level = 1;
        for (int i = 0; i < LEVEL_GROWTH.length; i++) {
            if (growth >= LEVEL_GROWTH[i]) {
                level = i + 1;
            }
        }
        return level;
    }

    /** The growth held within the level reached, as the app counts a user's growthValue. */
    static int withinLevel(int growth) {
        return growth - LEVEL_GROWTH[level(growth) - 1];
    }

    /**
     * What gave the user growth, oldest first, each {time, growth, addType, note}: one growth point a
     * yuan of lottery bets that were not cancelled, and the check-ins' growth; addType as the app
     * names them (2 签到; a bet has no name of its own there: 5 其他).
     */
    private List<Object[]> growthAdds(String account) {
        List<LotteryRoutes.Bet> bets = betsOf(account);
        Collections.reverse(bets);
        List<Object[]> adds = new ArrayList<>();
        for (LotteryRoutes.Bet b : bets) {
            if (!cancelled.contains(b.orderNo)) {
                adds.add(new Object[]{b.addTime, (int) Math.floor(b.totalMoney), 5, "投注 " + b.cateName + " " + b.orderNo});
            }
        }
        HomeRoutes h = HomeRoutes.of(server);
        for (Date d : h == null ? Collections.<Date>emptyList() : h.checkIns(account)) {
            adds.add(new Object[]{d, HomeRoutes.CHECK_IN_GROWTH, 2, "每日签到"});
        }
        adds.sort((x, y) -> ((Date) x[0]).compareTo((Date) y[0]));
        return adds;
    }

    /** The user's growth: all that growthAdds lists. */
    int growth(String account) {
        int growth = 0;
        for (Object[] a : growthAdds(account)) {
            growth += (int) a[1];
        }
        return growth;
    }

    /**
     * entity.GrowthListEntity: what gave growth between two dates, each row with the level reached
     * and the growth held within it.
     */
    private Object growthList(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        int growth = 0;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object[] a : growthAdds(user.account)) {
            int add = (int) a[1];
            growth += add;
            if (add > 0 && inRange((Date) a[0], call.param("beginDate"), call.param("endDate"))) {
                all.add(map("growthLevel", level(growth), "growthValue", withinLevel(growth), "addType", a[2], "addGrowth", add,
                        "addDesc", a[3], "addTime", time((Date) a[0])));
            }
        }
        Collections.reverse(all);
        return page(all, call);
    }

    // ------------------------------------------------------------------ agent centre

    private State.User agent(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        if (user.agent <= 0) {
            throw new GameServer.Fail(400, "DL/NOT_AGENT", "您不是代理");
        }
        return user;
    }

    private double rebateOf(String account) {
        Double r = rebates.get(account);
        return r == null ? 0 : r;
    }

    private static List<String> range(double from, double to) {
        List<String> out = new ArrayList<>();
        out.add(String.valueOf(from));
        out.add(String.valueOf(to));
        return out;
    }

    private State.User subUser(State.User agent, String userId) throws GameServer.Fail {
        for (State.User u : server.state.users.values()) {
            if (String.valueOf(u.id).equals(userId) && inTeam(agent.account, u.account)) {
                return u;
            }
        }
        throw new GameServer.Fail(400, "DL/NOT_SUB_USER", "该用户不是您的下级");
    }

    /** Adds a sub-user (userInfo.* fields): a new account with a rebate within the agent's. */
    private Object addUser(GameServer.Call call) throws GameServer.Fail {
        State.User agent = agent(call);
        String account = call.require("userInfo.account", "账号");
        String password = call.require("userInfo.password", "密码");
        if (!account.matches("^[a-zA-Z0-9_]{4,12}$")) {
            throw new GameServer.Fail(400, "UC/ACCOUNT_ERROR", "账号应为4~12位英文或数字");
        }
        double rebate = call.number("userInfo.rebate", 0);
        if (rebate < 0 || rebate > rebateOf(agent.account) + 1e-9) {
            throw new GameServer.Fail(400, "DL/REBATE_ERROR", "返点超出范围");
        }
        boolean dl = "true".equals(call.param("userInfo.dl"));
        synchronized (server.state) {
            if (server.state.users.containsKey(account)) {
                throw new GameServer.Fail(400, "UC/ACCOUNT_EXIST", "账号已存在");
            }
            State.User user = server.state.addUser(account, password, 0);
            user.fullName = call.param("userInfo.fullName");
            user.phone = call.param("userInfo.phone");
            user.agent = dl ? 1 : 0;
            parents.put(account, agent.account);
            rebates.put(account, rebate);
            registered.put(account, new Date());
        }
        return text("添加成功");
    }

    /** entity.PageData of entity.UserInfoRep: the sub-users of subAccount, by account, money and date. */
    private Object subUsers(GameServer.Call call) throws GameServer.Fail {
        State.User agent = agent(call);
        String of = call.param("subAccount");
        if (of == null || of.isEmpty()) {
            of = agent.account;
        } else if (!of.equals(agent.account) && !inTeam(agent.account, of)) {
            throw new GameServer.Fail(400, "DL/NOT_SUB_USER", "该用户不是您的下级");
        }
        String account = call.param("account");
        double from = call.number("moneyFrom", Double.NEGATIVE_INFINITY);
        double to = call.number("moneyTo", Double.POSITIVE_INFINITY);
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.User u : server.state.users.values()) {
            if (!of.equals(parents.get(u.account))
                    || (account != null && !account.isEmpty() && !u.account.contains(account))
                    || u.balance < from || u.balance > to
                    || !inRange(registered.get(u.account), call.param("startDate"), call.param("endDate"))) {
                continue;
            }
            int level = 0;
            for (String p = u.account; p != null && !p.equals(agent.account); p = parents.get(p)) {
                level++;
            }
            all.add(map("userId", u.id, "account", u.account, "fullName", u.fullName, "rebate", rebateOf(u.account),
                    "dl", u.agent > 0, "state", 1, "money", u.balance, "loginTime", time(registered.get(u.account)),
                    "dlLevel", String.valueOf(level)));
        }
        all.sort((a, b) -> String.valueOf(a.get("account")).compareTo(String.valueOf(b.get("account"))));
        return page(all, call);
    }

    /** A sub-user's rebate may go up to the agent's own, never down. */
    private Object updateRebate(GameServer.Call call) throws GameServer.Fail {
        State.User agent = agent(call);
        State.User sub = subUser(agent, call.param("userId"));
        double rebate = call.number("rebate", -1);
        if (rebate < rebateOf(sub.account) - 1e-9) {
            throw new GameServer.Fail(400, "DL/REBATE_LOWER", "返点不能低于当前返点");
        }
        if (rebate > rebateOf(agent.account) + 1e-9) {
            throw new GameServer.Fail(400, "DL/REBATE_ERROR", "返点超出范围");
        }
        rebates.put(sub.account, rebate);
        return text("修改成功");
    }

    private Object createSpread(GameServer.Call call) throws GameServer.Fail {
        State.User agent = agent(call);
        double rebate = call.number("rebate", -1);
        if (rebate < 0 || rebate > rebateOf(agent.account) + 1e-9) {
            throw new GameServer.Fail(400, "DL/REBATE_ERROR", "返点超出范围");
        }
        int userType = (int) call.number("userType", 0);
        if (userType != 0 && !"1".equals(String.valueOf(server.state.systemConfig.get("dl_can_create_dl")))) {
            throw new GameServer.Fail(400, "DL/CANNOT_CREATE_DL", "不能创建代理推广链接");
        }
        String url = call.param("externalUrl");
        if (url != null && !url.isEmpty() && !url.matches("^https?://\\S+$")) {
            throw new GameServer.Fail(400, "SPREAD/URL_ERROR", "外部地址格式不正确");
        }
        long id = ids.incrementAndGet();
        String code = call.param("code");
        synchronized (this) {
            if (code == null || code.trim().isEmpty()) {
                code = String.valueOf(100000 + id);
            }
            code = code.trim();
            for (Spread sp : spreads) {
                if (sp.code.equals(code)) {
                    throw new GameServer.Fail(400, "SPREAD/CODE_EXIST", "推广码已存在");
                }
            }
            spreads.add(new Spread(id, agent.account, (int) call.number("spreadType", 1), userType,
                    url == null ? "" : url, code, rebate));
        }
        return text("创建成功");
    }

    private Spread spreadOf(State.User agent, String id) throws GameServer.Fail {
        for (Spread sp : spreads) {
            if (String.valueOf(sp.id).equals(id) && sp.agent.equals(agent.account)) {
                return sp;
            }
        }
        throw new GameServer.Fail(400, "SPREAD/NOT_EXIST", "推广链接不存在");
    }

    // ------------------------------------------------------------------ helpers

    /** entity.PageData: the page (page, rows) of all, with the total count. */
    private static Map<String, Object> page(List<Map<String, Object>> all, GameServer.Call call) {
        int pageNo = (int) Math.max(1, call.number("page", 1));
        int rows = (int) Math.max(1, call.number("rows", 20));
        int from = Math.min((pageNo - 1) * rows, all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", new ArrayList<>(all.subList(from, Math.min(from + rows, all.size()))));
        out.put("totalCount", all.size());
        out.put("otherData", new LinkedHashMap<>());
        return out;
    }

    /** A map of key, value, key, value... */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** A JSON string, as the app's converter reads a String answer. */
    private static String text(String value) {
        return new com.google.gson.Gson().toJson(value);
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String fmt(double money) {
        return String.format(Locale.ROOT, "%.2f", money);
    }

    private static String time(Date d) {
        return d == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(d);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    /** The day part of a date or time given as text. */
    private static String day(String text) {
        return text.length() >= 10 ? text.substring(0, 10) : text;
    }

    private static Date date(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /** Whether the time's day lies between the two days given (yyyy-MM-dd...); a missing end is open. */
    private static boolean inRange(Date time, String from, String to) {
        if (time == null) {
            return from == null || from.isEmpty();
        }
        String d = day(time);
        return (from == null || from.isEmpty() || d.compareTo(day(from)) >= 0)
                && (to == null || to.isEmpty() || d.compareTo(day(to)) <= 0);
    }
}
