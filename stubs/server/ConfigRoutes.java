/*
 * Part of the game server's stand-in (see GameServer): the cloud config that names this server as
 * the app's line, the ping, the start-up data (system config, notices, zodiac table, head html, home
 * page layout) and the app's error reports.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ConfigRoutes {

    static void register(GameServer s) {
        // The app config of a code: its domain list is this server.
        s.route("/api/app/config", call -> {
            call.require("code", "code");
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("domain", s.state.domains.isEmpty() ? call.server.url() : String.join(",", s.state.domains));
            config.put("captcha", s.state.captcha);
            config.put("show", s.state.show);
            config.put("channel", "");
            return config;
        });
        // The ping of each line.
        s.route("/", call -> "ok");
        s.route("/data/json/web_system_config.json", call -> s.state.systemConfig);
        s.route("/data/json/notice_list.json", call -> notices(s.state));
        s.route("/data/json/lhc_sx.json", call -> zodiac());
        // The site's head: ConstantManager reads its "key": "value" pairs (zxkfPath is the online
        // service, yhhdPath the promotions page).
        s.route("/views/mobile_include_head.html", call -> "<html><head><script>var site = {\"zxkfPath\": \"/views/online_service.html\", "
                + "\"yhhdPath\": \"/views/yhhd.html\"};</script></head><body></body></html>");
        s.route("/views/index_flex.json", call -> indexFlex());
        s.route("/api/app/error/reportItf", call -> {
            s.state.errorReports.add(call.param("type") + ": " + call.param("content"));
            return "ok";
        });
    }

    /** Every notice of the state, grouped under the keys of entity.AllNotice by its kind. */
    private static Map<String, Object> notices(State state) {
        Map<String, Object> all = new LinkedHashMap<>();
        for (String kind : Arrays.asList("roll_notice", "login_notice", "lottery_notice", "register_notice",
                "rech_notice", "index_notice", "rech_domain")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Notice n : state.notices) {
                if (n.kind.equals(kind)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", n.id);
                    m.put("noticeTitle", n.title);
                    m.put("noticeContent", n.content);
                    m.put("noticeType", 1);
                    m.put("status", 1);
                    m.put("addTime", n.time);
                    m.put("updateTime", n.time);
                    list.add(m);
                }
            }
            all.put(kind, list);
        }
        return all;
    }

    /** The twelve signs in order, each row the numbers 1 to 49 that fall on it. */
    private static String[][] zodiac() {
        String[][] rows = new String[12][];
        for (int sign = 0; sign < 12; sign++) {
            List<String> nums = new ArrayList<>();
            for (int n = sign + 1; n <= 49; n += 12) {
                nums.add(String.format("%02d", n));
            }
            rows[sign] = nums.toArray(new String[0]);
        }
        return rows;
    }

    /** The home page's modules, in the order IndexAdapter shows them. */
    private static Map<String, Object> indexFlex() {
        List<Map<String, Object>> modules = new ArrayList<>();
        for (String name : Arrays.asList("AppIndexBanner", "AppIndexNotice", "AppIndexQuick2", "AppIndexLottery", "AppIndexWinner")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("modelComponents", name);
            modules.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("main_theme", "default");
        bean.put("main_flex", modules);
        Map<String, Object> flex = new LinkedHashMap<>();
        flex.put("index_flex", java.util.Collections.singletonList(bean));
        return flex;
    }
}
