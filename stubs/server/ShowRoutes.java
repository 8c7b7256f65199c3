/*
 * Part of the game server's stand-in (see GameServer): what the show mode (main/theup) loads that the
 * other route files don't answer. The news list, which the app asks of a fixed outside host
 * (m.zhcw.com/clienth5.do, pointed here by the system property "game.server"), is made of the
 * site's notices, newest first, each with its picture and its page here; a news item counts the
 * times its page was read. The games' logos (/images/gameLogo/ID.png, asked for when the app has no
 * picture of a game) are drawn from the game's id.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ShowRoutes {

    /** Times each notice's page was read, by notice id. */
    private final Map<Long, Integer> reads = new ConcurrentHashMap<>();
    private final GameServer server;

    private ShowRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer s) {
        ShowRoutes r = new ShowRoutes(s);
        s.route("/clienth5.do", r::news);
        s.route("/news/{id}.html", r::page);
        s.route("/images/news/{id}.png", call -> {
            call.replyHeader("Content-Type", "image/png");
            return AccountRoutes.png(String.valueOf(r.notice(call).id));
        });
        s.route("/images/gameLogo/{id}.png", call -> {
            String id = call.param("id");
            if (!id.matches("\\d+")) {
                throw new GameServer.Fail(404, "NOT_FOUND", "没有这个图片");
            }
            call.replyHeader("Content-Type", "image/png");
            return AccountRoutes.png(id);
        });
    }

    /** main.theup.NewsItem: one page (pageNo from 1, pageSize items) of the news. */
    private Object news(GameServer.Call call) {
        List<State.Notice> all = new ArrayList<>(server.state.notices);
        int size = (int) Math.max(1, call.number("pageSize", 20));
        int page = (int) Math.max(1, call.number("pageNo", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            State.Notice n = all.get(i);
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("title", n.title);
            news.put("summary", String.valueOf(reads.getOrDefault(n.id, 0)));
            news.put("logoFile", server.url() + "/images/news/" + n.id + ".png");
            news.put("url", server.url() + "/news/" + n.id + ".html");
            list.add(news);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dataList", list);
        return out;
    }

    /** A news item's page: its title, time and text. */
    private Object page(GameServer.Call call) throws GameServer.Fail {
        State.Notice n = notice(call);
        reads.merge(n.id, 1, Integer::sum);
        call.replyHeader("Content-Type", "text/html;charset=UTF-8");
        return "<html><head><meta charset=\"UTF-8\"><title>" + escape(n.title) + "</title></head><body><h3>"
                + escape(n.title) + "</h3><p>" + escape(n.time) + "</p><p>" + escape(n.content) + "</p></body></html>";
    }

    private State.Notice notice(GameServer.Call call) throws GameServer.Fail {
        String id = call.param("id");
        for (State.Notice n : server.state.notices) {
            if (String.valueOf(n.id).equals(id)) {
                return n;
            }
        }
        throw new GameServer.Fail(404, "NOT_FOUND", "没有这条资讯");
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
