/*
 * Part of the game server's stand-in (see GameServer): the lottery endpoints of service/Api.java and
 * CPApi.java. It keeps the lotteries with their play settings, their issues and draws, and the bets
 * placed on them.
 *
 * Each lottery runs issues of a fixed length from the start of the day the server started; an issue
 * takes bets until closeSeconds before its end and is drawn at its end. The draw of an issue is a
 * seeded random of the lottery and the issue, so it is the same on every call. Tests may shorten the
 * issues (setPeriod) or end the current one at once (drawNow). Bets are checked against the current
 * issue and the user's balance, which they lower; they are not settled. The bets are listed by
 * RecordRoutes (today's bets and the other records), which reads them through bets().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LotteryRoutes {

    private static final Map<GameServer, LotteryRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Bet models of BetModel/UserBetRep.model. */
    public static final int MODEL_CREDIT = 1;
    public static final int MODEL_OFFICIAL = 0;

    /** How many coming issues a chase may be planned over. */
    private static final int CHASE_TURNS = 30;
    /** How many past draws the road chart and the dragon list read. */
    private static final int ROAD_DRAWS = 40;

    /** One lottery with its issue clock and its play settings (JSON as the app's entities read it). */
    public static class Lottery {
        public final int id;
        public final String name;
        public final String type;
        public final String code;
        final int cate;
        final boolean credit;
        final boolean official;
        /** Start of issue 0 (ms), the issue length and how long before its end an issue closes. */
        volatile long base;
        volatile long periodMs;
        volatile long closeMs;
        /** entity.cp.GamePlayInfo of the credit plays, and their play codes. */
        final Map<String, Object> creditPlays = new LinkedHashMap<>();
        final Set<String> creditCodes = new HashSet<>();
        /** entity.cp.GameOfficialConfig and GamePlayInfo of the official plays, and their codes. */
        final Map<String, Object> officialConfig = new LinkedHashMap<>();
        final Map<String, Object> officialPlays = new LinkedHashMap<>();
        final Set<String> officialCodes = new HashSet<>();

        Lottery(int id, String name, String type, String code, int cate, boolean credit, boolean official, int periodSeconds) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.code = code;
            this.cate = cate;
            this.credit = credit;
            this.official = official;
            this.periodMs = periodSeconds * 1000L;
            this.closeMs = Math.min(10_000L, periodMs / 4);
        }
    }

    /** A placed bet, as entity.UserBetRep reads it. */
    public static class Bet {
        public final String orderNo;
        public final String account;
        public final int gameId;
        public final int model;
        public final String turnNum;
        public final String code;
        public final String cateName;
        public final String betInfo;
        public final String poschooseName;
        public final String odds;
        public final int totalNums;
        public final int multiple;
        public final int betModel;
        public final double totalMoney;
        public final String trackOrderNo;
        final Date addTime = new Date();
        final Date betEndTime;

        Bet(String account, int gameId, int model, String turnNum, String code, String cateName, String betInfo,
            String poschooseName, String odds, int totalNums, int multiple, int betModel, double totalMoney,
            String trackOrderNo, Date betEndTime) {
            this.orderNo = "B" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
            this.account = account;
            this.gameId = gameId;
            this.model = model;
            this.turnNum = turnNum;
            this.code = code;
            this.cateName = cateName;
            this.betInfo = betInfo;
            this.poschooseName = poschooseName;
            this.odds = odds;
            this.totalNums = totalNums;
            this.multiple = multiple;
            this.betModel = betModel;
            this.totalMoney = totalMoney;
            this.trackOrderNo = trackOrderNo;
            this.betEndTime = betEndTime;
        }
    }

    private final GameServer server;
    private final Map<Integer, Lottery> lotteries = new LinkedHashMap<>();
    private final List<Bet> bets = new CopyOnWriteArrayList<>();
    private final String dayPrefix;

    private LotteryRoutes(GameServer server) {
        this.server = server;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        dayPrefix = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime());

        add(sscLottery(new Lottery(1, "重庆时时彩", "ssc", "cqssc", 2, true, true, 120)), day.getTimeInMillis());
        add(pk10Lottery(new Lottery(50, "北京赛车", "pk10", "bjpk10", 3, true, false, 90)), day.getTimeInMillis());
        add(pcddLottery(new Lottery(66, "PC蛋蛋", "pcdd", "pcdd", 7, true, false, 120)), day.getTimeInMillis());
    }

    private void add(Lottery lottery, long base) {
        lottery.base = base;
        lotteries.put(lottery.id, lottery);
    }

    /** The lottery endpoints of a server. */
    public static LotteryRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    static void register(GameServer s) {
        LotteryRoutes l = new LotteryRoutes(s);
        INSTANCES.put(s, l);
        l.routes();
    }

    // ------------------------------------------------------------------ for tests

    /** Gives a lottery shorter (or longer) issues from now on; the current issue starts now. */
    public synchronized void setPeriod(int gameId, int periodSeconds, int closeSeconds) {
        Lottery l = lotteries.get(gameId);
        long now = System.currentTimeMillis();
        long k = issueAt(l, now);
        l.periodMs = periodSeconds * 1000L;
        l.closeMs = closeSeconds * 1000L;
        l.base = now - k * l.periodMs;
    }

    /** Adds a lottery of the ssc kind (the plays of 重庆时时彩) under another id, name and code. */
    public synchronized void addSscLottery(int id, String name, String code) {
        add(sscLottery(new Lottery(id, name, "ssc", code, 2, true, true, 120)), lotteries.get(1).base);
    }

    /** Adds a lottery of the 11x5 kind (five different numbers of 01 to 11 a draw), without plays. */
    public synchronized void add11x5Lottery(int id, String name, String code) {
        add(new Lottery(id, name, "11x5", code, 4, false, false, 120), lotteries.get(1).base);
    }

    /** Adds a lottery of the gdklsf kind (the credit plays of 广东快乐十分) under an id, name and code. */
    public synchronized void addGdklsfLottery(int id, String name, String code) {
        add(gdklsfLottery(new Lottery(id, name, "gdklsf", code, 5, true, false, 120)), lotteries.get(1).base);
    }

    /** Ends the lottery's current issue now, so it is drawn and the next one takes bets. */
    public synchronized void drawNow(int gameId) {
        Lottery l = lotteries.get(gameId);
        long now = System.currentTimeMillis();
        long k = issueAt(l, now);
        l.base -= issueEnd(l, k) - now;
    }

    /** Sets the limits of a play category (its code) of a lottery's credit and official plays. */
    @SuppressWarnings("unchecked")
    public synchronized void setLimits(int gameId, String code, double min, double max, double maxTurn) {
        Lottery l = lotteries.get(gameId);
        for (Map<String, Object> info : Arrays.asList(l.creditPlays, l.officialPlays)) {
            Map<String, Map<String, Object>> byCode = (Map<String, Map<String, Object>>) info.get("plyCateByCodeMap");
            Map<String, Object> c = byCode == null ? null : byCode.get(code);
            if (c != null) {
                c.put("minMoney", min);
                c.put("maxMoney", max);
                c.put("maxTurnMoney", maxTurn);
            }
        }
    }

    /** The bets placed so far, oldest first. */
    public List<Bet> bets() {
        return new ArrayList<>(bets);
    }

    /** The current issue's number. */
    public synchronized String currentTurnNum(int gameId) {
        Lottery l = lotteries.get(gameId);
        return turnNum(l, issueAt(l, System.currentTimeMillis()));
    }

    /** The last count draws of a lottery, newest first: turn number, draw and draw time. */
    public synchronized List<Map<String, Object>> draws(int gameId, int count) {
        Lottery l = lotteries.get(gameId);
        long k = issueAt(l, System.currentTimeMillis());
        List<Map<String, Object>> out = new ArrayList<>();
        for (long i = k - 1; i >= 0 && i >= k - count; i--) {
            out.add(pre(l, i));
        }
        return out;
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        GameServer s = server;
        s.route("/data/json/games.json", call -> games());
        s.route("/data/json/cate.json", call -> cates());
        s.route("/data/json/{id}.json", call -> lottery(call, false).creditPlays);
        s.route("/data/json/official/config_{id}.json", call -> lottery(call, true).officialConfig);
        s.route("/data/json/official/{id}.json", call -> lottery(call, true).officialPlays);
        s.route("/v/lottery/openInfo", call -> openInfo(lottery(call)));
        s.route("/v/lottery/allOpenInfo", call -> allOpenInfo());
        s.route("/v/lottery/getAllLottery", call -> comingIssues(lottery(call)));
        s.route("/v/lottery/luzhi", call -> roads(lottery(call)));
        s.route("/v/lottery/getLmcl", call -> dragons(lottery(call)));
        s.route("/api/bet", call -> betCredit(call));
        s.route("/api/bet/betG", call -> betOfficial(call));
        s.route("/api/bet/trace", call -> chase(call));
    }

    /** The lottery of the gameId parameter. */
    private Lottery lottery(GameServer.Call call) throws GameServer.Fail {
        Lottery l = null;
        try {
            l = lotteries.get(Integer.parseInt(call.param("gameId")));
        } catch (RuntimeException ignored) {
            // not a number: no such lottery
        }
        if (l == null) {
            throw new GameServer.Fail(400, "CP/GAME_NOT_EXIST", "彩种不存在");
        }
        return l;
    }

    /** The lottery of a play settings file (/data/json/...{id}.json) that has such plays. */
    private Lottery lottery(GameServer.Call call, boolean official) throws GameServer.Fail {
        Lottery l = null;
        try {
            l = lotteries.get(Integer.parseInt(call.param("id")));
        } catch (RuntimeException ignored) {
            // not a lottery's file
        }
        if (l == null || (official ? !l.official : !l.credit)) {
            throw new GameServer.Fail(404, "NOT_FOUND", "没有这个接口: " + call.path);
        }
        return l;
    }

    /** entity.Game of each lottery. */
    private List<Map<String, Object>> games() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Lottery l : lotteries.values()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", l.id);
            g.put("name", l.name);
            g.put("type", l.type);
            g.put("code", l.code);
            g.put("cate", l.cate);
            g.put("isOffcial", l.official ? 1 : 0);
            g.put("isCredit", l.credit ? 1 : 0);
            g.put("jsType", 0);
            g.put("openFrequency", (l.periodMs / 1000) + "秒一期");
            out.add(g);
        }
        return out;
    }

    /** entity.cp.CateEntity: the lottery types that have a lottery. */
    private Map<String, Object> cates() {
        String[][] names = {{"lhc", "六合彩"}, {"ssc", "时时彩"}, {"pk10", "PK拾"}, {"11x5", "11选5"}, {"k3", "快三"}, {"pcdd", "PC蛋蛋"}};
        List<Map<String, Object>> cp = new ArrayList<>();
        for (String[] n : names) {
            for (Lottery l : lotteries.values()) {
                if (l.type.equals(n[0])) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("type", n[0]);
                    t.put("name", n[1]);
                    cp.add(t);
                    break;
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cp", cp);
        return out;
    }

    // ------------------------------------------------------------------ issues and draws

    private static long issueAt(Lottery l, long time) {
        return Math.max(0, (time - l.base) / l.periodMs);
    }

    private static long issueEnd(Lottery l, long k) {
        return l.base + (k + 1) * l.periodMs;
    }

    private String turnNum(Lottery l, long k) {
        return dayPrefix + String.format(Locale.CHINA, "%04d", k + 1);
    }

    /** count different balls of 01..max in the order drawn, e.g. all ten cars of pk10 or five of 11x5. */
    private static List<String> differentBalls(Random r, int max, int count) {
        List<Integer> balls = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            balls.add(i);
        }
        Collections.shuffle(balls, r);
        List<String> drawn = new ArrayList<>();
        for (int ball : balls.subList(0, count)) {
            drawn.add(String.format(Locale.CHINA, "%02d", ball));
        }
        return drawn;
    }

    /** The draw of issue k, the same on every call. */
    static String openNum(Lottery l, long k) {
        Random r = new Random(l.id * 1_000_003L + k);
        List<String> nums = new ArrayList<>();
        switch (l.type) {
            case "pk10":
                nums.addAll(differentBalls(r, 10, 10));
                break;
            case "gdklsf":
                nums.addAll(differentBalls(r, 20, 8));
                break;
            case "pcdd":
                for (int i = 0; i < 3; i++) {
                    nums.add(String.valueOf(r.nextInt(10)));
                }
                break;
            case "11x5":
                nums.addAll(differentBalls(r, 11, 5));
                break;
            default:
                for (int i = 0; i < 5; i++) {
                    nums.add(String.valueOf(r.nextInt(10)));
                }
        }
        return String.join(",", nums);
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** entity.OpenInfoCur of issue k at time now: status 0 while it takes bets, 1 once closed. */
    private Map<String, Object> cur(Lottery l, long k, long now) {
        long close = issueEnd(l, k) - l.closeMs;
        Map<String, Object> cur = new LinkedHashMap<>();
        cur.put("turn", turnNum(l, k));
        cur.put("turnNum", turnNum(l, k));
        cur.put("status", now < close ? 0 : 1);
        cur.put("closeTime", close);
        return cur;
    }

    /** entity.OpenInfoPre of the drawn issue k. */
    private Map<String, Object> pre(Lottery l, long k) {
        Map<String, Object> pre = new LinkedHashMap<>();
        pre.put("turnNum", turnNum(l, k));
        pre.put("openNum", openNum(l, k));
        pre.put("openTime", time(issueEnd(l, k)));
        return pre;
    }

    /** entity.cp.GameOpenInfo: the current issue, the last draw and the server's time. */
    private synchronized Map<String, Object> openInfo(Lottery l) {
        long now = System.currentTimeMillis();
        long k = issueAt(l, now);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cur", cur(l, k, now));
        out.put("pre", k > 0 ? pre(l, k - 1) : null);
        out.put("serverTime", now);
        return out;
    }

    /** The draw state of every lottery keyed by its id, with the server's time (LotteryManager). */
    private synchronized Map<String, Object> allOpenInfo() {
        long now = System.currentTimeMillis();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("serverTime", now);
        for (Lottery l : lotteries.values()) {
            long k = issueAt(l, now);
            Map<String, Object> curPre = new LinkedHashMap<>();
            curPre.put("cur", cur(l, k, now));
            curPre.put("pre", k > 0 ? pre(l, k - 1) : null);
            out.put(String.valueOf(l.id), curPre);
        }
        return out;
    }

    /** entity.cp.OpenInfo of the current issue and the coming ones, for a chase plan. */
    private synchronized List<Map<String, Object>> comingIssues(Lottery l) {
        long now = System.currentTimeMillis();
        long k = issueAt(l, now);
        if (now >= issueEnd(l, k) - l.closeMs) {
            k++;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (long i = k; i < k + CHASE_TURNS; i++) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("turn", turnNum(l, i));
            o.put("turnNum", turnNum(l, i));
            o.put("startTime", time(issueEnd(l, i) - l.periodMs));
            o.put("endTime", time(issueEnd(l, i)));
            o.put("openTime", time(issueEnd(l, i)));
            o.put("closeTime", issueEnd(l, i) - l.closeMs);
            o.put("status", 0);
            o.put("gameId", l.id);
            o.put("serverTime", now);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ road chart and dragons

    /** The rows of the road chart: a name and what each past draw gives for it, oldest first. */
    private synchronized Map<String, List<String>> roadRows(Lottery l) {
        long k = issueAt(l, System.currentTimeMillis());
        List<int[]> draws = new ArrayList<>();
        for (long i = Math.max(0, k - ROAD_DRAWS); i < k; i++) {
            String[] parts = openNum(l, i).split(",");
            int[] n = new int[parts.length];
            for (int j = 0; j < parts.length; j++) {
                n[j] = Integer.parseInt(parts[j]);
            }
            draws.add(n);
        }
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (int[] n : draws) {
            int sum = 0;
            for (int v : n) {
                sum += v;
            }
            switch (l.type) {
                case "pk10": {
                    int gy = n[0] + n[1];
                    row(rows, "冠军大小", n[0] >= 6 ? "大" : "小");
                    row(rows, "冠军单双", n[0] % 2 == 1 ? "单" : "双");
                    row(rows, "冠亚和大小", gy > 11 ? "大" : "小");
                    row(rows, "冠亚和单双", gy % 2 == 1 ? "单" : "双");
                    row(rows, "冠军龙虎", n[0] > n[9] ? "龙" : "虎");
                    break;
                }
                case "pcdd":
                    row(rows, "大小", sum >= 14 ? "大" : "小");
                    row(rows, "单双", sum % 2 == 1 ? "单" : "双");
                    break;
                default:
                    row(rows, "万位大小", n[0] >= 5 ? "大" : "小");
                    row(rows, "万位单双", n[0] % 2 == 1 ? "单" : "双");
                    row(rows, "总和大小", sum >= 23 ? "大" : "小");
                    row(rows, "总和单双", sum % 2 == 1 ? "单" : "双");
                    row(rows, "龙虎", n[0] > n[4] ? "龙" : n[0] == n[4] ? "和" : "虎");
            }
        }
        return rows;
    }

    private static void row(Map<String, List<String>> rows, String name, String value) {
        rows.computeIfAbsent(name, x -> new ArrayList<>()).add(value);
    }

    /** entity.GameBottomItem of each road row. */
    private List<Map<String, Object>> roads(Lottery l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : roadRows(l).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", e.getKey());
            item.put("luzhi", e.getValue());
            out.add(item);
        }
        return out;
    }

    /** The credit category (its code under the game's id) that each road row is drawn from: a streak's bet opens it. */
    private static final Map<String, String> ROAD_CATES = new HashMap<>();

    static {
        String[] pairs = {"冠军大小", "102103", "冠军单双", "102102", "冠亚和大小", "101102", "冠亚和单双", "101103", "冠军龙虎", "102104",
                "大小", "101101", "单双", "101102", "万位大小", "102103", "万位单双", "102102", "总和大小", "110102", "总和单双", "110101",
                "龙虎", "110103"};
        for (int i = 0; i < pairs.length; i += 2) {
            ROAD_CATES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** entity.cp.LmclInfo of each road row whose last value came at least twice in a row, longest first. */
    private List<Map<String, Object>> dragons(Lottery l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : roadRows(l).entrySet()) {
            List<String> values = e.getValue();
            if (values.isEmpty()) {
                continue;
            }
            String last = values.get(values.size() - 1);
            int count = 0;
            for (int i = values.size() - 1; i >= 0 && values.get(i).equals(last); i--) {
                count++;
            }
            if (count >= 2) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("code", l.id + ROAD_CATES.get(e.getKey()));
                info.put("name", e.getKey());
                info.put("openValue", last);
                info.put("repeatCount", count);
                out.add(info);
            }
        }
        out.sort((a, b) -> (Integer) b.get("repeatCount") - (Integer) a.get("repeatCount"));
        return out;
    }

    // ------------------------------------------------------------------ bets

    private static JsonObject body(GameServer.Call call) throws GameServer.Fail {
        try {
            return new JsonParser().parse(call.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new GameServer.Fail(400, "BET/PARAM_ERROR", "下注参数错误");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double number(JsonObject o, String key) throws GameServer.Fail {
        try {
            return o.get(key).getAsDouble();
        } catch (RuntimeException e) {
            throw new GameServer.Fail(400, "BET/PARAM_ERROR", "下注参数错误");
        }
    }

    private static JsonArray array(JsonObject o, String key) throws GameServer.Fail {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            throw new GameServer.Fail(400, "BET/CONTENT_EMPTY", "投注内容不能为空");
        }
        return e.getAsJsonArray();
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private Lottery betLottery(JsonObject o, boolean official) throws GameServer.Fail {
        Lottery l = null;
        try {
            l = lotteries.get(o.get("gameId").getAsInt());
        } catch (RuntimeException ignored) {
            // no game id
        }
        if (l == null || (official ? !l.official : !l.credit)) {
            throw new GameServer.Fail(400, "CP/GAME_NOT_EXIST", "彩种不存在");
        }
        return l;
    }

    /** The issue taking bets now, which turnNum must name. */
    private long openIssue(Lottery l, String turnNum, long now) throws GameServer.Fail {
        long k = issueAt(l, now);
        if (now >= issueEnd(l, k) - l.closeMs) {
            throw new GameServer.Fail(400, "BET/TURN_CLOSED", "当前期已封盘,请等待下一期");
        }
        if (!turnNum(l, k).equals(turnNum)) {
            throw new GameServer.Fail(400, "BET/TURN_ERROR", String.format("第%s期已截止投注", turnNum));
        }
        return k;
    }

    /** Takes money from the user's balance, or refuses the bet when it is too little. */
    private static void pay(State.User user, double money) throws GameServer.Fail {
        if (money <= 0) {
            throw new GameServer.Fail(400, "BET/MONEY_ERROR", "投注金额必须大于0");
        }
        if (money > user.balance + 1e-9) {
            throw new GameServer.Fail(400, "BET/MONEY_NOT_ENOUGH", "余额不足");
        }
        user.balance = cents(user.balance - money);
    }

    /** entity.cp.BetSuccessEntity of the first order; autoShare 0 lets the app offer to share it to the chat room. */
    private static String success(List<Bet> placed) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("autoShare", 0);
        out.put("orderNo", placed.get(0).orderNo);
        return new Gson().toJson(out);
    }

    /**
     * A credit bet: gameId, turnNum and betBean, the entity.cp.BetItemForPost items; each costs money
     * × multiple.
     */
    private Object betCredit(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        JsonObject o = body(call);
        Lottery l = betLottery(o, false);
        JsonArray items = array(o, "betBean");
        synchronized (this) {
            long now = System.currentTimeMillis();
            long k = openIssue(l, string(o, "turnNum"), now);
            List<Bet> placed = new ArrayList<>();
            double total = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                String code = string(item, "code");
                if (code == null || !l.creditCodes.contains(code)) {
                    throw new GameServer.Fail(400, "BET/PLAY_NOT_EXIST", "玩法不存在");
                }
                double money = number(item, "money") * number(item, "multiple");
                if (money <= 0) {
                    throw new GameServer.Fail(400, "BET/MONEY_ERROR", "投注金额必须大于0");
                }
                total += money;
                placed.add(new Bet(user.account, l.id, MODEL_CREDIT, turnNum(l, k), code, string(item, "cateName"),
                        string(item, "betInfo"), null, string(item, "odds"), 1, (int) Math.round(number(item, "multiple")),
                        (int) number(item, "betModel"), cents(money), null, new Date(issueEnd(l, k) - l.closeMs)));
            }
            synchronized (user) {
                pay(user, cents(total));
            }
            bets.addAll(placed);
            return success(placed);
        }
    }

    /** An official content's cost: its unit (2, 0.2 or 0.02) × bets × multiple. */
    private static double officialMoney(JsonObject content, double multiple) throws GameServer.Fail {
        double unit = number(content, "money");
        double nums = number(content, "totalNums");
        if (nums < 1 || multiple < 1) {
            throw new GameServer.Fail(400, "BET/PARAM_ERROR", "注数和倍数不能小于1");
        }
        if (Math.abs(unit - 2) > 1e-6 && Math.abs(unit - 0.2) > 1e-6 && Math.abs(unit - 0.02) > 1e-6) {
            throw new GameServer.Fail(400, "BET/PARAM_ERROR", "投注单位错误");
        }
        return unit * nums * multiple;
    }

    private static void checkOfficialPlay(Lottery l, JsonObject content) throws GameServer.Fail {
        String code = string(content, "code");
        if (code == null || !l.officialCodes.contains(code)) {
            throw new GameServer.Fail(400, "BET/PLAY_NOT_EXIST", "玩法不存在");
        }
    }

    /** An official bet: gameId, turnNum and content, the entity.cp.OfficialBetContent orders. */
    private Object betOfficial(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        JsonObject o = body(call);
        Lottery l = betLottery(o, true);
        JsonArray contents = array(o, "content");
        synchronized (this) {
            long now = System.currentTimeMillis();
            long k = openIssue(l, string(o, "turnNum"), now);
            List<Bet> placed = new ArrayList<>();
            double total = 0;
            for (JsonElement e : contents) {
                JsonObject content = e.getAsJsonObject();
                checkOfficialPlay(l, content);
                double multiple = number(content, "multiple");
                double money = officialMoney(content, multiple);
                total += money;
                placed.add(officialBet(user, l, turnNum(l, k), content, (int) multiple, money, null,
                        new Date(issueEnd(l, k) - l.closeMs)));
            }
            synchronized (user) {
                pay(user, cents(total));
            }
            bets.addAll(placed);
            return success(placed);
        }
    }

    private static Bet officialBet(State.User user, Lottery l, String turnNum, JsonObject content, int multiple,
                                   double money, String trackOrderNo, Date endTime) throws GameServer.Fail {
        return new Bet(user.account, l.id, MODEL_OFFICIAL, turnNum, string(content, "code"), string(content, "cateName"),
                string(content, "betInfo"), string(content, "poschooseName"), string(content, "odds"),
                (int) number(content, "totalNums"), multiple, (int) number(content, "betModel"), cents(money),
                trackOrderNo, endTime);
    }

    /**
     * A chase: gameId, content (the orders) and traceTurnList, each {turnNum, multiple}; every order
     * is bet on every listed issue at that issue's multiple. All issues must still take bets, and the
     * whole chase is paid at once.
     */
    private Object chase(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        JsonObject o = body(call);
        Lottery l = betLottery(o, true);
        JsonArray contents = array(o, "content");
        JsonArray turns = array(o, "traceTurnList");
        synchronized (this) {
            long now = System.currentTimeMillis();
            long first = issueAt(l, now);
            if (now >= issueEnd(l, first) - l.closeMs) {
                first++;
            }
            Map<String, Long> open = new LinkedHashMap<>();
            for (long i = first; i < first + CHASE_TURNS; i++) {
                open.put(turnNum(l, i), i);
            }
            String trackOrderNo = "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
            List<Bet> placed = new ArrayList<>();
            double total = 0;
            for (JsonElement t : turns) {
                JsonObject turn = t.getAsJsonObject();
                String turnNum = string(turn, "turnNum");
                Long k = open.get(turnNum);
                if (k == null) {
                    throw new GameServer.Fail(400, "BET/TURN_ERROR", String.format("第%s期已截止投注", turnNum));
                }
                double multiple = number(turn, "multiple");
                for (JsonElement e : contents) {
                    JsonObject content = e.getAsJsonObject();
                    checkOfficialPlay(l, content);
                    double money = officialMoney(content, multiple);
                    total += money;
                    placed.add(officialBet(user, l, turnNum, content, (int) multiple, money, trackOrderNo,
                            new Date(issueEnd(l, k) - l.closeMs)));
                }
            }
            synchronized (user) {
                pay(user, cents(total));
            }
            bets.addAll(placed);
            return success(placed);
        }
    }

    // ------------------------------------------------------------------ play settings

    private static Map<String, Object> cate(String code, String name, int gameId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("code", code);
        c.put("name", name);
        c.put("gameId", gameId);
        c.put("isShow", 1);
        c.put("isBan", 0);
        // the play limits (PlayCateLimitActivity): least and most a bet, most an issue
        c.put("minMoney", 1.0);
        c.put("maxMoney", 50000.0);
        c.put("maxTurnMoney", 200000.0);
        return c;
    }

    /** An entity.cp.Play; its odds rise from minOdds to maxOdds with the user's rebate (a fraction of rebate). */
    private static Map<String, Object> play(Lottery l, String code, String name, String value, double minOdds,
                                            double maxOdds, double rebate, String cateName) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("code", code);
        p.put("value", value);
        p.put("odds", minOdds);
        p.put("minOdds", minOdds);
        p.put("maxOdds", maxOdds);
        p.put("rebate", rebate);
        p.put("cateName", cateName);
        p.put("gameId", l.id);
        return p;
    }

    /** Builds a GamePlayInfo: top categories under the game id, sub categories under their parent, plays under their category. */
    private static class PlayInfo {
        final Lottery l;
        final Map<String, List<Map<String, Object>>> cateMap = new LinkedHashMap<>();
        final Map<String, List<Map<String, Object>>> playMap = new LinkedHashMap<>();
        final Set<String> codes;

        PlayInfo(Lottery l, Set<String> codes) {
            this.l = l;
            this.codes = codes;
        }

        void cate(String parent, String code, String name) {
            cateMap.computeIfAbsent(parent, x -> new ArrayList<>()).add(LotteryRoutes.cate(code, name, l.id));
        }

        /** Plays of a category, one per name; values equal the names. */
        void plays(String cateCode, String cateName, String[] names, double minOdds, double maxOdds, double rebate) {
            for (int i = 0; i < names.length; i++) {
                play(cateCode, cateName, names[i], names[i], minOdds, maxOdds, rebate);
            }
        }

        /**
         * A play of a category. What a bet may name is kept in codes: for credit plays the play and
         * its category (a bet over several balls names the category), for official plays the
         * category, which is the play a config describes.
         */
        void play(String cateCode, String cateName, String name, String value, double minOdds, double maxOdds, double rebate) {
            List<Map<String, Object>> list = playMap.computeIfAbsent(cateCode, x -> new ArrayList<>());
            String code = cateCode + String.format(Locale.CHINA, "%02d", list.size() + 1);
            list.add(LotteryRoutes.play(l, code, name, value, minOdds, maxOdds, rebate, cateName));
            if (codes == l.creditCodes) {
                codes.add(code);
            }
            codes.add(cateCode);
        }

        void into(Map<String, Object> info) {
            info.put("playCateMap", cateMap);
            info.put("playMap", playMap);
            Map<String, Map<String, Object>> byCode = new LinkedHashMap<>();
            for (List<Map<String, Object>> cates : cateMap.values()) {
                for (Map<String, Object> c : cates) {
                    byCode.put((String) c.get("code"), c);
                }
            }
            // every category of plays has its entry (its limits), listed among the others or not
            playMap.forEach((code, plays) -> byCode.computeIfAbsent(code, x -> LotteryRoutes.cate(code, (String) plays.get(0).get("cateName"), l.id)));
            info.put("plyCateByCodeMap", byCode);
        }
    }

    private static String[] range(int from, int to) {
        String[] out = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            out[i - from] = String.valueOf(i);
        }
        return out;
    }

    private static final String[] SSC_POS = {"万", "千", "百", "十", "个"};
    private static final String[] SSC_BALLS = {"第一球", "第二球", "第三球", "第四球", "第五球"};

    private static Lottery sscLottery(Lottery l) {
        String g = String.valueOf(l.id);
        // credit: five balls with their 定位, 单双, 大小, 质合 plays, and 总和/龙虎
        PlayInfo credit = new PlayInfo(l, l.creditCodes);
        for (int b = 0; b < 5; b++) {
            String ball = g + (102 + b);
            String pos = SSC_POS[b];
            credit.cate(g, ball, SSC_BALLS[b]);
            credit.cate(ball, ball + "101", pos + "定位");
            credit.cate(ball, ball + "102", pos + "单双");
            credit.cate(ball, ball + "103", pos + "大小");
            credit.cate(ball, ball + "104", pos + "质合");
            credit.plays(ball + "101", pos + "定位", range(0, 9), 9.8, 9.95, 0.05);
            credit.plays(ball + "102", pos + "单双", new String[]{"单", "双"}, 1.98, 1.995, 0.05);
            credit.plays(ball + "103", pos + "大小", new String[]{"大", "小"}, 1.98, 1.995, 0.05);
            credit.plays(ball + "104", pos + "质合", new String[]{"质", "合"}, 1.98, 1.995, 0.05);
        }
        String sum = g + "110";
        credit.cate(g, sum, "总和龙虎");
        credit.cate(sum, sum + "101", "总和单双");
        credit.cate(sum, sum + "102", "总和大小");
        credit.cate(sum, sum + "103", "龙虎");
        credit.plays(sum + "101", "总和单双", new String[]{"单", "双"}, 1.98, 1.995, 0.05);
        credit.plays(sum + "102", "总和大小", new String[]{"大", "小"}, 1.98, 1.995, 0.05);
        credit.play(sum + "103", "龙虎", "龙", "龙", 1.98, 1.995, 0.05);
        credit.play(sum + "103", "龙虎", "虎", "虎", 1.98, 1.995, 0.05);
        credit.play(sum + "103", "龙虎", "和", "和", 9.0, 9.5, 0.05);
        credit.into(l.creditPlays);

        // official: the groups, their plays and each play's config
        PlayInfo official = new PlayInfo(l, l.officialCodes);
        Map<String, Object> config = l.officialConfig;
        config.put("numberLen", 1);
        config.put("inputTip", "每注号码之间请用空格、逗号或换行隔开");
        String[] five = {"万位", "千位", "百位", "十位", "个位"};

        String wx = g + "201";
        official.cate(g, wx, "五星");
        officialPlay(official, config, wx, "101", "五星直选复式", "num1", new Object[]{five, new int[]{0, 9}},
                new Object[]{"R1"}, "n|n|n|n|n", -1, null, 180000, 196000,
                "从万、千、百、十、个位各选一个号码组成一注", "投注方案:13456;开奖号码:13456,即中五星直选");
        officialPlay(official, config, wx, "102", "五星直选单式", "danshi1", new Object[]{five},
                new Object[]{"R8", 5}, null, -1, null, 180000, 196000,
                "手动输入五位号码组成一注", "例如:12345 67890");
        officialPlay(official, config, wx, "103", "五星组选120", "num2", new Object[]{new String[]{"组选120"}, new int[]{0, 9}},
                new Object[]{"R3", 5}, "n,n,n,n,n", -1, null, 1500, 1633,
                "从0-9中任选5个号码组成一注", "投注方案:02568;开奖号码:02568(顺序不限),即中五星组选120");

        String q3 = g + "202";
        official.cate(g, q3, "前三");
        officialPlay(official, config, q3, "101", "前三直选复式", "num1", new Object[]{new String[]{"万位", "千位", "百位"}, new int[]{0, 9}},
                new Object[]{"R1"}, "n|n|n", -1, null, 1800, 1960,
                "从万、千、百位各选一个号码组成一注", "投注方案:345;开奖号码前三位:345,即中前三直选");
        officialPlay(official, config, q3, "102", "前三直选和值", "hezhi1", new Object[]{new String[]{"和值"}, new int[]{0, 27}},
                new Object[]{"R5", 3}, "n", -1, null, 1800, 1960,
                "所选数值等于开奖号码前三位之和即中奖", "投注方案:和值1;开奖号码前三位:001,010或100,即中前三直选和值");
        officialPlay(official, config, q3, "103", "前三组三", "num2", new Object[]{new String[]{"组三"}, new int[]{0, 9}},
                new Object[]{"R4"}, "n,n", -1, null, 600, 653,
                "从0-9中选2个号码,组成两注(其中一个号码重复)", "投注方案:588;开奖号码前三位:588(顺序不限),即中前三组三");
        officialPlay(official, config, q3, "104", "前三组六", "num2", new Object[]{new String[]{"组六"}, new int[]{0, 9}},
                new Object[]{"R3", 3}, "n,n,n", -1, null, 300, 326,
                "从0-9中任选3个号码组成一注", "投注方案:258;开奖号码前三位:852(顺序不限),即中前三组六");

        String dw = g + "203";
        official.cate(g, dw, "定位胆");
        officialPlay(official, config, dw, "101", "定位胆", "num1", new Object[]{five, new int[]{0, 9}},
                new Object[]{"R6"}, "n", -1, null, 18, 19.6,
                "在任意位置上选择1个或以上号码", "投注方案:万位1;开奖号码万位:1,即中定位胆万位");

        String rx = g + "204";
        official.cate(g, rx, "任选");
        officialPlay(official, config, rx, "101", "任二直选复式", "num1", new Object[]{five, new int[]{0, 9}},
                new Object[]{"R7", 2}, "n|n", -1, null, 180, 196,
                "至少两位各选一个号码,所选位置的号码与开奖号码相同且顺序一致即中奖", "投注方案:万位5,百位8;开奖号码:51812,即中任二直选");
        officialPlay(official, config, rx, "102", "任二组选", "renxuan1", new Object[]{new String[]{"组选"}, new int[]{0, 9}},
                new Object[]{"R3", 2}, "n,n", 2, five, 90, 98,
                "勾选两个以上位置,从0-9中选2个号码,所选位置的开奖号码与之相同(顺序不限)即中奖", "投注方案:位置万、千,号码85;开奖号码:58xxx,即中任二组选");
        officialPlay(official, config, rx, "103", "任二直选和值", "hezhi2", new Object[]{new String[]{"和值"}, new int[]{0, 18}},
                new Object[]{"R5", 2}, "n", 2, five, 180, 196,
                "勾选两个以上位置,所选位置的开奖号码之和等于所选和值即中奖", "投注方案:位置万、千,和值1;开奖号码:01xxx或10xxx,即中任二直选和值");
        officialPlay(official, config, rx, "104", "任二直选单式", "danshi2", new Object[]{five},
                new Object[]{2, "R8"}, null, -1, null, 180, 196,
                "勾选两个以上位置,手动输入两位号码组成一注", "例如:12 34 56");

        String lh = g + "205";
        official.cate(g, lh, "龙虎");
        config.put(lh + "101", configEntry("龙虎万千", "num3", new Object[]{new String[]{"万千"}, new String[]{"龙", "虎", "和"}},
                new Object[]{"R11"}, "n", -1, null,
                "万位大于千位为龙,小于为虎,相同为和", "投注方案:龙;开奖号码万位大于千位,即中龙"));
        official.cate(lh, lh + "101", "龙虎万千");
        official.play(lh + "101", "龙虎万千", "龙", "龙", 3.9, 4.0, 0.08);
        official.play(lh + "101", "龙虎万千", "虎", "虎", 3.9, 4.0, 0.08);
        official.play(lh + "101", "龙虎万千", "和", "和", 17, 18, 0.08);

        String dx = g + "206";
        official.cate(g, dx, "大小单双");
        officialPlay(official, config, dx, "101", "后二大小单双", "num5", new Object[]{new String[]{"十位", "个位"}, new String[]{"大", "小", "单", "双"}},
                new Object[]{"R1"}, "n|n", -1, null, 7.2, 7.8,
                "十位与个位各选一个属性(大小单双),开奖号码与之相符即中奖", "投注方案:大单;开奖号码十位大于4,个位为单数,即中奖");
        config.put("defaultPlayCode", wx + "101");
        official.into(l.officialPlays);
        return l;
    }

    private static void officialPlay(PlayInfo official, Map<String, Object> config, String group, String sub, String name,
                                     String tpl, Object[] subs, Object[] algorithm, String format, int posLen, String[] posNames,
                                     double minOdds, double maxOdds, String description, String example) {
        String code = group + sub;
        official.cate(group, code, name);
        official.play(code, name, name, name, minOdds, maxOdds, 0.08);
        config.put(code, configEntry(name, tpl, subs, algorithm, format, posLen, posNames, description, example));
    }

    /** One play of GameOfficialConfig (see gson.GameOfficialConfigAdapter). */
    private static Map<String, Object> configEntry(String name, String tpl, Object[] subs, Object[] algorithm, String format,
                                                   int posLen, String[] posNames, String description, String example) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", name);
        c.put("tpl", tpl);
        c.put("rule", description);
        c.put("example", example);
        c.put("description", description);
        c.put("sub", subs);
        c.put("algorithm", algorithm);
        if (posLen > 0) {
            c.put("posLen", posLen);
        }
        if (posNames != null) {
            c.put("posNames", posNames);
        }
        List<String> formats = new ArrayList<>();
        if (format != null) {
            formats.add(format);
        }
        c.put("format", formats);
        return c;
    }

    private static final String[] PK10_POS = {"冠军", "亚军", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"};

    private static Lottery pk10Lottery(Lottery l) {
        String g = String.valueOf(l.id);
        PlayInfo credit = new PlayInfo(l, l.creditCodes);
        // 冠亚和: the sum of the first two, and its 大小 and 单双
        String gy = g + "101";
        credit.cate(g, gy, "冠亚和");
        credit.cate(gy, gy + "101", "冠亚和值");
        credit.cate(gy, gy + "102", "冠亚大小");
        credit.cate(gy, gy + "103", "冠亚单双");
        for (int sum = 3; sum <= 19; sum++) {
            // ordered pairs of two different cars adding up to sum, out of 90
            int ways = 0;
            for (int a = 1; a <= 10; a++) {
                int b = sum - a;
                if (b >= 1 && b <= 10 && b != a) {
                    ways++;
                }
            }
            double odds = Math.round(90.0 / ways * 0.98 * 100) / 100.0;
            credit.play(gy + "101", "冠亚和值", String.valueOf(sum), String.valueOf(sum), odds, Math.round(odds * 101) / 100.0, 0.05);
        }
        credit.plays(gy + "102", "冠亚大小", new String[]{"大", "小"}, 2.1, 2.15, 0.05);
        credit.plays(gy + "103", "冠亚单双", new String[]{"单", "双"}, 1.75, 1.78, 0.05);
        // each place: its number, 单双, 大小 and (first five) 龙虎; shown through the service's 整合 and 1-10名
        for (int p = 0; p < 10; p++) {
            String pos = g + (102 + p);
            String name = PK10_POS[p];
            credit.plays(pos + "101", name, range(1, 10), 9.8, 9.95, 0.05);
            credit.plays(pos + "102", name + "单双", new String[]{"单", "双"}, 1.98, 1.995, 0.05);
            credit.plays(pos + "103", name + "大小", new String[]{"大", "小"}, 1.98, 1.995, 0.05);
            if (p < 5) {
                credit.plays(pos + "104", name + "龙虎", new String[]{"龙", "虎"}, 1.98, 1.995, 0.05);
            }
        }
        credit.into(l.creditPlays);
        return l;
    }

    private static final String[] KLSF_BALLS = {"第一球", "第二球", "第三球", "第四球", "第五球", "第六球", "第七球", "第八球"};

    private static Lottery gdklsfLottery(Lottery l) {
        String g = String.valueOf(l.id);
        PlayInfo credit = new PlayInfo(l, l.creditCodes);
        // eight balls: the number, 单双, 大小, 尾大小 and 合单双 (the service shows the last four as 两面)
        String single = g + "101";
        credit.cate(g, single, "单球");
        for (int b = 0; b < 8; b++) {
            String ball = single + (101 + b);
            String name = KLSF_BALLS[b];
            credit.cate(single, ball, name);
            credit.plays(ball + "101", name + "码", range(1, 20), 19.0, 19.6, 0.05);
            credit.plays(ball + "102", name + "单双", new String[]{"单", "双"}, 1.98, 1.995, 0.05);
            credit.plays(ball + "103", name + "大小", new String[]{"大", "小"}, 1.98, 1.995, 0.05);
            credit.plays(ball + "104", name + "尾大小", new String[]{"尾大", "尾小"}, 1.98, 1.995, 0.05);
            credit.plays(ball + "105", name + "合单双", new String[]{"合单", "合双"}, 1.98, 1.995, 0.05);
        }
        // 三连: any three of the eight, the first three in order, the first three in any order
        String three = g + "103";
        credit.cate(g, three, "三连");
        credit.cate(three, three + "101", "任选三");
        credit.cate(three, three + "102", "选三前直");
        credit.cate(three, three + "103", "选三前组");
        credit.play(three + "101", "任选三", "任选三", "任选三", 19, 19.6, 0.05);
        credit.play(three + "102", "选三前直", "选三前直", "选三前直", 6500, 6700, 0.05);
        credit.play(three + "103", "选三前组", "选三前组", "选三前组", 1080, 1110, 0.05);
        String sum = g + "106";
        credit.cate(g, sum, "总和");
        credit.cate(sum, sum + "101", "总和单双");
        credit.cate(sum, sum + "102", "总和大小");
        credit.cate(sum, sum + "103", "总和尾大小");
        credit.cate(sum, sum + "104", "龙虎");
        credit.plays(sum + "101", "总和单双", new String[]{"单", "双"}, 1.98, 1.995, 0.05);
        credit.plays(sum + "102", "总和大小", new String[]{"大", "小"}, 1.98, 1.995, 0.05);
        credit.plays(sum + "103", "总和尾大小", new String[]{"尾大", "尾小"}, 1.98, 1.995, 0.05);
        credit.plays(sum + "104", "龙虎", new String[]{"龙", "虎"}, 1.98, 1.995, 0.05);
        credit.into(l.creditPlays);
        return l;
    }

    private static Lottery pcddLottery(Lottery l) {
        String g = String.valueOf(l.id);
        PlayInfo credit = new PlayInfo(l, l.creditCodes);
        credit.cate(g, g + "101", "混合");
        credit.plays(g + "101101", "大小", new String[]{"大", "小"}, 1.98, 2.0, 0.05);
        credit.plays(g + "101102", "单双", new String[]{"单", "双"}, 1.98, 2.0, 0.05);
        credit.plays(g + "101103", "大单", new String[]{"大单"}, 3.8, 3.9, 0.05);
        credit.plays(g + "101104", "小单", new String[]{"小单"}, 4.2, 4.3, 0.05);
        credit.plays(g + "101105", "极大", new String[]{"极大"}, 14, 14.5, 0.05);
        credit.plays(g + "101106", "豹子", new String[]{"豹子"}, 70, 72, 0.05);
        credit.plays(g + "101107", "极小", new String[]{"极小"}, 14, 14.5, 0.05);
        credit.plays(g + "101108", "小双", new String[]{"小双"}, 3.8, 3.9, 0.05);
        credit.plays(g + "101109", "大双", new String[]{"大双"}, 4.2, 4.3, 0.05);
        credit.plays(g + "102", "波色", new String[]{"红波", "绿波", "蓝波"}, 2.9, 2.95, 0.05);
        for (int n = 0; n <= 27; n++) {
            // draws of three digits adding up to n, out of 1000
            int ways = 0;
            for (int a = 0; a <= 9; a++) {
                for (int b = 0; b <= 9; b++) {
                    int c = n - a - b;
                    if (c >= 0 && c <= 9) {
                        ways++;
                    }
                }
            }
            double odds = Math.round(1000.0 / ways * 0.98 * 100) / 100.0;
            credit.play(g + "103", "特码", String.valueOf(n), String.valueOf(n), odds, Math.round(odds * 101) / 100.0, 0.05);
        }
        credit.plays(g + "104", "特码三包", new String[]{"特码三包"}, 3.5, 3.6, 0.05);
        credit.into(l.creditPlays);
        return l;
    }
}
