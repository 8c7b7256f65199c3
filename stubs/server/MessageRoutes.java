/*
 * Part of the game server's stand-in (see GameServer): the user's messages (entity.PushMessage) and
 * the site's notices as one list (entity.Notice). A message is sent to one user (send, for tests),
 * unread until the user reads it, and the user may delete it. The notices are those of the state,
 * each with the type of its kind (Notice.noticeType).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MessageRoutes {

    private static final Map<GameServer, MessageRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    /** Notice.noticeType of each kind of notice in the state. */
    private static final Map<String, Integer> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("roll_notice", 1);
        TYPES.put("login_notice", 2);
        TYPES.put("register_notice", 4);
        TYPES.put("lottery_notice", 5);
        TYPES.put("sport_notice", 6);
        TYPES.put("index_notice", 8);
    }

    /** A message to one user. */
    public static class Message {
        public final long id;
        public final String account;
        public final String title;
        public final String content;
        public final String addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        public volatile int readStatus;

        Message(long id, String account, String title, String content) {
            this.id = id;
            this.account = account;
            this.title = title;
            this.content = content;
        }
    }

    public final List<Message> messages = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(500);
    private final GameServer server;

    private MessageRoutes(GameServer server) {
        this.server = server;
    }

    public static MessageRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    static void register(GameServer s) {
        MessageRoutes r = new MessageRoutes(s);
        INSTANCES.put(s, r);
        s.route("/api/pushMessage/queryAll", call -> r.list(call.user()));
        s.route("/api/pushMessage/modifyReadStatus", call -> {
            r.find(call).readStatus = 1;
            return "\"ok\"";
        });
        s.route("/api/pushMessage/remove", call -> {
            r.messages.remove(r.find(call));
            return "\"ok\"";
        });
        s.route("/api/notice/queryAll", call -> r.notices());
    }

    /** Sends a message to a user. */
    public Message send(String account, String title, String content) {
        Message m = new Message(ids.incrementAndGet(), account, title, content);
        messages.add(m);
        return m;
    }

    /** The user's unread messages. */
    public int unread(String account) {
        int n = 0;
        for (Message m : messages) {
            if (m.account.equals(account) && m.readStatus == 0) {
                n++;
            }
        }
        return n;
    }

    /** The user's messages, newest first. */
    private List<Map<String, Object>> list(State.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Message m : messages) {
            if (m.account.equals(user.account)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("messageTitle", m.title);
                row.put("messageContent", m.content);
                row.put("addTime", m.addTime);
                row.put("readStatus", m.readStatus);
                out.add(0, row);
            }
        }
        return out;
    }

    /** The caller's message named by "id". */
    private Message find(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        for (Message m : messages) {
            if (String.valueOf(m.id).equals(call.param("id")) && m.account.equals(user.account)) {
                return m;
            }
        }
        throw new GameServer.Fail(404, "MSG/NOT_EXIST", "消息不存在");
    }

    /** Every notice of the state, newest first; status 0 (the list hides a notice of status 1). */
    private List<Map<String, Object>> notices() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Notice n : server.state.notices) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("noticeTitle", n.title);
            m.put("noticeContent", n.content);
            m.put("noticeType", TYPES.getOrDefault(n.kind, 0));
            m.put("status", 0);
            m.put("addTime", n.time);
            m.put("updateTime", n.time);
            out.add(0, m);
        }
        return out;
    }
}
