/*
 * Part of the game server's stand-in (see GameServer): the draw history and trend endpoints, the long
 * streak (长龙) lists and the lottery rules, all read from the lotteries and draws that LotteryRoutes
 * keeps (its public draws(), and its games.json and getLmcl answers).
 *
 * /anls-api/data/{code}/lotteryList/{n}.do lists the last n draws of a lottery, newest first;
 * /anls-api/data/{code}/numTrend/{n}.do adds, per draw, how many draws each number of each position
 * has been missing, and the statistics of the window. Both also answer under /js. The streak lists
 * take each lottery's streaks (getLmcl) and rank them; users keep their own choice of lotteries.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrendRoutes {

    /** How many past draws the streak lists read. */
    private static final int STREAK_DRAWS = 40;

    private final GameServer server;
    private final Gson gson = new Gson();
    /** The lotteries each user picked for the streak list, by account. */
    private final Map<String, List<String>> favorites = new ConcurrentHashMap<>();

    private TrendRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer s) {
        new TrendRoutes(s).routes();
    }

    private void routes() {
        GameServer s = server;
        for (String prefix : new String[]{"", "/js"}) {
            s.route(prefix + "/anls-api/data/{code}/lotteryList/{count}.do",
                    call -> lotteryList(game(call.param("code")), count(call)));
            s.route(prefix + "/anls-api/data/{code}/numTrend/{count}.do",
                    call -> numTrend(game(call.param("code")), count(call)));
        }
        s.route("/v/lottery/game_lmcl", call -> gameStreaks(call.param("gameIds")));
        s.route("/v/lottery/lmcl_rank", call -> streakRank());
        s.route("/api/user/getUserFavoriteLmclGameIds",
                call -> new ArrayList<>(favorites.getOrDefault(call.user().account, new ArrayList<>())));
        s.route("/api/user/saveFavoriteLmclGameIds", call -> {
            State.User user = call.user();
            List<String> ids = formValues(call.body, "gameIds");
            List<Map<String, Object>> games = games();
            for (String id : ids) {
                if (find(games, "id", id) == null) {
                    throw new GameServer.Fail(400, "CP/GAME_NOT_EXIST", "彩种不存在");
                }
            }
            if (ids.isEmpty()) {
                throw new GameServer.Fail(400, "PARAM_EMPTY", "请至少选择一个游戏！");
            }
            favorites.put(user.account, ids);
            return "ok";
        });
        s.route("/data/json/rules/{name}.json", call -> rules(call.param("name")));
        // The draw hours of each lottery by its code, shown over its draw history.
        s.route("/data/json/official/config_open_time.json", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> game : games()) {
                out.put(String.valueOf(game.get("code")), "开奖时间：全天 00:00-24:00，" + game.get("openFrequency"));
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ reading LotteryRoutes

    /** A GET of this server, as JSON. */
    private <T> T get(String pathAndQuery, TypeToken<T> type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                if (c.getResponseCode() >= 400) {
                    return null;
                }
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                return gson.fromJson(new String(buf.toByteArray(), StandardCharsets.UTF_8), type.getType());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** entity.Game of every lottery (/data/json/games.json). */
    private List<Map<String, Object>> games() {
        List<Map<String, Object>> games = get("/data/json/games.json", new TypeToken<List<Map<String, Object>>>() {
        });
        return games == null ? new ArrayList<>() : games;
    }

    private static Map<String, Object> find(List<Map<String, Object>> games, String key, String value) {
        for (Map<String, Object> g : games) {
            if (value != null && value.equals(text(g.get(key)))) {
                return g;
            }
        }
        return null;
    }

    /** 1.0 (a JSON number as Gson reads it) as "1". */
    private static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? null : String.valueOf(v);
    }

    private Map<String, Object> game(String code) throws GameServer.Fail {
        Map<String, Object> g = find(games(), "code", code);
        if (g == null) {
            throw new GameServer.Fail(404, "CP/GAME_NOT_EXIST", "彩种不存在");
        }
        return g;
    }

    private static int id(Map<String, Object> game) {
        return Integer.parseInt(text(game.get("id")));
    }

    private static int count(GameServer.Call call) {
        try {
            return Math.max(1, Math.min(500, Integer.parseInt(call.param("count"))));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    /** The last count draws of a lottery, newest first: turnNum, openNum ("1,2,3") and openTime. */
    private List<Map<String, Object>> draws(Map<String, Object> game, int count) {
        return LotteryRoutes.of(server).draws(id(game), count);
    }

    private static List<Integer> numbers(Map<String, Object> draw) {
        List<Integer> out = new ArrayList<>();
        for (String n : String.valueOf(draw.get("openNum")).split(",")) {
            out.add(Integer.parseInt(n.trim()));
        }
        return out;
    }

    // ------------------------------------------------------------------ history and trend

    /** entity.TrendEntity of each draw, newest first. */
    private List<Map<String, Object>> lotteryList(Map<String, Object> game, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : draws(game, count)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("issue", d.get("turnNum"));
            e.put("openNum", numbers(d));
            e.put("openDateTime", d.get("openTime"));
            out.add(e);
        }
        return out;
    }

    /**
     * entity.trophy.TrophyEntity. Per draw (newest first) bodyArr holds, for each position and each
     * of its numbers, how many draws the number has been missing there (0: drawn now); k3 and qxc
     * count a number drawn at any position. The statistics (appearances, average and longest miss,
     * longest run) are per position and number over the window, in the same order.
     */
    private Map<String, Object> numTrend(Map<String, Object> game, int count) throws GameServer.Fail {
        String type = String.valueOf(game.get("type"));
        int numCount;
        int startNum;
        boolean whole = false;
        switch (type) {
            case "ssc":
            case "fc3d":
                numCount = 10;
                startNum = 0;
                break;
            case "qxc":
                numCount = 10;
                startNum = 0;
                whole = true;
                break;
            case "11x5":
                numCount = 11;
                startNum = 1;
                break;
            case "pk10":
                numCount = 10;
                startNum = 1;
                break;
            case "k3":
                numCount = 6;
                startNum = 1;
                whole = true;
                break;
            default:
                throw new GameServer.Fail(404, "CP/NO_TREND", "该彩种没有走势图");
        }
        List<Map<String, Object>> draws = draws(game, count);
        Collections.reverse(draws);
        int positions = draws.isEmpty() ? 0 : whole ? 1 : numbers(draws.get(0)).size();
        int cells = positions * numCount;
        int[] miss = new int[cells];
        int[] appear = new int[cells];
        int[] maxMiss = new int[cells];
        int[] run = new int[cells];
        int[] maxRun = new int[cells];
        List<Map<String, Object>> body = new ArrayList<>();
        for (Map<String, Object> d : draws) {
            List<Integer> nums = numbers(d);
            List<Integer> row = new ArrayList<>();
            for (int p = 0; p < positions; p++) {
                for (int n = 0; n < numCount; n++) {
                    int cell = p * numCount + n;
                    int num = startNum + n;
                    boolean drawn = whole ? nums.contains(num) : p < nums.size() && nums.get(p) == num;
                    if (drawn) {
                        miss[cell] = 0;
                        appear[cell]++;
                        run[cell]++;
                        maxRun[cell] = Math.max(maxRun[cell], run[cell]);
                    } else {
                        miss[cell]++;
                        run[cell] = 0;
                        maxMiss[cell] = Math.max(maxMiss[cell], miss[cell]);
                    }
                    row.add(miss[cell]);
                }
            }
            Map<String, Object> issue = new LinkedHashMap<>();
            issue.put("issue", d.get("turnNum"));
            issue.put("openTime", d.get("openTime"));
            issue.put("openNum", nums);
            issue.put("bodyArr", row);
            body.add(0, issue);
        }
        List<Integer> appearCount = new ArrayList<>();
        List<Integer> averageMissing = new ArrayList<>();
        List<Integer> maxAppear = new ArrayList<>();
        List<Integer> maxMissing = new ArrayList<>();
        List<Integer> currentMissing = new ArrayList<>();
        for (int cell = 0; cell < cells; cell++) {
            appearCount.add(appear[cell]);
            averageMissing.add((draws.size() - appear[cell]) / (appear[cell] + 1));
            maxAppear.add(maxRun[cell]);
            maxMissing.add(maxMiss[cell]);
            currentMissing.add(miss[cell]);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bodyList", body);
        out.put("appearCountArr", appearCount);
        out.put("maxAppearArr", maxAppear);
        out.put("currentMissingArr", currentMissing);
        out.put("maxMissingArr", maxMissing);
        out.put("averageMissingArr", averageMissing);
        return out;
    }

    // ------------------------------------------------------------------ long streaks

    /** The current streaks of a lottery (LotteryRoutes' getLmcl: code, name, openValue, repeatCount). */
    private List<Map<String, Object>> streaks(Map<String, Object> game) {
        List<Map<String, Object>> list = get("/v/lottery/getLmcl?gameId=" + id(game),
                new TypeToken<List<Map<String, Object>>>() {
                });
        List<Map<String, Object>> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (Map<String, Object> s : list) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("gameId", id(game));
            bean.put("code", text(s.get("code")));
            bean.put("name", s.get("name"));
            bean.put("openValue", s.get("openValue"));
            bean.put("repeatCount", Integer.parseInt(text(s.get("repeatCount"))));
            out.add(bean);
        }
        return out;
    }

    /** entity.cp.GameLmclEntity of each lottery named in gameIds ("1,50"), in that order. */
    private List<Map<String, Object>> gameStreaks(String gameIds) throws GameServer.Fail {
        if (gameIds == null || gameIds.trim().isEmpty()) {
            throw new GameServer.Fail(400, "PARAM_EMPTY", "请至少选择一个游戏！");
        }
        List<Map<String, Object>> games = games();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : gameIds.split(",")) {
            Map<String, Object> game = find(games, "id", id.trim());
            if (game == null) {
                continue;
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("gameId", id(game));
            entity.put("gameName", game.get("name"));
            entity.put("lmcl", streaks(game));
            out.add(entity);
        }
        return out;
    }

    /** entity.cp.LmclRankEntity: every lottery's streaks, longest first. */
    private List<Map<String, Object>> streakRank() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> game : games()) {
            for (Map<String, Object> s : streaks(game)) {
                s.put("gameName", game.get("name"));
                out.add(s);
            }
        }
        out.sort((a, b) -> (Integer) b.get("repeatCount") - (Integer) a.get("repeatCount"));
        return out;
    }

    /** Every value of a form field ("gameIds=1&gameIds=50"). */
    private static List<String> formValues(String body, String name) {
        List<String> out = new ArrayList<>();
        if (body == null) {
            return out;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (k.equals(name) && !v.isEmpty()) {
                    out.add(v);
                }
            } catch (IOException ignored) {
                // not UTF-8: skipped
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ rules

    /**
     * entity.LotteryItem of a lottery type ("ssc", "pk10", "pcdd"; "_official" for the official
     * plays): the rule categories, and each lottery of the type described by its draw frequency.
     */
    private Map<String, Object> rules(String name) throws GameServer.Fail {
        boolean official = name.endsWith("_official");
        String type = official ? name.substring(0, name.length() - "_official".length()) : name;
        List<List<String>> categories = new ArrayList<>();
        switch (type) {
            case "ssc":
                categories.add(list("<b>两面</b>", "大小：万位至个位，0~4 为小，5~9 为大。", "单双：号码为单数为单，双数为双。",
                        "总和：五个号码之和，23 及以上为大，22 及以下为小。"));
                categories.add(list("<b>龙虎</b>", "万位号码大于个位为龙，小于为虎，相同为和。"));
                if (official) {
                    categories.add(list("<b>定位胆</b>", "从万位至个位任意位置选号，所选号码与开奖号码对应位置相同即中奖。"));
                }
                break;
            case "pk10":
                categories.add(list("<b>两面</b>", "冠军至第十名：6~10 为大，1~5 为小；单数为单，双数为双。"));
                categories.add(list("<b>冠亚和</b>", "冠军与亚军号码之和，大于 11 为大，11 及以下为小。"));
                categories.add(list("<b>龙虎</b>", "冠军号码大于第十名为龙，小于为虎。"));
                break;
            case "pcdd":
                categories.add(list("<b>和值</b>", "三个号码之和为开奖结果，14 及以上为大，13 及以下为小。", "和值为单数为单，双数为双。"));
                break;
            default:
                throw new GameServer.Fail(404, "NOT_FOUND", "没有这个接口: /data/json/rules/" + name + ".json");
        }
        List<Map<String, Object>> cats = new ArrayList<>();
        for (List<String> rules : categories) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String desc : rules) {
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("desc", desc);
                list.add(rule);
            }
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("rules", list);
            cats.add(cat);
        }
        Map<String, Object> gameDesc = new LinkedHashMap<>();
        for (Map<String, Object> game : games()) {
            if (type.equals(game.get("type"))) {
                gameDesc.put(text(game.get("id")), game.get("name") + "：全天开奖，" + game.get("openFrequency") + "。");
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("categories", cats);
        out.put("gameDesc", gameDesc);
        return out;
    }

    private static List<String> list(String... items) {
        List<String> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }
}
