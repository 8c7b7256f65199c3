/*
 * Part of the game server's stand-in (see GameServer): the crown sports (皇冠体育) and eSports (王者荣耀)
 * endpoints of service/Api.java.
 *
 * Sports: a fixed schedule of football and basketball matches around the server's start (some
 * running, some later today, some on the coming days), each with seeded odds for every bet field
 * the app's entities know (main.bean.sport.FtR, FtPD, BkRbRe...). A play type ("ft_ft_r",
 * "bk_rb_re"...) lists the matches of its phase with the fields of its entity. A bet names its play
 * type and, per selection, the match, the odds field and the odds it saw; it is checked against the
 * match, the odds, the play type's limits and the user's balance, which it lowers. Results are the
 * seeded scores of the matches of a past day.
 *
 * eSports: KPL matches, upcoming ones with their bet groups (competitions) and finished ones with
 * their results per round; bets are checked and lower the balance the same way.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SportRoutes {

    private static final Map<GameServer, SportRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Matches per page of /api/sports/match. */
    static final int PAGE_SIZE = 10;
    /** A parlay bets at least this many matches. */
    static final int MIN_CHUAN = 3;
    /** Stake limits of every play type (SportsBetConfigs). */
    static final float MIN_LIMIT = 10;
    static final float MAX_LIMIT = 50000;
    static final float CHUAN_MAX_LIMIT = 10000;

    private static final String[][] FT_LEAGUES = {
            {"英超", "曼联", "切尔西", "阿森纳", "利物浦", "热刺", "曼城"},
            {"西甲", "皇家马德里", "巴塞罗那", "马德里竞技", "塞维利亚"},
            {"意甲", "尤文图斯", "AC米兰", "国际米兰", "那不勒斯"},
            {"德甲", "拜仁慕尼黑", "多特蒙德", "莱比锡", "勒沃库森"}};
    private static final String[][] BK_LEAGUES = {
            {"NBA", "湖人", "勇士", "凯尔特人", "热火", "雄鹿", "太阳", "掘金", "快船"},
            {"CBA", "广东", "辽宁", "新疆", "浙江"}};
    private static final String[] KPL_TEAMS = {"AG超玩会", "eStarPro", "QGhappy", "TS", "Hero久竞", "RNG.M", "DYG", "WB"};

    /** The odds fields of each entity, as main.bean.sport names them. */
    private static final String[] FT_R_ODDS = {"ior_RH", "ior_RC", "ior_MH", "ior_MC", "ior_MN", "ior_OUH", "ior_OUC",
            "ior_EOO", "ior_EOE", "ior_HRH", "ior_HRC", "ior_HMH", "ior_HMC", "ior_HMN", "ior_HOUH", "ior_HOUC"};
    private static final String[] FT_PD_ODDS = {"ior_H1C0", "ior_H2C0", "ior_H2C1", "ior_H3C0", "ior_H3C1", "ior_H3C2",
            "ior_H0C0", "ior_H0C1", "ior_H0C2", "ior_H0C3", "ior_H0C4", "ior_H1C1", "ior_H1C2", "ior_H1C3", "ior_H1C4",
            "ior_H2C2", "ior_H2C3", "ior_H2C4", "ior_H3C3", "ior_H3C4", "ior_H4C0", "ior_H4C1", "ior_H4C2", "ior_H4C3",
            "ior_H4C4", "ior_OVH"};
    private static final String[] FT_HPD_ODDS = {"ior_HH0C0", "ior_HH1C0", "ior_HH1C1", "ior_HH2C0", "ior_HH2C1",
            "ior_HH2C2", "ior_HH3C0", "ior_HH3C1", "ior_HH3C2", "ior_HH0C1", "ior_HH0C2", "ior_HH1C2", "ior_HH0C3",
            "ior_HH1C3", "ior_HH2C3", "ior_HH3C3", "ior_HOVH"};
    private static final String[] FT_T_ODDS = {"ior_T01", "ior_T23", "ior_T46", "ior_OVER"};
    private static final String[] FT_F_ODDS = {"ior_FHH", "ior_FHC", "ior_FHN", "ior_FCH", "ior_FCC", "ior_FCN",
            "ior_FNH", "ior_FNC", "ior_FNN"};
    private static final String[] BK_ODDS = {"ior_RH", "ior_RC", "ior_MH", "ior_MC", "ior_OUH", "ior_OUC", "ior_EOO", "ior_EOE"};
    private static final String[] BK_P3_ODDS = {"ior_PRH", "ior_PRC", "ior_POUH", "ior_POUC", "ior_PO", "ior_PE", "ior_MH", "ior_MC"};

    /** What an odds field bets on (SportBetTypeEnum's wording). */
    private static final Map<String, String> BET_NAMES = new LinkedHashMap<>();

    static {
        String[][] names = {{"ior_MH", "[主]独赢"}, {"ior_MC", "[客]独赢"}, {"ior_MN", "和局"}, {"ior_RH", "[主]让球"},
                {"ior_RC", "[客]让球"}, {"ior_PRH", "[主]让球"}, {"ior_PRC", "[客]让球"}, {"ior_OUH", "大小 大"},
                {"ior_OUC", "大小 小"}, {"ior_POUH", "大小 大"}, {"ior_POUC", "大小 小"}, {"ior_EOO", "单双 单"},
                {"ior_EOE", "单双 双"}, {"ior_PO", "单双 单"}, {"ior_PE", "单双 双"}, {"ior_HMH", "[主]半场独赢"},
                {"ior_HMC", "[客]半场独赢"}, {"ior_HMN", "[和]半场独赢"}, {"ior_HRH", "[主]半场让球"},
                {"ior_HRC", "[客]半场让球"}, {"ior_HOUH", "[半场]大小 大"}, {"ior_HOUC", "[半场]大小 小"},
                {"ior_OVH", "波胆 其他"}, {"ior_HOVH", "上半场波胆 其他"}, {"ior_T01", "总入球 0~1"},
                {"ior_T23", "总入球 2~3"}, {"ior_T46", "总入球 4~6"}, {"ior_OVER", "总入球 7+"},
                {"ior_FHH", "主主"}, {"ior_FHN", "主和"}, {"ior_FNH", "和主"}, {"ior_FHC", "主客"}, {"ior_FNN", "和和"},
                {"ior_FNC", "和客"}, {"ior_FCH", "客主"}, {"ior_FCN", "客和"}, {"ior_FCC", "客客"}};
        for (String[] n : names) {
            BET_NAMES.put(n[0], n[1]);
        }
    }

    /** A scheduled match; phase "rb" is running, "ft" later today, "fu" on a coming day. */
    static class Match {
        final long gid;
        final String sport;
        final String league;
        final String teamH;
        final String teamC;
        final long start;
        final String phase;

        Match(long gid, String sport, String league, String teamH, String teamC, long start, String phase) {
            this.gid = gid;
            this.sport = sport;
            this.league = league;
            this.teamH = teamH;
            this.teamC = teamC;
            this.start = start;
            this.phase = phase;
        }
    }

    /** An eSports match; upcoming ones take bets, finished ones have results. */
    static class EMatch {
        final int id;
        final String teamH;
        final String teamC;
        final long date;
        final boolean finished;

        EMatch(int id, String teamH, String teamC, long date, boolean finished) {
            this.id = id;
            this.teamH = teamH;
            this.teamC = teamC;
            this.date = date;
            this.finished = finished;
        }
    }

    private final GameServer server;
    private final long startTime = System.currentTimeMillis();
    private final List<Match> matches = new ArrayList<>();
    private final List<EMatch> eMatches = new ArrayList<>();
    private final AtomicLong orderIds = new AtomicLong(900000);
    /** Sport bets by account, as main.bean.sport.OrdersBase reads them, newest last. */
    private final Map<String, List<Map<String, Object>>> sportBets = new ConcurrentHashMap<>();
    /** eSports bets by account, as entity.UserWzryBetEntity reads them. */
    private final Map<String, List<Map<String, Object>>> eSportBets = new ConcurrentHashMap<>();

    private SportRoutes(GameServer server) {
        this.server = server;
        schedule();
    }

    static void register(GameServer s) {
        SportRoutes r = new SportRoutes(s);
        INSTANCES.put(s, r);
        r.routes();
    }

    /** The sport endpoints of a server. */
    public static SportRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    /** The sport bets of a user, oldest first, as main.bean.sport.OrdersBase reads them. */
    public List<Map<String, Object>> sportBets(String account) {
        return new ArrayList<>(sportBets.getOrDefault(account, new ArrayList<>()));
    }

    /** The eSports bets of a user, oldest first, as entity.UserWzryBetEntity reads them. */
    public List<Map<String, Object>> eSportBets(String account) {
        return new ArrayList<>(eSportBets.getOrDefault(account, new ArrayList<>()));
    }

    private void routes() {
        GameServer s = server;
        s.route("/api/sports/getSportOnOff", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sportOnOff", true);
            out.put("sportForeverMaintenance", false);
            return out;
        });
        // The maintenance window is over: an hour of yesterday.
        s.route("/api/sports/getMaintenanceTime", call -> {
            long from = startTime - 24 * 3600_000L;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("configValue", time(from) + "~" + time(from + 3600_000L));
            out.put("enlargeMemo", "newVersion");
            out.put("enableStatus", "1");
            return out;
        });
        s.route("/api/sports/message", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            int running = 0;
            for (Match m : matches) {
                if (m.phase.equals("rb")) {
                    running++;
                }
            }
            out.put("msg", "皇冠体育：今日共" + matches.size() + "场赛事，" + running + "场正在滚球中。");
            return out;
        });
        s.route("/api/sports/getBetConfig", call -> betConfig());
        s.route("/api/sports/match", this::matchPage);
        s.route("/api/sports/getMatch", this::betMatches);
        s.route("/api/sports/bet", this::bet);
        s.route("/api/sports/loadResult", this::results);
        s.route("/sports/Rule/data/{name}.html", call -> {
            String page = rulePage(call.param("name"));
            call.replyHeader("Content-Type", "text/html;charset=UTF-8");
            return page;
        });

        s.route("/api/eSports/queryMatchPage", this::eMatchPage);
        s.route("/api/eSports/queryMatchCompetition", call -> competitions(eMatch(call, false)));
        s.route("/api/eSports/queryMatchResult", call -> eResult(eMatch(call, true)));
        s.route("/api/eSports/getOpenStatus", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("openStatus", true);
            return out;
        });
        s.route("/api/eSports/bet", this::eBet);
        s.route("/api/eSports/queryOrderPage", this::eOrders);
        // A team's logo.
        s.route("/images/esports/{id}.png", call -> {
            String id = call.param("id");
            if (!id.matches("\\d+") || Integer.parseInt(id) >= KPL_TEAMS.length) {
                throw new GameServer.Fail(404, "NOT_FOUND", "没有这个图片");
            }
            call.replyHeader("Content-Type", "image/png");
            return AccountRoutes.png(id);
        });
    }

    // ------------------------------------------------------------------ schedule

    private static long minute(long ms) {
        return ms / 60_000L * 60_000L;
    }

    /**
     * Per league, its teams pair up in order; the pairs take turns at running now, later today,
     * tomorrow and the day after.
     */
    private void schedule() {
        long now = minute(startTime);
        long[] starts = {now - 40 * 60_000L, now + 2 * 3600_000L, now + 26 * 3600_000L, now + 50 * 3600_000L};
        String[] phases = {"rb", "ft", "fu", "fu"};
        long gid = 3000;
        int turn = 0;
        for (String[] league : FT_LEAGUES) {
            for (int i = 1; i + 1 < league.length; i += 2) {
                int k = turn++ % 4;
                matches.add(new Match(gid++, "ft", league[0], league[i], league[i + 1], starts[k] + i * 300_000L, phases[k]));
                matches.add(new Match(gid++, "ft", league[0], league[i + 1], league[i], starts[(k + 1) % 4] + i * 300_000L, phases[(k + 1) % 4]));
            }
        }
        gid = 5000;
        for (String[] league : BK_LEAGUES) {
            for (int i = 1; i + 1 < league.length; i += 2) {
                int k = turn++ % 4;
                matches.add(new Match(gid++, "bk", league[0], league[i], league[i + 1], starts[k] + i * 300_000L, phases[k]));
                matches.add(new Match(gid++, "bk", league[0], league[i + 1], league[i], starts[(k + 1) % 4] + i * 300_000L, phases[(k + 1) % 4]));
            }
        }
        int id = 1;
        for (int i = 0; i + 1 < KPL_TEAMS.length; i += 2) {
            eMatches.add(new EMatch(id++, KPL_TEAMS[i], KPL_TEAMS[i + 1], now + (3 + i) * 3600_000L, false));
            eMatches.add(new EMatch(id++, KPL_TEAMS[i + 1], KPL_TEAMS[(i + 2) % KPL_TEAMS.length], Math.max(now - (4 + i) * 3600_000L, parse(day(now) + " 00:00:00")), true));
        }
    }

    /** The phase a play type lists: "ft_rb_re" running, "ft_ft_*" today, "ft_fu_*" coming days. */
    private static String phaseOf(String type) {
        String[] parts = type.split("_");
        return parts.length < 2 ? "" : parts[1];
    }

    private static boolean knownType(String type) {
        return type != null && type.matches("(ft_(rb_re|ft_(r|pd|hpd|t|f|p3)|fu_(r|pd|hpd|t|f|p3)))|(bk_(rb_re|ft_(all|p3)|fu_(all|p3)))");
    }

    private List<Match> matchesOf(String type) {
        List<Match> out = new ArrayList<>();
        if (!knownType(type)) {
            return out;
        }
        String sport = type.substring(0, 2);
        String phase = phaseOf(type);
        for (Match m : matches) {
            if (m.sport.equals(sport) && m.phase.equals(phase)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> a.league.equals(b.league) ? Long.compare(a.start, b.start) : a.league.compareTo(b.league));
        return out;
    }

    private Match match(String type, long gid) {
        for (Match m : matchesOf(type)) {
            if (m.gid == gid) {
                return m;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ odds

    /** A random of its own for each seed; neighbouring seeds give unrelated values. */
    static Random random(long seed) {
        long z = seed * 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return new Random(z ^ (z >>> 31));
    }

    /** The odds of a field of a match, the same on every call. */
    static double odds(long gid, String field) {
        Random r = random(gid * 7919L + field.hashCode());
        double low = 1.5;
        double span = 2.0;
        if (field.matches("ior_H+\\d+C\\d+|ior_H?OVH")) {
            low = 5;
            span = 60;
        } else if (field.startsWith("ior_T") || field.equals("ior_OVER")) {
            low = 2;
            span = 6;
        } else if (field.startsWith("ior_F")) {
            low = 3;
            span = 25;
        }
        return Math.round((low + r.nextDouble() * span) * 100) / 100.0;
    }

    /** The odds fields of a play type's entity. */
    private static String[] oddsFields(String type) {
        if (type.startsWith("bk")) {
            return type.endsWith("p3") ? BK_P3_ODDS : BK_ODDS;
        }
        switch (type.substring(6)) {
            case "pd":
                return FT_PD_ODDS;
            case "hpd":
                return FT_HPD_ODDS;
            case "t":
                return FT_T_ODDS;
            case "f":
                return FT_F_ODDS;
            default:
                return FT_R_ODDS;
        }
    }

    /** A match as the entity of a play type (FtR, FtRbRe, FtPD, BkRbRe, BtP3...). */
    private Map<String, Object> entity(Match m, String type, long now) {
        Random r = random(m.gid);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("gid", m.gid);
        e.put("league", m.league);
        e.put("team_h", m.teamH);
        e.put("team_c", m.teamC);
        e.put("datetime", time(m.start));
        e.put("gnum_h", m.gid * 2);
        e.put("gnum_c", m.gid * 2 + 1);
        boolean strong = r.nextBoolean();
        e.put("strong", strong);
        e.put("runningball", m.phase.equals("rb"));
        e.put("redcard_h", 0);
        e.put("redcard_c", 0);
        for (String f : oddsFields(type)) {
            e.put(f, odds(m.gid, f));
        }
        String line = new String[]{"0.5", "0.5/1", "1", "1/1.5"}[r.nextInt(4)];
        double total = m.sport.equals("bk") ? 200.5 + r.nextInt(30) : 2.5 + r.nextInt(2);
        if (!type.endsWith("pd") && !type.endsWith("_t") && !type.endsWith("_f")) {
            e.put("more", 10 + r.nextInt(20));
            e.put("ratio", line);
            e.put("ratio_o", "O" + total);
            e.put("ratio_u", "U" + total);
        }
        if (m.sport.equals("ft") && (type.endsWith("_r") || type.endsWith("p3") || type.endsWith("rb_re"))) {
            e.put("hratio", "0/0.5");
            e.put("hstrong", strong);
            e.put("hgid", m.gid + 100000);
            e.put("hratio_o", "O" + (total - 1.5));
            e.put("hratio_u", "U" + (total - 1.5));
        }
        if (type.endsWith("p3")) {
            e.put("gidm", m.gid + 200000);
            e.put("par_minlimit", (long) MIN_LIMIT);
            e.put("par_maxlimit", (long) CHUAN_MAX_LIMIT);
        }
        if (m.phase.equals("rb")) {
            long played = Math.max(0, (now - m.start) / 60_000L);
            int goals = (int) (played / 35);
            long scoreH = (goals + r.nextInt(2)) / 2;
            long scoreC = goals / 2;
            if (m.sport.equals("ft")) {
                e.put("score_h", scoreH);
                e.put("score_c", scoreC);
                e.put("lastestscore_h", String.valueOf(scoreH));
                e.put("lastestscore_c", String.valueOf(scoreC));
                e.put("timer", String.valueOf(played));
                e.put("retimeset", (played <= 45 ? "上半场 " : "下半场 ") + Math.min(played, 90) + "'");
            } else {
                long quarter = Math.min(4, played / 12 + 1);
                long left = Math.max(0, 12 * 60 - (played % 12) * 60);
                e.put("scoreH", 20 * quarter + r.nextInt(10));
                e.put("scoreC", 20 * quarter + r.nextInt(10));
                e.put("score_h", e.get("scoreH"));
                e.put("score_c", e.get("scoreC"));
                e.put("nowSession", "Q" + quarter);
                e.put("lastTime", String.valueOf(left));
                e.put("retimeset", "第" + quarter + "节");
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ matches, odds, config

    /** main.bean.MatchBean: one page of a play type's matches, by league, date and team. */
    private Object matchPage(GameServer.Call call) throws GameServer.Fail {
        String type = call.param("type");
        if (!knownType(type)) {
            throw new GameServer.Fail(400, "SPORT/TYPE_ERROR", "玩法不存在");
        }
        String league = call.param("legName");
        String date = call.param("date");
        String team = call.param("team");
        long now = System.currentTimeMillis();
        List<Match> all = matchesOf(type);
        List<String> leagues = new ArrayList<>();
        List<Match> shown = new ArrayList<>();
        for (Match m : all) {
            if (!leagues.contains(m.league)) {
                leagues.add(m.league);
            }
            if ((empty(league) || league.equals(m.league))
                    && (empty(date) || day(m.start).equals(date))
                    && (empty(team) || m.teamH.contains(team) || m.teamC.contains(team))) {
                shown.add(m);
            }
        }
        int totalPage = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = (int) Math.min(Math.max(1, call.number("page", 1)), totalPage);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(shown.size(), page * PAGE_SIZE); i++) {
            list.add(entity(shown.get(i), type, now));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalPage", totalPage);
        out.put("curPage", page);
        out.put("matchList", list);
        out.put("leagueList", leagues);
        return out;
    }

    /** main.bean.sport.SportMatchBean: the latest odds of the matches of a bet slip. */
    private Object betMatches(GameServer.Call call) throws GameServer.Fail {
        JsonObject body = body(call);
        JsonArray list = body.has("list") && body.get("list").isJsonArray() ? body.getAsJsonArray("list") : new JsonArray();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Long> closed = new ArrayList<>();
        String type = null;
        for (JsonElement e : list) {
            JsonObject bet = e.getAsJsonObject();
            type = string(bet, "sportType");
            long gid = bet.has("gid") ? bet.get("gid").getAsLong() : -1;
            Match m = type == null ? null : match(type, gid);
            if (m == null) {
                closed.add(gid);
            } else {
                out.add(entity(m, type, now));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ctrlStatus", false);
        result.put("min", MIN_LIMIT);
        result.put("max", type != null && type.endsWith("p3") ? CHUAN_MAX_LIMIT : MAX_LIMIT);
        result.put("list", out);
        result.put("noAllowBetIds", closed);
        return result;
    }

    /** main.bean.sport.SportsBetConfigs: the stake limits of every play type. */
    private static Map<String, Object> betConfig() {
        Map<String, Object> c = new LinkedHashMap<>();
        String[] kinds = {"R", "HP", "P", "MP", "MHP", "MF", "T", "MT", "S", "MS", "HT", "MHT"};
        for (String sport : new String[]{"ft", "bk"}) {
            for (String kind : kinds) {
                c.put(sport + kind + "MinLimit", MIN_LIMIT);
                c.put(sport + kind + "MaxLimit", MAX_LIMIT);
            }
            c.put(sport + "CMinLimit", MIN_LIMIT);
            c.put(sport + "CMaxLimit", CHUAN_MAX_LIMIT);
            c.put(sport + "MCMinLimit", MIN_LIMIT);
            c.put(sport + "MCMaxLimit", CHUAN_MAX_LIMIT);
        }
        c.put("comprehensiveMinLimit", MIN_CHUAN);
        c.put("comprehensiveMaxLimit", 10);
        c.put("blackList", "");
        c.put("blackMaxLimitMoney", 0);
        return c;
    }

    // ------------------------------------------------------------------ bets

    /**
     * A bet: its play type's selections (betItems: gid, sportType, betType, odds), money and
     * autoMore (take better odds). A single bet has one selection, a parlay ("_p3") at least three
     * of different matches; its odds are the product of theirs.
     */
    private Object bet(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        JsonObject o = body(call);
        JsonArray items = o.has("betItems") && o.get("betItems").isJsonArray() ? o.getAsJsonArray("betItems") : new JsonArray();
        if (items.size() == 0) {
            throw new GameServer.Fail(400, "SPORT/BET_EMPTY", "请选择投注项");
        }
        double money = o.has("money") && !o.get("money").isJsonNull() ? o.get("money").getAsDouble() : 0;
        if (money <= 0) {
            throw new GameServer.Fail(400, "SPORT/MONEY_EMPTY", "请输入投注金额");
        }
        boolean autoMore = o.has("autoMore") && o.get("autoMore").getAsBoolean();
        String type = string(items.get(0).getAsJsonObject(), "sportType");
        if (!knownType(type)) {
            throw new GameServer.Fail(400, "SPORT/TYPE_ERROR", "玩法不存在");
        }
        boolean chuan = type.endsWith("p3");
        if (!chuan && items.size() != 1) {
            throw new GameServer.Fail(400, "SPORT/BET_ERROR", "单式投注只能选择一场赛事");
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> selections = new ArrayList<>();
        Set<Long> gids = new HashSet<>();
        double totalOdds = 1;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!type.equals(string(item, "sportType"))) {
                throw new GameServer.Fail(400, "SPORT/BET_ERROR", "投注项玩法不一致");
            }
            long gid = item.has("gid") ? item.get("gid").getAsLong() : -1;
            Match m = match(type, gid);
            if (m == null) {
                throw new GameServer.Fail(400, "SPORT/MATCH_CLOSED", "赛事已关闭");
            }
            if (!gids.add(gid)) {
                throw new GameServer.Fail(400, "SPORT/BET_ERROR", "同一场赛事只能选择一项");
            }
            String betType = string(item, "betType");
            Map<String, Object> entity = entity(m, type, now);
            if (betType == null || !(entity.get(betType) instanceof Double)) {
                throw new GameServer.Fail(400, "SPORT/BET_TYPE_ERROR", "投注项不存在");
            }
            double current = (Double) entity.get(betType);
            double seen = item.has("odds") && !item.get("odds").isJsonNull() ? item.get("odds").getAsDouble() : 0;
            if (current < seen - 0.005 || (current > seen + 0.005 && !autoMore)) {
                throw new GameServer.Fail(400, "SPORT/ODDS_CHANGED", "赔率已变化，请确认最新赔率后再投注");
            }
            totalOdds *= current;
            Map<String, Object> sel = new LinkedHashMap<>();
            sel.put("match", m);
            sel.put("entity", entity);
            sel.put("betType", betType);
            sel.put("odds", current);
            selections.add(sel);
        }
        if (chuan && selections.size() < MIN_CHUAN) {
            throw new GameServer.Fail(400, "SPORT/CHUAN_TOO_FEW", "综合过关至少选择" + MIN_CHUAN + "场赛事");
        }
        double max = chuan ? CHUAN_MAX_LIMIT : MAX_LIMIT;
        if (money < MIN_LIMIT) {
            throw new GameServer.Fail(400, "SPORT/MONEY_TOO_LOW", "单注最低投注金额为" + plain(MIN_LIMIT) + "元");
        }
        if (money > max) {
            throw new GameServer.Fail(400, "SPORT/MONEY_TOO_HIGH", "单注最高投注金额为" + plain(max) + "元");
        }
        double odds = cents(totalOdds);
        double canWin = cents(money * (totalOdds - 1));
        synchronized (user) {
            if (money > user.balance + 1e-9) {
                throw new GameServer.Fail(400, "BET/MONEY_NOT_ENOUGH", "余额不足");
            }
            user.balance = cents(user.balance - money);
        }
        long orderId = orderIds.incrementAndGet();
        String sportName = type.startsWith("bk") ? "篮球" : "足球";
        String typeName = typeName(type);

        List<Map<String, Object>> chuans = new ArrayList<>();
        List<Map<String, Object>> lasts = new ArrayList<>();
        for (Map<String, Object> sel : selections) {
            Match m = (Match) sel.get("match");
            @SuppressWarnings("unchecked")
            Map<String, Object> entity = (Map<String, Object>) sel.get("entity");
            String betType = (String) sel.get("betType");
            Map<String, Object> leg = order(m, entity, type, betType, (Double) sel.get("odds"), orderId, user.account);
            leg.put("money", money);
            chuans.add(leg);
            lasts.add(lastOrder(m, entity, type, betType, (Double) sel.get("odds"), money));
        }
        Map<String, Object> order;
        Map<String, Object> last;
        if (chuan) {
            order = new LinkedHashMap<>();
            order.put("orderID", orderId);
            order.put("account", user.account);
            order.put("UserName", user.account);
            order.put("orderDate", time(now));
            order.put("league", "综合过关");
            order.put("team_h", "综合过关");
            order.put("team_c", selections.size() + "串1");
            order.put("typeSport", sportName);
            order.put("typeOdds", typeName);
            order.put("optionInfo", selections.size() + "串1");
            order.put("typeSelection", selections.size() + "串1");
            order.put("odds", odds);
            order.put("listChuan", chuans);
            last = new LinkedHashMap<>();
            last.put("sportTypeName", sportName);
            last.put("betTypeName", typeName);
            last.put("odds", odds);
            last.put("chuans", lasts);
        } else {
            order = chuans.get(0);
            last = lasts.get(0);
        }
        order.put("money", money);
        order.put("Money", money);
        order.put("canWin", canWin);
        order.put("CanWin", canWin);
        order.put("status", 0);
        order.put("result", null);
        order.put("SportsType", type.startsWith("bk") ? 1 : 2);
        order.put("type", chuan ? 2 : 1);
        order.put("runTail", false);
        last.put("money", money);
        last.put("sportsType", type.startsWith("bk") ? 1 : 2);
        last.put("datetime", time(now));
        sportBets.computeIfAbsent(user.account, k -> new CopyOnWriteArrayList<>()).add(order);

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        out.put("bet", last);
        out.put("o", order);
        return out;
    }

    /** One selection as main.bean.sport.OrdersBase. */
    private Map<String, Object> order(Match m, Map<String, Object> entity, String type, String betType, double odds,
                                      long orderId, String account) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderID", orderId);
        o.put("account", account);
        o.put("UserName", account);
        o.put("orderDate", time(System.currentTimeMillis()));
        o.put("gid", m.gid);
        o.put("league", m.league);
        o.put("team_h", m.teamH);
        o.put("team_c", m.teamC);
        o.put("start", time(m.start));
        o.put("strong", entity.get("strong"));
        o.put("ratio", ratioOf(entity, betType));
        o.put("typeSport", type.startsWith("bk") ? "篮球" : "足球");
        o.put("typeOdds", typeName(type));
        o.put("optionInfo", betName(m, betType));
        o.put("typeSelection", betName(m, betType));
        o.put("SbetType", betType);
        o.put("odds", odds);
        o.put("score_h", entity.get("score_h"));
        o.put("score_c", entity.get("score_c"));
        o.put("retimeset", entity.get("retimeset"));
        o.put("gnum_h", entity.get("gnum_h"));
        o.put("gnum_c", entity.get("gnum_c"));
        o.put("gidm", entity.get("gidm"));
        return o;
    }

    /** One selection as main.bean.sport.LastOrderInfo. */
    private static Map<String, Object> lastOrder(Match m, Map<String, Object> entity, String type, String betType,
                                                 double odds, double money) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("sportsType", type.startsWith("bk") ? 1 : 2);
        l.put("money", money);
        l.put("ratio", ratioOf(entity, betType));
        l.put("odds", odds);
        l.put("team_h", m.teamH);
        l.put("team_c", m.teamC);
        l.put("league", m.league);
        l.put("betTeam", betName(m, betType));
        l.put("betTypeName", typeName(type));
        l.put("sportTypeName", type.startsWith("bk") ? "篮球" : "足球");
        l.put("score_h", entity.get("score_h"));
        l.put("score_c", entity.get("score_c"));
        l.put("retimeset", entity.get("retimeset"));
        l.put("gnumh", entity.get("gnum_h"));
        l.put("gnumc", entity.get("gnum_c"));
        l.put("datetime", time(m.start));
        return l;
    }

    /** The line a selection is bet at: the handicap, or the total of an over/under. */
    private static String ratioOf(Map<String, Object> entity, String betType) {
        if (betType.matches("ior_P?R[HC]")) {
            return (String) entity.get("ratio");
        }
        if (betType.matches("ior_HR[HC]")) {
            return (String) entity.get("hratio");
        }
        if (betType.matches("ior_P?OU[HC]")) {
            String r = (String) entity.get(betType.endsWith("H") ? "ratio_o" : "ratio_u");
            return r == null ? null : r.substring(1);
        }
        if (betType.matches("ior_HOU[HC]")) {
            String r = (String) entity.get(betType.endsWith("H") ? "hratio_o" : "hratio_u");
            return r == null ? null : r.substring(1);
        }
        return null;
    }

    /** What a selection bets on: the team for the win and handicap fields, else the field's wording. */
    private static String betName(Match m, String betType) {
        Matcher score = Pattern.compile("ior_(H?)H(\\d)C(\\d)").matcher(betType);
        if (score.matches()) {
            return (score.group(1).isEmpty() ? "波胆 " : "上半场波胆 ") + score.group(2) + ":" + score.group(3);
        }
        String name = BET_NAMES.getOrDefault(betType, betType);
        if (name.startsWith("[主]")) {
            return m.teamH + " " + name.substring(3);
        }
        if (name.startsWith("[客]")) {
            return m.teamC + " " + name.substring(3);
        }
        return name;
    }

    private static String typeName(String type) {
        String[][] names = {{"ft_rb_re", "滚球"}, {"ft_ft_r", "今日单式"}, {"ft_ft_pd", "今日波胆"}, {"ft_ft_hpd", "今日上半场波胆"},
                {"ft_ft_t", "今日总入球"}, {"ft_ft_f", "今日半全场"}, {"ft_ft_p3", "今日综合过关"}, {"ft_fu_r", "早盘单式"},
                {"ft_fu_pd", "早盘波胆"}, {"ft_fu_hpd", "早盘上半场波胆"}, {"ft_fu_t", "早盘总入球"}, {"ft_fu_f", "早盘半全场"},
                {"ft_fu_p3", "早盘综合过关"}, {"bk_rb_re", "滚球"}, {"bk_ft_all", "今日赛事"}, {"bk_ft_p3", "今日综合过关"},
                {"bk_fu_all", "早盘赛事"}, {"bk_fu_p3", "早盘综合过关"}};
        for (String[] n : names) {
            if (n[0].equals(type)) {
                return n[1];
            }
        }
        return type;
    }

    // ------------------------------------------------------------------ results and rules

    /**
     * The results of a day (start, "yyyy-MM-dd") of a sport (st, "ft" or "bk"): every pair of
     * teams of the sport played that day at noon, one after another half an hour apart, with
     * seeded scores; a match is listed once it has ended (two hours after its start).
     */
    private Object results(GameServer.Call call) throws GameServer.Fail {
        String sport = "bk".equals(call.param("st")) ? "bk" : "ft";
        String dateText = call.param("start");
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(empty(dateText) ? day(System.currentTimeMillis()) : dateText);
        } catch (ParseException e) {
            throw new GameServer.Fail(400, "SPORT/DATE_ERROR", "日期格式错误");
        }
        long now = System.currentTimeMillis();
        long noon = date.getTime() + 12 * 3600_000L;
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (String[] league : sport.equals("bk") ? BK_LEAGUES : FT_LEAGUES) {
            for (int i = 1; i + 1 < league.length; i += 2) {
                long start = noon + n * 1800_000L;
                int gid = (int) (date.getTime() / 86_400_000L % 100000) * 100 + n;
                n++;
                if (start + 2 * 3600_000L > now) {
                    continue;
                }
                Random r = random(gid * 31L + (sport.equals("bk") ? 7 : 3));
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("id", gid);
                res.put("gid", gid);
                res.put("league", league[0]);
                res.put("team_h", league[i]);
                res.put("team_c", league[i + 1]);
                res.put("game_date", time(start));
                res.put("update_date", time(start + 2 * 3600_000L));
                res.put("result_type", 1);
                res.put("entryType", 1);
                if (sport.equals("ft")) {
                    int hh = r.nextInt(3);
                    int ch = r.nextInt(3);
                    res.put("h_half", hh);
                    res.put("c_half", ch);
                    res.put("h_full", hh + r.nextInt(3));
                    res.put("c_full", ch + r.nextInt(3));
                } else {
                    int[] h = new int[4];
                    int[] c = new int[4];
                    String[] q = {"first", "second", "third", "forth"};
                    for (int k = 0; k < 4; k++) {
                        h[k] = 18 + r.nextInt(15);
                        c[k] = 18 + r.nextInt(15);
                        res.put("h_" + q[k], h[k]);
                        res.put("c_" + q[k], c[k]);
                    }
                    res.put("h_half", h[0] + h[1]);
                    res.put("c_half", c[0] + c[1]);
                    res.put("h_next", h[2] + h[3]);
                    res.put("c_next", c[2] + c[3]);
                    res.put("h_full", h[0] + h[1] + h[2] + h[3]);
                    res.put("c_full", c[0] + c[1] + c[2] + c[3]);
                }
                out.add(res);
            }
        }
        return out;
    }

    /** The rule pages of the sports' rules screen (HowToPlayActivity). */
    private static String rulePage(String name) throws GameServer.Fail {
        String title;
        String body;
        switch (name) {
            case "yibantiyu":
                title = "一般体育规则";
                body = "<p>所有投注以赛事官方公布的结果为准。</p><p>赛事取消或延期超过36小时，该场赛事的注单将被取消并退还本金。</p>";
                break;
            case "gztk":
                title = "规则与条款";
                body = "<p>投注一经确认不可更改或取消。</p><p>单注投注金额不得低于" + plain(MIN_LIMIT) + "元，不得高于" + plain(MAX_LIMIT) + "元；综合过关不得高于" + plain(CHUAN_MAX_LIMIT) + "元。</p>";
                break;
            case "way":
                title = "赔率计算列表";
                body = "<p>单式可赢金额 = 投注金额 × (赔率 - 1)。</p><p>综合过关至少选择" + MIN_CHUAN + "场赛事，赔率为各场赔率之积。</p>";
                break;
            case "zq":
                title = "足球规则";
                body = "<p>足球投注以90分钟常规时间（含伤停补时）的比分为准，不含加时赛及点球大战。</p>";
                break;
            case "lq":
                title = "篮球规则";
                body = "<p>篮球投注除另有注明外，均包含加时赛的比分。</p>";
                break;
            default:
                throw new GameServer.Fail(404, "NOT_FOUND", "没有这个页面: " + name);
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------ eSports

    /**
     * Upcoming matches with queryType=m (entity.PageData of EsportsMatch), else the finished matches
     * played between matchDateStart and matchDateEnd, whole days (entity.WzryResult).
     */
    private Object eMatchPage(GameServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean upcoming = "m".equals(call.param("queryType"));
        String from = call.param("matchDateStart");
        String to = call.param("matchDateEnd");
        for (EMatch m : eMatches) {
            if (upcoming ? !m.finished : m.finished && inDays(m.date, from, to)) {
                list.add(eMatchJson(m));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", list);
        out.put("totalCount", list.size());
        return out;
    }

    private Map<String, Object> eMatchJson(EMatch m) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", m.id);
        o.put("matchTypeId", 1);
        o.put("matchTypeName", "KPL");
        o.put("rulesName", "王者荣耀");
        o.put("bo", 3);
        o.put("matchName", "KPL职业联赛 " + m.teamH + " VS " + m.teamC);
        o.put("matchDate", time(m.date));
        o.put("teamH", m.teamH);
        o.put("teamC", m.teamC);
        if (m.finished) {
            int[] score = eScore(m);
            o.put("scoreH", score[0]);
            o.put("scoreC", score[1]);
        }
        // The app puts "http:" in front of the logos.
        String host = server.url().substring("http:".length());
        o.put("hLogo", host + "/images/esports/" + java.util.Arrays.asList(KPL_TEAMS).indexOf(m.teamH) + ".png");
        o.put("cLogo", host + "/images/esports/" + java.util.Arrays.asList(KPL_TEAMS).indexOf(m.teamC) + ".png");
        return o;
    }

    private EMatch eMatch(GameServer.Call call, boolean finished) throws GameServer.Fail {
        int id = (int) call.number("matchId", -1);
        for (EMatch m : eMatches) {
            if (m.id == id && m.finished == finished) {
                return m;
            }
        }
        throw new GameServer.Fail(400, "ESPORT/MATCH_NOT_EXIST", "赛事不存在");
    }

    /** Rounds won by each team of a finished best-of-three. */
    private static int[] eScore(EMatch m) {
        Random r = random(m.id * 131L);
        return r.nextBoolean() ? new int[]{2, r.nextInt(2)} : new int[]{r.nextInt(2), 2};
    }

    /**
     * main.bean.sport.wzry.EsportsCompetition of an upcoming match: who wins the match (type 1),
     * first blood of round 1 with "NONE" for neither (type 6), the handicap pair (type 16) and
     * whether round 1's kills are odd or even (type 15).
     */
    private List<Map<String, Object>> competitions(EMatch m) {
        List<Map<String, Object>> out = new ArrayList<>();
        int base = m.id * 100;
        out.add(competition(m, base + 1, 0, 1, "全场获胜", "获胜", m.teamH, null, null, null));
        out.add(competition(m, base + 2, 0, 1, "全场获胜", "获胜", m.teamC, null, null, null));
        out.add(competition(m, base + 3, 1, 6, "一血", "一血", m.teamH, null, null, null));
        out.add(competition(m, base + 4, 1, 6, "一血", "一血", m.teamC, null, null, null));
        out.add(competition(m, base + 5, 1, 6, "一血", "一血", "NONE", null, null, null));
        out.add(competition(m, base + 6, 0, 16, "让分", "让分", m.teamH, "1.5", "H", "c" + m.id));
        out.add(competition(m, base + 7, 0, 16, "让分", "让分", m.teamC, "", "H", "c" + m.id));
        out.add(competition(m, base + 8, 1, 15, "击杀数单双", "击杀数单双", m.teamH, "1", null, null));
        out.add(competition(m, base + 9, 1, 15, "击杀数单双", "击杀数单双", m.teamH, "2", null, null));
        return out;
    }

    private static Map<String, Object> competition(EMatch m, int id, int round, int type, String title, String desc,
                                                   String team, String betData, String strong, String coupleId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("matchId", m.id);
        c.put("bo", 3);
        c.put("round", round);
        c.put("matchResultId", m.id * 10 + round);
        c.put("competitionType", type);
        c.put("title", title);
        c.put("competitionTypeDesc", desc);
        c.put("competitionTeam", team);
        c.put("betData", betData);
        c.put("strong", strong);
        c.put("coupleId", coupleId);
        c.put("valid", true);
        c.put("rangeStatus", false);
        c.put("hasPreSet", 0);
        c.put("appScope", 1);
        c.put("orderCount", 0);
        c.put("odds", odds(id, "esport"));
        return c;
    }

    /**
     * entity.QueryMatchDataJson of a finished match: the whole match (round 0) then each round
     * played, with the kill count a team had to reach first.
     */
    private Map<String, Object> eResult(EMatch m) {
        int[] score = eScore(m);
        int rounds = score[0] + score[1];
        Random r = random(m.id * 977L);
        List<Map<String, Object>> results = new ArrayList<>();
        List<Map<String, Object>> types = new ArrayList<>();
        for (int round = 0; round <= rounds; round++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", m.id * 10 + round);
            d.put("matchId", m.id);
            d.put("round", round);
            d.put("teamH", m.teamH);
            d.put("teamC", m.teamC);
            d.put("matchDate", time(m.date));
            d.put("avaiable", 0);
            d.put("endStatus", true);
            d.put("valid", true);
            int kh = 5 + r.nextInt(20);
            int kc = 5 + r.nextInt(20);
            String winner;
            if (round == 0) {
                d.put("scoreH", String.valueOf(score[0]));
                d.put("scoreC", String.valueOf(score[1]));
                winner = score[0] > score[1] ? m.teamH : m.teamC;
            } else {
                d.put("scoreH", String.valueOf(kh));
                d.put("scoreC", String.valueOf(kc));
                winner = kh >= kc ? m.teamH : m.teamC;
                d.put("duration", (12 + r.nextInt(10)) + "分钟");
                d.put("hKillers", kh);
                d.put("cKillers", kc);
                d.put("hTowers", r.nextInt(10));
                d.put("cTowers", r.nextInt(10));
                d.put("firstArriveKillNum", r.nextBoolean() ? m.teamH : m.teamC);
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("round", round);
                t.put("betData", "5");
                types.add(t);
            }
            d.put("winTeam", winner);
            d.put("firstBloodTeam", r.nextBoolean() ? m.teamH : m.teamC);
            d.put("firstBigDragonTeam", r.nextBoolean() ? m.teamH : m.teamC);
            d.put("firstSmallDragonTeam", r.nextBoolean() ? m.teamH : m.teamC);
            d.put("firstTowerTeam", r.nextBoolean() ? m.teamH : m.teamC);
            results.add(d);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("types", types);
        out.put("matchResult", results);
        return out;
    }

    /**
     * An eSports bet: orders of {competitionId, money, odds, betData...} and autoAcceptBetterOdds
     * ("Y"/"N"); each order costs its money. Answers main.bean.sport.wzry.WzryResponse.
     */
    private Object eBet(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        JsonObject o = body(call);
        JsonArray orders = o.has("orders") && o.get("orders").isJsonArray() ? o.getAsJsonArray("orders") : new JsonArray();
        if (orders.size() == 0) {
            throw new GameServer.Fail(400, "ESPORT/BET_EMPTY", "请选择投注项");
        }
        boolean autoMore = "Y".equals(string(o, "autoAcceptBetterOdds"));
        double total = 0;
        double win = 0;
        List<Map<String, Object>> placed = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            int id = order.has("competitionId") ? order.get("competitionId").getAsInt() : -1;
            Map<String, Object> comp = null;
            EMatch match = null;
            for (EMatch m : eMatches) {
                if (!m.finished && m.id == id / 100) {
                    for (Map<String, Object> c : competitions(m)) {
                        if (((Integer) c.get("id")) == id) {
                            comp = c;
                            match = m;
                        }
                    }
                }
            }
            if (comp == null) {
                throw new GameServer.Fail(400, "ESPORT/COMPETITION_CLOSED", "该玩法已关闭");
            }
            double money = order.has("money") ? order.get("money").getAsDouble() : 0;
            if (money <= 0) {
                throw new GameServer.Fail(400, "ESPORT/MONEY_ERROR", "投注金额必须大于0");
            }
            if (money < MIN_LIMIT) {
                throw new GameServer.Fail(400, "ESPORT/MONEY_TOO_LOW", "单注最低投注金额为" + plain(MIN_LIMIT) + "元");
            }
            if (money > MAX_LIMIT) {
                throw new GameServer.Fail(400, "ESPORT/MONEY_TOO_HIGH", "单注最高投注金额为" + plain(MAX_LIMIT) + "元");
            }
            double current = (Double) comp.get("odds");
            double seen = order.has("odds") ? order.get("odds").getAsDouble() : 0;
            if (current < seen - 0.005 || (current > seen + 0.005 && !autoMore)) {
                throw new GameServer.Fail(400, "ESPORT/ODDS_CHANGED", "赔率已变化，请确认最新赔率后再投注");
            }
            total += money;
            win += money * (current - 1);
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("orderId", orderIds.incrementAndGet());
            bet.put("league", "KPL职业联赛");
            bet.put("createDate", time(System.currentTimeMillis()));
            bet.put("teamH", match.teamH);
            bet.put("teamC", match.teamC);
            bet.put("round", comp.get("round"));
            bet.put("competitionType", comp.get("competitionType"));
            bet.put("title", comp.get("title"));
            bet.put("competitionTeam", comp.get("competitionTeam"));
            bet.put("betData", comp.get("betData"));
            bet.put("strong", comp.get("strong"));
            bet.put("money", money);
            bet.put("canWin", cents(money * (current - 1)));
            bet.put("odds", current);
            bet.put("status", 0);
            bet.put("result", null);
            placed.add(bet);
        }
        synchronized (user) {
            if (total > user.balance + 1e-9) {
                throw new GameServer.Fail(400, "BET/MONEY_NOT_ENOUGH", "余额不足");
            }
            user.balance = cents(user.balance - total);
        }
        eSportBets.computeIfAbsent(user.account, k -> new CopyOnWriteArrayList<>()).addAll(placed);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Status", "S");
        out.put("msg", "投注成功");
        out.put("betAmount", plain(cents(total)));
        out.put("betItems", placed.size());
        out.put("winAmount", plain(cents(win)));
        return out;
    }

    /**
     * entity.PageData of the user's eSports bets made between createDateStart and createDateEnd
     * (whole days), newest first; queryType 0 unsettled, 1 settled.
     */
    private Object eOrders(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        String status = call.param("queryType");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> b : eSportBets(user.account)) {
            long created = parse((String) b.get("createDate"));
            if (inDays(created, call.param("createDateStart"), call.param("createDateEnd"))
                    && (empty(status) || status.equals(String.valueOf(b.get("status"))))) {
                all.add(0, b);
            }
        }
        int page = (int) Math.max(1, call.number("page", 1));
        int rows = (int) Math.max(1, call.number("rows", 20));
        int from = Math.min((page - 1) * rows, all.size());
        Map<String, Object> statusNames = new LinkedHashMap<>();
        statusNames.put("0", "未结算");
        statusNames.put("1", "已结算");
        statusNames.put("2", "已取消");
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("status", statusNames);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", all.subList(from, Math.min(from + rows, all.size())));
        out.put("totalCount", all.size());
        out.put("otherData", other);
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject body(GameServer.Call call) throws GameServer.Fail {
        try {
            return new JsonParser().parse(call.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new GameServer.Fail(400, "SPORT/PARAM_ERROR", "投注参数错误");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** 10.0 as "10", 12.5 as "12.5". */
    private static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Whether a time falls on the days from..to ("yyyy-MM-dd"; an empty bound is open). */
    private static boolean inDays(long ms, String from, String to) {
        String d = day(ms);
        return (empty(from) || d.compareTo(from.trim().substring(0, Math.min(10, from.trim().length()))) >= 0)
                && (empty(to) || d.compareTo(to.trim().substring(0, Math.min(10, to.trim().length()))) <= 0);
    }
}
