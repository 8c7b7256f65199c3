/*
 * Part of the game server's stand-in (see GameServer): what the start and the main screen's tabs load
 * that the other route files don't answer. The start-up ad (views/advertisement.json), the home
 * page's slider and banner, its winners' ticker, the online count, the header's menu, the login
 * notices, the user centre's menus (Mine tab) and the daily check-in.
 *
 * The ad is off until a test switches it on (setAdvertisement). The winners' ticker lists the wins
 * added here (addWin), newest first. The online count is the number of users logged in now. A user
 * checks in once a day.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeRoutes {

    private static final Map<GameServer, HomeRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Growth a check-in gives (growth_config.json: checkInOneDayGrowth). */
    static final int CHECK_IN_GROWTH = 1;

    private final GameServer server;
    /** entity.AdvertisementEntity: type (shown or not), image, href, showTime (seconds). */
    private final Map<String, Object> advertisement = new LinkedHashMap<>();
    /** The home banner's slides: each a link and a picture. */
    private final List<String[]> slides = new CopyOnWriteArrayList<>();
    /** main.bean.NoticeWinMessage entries, oldest first. */
    private final List<Map<String, Object>> wins = new CopyOnWriteArrayList<>();
    /** Each account's check-ins, oldest first; each gives the user CHECK_IN_GROWTH. */
    private final Map<String, List<Date>> checkIns = new ConcurrentHashMap<>();

    private HomeRoutes(GameServer server) {
        this.server = server;
        advertisement.put("type", false);
        advertisement.put("image", "/images/adv/1.png");
        advertisement.put("href", "");
        advertisement.put("showTime", 3);
        slides.add(new String[]{"#/activity/activity_hall", "/images/banner/1.png"});
        slides.add(new String[]{"#/recharge", "/images/banner/2.png"});
        addWin("demo", "重庆时时彩", 1950);
    }

    public static HomeRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    static void register(GameServer s) {
        HomeRoutes h = new HomeRoutes(s);
        INSTANCES.put(s, h);
        s.route("/views/advertisement.json", call -> h.advertisement);
        s.route("/images/adv/{id}.png", call -> picture(call));
        s.route("/images/banner/{id}.png", call -> picture(call));
        s.route("/views/wap_index_slider.html", call -> h.sliderHtml());
        // The app slider (module AppIndexSlider2) is not on the home page here: none.
        s.route("/views/app_index_slider.json", call -> new ArrayList<>());
        // The live sport/e-sport games of the home page (module AppIndexDpgame): none here.
        s.route("/views/sport_ele_live.html", call -> new ArrayList<>());
        // The app banner of the chat module: the app reads none of its keys.
        s.route("/views/app_hengfu.json", call -> new LinkedHashMap<>());
        s.route("/v/lottery/getNoticeWinMessage", call -> h.winners());
        s.route("/v/user/onlineCount", call -> {
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("count", String.valueOf(s.online()));
            return count;
        });
        s.route("/views/app_menu.json", call -> h.appMenu());
        s.route("/api/notice/noticeList", call -> h.loginNotices());
        s.route("/views/userCenter.json", call -> userCenter());
        s.route("/api/user/checkIn", h::checkIn);
    }

    // ------------------------------------------------------------------ for tests

    /** Switches the start-up ad on or off, with its picture's link and its countdown. */
    public void setAdvertisement(boolean shown, String href, int showTime) {
        advertisement.put("type", shown);
        advertisement.put("href", href);
        advertisement.put("showTime", showTime);
    }

    /** Adds a win to the home page's winners' ticker. */
    public void addWin(String account, String gameName, double money) {
        Map<String, Object> win = new LinkedHashMap<>();
        win.put("name", account);
        win.put("gameName", gameName);
        win.put("winMoney", String.format("%.2f", money));
        wins.add(win);
    }

    // ------------------------------------------------------------------ answers

    private static Object picture(GameServer.Call call) throws GameServer.Fail {
        String id = call.param("id");
        if (id == null || !id.matches("\\d+")) {
            throw new GameServer.Fail(404, "NOT_FOUND", "没有这个图片");
        }
        call.replyHeader("Content-Type", "image/png");
        return AccountRoutes.png(id);
    }

    /**
     * The slider as the site's carousel writes it: one "<a href><img src>" line a slide, with the
     * last slide before the first and the first after the last (the carousel's loop).
     */
    private String sliderHtml() {
        List<String[]> loop = new ArrayList<>();
        if (!slides.isEmpty()) {
            loop.add(slides.get(slides.size() - 1));
            loop.addAll(slides);
            loop.add(slides.get(0));
        }
        StringBuilder html = new StringBuilder("<div class=\"swiper-wrapper\">\n");
        for (String[] slide : loop) {
            html.append("<div class=\"swiper-slide\"><a href=\"").append(slide[0]).append("\"><img src=\"")
                    .append(server.url()).append(slide[1]).append("\"></a></div>\n");
        }
        return html.append("</div>").toString();
    }

    private List<Map<String, Object>> winners() {
        List<Map<String, Object>> out = new ArrayList<>(wins);
        Collections.reverse(out);
        return out;
    }

    /** The header's menu (entity.AppMenuEntity); the chat room's entry names the first room. */
    private List<Map<String, Object>> appMenu() {
        List<Map<String, Object>> menu = new ArrayList<>();
        menu.add(menu("登录", "#/login"));
        menu.add(menu("注册", "#/register"));
        ChatRoutes chat = ChatRoutes.of(server);
        if (chat != null && !chat.rooms.isEmpty()) {
            menu.add(menu("聊天室", "#/chat/index.html#/room/" + chat.rooms.keySet().iterator().next()));
        }
        menu.add(menu("清除缓存", "#/clearCache"));
        menu.add(menu("线路检测", "#/lineDetection"));
        return menu;
    }

    private static Map<String, Object> menu(String name, String link) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("menuName", name);
        m.put("menuLink", link);
        m.put("menuType", "1");
        return m;
    }

    /** The login notices of the state (entity.Notice), newest first. */
    private List<Map<String, Object>> loginNotices() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Notice n : server.state.notices) {
            if ("login_notice".equals(n.kind)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", n.id);
                m.put("noticeTitle", n.title);
                m.put("noticeContent", n.content);
                m.put("noticeType", 2);
                m.put("status", 1);
                m.put("addTime", n.time);
                m.put("updateTime", n.time);
                list.add(0, m);
            }
        }
        return list;
    }

    /** entity.UserCenter: the Mine tab's menu groups (routes of Router), and the agents' group. */
    private static Map<String, Object> userCenter() {
        Map<String, Object> center = new LinkedHashMap<>();
        center.put("centerMenu", Arrays.asList(
                group("资金管理", item("充值", "#/recharge"), item("提现", "#/draw"), item("额度转换", "#/conver"),
                        item("银行卡", "#/userBank")),
                group("我的记录", item("投注记录", "#/record/cp-bet-list"), item("追号记录", "#/chaseRecord"),
                        item("账户明细", "#/bills"), item("充值记录", "#/recharge-record")),
                group("个人中心", item("个人资料", "#/personalData"), item("站内信", "#/message"),
                        item("线路检测", "#/lineDetection"))));
        center.put("centerDlMenu", Collections.singletonList(
                group("代理中心", item("下级开户", "#/agent/addUser"), item("下级列表", "#/agent/subList"),
                        item("推广链接", "#/agent/spread"))));
        return center;
    }

    @SafeVarargs
    private static Map<String, Object> group(String title, Map<String, Object>... items) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("title", title);
        g.put("menu", new ArrayList<>(Arrays.asList(items)));
        return g;
    }

    private static Map<String, Object> item(String name, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("icon", "");
        m.put("url", url);
        return m;
    }

    /** The account's check-ins, oldest first. */
    List<Date> checkIns(String account) {
        return checkIns.getOrDefault(account, Collections.emptyList());
    }

    /** entity.CheckInEntity: once a day a user. */
    private synchronized Object checkIn(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        Date now = new Date();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Date> done = checkIns.computeIfAbsent(user.account, a -> new CopyOnWriteArrayList<>());
        if (!done.isEmpty() && day.format(now).equals(day.format(done.get(done.size() - 1)))) {
            throw new GameServer.Fail(400, "CHECKED", "今日已签到");
        }
        done.add(now);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("addGrowth", CHECK_IN_GROWTH);
        out.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        return out;
    }
}
