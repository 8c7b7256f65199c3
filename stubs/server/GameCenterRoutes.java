/*
 * Part of the game server's stand-in (see GameServer): the game centre. It keeps, for each server, a
 * catalogue of the platforms' games (chess, electronic and fish games; the live and sport halls have
 * no list and open straight away) with the kinds of game each platform has and whether a trial
 * account may play them, and answers the game lists, the lobby and game-centre menus, the site's
 * category menus (app_dp.json) and the request for a game's play address. That address is a page of
 * this server (/game/play.html), opened with a one-time ticket, that shows the game, the player and
 * the player's wallet on the platform. The online-service page lives here too.
 *
 * The platforms themselves, with their maintenance switch and the players' wallets, are the ones of
 * MoneyRoutes (/api/live/allLiveGames): a game of a platform under maintenance cannot be opened.
 * Answers the app reads as a String go out as plain text.
 */
package server;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class GameCenterRoutes {

    /** firstKind of the live halls, sport, chess and card, electronic and fish games. */
    static final String LIVE = "LIVE", SPORT = "SP", CHESS = "QP", SLOT = "DZ", FISH = "HUNTER";

    /** One game of a platform's list, as main.bean.VideoGameItem reads it. */
    public static class Game {
        public final int id;
        public final String liveCode;
        public final String gameType;
        public final String chineseName;
        public final String englishName;
        public final String firstKind;

        Game(int id, String liveCode, String gameType, String chineseName, String englishName, String firstKind) {
            this.id = id;
            this.liveCode = liveCode;
            this.gameType = gameType;
            this.chineseName = chineseName;
            this.englishName = englishName;
            this.firstKind = firstKind;
        }
    }

    /** A kind of game of a platform; testOpen 2 lets trial accounts play it (entity.AllFirstKind). */
    public static class Kind {
        public final String game;
        public final String firstKind;
        public final String name;
        public volatile int testOpen;

        Kind(String game, String firstKind, String name, int testOpen) {
            this.game = game;
            this.firstKind = firstKind;
            this.name = name;
            this.testOpen = testOpen;
        }
    }

    /** An issued play address: who plays which game. */
    static class Ticket {
        final String account;
        final String liveCode;
        final String gameType;
        final String firstKind;
        final boolean trial;

        Ticket(String account, String liveCode, String gameType, String firstKind, boolean trial) {
            this.account = account;
            this.liveCode = liveCode;
            this.gameType = gameType;
            this.firstKind = firstKind;
            this.trial = trial;
        }
    }

    /** The game-centre state of one server. Tests may change it. */
    public static class Center {
        /** Names of the platforms that have games here, by code. */
        public final Map<String, String> platforms = new LinkedHashMap<>();
        public final List<Game> games = new CopyOnWriteArrayList<>();
        public final List<Kind> kinds = new CopyOnWriteArrayList<>();
        final Map<String, Ticket> tickets = new ConcurrentHashMap<>();

        Kind kind(String game, String firstKind) {
            for (Kind k : kinds) {
                if (k.game.equals(game) && k.firstKind.equals(firstKind)) return k;
            }
            return null;
        }

        Game game(String liveCode, String gameType) {
            for (Game g : games) {
                if (g.liveCode.equals(liveCode) && g.gameType.equals(gameType)) return g;
            }
            return null;
        }
    }

    private static final Map<State, Center> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The game-centre state of a server's State. */
    public static Center of(State st) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(st, k -> setUp());
        }
    }

    private static Center setUp() {
        Center c = new Center();
        c.platforms.put("ag", "AG视讯");
        c.platforms.put("bbin", "BBIN");
        c.platforms.put("ky", "开元棋牌");
        c.platforms.put("jb", "金宝棋牌");
        c.platforms.put("lucky", "幸运棋牌");
        c.platforms.put("mg", "MG电子");
        c.platforms.put("cq9", "CQ9电子");
        c.platforms.put("jdb", "JDB电子");
        c.platforms.put("pt", "PT电子");
        c.platforms.put("avia", "泛亚电竞");

        int id = 1;
        c.games.add(new Game(id++, "ky", "620", "德州扑克", "Texas Holdem", CHESS));
        c.games.add(new Game(id++, "ky", "720", "二八杠", "Erbagang", CHESS));
        c.games.add(new Game(id++, "ky", "830", "抢庄牛牛", "Qiangzhuang Niuniu", CHESS));
        c.games.add(new Game(id++, "ky", "220", "炸金花", "Zhajinhua", CHESS));
        c.games.add(new Game(id++, "jb", "101", "金宝斗地主", "Doudizhu", CHESS));
        c.games.add(new Game(id++, "jb", "102", "金宝牛牛", "Niuniu", CHESS));
        c.games.add(new Game(id++, "lucky", "L01", "幸运百人牛牛", "Lucky Niuniu", CHESS));
        c.games.add(new Game(id++, "lucky", "L02", "幸运二十一点", "Lucky Blackjack", CHESS));
        c.games.add(new Game(id++, "mg", "1001", "不朽情缘", "Immortal Romance", SLOT));
        c.games.add(new Game(id++, "mg", "1002", "幸运双星", "Lucky Twins", SLOT));
        c.games.add(new Game(id++, "cq9", "GB5", "跳高高", "Jump High", SLOT));
        c.games.add(new Game(id++, "cq9", "GB6", "跳起来", "Jump Up", SLOT));
        c.games.add(new Game(id++, "cq9", "GB7", "金鸡报喜", "Golden Rooster", SLOT));
        c.games.add(new Game(id++, "jdb", "8001", "变脸", "Lantern Face", SLOT));
        c.games.add(new Game(id++, "pt", "bl", "海滨嘉年华", "Beach Life", SLOT));
        c.games.add(new Game(id++, "ag", "SB01", "水果拉霸", "Fruit Slot", SLOT));
        c.games.add(new Game(id++, "bbin", "5902", "糖果派对", "Candy Party", SLOT));
        c.games.add(new Game(id++, "ag", "6", "捕鱼王", "Fishing King", FISH));
        c.games.add(new Game(id++, "jdb", "7001", "龙王捕鱼", "Dragon Fishing", FISH));

        c.kinds.add(new Kind("ag", LIVE, "AG真人", 2));
        c.kinds.add(new Kind("ag", SLOT, "AG电子", 0));
        c.kinds.add(new Kind("ag", FISH, "AG捕鱼", 0));
        c.kinds.add(new Kind("bbin", LIVE, "BBIN真人", 0));
        c.kinds.add(new Kind("bbin", SLOT, "BBIN电子", 0));
        c.kinds.add(new Kind("bbin", SPORT, "BB体育", 0));
        c.kinds.add(new Kind("ky", CHESS, "开元棋牌", 2));
        c.kinds.add(new Kind("jb", CHESS, "金宝棋牌", 0));
        c.kinds.add(new Kind("lucky", CHESS, "幸运棋牌", 0));
        c.kinds.add(new Kind("mg", SLOT, "MG电子", 0));
        c.kinds.add(new Kind("cq9", SLOT, "CQ9电子", 0));
        c.kinds.add(new Kind("jdb", SLOT, "JDB电子", 0));
        c.kinds.add(new Kind("jdb", FISH, "JDB捕鱼", 0));
        c.kinds.add(new Kind("pt", SLOT, "PT电子", 0));
        c.kinds.add(new Kind("avia", "ES", "泛亚电竞", 0));
        return c;
    }

    // ==================================================================== routes

    static void register(GameServer s) {
        State st = s.state;
        Center c = of(st);
        // The site's free-transfer switch (SystemConfig.userTransferStatus), read before a game
        // opens: "2" moves the balance into the game's wallet for users who chose free transfer.
        st.systemConfig.putIfAbsent("user_transfer_stauts", "2");

        // A platform's games (main.bean.VideoGameBean): by liveCode ("fish" for the fish games of
        // every platform), narrowed by firstKind when it is sent; page and rows as the app asks.
        s.route("/api/live/qst", call -> {
            String liveCode = call.param("liveCode");
            String firstKind = call.param("firstKind");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Game g : c.games) {
                boolean match = "fish".equals(liveCode) ? FISH.equals(g.firstKind)
                        : liveCode == null || liveCode.isEmpty() || g.liveCode.equals(liveCode);
                if (match && firstKind != null && !firstKind.isEmpty()) match = g.firstKind.equals(firstKind);
                if (match) list.add(item(g));
            }
            int rows = Math.max(1, (int) call.number("rows", 1000));
            int page = Math.max(1, (int) call.number("page", 1));
            int from = Math.min(list.size(), (page - 1) * rows);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", list.subList(from, Math.min(list.size(), from + rows)));
            bean.put("total", list.size());
            return bean;
        });

        // The play address of a game, for a logged-in member (trial accounts play through freePlay).
        s.route("/api/live/play", call -> {
            State.User user = call.user();
            if (user.test) throw new GameServer.Fail(400, "LIVE/TEST", "试玩账号不能进入游戏,请注册会员!");
            String liveCode = call.require("liveCode", "平台");
            String gameType = value(call.param("gameType"));
            String firstKind = value(call.param("firstKind"));
            checkGame(st, c, liveCode, gameType);
            return playUrl(call, c, new Ticket(user.account, liveCode, gameType, firstKind, false));
        });

        // Trial play: the kind must be open to trial accounts and the picture code (/v/vCode) right.
        s.route("/api/live/freePlay", call -> {
            String liveCode = call.require("liveCode", "平台");
            String gameType = value(call.param("gameType"));
            String valiCode = call.require("valiCode", "验证码");
            checkGame(st, c, liveCode, gameType);
            Game g = c.game(liveCode, gameType);
            boolean open = false;
            for (Kind k : c.kinds) {
                if (k.game.equals(liveCode) && k.testOpen == 2 && (g == null || k.firstKind.equals(g.firstKind))) {
                    open = true;
                }
            }
            if (!open) throw new GameServer.Fail(400, "LIVE/TEST_CLOSED", "该游戏未开放试玩");
            if (!valiCode.equalsIgnoreCase(st.captcha)) throw new GameServer.Fail(400, "UC/VALICODE_ERROR", "验证码错误");
            st.captcha = "";
            State.User user = s.userOf(call);
            String who = user == null ? "游客" : user.account;
            return playUrl(call, c, new Ticket(who, liveCode, gameType, g == null ? "" : g.firstKind, true));
        });

        // The game itself: a page naming the game, the player and the player's wallet there.
        s.route("/game/play.html", call -> {
            Ticket t = c.tickets.remove(value(call.param("ticket")));
            call.replyHeader("Content-Type", "text/html;charset=UTF-8");
            if (t == null) {
                return page("游戏", "<p>游戏链接已失效，请重新进入游戏</p>");
            }
            Game g = c.game(t.liveCode, t.gameType);
            String name = platformName(st, c, t.liveCode) + (g == null ? "" : " - " + g.chineseName);
            String wallet;
            if (t.trial) {
                wallet = "试玩额度：2000";
            } else {
                double balance = MoneyRoutes.of(st).wallets(t.account).getOrDefault(t.liveCode, 0.0);
                wallet = "平台余额：" + String.format("%.2f", balance);
            }
            return page(name, "<h2 id=\"game\">" + name + "</h2><p id=\"player\">玩家：" + t.account
                    + "</p><p id=\"wallet\">" + wallet + "</p>");
        });

        // Every platform's kinds of game with their trial switch (entity.AllFirstKind).
        s.route("/api/live/queryAllFirstKind", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Kind k : c.kinds) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("firstKind", k.firstKind);
                m.put("game", k.game);
                m.put("testOpen", k.testOpen);
                list.add(m);
            }
            return list;
        });
        // The same kinds for the home page (entity.LiveGameFirstKindBean).
        s.route("/data/json/liveGameFirstKind.json", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int sort = 1;
            for (Kind k : c.kinds) {
                MoneyRoutes.LiveGame platform = MoneyRoutes.of(st).game(k.game);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", k.game + "_" + k.firstKind);
                m.put("name", k.name);
                m.put("game", k.game);
                m.put("firstKind", k.firstKind);
                m.put("testOpen", k.testOpen);
                m.put("isOpen", platform != null && platform.isFix == 0 ? 0 : 1);
                m.put("sort", sort++);
                m.put("gameType", "");
                m.put("appGameType", "");
                m.put("enableDemo", k.testOpen);
                m.put("imgUrl", "/data/images/" + k.game + ".png");
                m.put("frontHide", "0");
                list.add(m);
            }
            return list;
        });
        // The game kinds of each platform (entity.LiveGameKindBean).
        s.route("/data/json/liveGameKind.json", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Kind k : c.kinds) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", k.name);
                m.put("kind", k.firstKind);
                m.put("game", k.game);
                m.put("rebate", 0);
                m.put("type", 1);
                m.put("enableDemo", k.testOpen);
                list.add(m);
            }
            return list;
        });

        // The lobby's categories (main.bean.GameLobbyBean) and the third lobby (no fields read).
        s.route("/views/appGamesLobby.json", call -> Arrays.asList(
                lobby("lottery", "彩票"), lobby("chess", "棋牌"), lobby("ele", "电子"),
                lobby("live", "真人"), lobby("fish", "捕鱼")));
        s.route("/views/appGamesLobby3.json", call -> Arrays.asList(
                lobby("lottery", "彩票"), lobby("chess", "棋牌"), lobby("ele", "电子")));

        // The game centre's tabs (entity.GameCenterNavEntity); the hot tab lists the live halls (the
        // app shows each name after its platform code, "AG国际馆").
        s.route("/views/app_gameCenterNav.json", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            hot.add(nextMenu("国际馆", "ag", "/liveRedirect.html?liveCode=ag&gameType=1&firstKind=LIVE"));
            hot.add(nextMenu("视讯馆", "bbin", "/liveRedirect.html?liveCode=bbin&gameType=&firstKind=LIVE"));
            hot.add(nextMenu("开元棋牌", "ky", "/liveRedirect.html?liveCode=ky&gameType=620&firstKind=QP"));
            List<Map<String, Object>> nav = new ArrayList<>();
            Map<String, Object> hotTab = nav("热门", "hot");
            hotTab.put("nextMenu", hot);
            nav.add(hotTab);
            nav.add(nav("彩票", "lottery"));
            nav.add(nav("真人", "live"));
            nav.add(nav("电子", "ele"));
            nav.add(nav("棋牌", "chess"));
            nav.add(nav("捕鱼", "fish"));
            return nav;
        });

        // The site's menu of each game category (entity.AppDpData): in-app routes (Router).
        s.route("/views/app_dp.json", call -> {
            Map<String, Object> dp = new LinkedHashMap<>();
            dp.put("liveMenu", Arrays.asList(dp("游戏大厅", "lobby", "/gameLobby"), dp("游戏中心", "center", "/gameCenter")));
            dp.put("sportMenu", Arrays.asList(dp("体育注单", "sport", "/sportBetRecord")));
            dp.put("slotMenu", Arrays.asList(dp("捕鱼游戏", "fish", "/fish"),
                    dp("CQ9电子", "cq9", "/eleDelite?gameLiveCode=cq9"), dp("MG电子", "mg", "/eleDelite?gameLiveCode=mg")));
            dp.put("chessMenu", Arrays.asList(dp("开元棋牌", "ky", "/eleDelite?gameLiveCode=ky"),
                    dp("金宝棋牌", "jb", "/eleDelite?gameLiveCode=jb")));
            dp.put("gamingMenu", Arrays.asList(dp("泛亚电竞", "avia", "/eleDelite?gameLiveCode=avia")));
            dp.put("CPMenu", Arrays.asList(dp("开奖历史", "history", "/lotteryHistory"), dp("长龙排行", "dragon", "/tulongbang")));
            return dp;
        });

        // The online service (在线客服) page: a conversation page that greets the visitor.
        s.route("/views/online_service.html", call -> {
            call.replyHeader("Content-Type", "text/html;charset=UTF-8");
            State.User user = s.userOf(call);
            return page("在线客服", "<h2>在线客服</h2><p id=\"greeting\">您好" + (user == null ? "" : "，" + user.account)
                    + "，请问有什么可以帮您？</p>");
        });
    }

    // ==================================================================== helpers

    /** The platform must exist and not be under maintenance, and a named game must be one of its own. */
    private static void checkGame(State st, Center c, String liveCode, String gameType) throws GameServer.Fail {
        MoneyRoutes.LiveGame platform = MoneyRoutes.of(st).game(liveCode);
        if (platform == null && !c.platforms.containsKey(liveCode)) {
            throw new GameServer.Fail(400, "LIVE/NOT_EXIST", "该平台不存在");
        }
        if (platform != null && platform.isFix == 0) {
            throw new GameServer.Fail(400, "LIVE/FIX", platform.name + "维护中");
        }
        boolean listed = false;
        for (Game g : c.games) {
            if (g.liveCode.equals(liveCode)) listed = true;
        }
        if (listed && !gameType.isEmpty() && !"null".equals(gameType) && c.game(liveCode, gameType) == null) {
            boolean hall = false;
            for (Kind k : c.kinds) {
                if (k.game.equals(liveCode) && (k.firstKind.equals(LIVE) || k.firstKind.equals(SPORT))) hall = true;
            }
            if (!hall) throw new GameServer.Fail(400, "LIVE/GAME_NOT_EXIST", "该游戏不存在");
        }
    }

    private static String platformName(State st, Center c, String liveCode) {
        MoneyRoutes.LiveGame platform = MoneyRoutes.of(st).game(liveCode);
        if (platform != null) return platform.name;
        String name = c.platforms.get(liveCode);
        return name == null ? liveCode : name;
    }

    /** A new one-time ticket for the game, as an address of this server. */
    private static String playUrl(GameServer.Call call, Center c, Ticket ticket) {
        String id = UUID.randomUUID().toString().replace("-", "");
        c.tickets.put(id, ticket);
        try {
            return call.server.url() + "/game/play.html?ticket=" + id + "&liveCode="
                    + URLEncoder.encode(ticket.liveCode, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> item(Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("liveCode", g.liveCode);
        m.put("gameType", g.gameType);
        m.put("chineseName", g.chineseName);
        m.put("englishName", g.englishName);
        m.put("displayName", null);
        m.put("h5ImageName", g.gameType + ".png");
        m.put("gameKind", g.firstKind);
        m.put("isH5", 1);
        m.put("gameCode", g.liveCode);
        m.put("isFalsh", 0);
        m.put("imageName", g.gameType + ".png");
        m.put("firstKind", g.firstKind);
        return m;
    }

    private static Map<String, Object> lobby(String type, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("name", name);
        return m;
    }

    private static Map<String, Object> nav(String name, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("type", type);
        m.put("gameKind", type);
        return m;
    }

    private static Map<String, Object> nextMenu(String name, String liveCode, String link) {
        Map<String, Object> attr = new LinkedHashMap<>();
        attr.put("liveCode", liveCode);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nextMenuName", name);
        m.put("nextMenuLogo", "/data/images/" + liveCode + ".png");
        m.put("mainMenuType", "0");
        m.put("mainMenulink", link);
        m.put("menuAttr", attr);
        return m;
    }

    private static Map<String, Object> dp(String name, String icon, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("icon", "/data/images/" + icon + ".png");
        m.put("url", url);
        return m;
    }

    private static String value(String v) {
        return v == null ? "" : v.trim();
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
