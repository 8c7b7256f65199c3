/*
 * Part of the game server's stand-in (see GameServer): the chat. Its HTTP endpoints (/api/chat/post/*,
 * the chat menu and avatars, image upload, gif search, red packet detail, sharing and following bets,
 * the rooms' leader board, a lottery's last draws) and its STOMP socket (ChatSocket, on another port
 * of 127.0.0.1, whose address the chat's init data hands out as chatUrl). The socket relays a room's
 * messages between its clients and answers the app's requests (join a room, history, profiles, the
 * image key, private messages, grabbing red packets) on the client's request queue.
 *
 * Destinations, as chat.utils.ChatService uses them: the client subscribes to /user/{fk}/request
 * (answers: {status, requestId, message, response}), /user/{fk}/v2_queue (system messages to this
 * user), /user/{fk}/private (private messages), /server/v2/message/{roomId} (the room) and
 * /server/user/{userId}; it sends to /app/joinRoom, /app/send, /app/getHistoryMessage,
 * /app/getChatInfo, /app/getUserInfo, /app/getImageKey, /app/sendToUser, /app/getUserHistoryMessage,
 * /app/addReadRecord, /app/revokeUserMessage and /app/collarRedpack.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ChatRoutes implements ChatSocket.Listener {

    private static final Map<GameServer, ChatRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    /** How many messages a join shows and a history page holds. */
    private static final int JOIN_MESSAGES = 30;
    private static final int HISTORY_PAGE = 20;
    /** The longest text a user may send. */
    private static final int MAX_LENGTH = 100;
    /** The customer service account, offered to every user for private chat. */
    public static final String SERVICE_ACCOUNT = "kefu01";
    /** A room manager (delete, gag, ban pictures, kick, clear). */
    public static final String ADMIN_ACCOUNT = "chatadmin";
    public static final String ADMIN_PASSWORD = "admin123";
    /** The smallest GIF: one transparent pixel. */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00, (byte) 0x80, 0x00, 0x00,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x00, 0x00, 0x00, 0x21, (byte) 0xf9, 0x04, 0x01, 0x00, 0x00, 0x00, 0x00,
            0x2c, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3b};
    private static final String[] GIFS = {"哈哈", "开心", "加油", "发财", "恭喜", "大哭", "点赞", "晚安", "早上好", "谢谢老板", "中奖了", "再来一把"};

    /** A chat room; a password, when set, must be given to join. */
    public static class Room {
        public final int id;
        public final String name;
        public volatile String password;
        final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        volatile Map<String, Object> topping;
        final Set<String> gagged = ConcurrentHashMap.newKeySet();
        final Set<String> bannedImg = ConcurrentHashMap.newKeySet();

        Room(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    /** A user's chat profile. */
    static class Profile {
        final String userId;
        final String account;
        volatile String nickName;
        volatile String avatar;
        volatile int level = 1;
        volatile int customer;
        volatile boolean manager;

        Profile(String userId, String account) {
            this.userId = userId;
            this.account = account;
            this.nickName = account;
            this.avatar = "/chat/avatar/1.png";
        }
    }

    /** A red packet sent to a room: shared by count grabs, one each, until its dead time. */
    public static class RedPacket {
        public final String id;
        final int roomId;
        final String name;
        final String greeting;
        final double total;
        final int count;
        final String creater;
        final long created = System.currentTimeMillis();
        final long dead;
        final Random random;
        /** Grabs in order: userId, account, money, time. */
        final List<Map<String, Object>> grabs = new CopyOnWriteArrayList<>();

        RedPacket(String id, int roomId, String name, String greeting, double total, int count, String creater, long lifeMs) {
            this.id = id;
            this.roomId = roomId;
            this.name = name;
            this.greeting = greeting;
            this.total = total;
            this.count = count;
            this.creater = creater;
            this.dead = created + lifeMs;
            this.random = new Random(id.hashCode());
        }

        double taken() {
            double sum = 0;
            for (Map<String, Object> g : grabs) {
                sum += (Double) g.get("money");
            }
            return cents(sum);
        }
    }

    /** A socket client: who it is, its queue name and the room it is in (0: none). */
    static class Session {
        State.User user;
        String userId = "";
        volatile int roomId;
    }

    private final GameServer server;
    private final Gson gson = new Gson();
    private final ChatSocket socket;
    private final AtomicLong ids = new AtomicLong(1000);
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    public final Map<String, RedPacket> redPackets = new ConcurrentHashMap<>();
    /** Private messages, oldest first; content.value names the receiver. */
    private final List<Map<String, Object>> privateMessages = new CopyOnWriteArrayList<>();
    /** The last message id each user has read from each other user ("reader:from"). */
    private final Map<String, Long> readUpTo = new ConcurrentHashMap<>();
    /** Image keys handed out to clients, which the gif search asks for. */
    private final Set<String> imageKeys = ConcurrentHashMap.newKeySet();
    /** Uploaded pictures by name. */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private ChatRoutes(GameServer server) throws IOException {
        this.server = server;
        this.socket = new ChatSocket(this);
        rooms.put(1, new Room(1, "彩票大厅", ""));
        rooms.put(2, new Room(2, "VIP房间", "888888"));
        State.User service = user(SERVICE_ACCOUNT, "kefu123");
        Profile serviceProfile = profile(service);
        serviceProfile.nickName = "客服小美";
        serviceProfile.customer = 1;
        serviceProfile.level = 6;
        Profile admin = profile(user(ADMIN_ACCOUNT, ADMIN_PASSWORD));
        admin.nickName = "房管";
        admin.manager = true;
        admin.level = 10;
        Room hall = rooms.get(1);
        Map<String, Object> welcome = content(serviceProfile, hall.id);
        welcome.put("text", "欢迎来到彩票大厅聊天室，文明聊天，理性投注[微笑]");
        save(hall, message(serviceProfile.userId, "TextMessage", welcome));
        sendRedPacket(hall.id, serviceProfile.userId, "新人红包", "恭喜发财，大吉大利", 10, 5);
    }

    private State.User user(String account, String password) {
        State.User u = server.state.users.get(account);
        return u != null ? u : server.state.addUser(account, password, 0);
    }

    /** The chat of a server. */
    public static ChatRoutes of(GameServer s) {
        return INSTANCES.get(s);
    }

    static void register(GameServer s) {
        ChatRoutes c;
        try {
            c = new ChatRoutes(s);
        } catch (IOException e) {
            throw new IllegalStateException("chat socket", e);
        }
        INSTANCES.put(s, c);
        c.routes();
    }

    /** The chat server's address (chatUrl of the init data). */
    public String socketUrl() {
        return socket.url();
    }

    public void stop() {
        socket.stop();
    }

    // ------------------------------------------------------------------ for tests

    /**
     * Sends a red packet of total (yuan) in count shares to a room, from the user fromUserId; it
     * can be grabbed for a day.
     */
    public RedPacket sendRedPacket(int roomId, String fromUserId, String name, String greeting, double total, int count) {
        Room room = rooms.get(roomId);
        Profile from = profiles.get(fromUserId);
        RedPacket packet = new RedPacket(String.valueOf(ids.incrementAndGet()), roomId, name, greeting, cents(total), count,
                from != null ? from.nickName : "系统", 24L * 3600 * 1000);
        redPackets.put(packet.id, packet);
        Map<String, Object> content = from != null ? content(from, roomId) : new LinkedHashMap<>();
        content.put("roomId", String.valueOf(roomId));
        content.put("redPacketId", packet.id);
        content.put("hongbaoId", packet.id);
        content.put("name", name);
        content.put("message", greeting);
        save(room, message(fromUserId, "RedPacketMessage", content));
        return packet;
    }

    /** The text messages of a room, oldest first. */
    public List<String> texts(int roomId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : rooms.get(roomId).messages) {
            Object text = content(m).get("text");
            if ("TextMessage".equals(m.get("chatType")) && text != null) {
                out.add(String.valueOf(text));
            }
        }
        return out;
    }

    /** The chat user id of an account. */
    public String userIdOf(String account) {
        return String.valueOf(server.state.users.get(account).id);
    }

    // ------------------------------------------------------------------ profiles and messages

    private Profile profile(State.User user) {
        return profiles.computeIfAbsent(String.valueOf(user.id), id -> new Profile(id, user.account));
    }

    private Profile profileOf(String userId) {
        Profile p = profiles.get(userId);
        if (p == null) {
            for (State.User u : server.state.users.values()) {
                if (String.valueOf(u.id).equals(userId)) {
                    return profile(u);
                }
            }
        }
        return p;
    }

    /** A user as UserListBean reads it; status 1 when online. */
    private Map<String, Object> userBean(Profile p, boolean online) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("userId", p.userId);
        b.put("chatUserId", Integer.parseInt(p.userId));
        b.put("nickName", p.nickName);
        b.put("avatar", p.avatar);
        b.put("level", p.level);
        b.put("privateChat", 1);
        b.put("status", online ? 1 : 0);
        b.put("customer", p.customer);
        return b;
    }

    /** The sender's part of a message content (ChatMessage.ContentBean extends UserListBean). */
    private Map<String, Object> content(Profile p, int roomId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", p.userId);
        c.put("chatUserId", Integer.parseInt(p.userId));
        c.put("nickName", p.nickName);
        c.put("avatar", p.avatar);
        c.put("level", p.level);
        c.put("customer", p.customer);
        c.put("roomId", String.valueOf(roomId));
        return c;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> content(Map<String, Object> message) {
        return (Map<String, Object>) message.get("content");
    }

    private Map<String, Object> message(String userId, String chatType, Map<String, Object> content) {
        long id = ids.incrementAndGet();
        content.putIfAbsent("messageId", "s" + id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("fk", "fk" + userId);
        m.put("userId", userId);
        m.put("chatType", chatType);
        m.put("curTime", now());
        m.put("content", content);
        return m;
    }

    /** Keeps a message in the room and sends it to everyone in it. */
    private void save(Room room, Map<String, Object> message) {
        room.messages.add(message);
        socket.publish("/server/v2/message/" + room.id, gson.toJson(message));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private List<ChatSocket.Conn> connsOf(String userId) {
        return socket.connsWhere(c -> userId.equals(session(c).userId));
    }

    private static Session session(ChatSocket.Conn c) {
        Object s = c.session;
        return s instanceof Session ? (Session) s : new Session();
    }

    /** A message to a user's own queue (system notices, refused grabs). */
    private void toQueue(String userId, Map<String, Object> message) {
        String json = gson.toJson(message);
        for (ChatSocket.Conn c : connsOf(userId)) {
            c.deliver(d -> d.startsWith("/user/") && d.endsWith("/v2_queue"), json);
        }
    }

    private void toQueue(ChatSocket.Conn conn, Map<String, Object> message) {
        conn.deliver(d -> d.startsWith("/user/") && d.endsWith("/v2_queue"), gson.toJson(message));
    }

    /** A SystemMessage with text, sent to one client. */
    private void notice(ChatSocket.Conn conn, String text) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("text", text);
        c.put("roomId", String.valueOf(session(conn).roomId));
        toQueue(conn, message("0", "SystemMessage", c));
    }

    // ------------------------------------------------------------------ the socket

    @Override
    public void onConnect(ChatSocket.Conn conn, Map<String, String> headers) {
        Session s = new Session();
        String token = headers.get("token");
        if (token != null && !token.isEmpty()) {
            Map<String, List<String>> h = new HashMap<>();
            h.put("token", Collections.singletonList(token));
            s.user = server.userOf(new GameServer.Call(server, "CONNECT", "/webchat/websocket", h, new byte[0]));
        }
        if (s.user != null) {
            s.userId = profile(s.user).userId;
        }
        conn.session = s;
    }

    @Override
    public void onClose(ChatSocket.Conn conn) {
        session(conn).roomId = 0;
    }

    @Override
    public void onSend(ChatSocket.Conn conn, Map<String, String> headers, String body) {
        String destination = headers.getOrDefault("destination", "");
        String requestId = headers.get("requestId");
        Session s = session(conn);
        try {
            switch (destination) {
                case "/app/joinRoom":
                    join(conn, s, requestId, headers.get("roomId"), headers.get("password"));
                    break;
                case "/app/getHistoryMessage":
                    history(conn, s, requestId, headers.get("messageId"));
                    break;
                case "/app/send":
                    send(conn, s, body);
                    break;
                case "/app/getChatInfo":
                case "/app/getUserInfo": {
                    Profile p = profileOf(headers.getOrDefault("userId", ""));
                    if (p == null) {
                        reply(conn, requestId, 400, "用户不存在", null);
                    } else {
                        reply(conn, requestId, 200, "", userBean(p, !connsOf(p.userId).isEmpty()));
                    }
                    break;
                }
                case "/app/getImageKey": {
                    String key = UUID.randomUUID().toString().replace("-", "");
                    imageKeys.add(key);
                    reply(conn, requestId, 200, "", key);
                    break;
                }
                case "/app/sendToUser":
                    sendPrivate(conn, s, headers.getOrDefault("userId", ""), body);
                    break;
                case "/app/getUserHistoryMessage":
                    reply(conn, requestId, 200, "", conversation(s.userId, headers.getOrDefault("userId", "")));
                    break;
                case "/app/addReadRecord": {
                    String other = headers.getOrDefault("userId", "");
                    long last = 0;
                    for (Map<String, Object> m : conversation(s.userId, other)) {
                        last = Math.max(last, (Long) m.get("id"));
                    }
                    readUpTo.put(s.userId + ":" + other, last);
                    reply(conn, requestId, 200, "", "ok");
                    break;
                }
                case "/app/revokeUserMessage":
                    revoke(conn, s, requestId, headers.getOrDefault("messageId", ""));
                    break;
                case "/app/collarRedpack":
                    grab(conn, s, body);
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (requestId != null) {
                reply(conn, requestId, 500, "服务器错误", null);
            }
        }
    }

    /** An answer on the client's request queue. */
    private void reply(ChatSocket.Conn conn, String requestId, int status, String message, Object response) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("requestId", requestId);
        r.put("message", message);
        r.put("response", response);
        conn.deliver(d -> d.startsWith("/user/") && d.endsWith("/request"), gson.toJson(r));
    }

    private void join(ChatSocket.Conn conn, Session s, String requestId, String roomIdText, String password) {
        Room room = null;
        try {
            room = rooms.get(Integer.parseInt(roomIdText));
        } catch (RuntimeException ignored) {
            // no such room
        }
        if (room == null) {
            reply(conn, requestId, 400, "房间不存在", null);
            return;
        }
        String given = password == null || "undefined".equals(password) ? "" : password;
        if (room.password != null && !room.password.isEmpty() && !room.password.equals(given)) {
            reply(conn, requestId, 400, "房间密码不正确", null);
            return;
        }
        s.roomId = room.id;
        Profile me = s.user != null ? profile(s.user) : null;

        Map<String, Object> role = new LinkedHashMap<>();
        boolean manager = me != null && me.manager;
        role.put("roomId", room.id);
        role.put("userId", s.userId);
        role.put("isKick", manager ? 1 : 0);
        role.put("isGag", manager ? 1 : 0);
        role.put("isDelMessage", manager ? 1 : 0);
        role.put("isBanImg", manager ? 1 : 0);
        role.put("isViewUserInfo", 1);
        role.put("isPrivateChat", me != null ? 1 : 0);
        role.put("isShowOnlineUser", 1);
        role.put("isManager", manager ? 1 : 0);
        role.put("isSendImg", me != null && !room.bannedImg.contains(me.userId) ? 1 : 0);
        role.put("isSendPacket", 0);
        role.put("isSpeak", me != null && !room.gagged.contains(me.userId) ? 1 : 0);
        role.put("maxLength", MAX_LENGTH);

        List<Map<String, Object>> list = last(room.messages, Long.MAX_VALUE, JOIN_MESSAGES);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", 200);
        response.put("roleInfo", role);
        response.put("toppingMessage", room.topping);
        response.put("userList", users(room, list));
        response.put("privateChat", me != null ? privateChats(me.userId) : new ArrayList<>());
        response.put("chatMessageList", list);
        reply(conn, requestId, 200, "", response);

        if (me != null) {
            Map<String, Object> c = content(me, room.id);
            c.put("showVipEnter", me.manager ? 1 : 0);
            c.put("privateChat", 1);
            c.put("status", 1);
            socket.publish("/server/v2/message/" + room.id, gson.toJson(message(me.userId, "JoinMessage", c)));
        }
    }

    /** The last count messages before the id beforeId, oldest first. */
    private static List<Map<String, Object>> last(List<Map<String, Object>> messages, long beforeId, int count) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if ((Long) m.get("id") < beforeId) {
                out.add(m);
            }
        }
        return new ArrayList<>(out.subList(Math.max(0, out.size() - count), out.size()));
    }

    /** Who is in the room (online), the service staff, and the senders of the messages given. */
    private List<Map<String, Object>> users(Room room, List<Map<String, Object>> messages) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (ChatSocket.Conn c : socket.conns) {
            Session s = session(c);
            if (s.roomId == room.id && s.user != null) {
                out.put(s.userId, userBean(profile(s.user), true));
            }
        }
        for (Profile p : profiles.values()) {
            if (p.customer == 1) {
                out.put(p.userId, userBean(p, true));
            }
        }
        for (Map<String, Object> m : messages) {
            String userId = String.valueOf(m.get("userId"));
            Profile p = profiles.get(userId);
            if (p != null && !out.containsKey(userId)) {
                out.put(userId, userBean(p, !connsOf(userId).isEmpty()));
            }
        }
        return new ArrayList<>(out.values());
    }

    private void history(ChatSocket.Conn conn, Session s, String requestId, String messageId) {
        Room room = rooms.get(s.roomId);
        if (room == null) {
            reply(conn, requestId, 400, "请先进入房间", null);
            return;
        }
        long before;
        try {
            before = Long.parseLong(messageId);
        } catch (RuntimeException e) {
            before = Long.MAX_VALUE;
        }
        List<Map<String, Object>> list = last(room.messages, before <= 0 ? Long.MAX_VALUE : before, HISTORY_PAGE);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("message", list);
        response.put("userList", users(room, list));
        reply(conn, requestId, 200, "", response);
    }

    /** A text or picture to the room (SendText: content, imgInfo, messageId, type). */
    private void send(ChatSocket.Conn conn, Session s, String body) {
        Room room = rooms.get(s.roomId);
        if (s.user == null || room == null) {
            notice(conn, s.user == null ? "请先登录" : "请先进入房间");
            return;
        }
        Profile me = profile(s.user);
        if (room.gagged.contains(me.userId)) {
            notice(conn, "您已被禁言，消息未发出");
            return;
        }
        JsonObject text = new JsonParser().parse(body).getAsJsonObject();
        String type = text.has("type") ? text.get("type").getAsString() : "text";
        Map<String, Object> c = content(me, room.id);
        c.put("messageId", text.has("messageId") ? text.get("messageId").getAsString() : "s" + ids.get());
        if ("image".equals(type)) {
            if (room.bannedImg.contains(me.userId)) {
                notice(conn, "您已被禁止发送图片");
                return;
            }
            JsonObject img = text.has("imgInfo") && text.get("imgInfo").isJsonObject() ? text.getAsJsonObject("imgInfo") : new JsonObject();
            c.put("img", img.has("img") ? img.get("img").getAsString() : "");
            c.put("thumbnail", img.has("sm") ? img.get("sm").getAsString() : "");
            c.put("img_width", img.has("img_width") ? img.get("img_width").getAsInt() : 0);
            c.put("img_height", img.has("img_height") ? img.get("img_height").getAsInt() : 0);
            save(room, message(me.userId, "ImageMessage", c));
            return;
        }
        String content = text.has("content") ? text.get("content").getAsString() : "";
        if (content.trim().isEmpty()) {
            notice(conn, "发言内容不能为空");
            return;
        }
        if (content.length() > MAX_LENGTH) {
            notice(conn, "发言不能超过" + MAX_LENGTH + "个字");
            return;
        }
        c.put("text", content);
        save(room, message(me.userId, "TextMessage", c));
    }

    // ------------------------------------------------------------------ private chat

    private List<Map<String, Object>> conversation(String me, String other) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : privateMessages) {
            String from = String.valueOf(m.get("userId"));
            String to = String.valueOf(content(m).get("value"));
            if ((from.equals(me) && to.equals(other)) || (from.equals(other) && to.equals(me))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The private conversations of a user, with the service staff, and their unread counts. */
    private List<Map<String, Object>> privateChats(String me) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        List<String> others = new ArrayList<>();
        for (Profile p : profiles.values()) {
            if (p.customer == 1 && !p.userId.equals(me)) {
                others.add(p.userId);
            }
        }
        for (Map<String, Object> m : privateMessages) {
            String from = String.valueOf(m.get("userId"));
            String to = String.valueOf(content(m).get("value"));
            String other = from.equals(me) ? to : to.equals(me) ? from : null;
            if (other != null && !others.contains(other)) {
                others.add(other);
            }
        }
        for (String other : others) {
            Profile p = profileOf(other);
            if (p == null) {
                continue;
            }
            long read = readUpTo.getOrDefault(me + ":" + other, 0L);
            int unread = 0;
            for (Map<String, Object> m : conversation(me, other)) {
                if (other.equals(String.valueOf(m.get("userId"))) && (Long) m.get("id") > read) {
                    unread++;
                }
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("userId", p.userId);
            b.put("chatUserId", p.userId);
            b.put("nickName", p.nickName);
            b.put("avatar", p.avatar);
            b.put("level", p.level);
            b.put("unreadCount", unread);
            out.put(other, b);
        }
        return new ArrayList<>(out.values());
    }

    private void sendPrivate(ChatSocket.Conn conn, Session s, String toUserId, String body) {
        Profile to = profileOf(toUserId);
        if (s.user == null || to == null || to.userId.equals(s.userId)) {
            notice(conn, s.user == null ? "请先登录" : "私聊对象不存在");
            return;
        }
        Profile me = profile(s.user);
        JsonObject text = new JsonParser().parse(body).getAsJsonObject();
        String content = text.has("content") ? text.get("content").getAsString() : "";
        if (content.trim().isEmpty()) {
            return;
        }
        Map<String, Object> c = content(me, 0);
        c.put("text", content);
        c.put("value", to.userId);
        if (text.has("messageId")) {
            c.put("messageId", text.get("messageId").getAsString());
        }
        Map<String, Object> m = message(me.userId, "TextMessage", c);
        privateMessages.add(m);
        String json = gson.toJson(m);
        for (String userId : new String[]{me.userId, to.userId}) {
            for (ChatSocket.Conn c2 : connsOf(userId)) {
                c2.deliver(d -> d.startsWith("/user/") && d.endsWith("/private"), json);
            }
        }
    }

    private void revoke(ChatSocket.Conn conn, Session s, String requestId, String messageId) {
        for (Map<String, Object> m : privateMessages) {
            if (String.valueOf(m.get("id")).equals(messageId) && s.userId.equals(String.valueOf(m.get("userId")))) {
                privateMessages.remove(m);
                reply(conn, requestId, 200, "", "ok");
                return;
            }
        }
        reply(conn, requestId, 400, "消息不存在或不能撤回", null);
    }

    // ------------------------------------------------------------------ red packets

    /** A grab: body {"redPacketId", "roomId"}; the share goes to the user's balance. */
    private void grab(ChatSocket.Conn conn, Session s, String body) {
        String id = "";
        try {
            JsonObject o = new JsonParser().parse(body).getAsJsonObject();
            id = o.has("redPacketId") ? o.get("redPacketId").getAsString() : "";
        } catch (RuntimeException ignored) {
            // not JSON: no such packet
        }
        RedPacket packet = redPackets.get(id);
        String refused = null;
        double money = 0;
        if (s.user == null) {
            refused = "请先登录";
        } else if (packet == null) {
            refused = "红包不存在";
        } else {
            synchronized (packet) {
                boolean again = false;
                for (Map<String, Object> g : packet.grabs) {
                    again |= s.userId.equals(g.get("userId"));
                }
                if (again) {
                    refused = "您已经领取过该红包";
                } else if (System.currentTimeMillis() > packet.dead) {
                    refused = "红包已过期";
                } else if (packet.grabs.size() >= packet.count) {
                    refused = "手慢了，红包派完了";
                } else {
                    double left = cents(packet.total - packet.taken());
                    int shares = packet.count - packet.grabs.size();
                    if (shares == 1) {
                        money = left;
                    } else {
                        double max = cents(left / shares * 2) - 0.01 * (shares - 1);
                        money = Math.max(0.01, cents(0.01 + packet.random.nextDouble() * Math.max(0, max - 0.01)));
                        money = Math.min(money, cents(left - 0.01 * (shares - 1)));
                    }
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("userId", s.userId);
                    g.put("account", profile(s.user).nickName);
                    g.put("money", money);
                    g.put("time", now());
                    packet.grabs.add(g);
                }
            }
        }
        if (refused != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("message", refused);
            c.put("redPacketId", id);
            c.put("hongbaoId", id);
            toQueue(conn, message(s.userId.isEmpty() ? "0" : s.userId, "RedPacketCollarError", c));
            return;
        }
        synchronized (s.user) {
            s.user.balance = cents(s.user.balance + money);
        }
        Room room = rooms.get(packet.roomId);
        Map<String, Object> c = content(profile(s.user), room.id);
        c.put("redPacketId", packet.id);
        c.put("hongbaoId", packet.id);
        c.put("money", money);
        save(room, message(s.userId, "RedPacketCollarMessage", c));
    }

    /** entity RedPacketEntity of a packet. */
    private Map<String, Object> redPacketEntity(RedPacket p) {
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", Integer.parseInt(p.id));
        packet.put("redpacketName", p.name);
        packet.put("totalMoney", p.total);
        packet.put("consumeMoney", p.taken());
        packet.put("count", p.count);
        packet.put("consumeCount", p.grabs.size());
        packet.put("roomId", p.roomId);
        packet.put("activityId", 0);
        packet.put("createDatetime", time(p.created));
        packet.put("deadTime", time(p.dead));
        packet.put("creater", p.creater);
        List<Map<String, Object>> details = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> g : p.grabs) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", ++n);
            d.put("createDatetime", g.get("time"));
            d.put("money", g.get("money"));
            d.put("status", "1");
            d.put("userId", g.get("userId"));
            d.put("account", g.get("account"));
            d.put("activityRecordName", p.name);
            details.add(d);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("reuslt", "success");
        out.put("activityChatRedpacket", packet);
        out.put("details", details);
        return out;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    // ------------------------------------------------------------------ HTTP

    private void routes() {
        GameServer s = server;
        s.route("/api/chat/post/api_u_init", this::init);
        s.route("/api/chat/post/api_user_get", call -> {
            Profile p = profileOf(call.require("userId", "用户"));
            if (p == null) {
                throw new GameServer.Fail(400, "CHAT/USER_NOT_EXIST", "用户不存在");
            }
            Room room = rooms.get((int) call.number("roomId", 0));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickName", p.nickName);
            info.put("avatar", p.avatar);
            info.put("isSpeak", room != null && room.gagged.contains(p.userId) ? 0 : 1);
            return info;
        });
        s.route("/api/chat/post/api_user_update", call -> {
            Profile me = profile(call.user());
            String nickName = call.param("nickName");
            String avatar = call.param("avatar");
            if (nickName != null) {
                nickName = nickName.trim();
                if (nickName.isEmpty()) {
                    throw new GameServer.Fail(400, "CHAT/NICKNAME_EMPTY", "昵称不能为空");
                }
                if (nickName.length() > 10) {
                    throw new GameServer.Fail(400, "CHAT/NICKNAME_LONG", "昵称不能超过10个字");
                }
                for (Profile p : profiles.values()) {
                    if (p != me && nickName.equals(p.nickName)) {
                        throw new GameServer.Fail(400, "CHAT/NICKNAME_USED", "昵称已被使用");
                    }
                }
                me.nickName = nickName;
            }
            if (avatar != null && !avatar.trim().isEmpty()) {
                me.avatar = avatar.trim();
            }
            return "ok";
        });
        s.route("/api/chat/post/w_room_speak", call -> {
            Moderation m = moderation(call);
            boolean gag = !m.room.gagged.remove(m.target.userId);
            if (gag) {
                m.room.gagged.add(m.target.userId);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("isSpeak", gag ? 0 : 1);
            c.put("roomId", String.valueOf(m.room.id));
            toQueue(m.target.userId, message(m.target.userId, "SpeakMessage", c));
            return "ok";
        });
        s.route("/api/chat/post/w_room_sendImg", call -> {
            Moderation m = moderation(call);
            boolean ban = !m.room.bannedImg.remove(m.target.userId);
            if (ban) {
                m.room.bannedImg.add(m.target.userId);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("isSendImg", ban ? 0 : 1);
            c.put("roomId", String.valueOf(m.room.id));
            toQueue(m.target.userId, message(m.target.userId, "RoomRoleMessage", c));
            return "ok";
        });
        s.route("/api/chat/post/w_room_removeMessage", call -> {
            Moderation m = moderation(call);
            String messageId = call.require("messageId", "消息");
            Map<String, Object> found = null;
            for (Map<String, Object> msg : m.room.messages) {
                if (String.valueOf(msg.get("id")).equals(messageId)) {
                    found = msg;
                }
            }
            if (found == null) {
                throw new GameServer.Fail(400, "CHAT/MESSAGE_NOT_EXIST", "消息不存在");
            }
            m.room.messages.remove(found);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("value", messageId);
            c.put("roomId", String.valueOf(m.room.id));
            socket.publish("/server/v2/message/" + m.room.id, gson.toJson(message(m.manager.userId, "RemoveMessage", c)));
            return "ok";
        });
        s.route("/api/chat/post/w_room_removeAllMessage", call -> {
            Profile manager = profile(call.user());
            Room room = rooms.get((int) call.number("roomId", 0));
            if (room == null) {
                throw new GameServer.Fail(400, "CHAT/ROOM_NOT_EXIST", "房间不存在");
            }
            if (!manager.manager) {
                throw new GameServer.Fail(403, "CHAT/NO_PERMISSION", "您没有权限");
            }
            room.messages.clear();
            room.topping = null;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("roomId", String.valueOf(room.id));
            socket.publish("/server/v2/message/" + room.id, gson.toJson(message(manager.userId, "RemoveAllMessage", c)));
            return "ok";
        });
        s.route("/api/chat/post/w_room_kick", call -> {
            Moderation m = moderation(call);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("text", "您已被管理员踢出" + m.room.name);
            c.put("roomId", String.valueOf(m.room.id));
            toQueue(m.target.userId, message(m.target.userId, "KickMessage", c));
            for (ChatSocket.Conn conn : connsOf(m.target.userId)) {
                if (session(conn).roomId == m.room.id) {
                    session(conn).roomId = 0;
                }
            }
            return "ok";
        });
        s.route("/api/chat/post/w_room_historyMessage", call -> {
            Room room = rooms.get((int) call.number("roomId", 0));
            if (room == null) {
                throw new GameServer.Fail(400, "CHAT/ROOM_NOT_EXIST", "房间不存在");
            }
            long before = (long) call.number("messageId", 0);
            return last(room.messages, before <= 0 ? Long.MAX_VALUE : before, (int) call.number("size", HISTORY_PAGE));
        });
        s.route("/api/chat/uploadImage", this::upload);
        s.route("/chat/img/{name}", call -> {
            byte[] bytes = images.get(call.param("name"));
            if (bytes == null) {
                throw new GameServer.Fail(404, "NOT_FOUND", "图片不存在");
            }
            call.replyHeader("Content-Type", "image/png");
            return bytes;
        });
        s.route("/data/json/chat-menu.json", call -> menu());
        s.route("/chat_user_avatar.json", call -> {
            Map<String, List<Map<String, String>>> out = new LinkedHashMap<>();
            for (int group = 0; group < 2; group++) {
                List<Map<String, String>> icons = new ArrayList<>();
                for (int i = 1; i <= 6; i++) {
                    Map<String, String> icon = new LinkedHashMap<>();
                    icon.put("icon", "/chat/avatar/" + (group * 6 + i) + ".png");
                    icons.add(icon);
                }
                out.put(group == 0 ? "经典" : "趣味", icons);
            }
            return gson.toJson(out);
        });
        s.route("/chat/avatar/{n}.png", call -> {
            call.replyHeader("Content-Type", "image/png");
            return AccountRoutes.png(digits(call.param("n")));
        });
        s.route("/data/image/room_icon/{id}.jpg", call -> {
            call.replyHeader("Content-Type", "image/png");
            return AccountRoutes.png(digits(call.param("id")));
        });
        s.route("/views/app_float.json", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("app_float_image", "");
            out.put("app_float_name", "");
            out.put("app_float_link", "");
            out.put("app_gag_title", "您已被禁言");
            out.put("isShowHbMoney", true);
            out.put("isShowHbHistory", true);
            out.put("isShowAttention", true);
            return out;
        });
        s.route("/api/chat/gif/query", call -> {
            if (!imageKeys.contains(call.param("key") == null ? "" : call.param("key"))) {
                throw new GameServer.Fail(403, "CHAT/KEY_INVALID", "图片服务key无效");
            }
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
            List<Map<String, String>> found = new ArrayList<>();
            for (int i = 0; i < GIFS.length; i++) {
                if (GIFS[i].contains(keyword)) {
                    Map<String, String> gif = new LinkedHashMap<>();
                    gif.put("filePath", "/chat/gif/" + (i + 1) + ".gif");
                    found.add(gif);
                }
            }
            int rows = Math.max(1, (int) call.number("rows", 40));
            int page = Math.max(1, (int) call.number("page", 1));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("totalCount", found.size());
            out.put("data", found.subList(Math.min(found.size(), (page - 1) * rows), Math.min(found.size(), page * rows)));
            return out;
        });
        s.route("/chat/gif/{n}.gif", call -> {
            call.replyHeader("Content-Type", "image/gif");
            return GIF;
        });
        s.route("/api/activity/getChatRedPacket", call -> {
            RedPacket p = redPackets.get(call.require("hongbaoid", "红包"));
            if (p == null) {
                throw new GameServer.Fail(400, "CHAT/RED_PACKET_NOT_EXIST", "红包不存在");
            }
            return redPacketEntity(p);
        });
        s.route("/api/otth/queryLeadBoard", call -> {
            int roomId = (int) call.number("id", 0);
            Map<String, Double> won = new HashMap<>();
            for (RedPacket p : redPackets.values()) {
                if (p.roomId == roomId) {
                    for (Map<String, Object> g : p.grabs) {
                        won.merge(String.valueOf(g.get("userId")), (Double) g.get("money"), Double::sum);
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : won.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                Profile p = profileOf(e.getKey());
                row.put("nickName", p != null ? p.nickName : e.getKey());
                row.put("winMoney", cents(e.getValue()));
                out.add(row);
            }
            out.sort((a, b) -> Double.compare((Double) b.get("winMoney"), (Double) a.get("winMoney")));
            return out;
        });
        s.route("/v/lottery/getTopResults", call -> {
            List<Map<String, Object>> draws;
            int gameId = (int) call.number("gameId", 0);
            try {
                draws = LotteryRoutes.of(s).draws(gameId, Math.max(1, (int) call.number("topNums", 10)));
            } catch (RuntimeException e) {
                throw new GameServer.Fail(400, "CP/GAME_NOT_EXIST", "彩种不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : draws) {
                Map<String, Object> row = new LinkedHashMap<>(d);
                row.put("turn", d.get("turnNum"));
                row.put("gameId", gameId);
                out.add(row);
            }
            return out;
        });
        s.route("/api/bet/shareBet", this::shareBet);
        s.route("/api/bet/heelBet", this::heelBet);
    }

    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        return d.isEmpty() ? "0" : d;
    }

    /** The chat's init data: the rooms, the user's profile, the chat server and the user's key. */
    private Object init(GameServer.Call call) {
        State.User user = server.userOf(call);
        List<Map<String, Object>> roomList = new ArrayList<>();
        for (Room room : rooms.values()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", room.id);
            r.put("name", room.name);
            roomList.add(r);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        String fk;
        if (user != null) {
            Profile me = profile(user);
            info.put("nickName", me.nickName);
            info.put("avatar", me.avatar);
            info.put("isSpeak", 1);
            fk = "fk" + me.userId;
        } else {
            info.put("nickName", "游客");
            info.put("avatar", "");
            info.put("isSpeak", 0);
            fk = "guest" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomInfoList", roomList);
        out.put("userInfo", info);
        out.put("chatUrl", socket.url());
        out.put("fk", fk);
        return out;
    }

    /** The drawer menu (ChatMenuEntity): each type is an action of the chat's DrawerAdapter. */
    private List<Map<String, String>> menu() {
        String[][] items = {{"个人信息", "个人信息"}, {"充值", "recharge"}, {"提现", "withdraw"}, {"购彩大厅", "gcdt"},
                {"重庆时时彩", "game/1"}, {"北京赛车", "game/50"}, {"AG捕鱼", "agby"}, {"投注记录", "cp-bet-list"},
                {"在线客服", "online-customer"}, {"我的", "mine"}};
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] item : items) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("name", item[0]);
            m.put("icon", "");
            m.put("type", item[1]);
            m.put("url", "");
            out.add(m);
        }
        return out;
    }

    /** A moderation call: the manager, the room and the user it is about. */
    private static class Moderation {
        Profile manager;
        Room room;
        Profile target;
    }

    private Moderation moderation(GameServer.Call call) throws GameServer.Fail {
        Moderation m = new Moderation();
        m.manager = profile(call.user());
        m.room = rooms.get((int) call.number("roomId", 0));
        if (m.room == null) {
            throw new GameServer.Fail(400, "CHAT/ROOM_NOT_EXIST", "房间不存在");
        }
        m.target = profileOf(call.require("userId", "用户"));
        if (m.target == null) {
            throw new GameServer.Fail(400, "CHAT/USER_NOT_EXIST", "用户不存在");
        }
        if (!m.manager.manager) {
            throw new GameServer.Fail(403, "CHAT/NO_PERMISSION", "您没有权限");
        }
        if (m.target.manager) {
            throw new GameServer.Fail(400, "CHAT/TARGET_MANAGER", "不能操作管理员");
        }
        return m;
    }

    /**
     * A picture for the room (or, with toUserId, for one user): the multipart part "file", with
     * imgWidth, imgHeight, roomId and messageId in the query.
     */
    private Object upload(GameServer.Call call) throws GameServer.Fail {
        Profile me = profile(call.user());
        String toUserId = call.param("toUserId");
        Room room = rooms.get((int) call.number("roomId", 0));
        if (room == null && (toUserId == null || toUserId.isEmpty())) {
            throw new GameServer.Fail(400, "CHAT/ROOM_NOT_EXIST", "房间不存在");
        }
        if (room != null && room.bannedImg.contains(me.userId)) {
            throw new GameServer.Fail(403, "CHAT/IMG_BANNED", "您已被禁止发送图片");
        }
        byte[] file = filePart(call);
        if (file == null || file.length == 0) {
            throw new GameServer.Fail(400, "CHAT/FILE_EMPTY", "请选择图片");
        }
        String name = ids.incrementAndGet() + ".png";
        images.put(name, file);
        Map<String, Object> c = content(me, room != null ? room.id : 0);
        c.put("img", "/chat/img/" + name);
        c.put("thumbnail", "/chat/img/" + name);
        c.put("img_width", (int) call.number("imgWidth", 0));
        c.put("img_height", (int) call.number("imgHeight", 0));
        if (call.param("messageId") != null) {
            c.put("messageId", call.param("messageId"));
        }
        if (toUserId != null && !toUserId.isEmpty()) {
            c.put("value", toUserId);
            Map<String, Object> m = message(me.userId, "ImageMessage", c);
            privateMessages.add(m);
            for (String userId : new String[]{me.userId, toUserId}) {
                for (ChatSocket.Conn conn : connsOf(userId)) {
                    conn.deliver(d -> d.startsWith("/user/") && d.endsWith("/private"), gson.toJson(m));
                }
            }
        } else {
            save(room, message(me.userId, "ImageMessage", c));
        }
        return "ok";
    }

    /**
     * The content of the multipart body's file part, its bytes as sent: read as ISO-8859-1, one char
     * a byte.
     */
    private static byte[] filePart(GameServer.Call call) {
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        int name = body.indexOf("filename=");
        if (name < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", name);
        if (start < 0) {
            return null;
        }
        start += 4;
        int end = body.indexOf("\r\n--", start);
        return body.substring(start, end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ shared bets

    private LotteryRoutes.Bet bet(String orderNo) throws GameServer.Fail {
        for (LotteryRoutes.Bet b : LotteryRoutes.of(server).bets()) {
            if (b.orderNo.equals(orderNo)) {
                return b;
            }
        }
        throw new GameServer.Fail(400, "BET/ORDER_NOT_EXIST", "注单不存在");
    }

    /** The room a user is in now, else the first room. */
    private Room roomOf(String userId) {
        for (ChatSocket.Conn c : connsOf(userId)) {
            Room r = rooms.get(session(c).roomId);
            if (r != null) {
                return r;
            }
        }
        return rooms.values().iterator().next();
    }

    /** A bet as PushCPBetMessage content (ChatMessage.ContentBean). */
    private Map<String, Object> betContent(Profile from, Room room, LotteryRoutes.Bet b, double totalMoney, int multiple) throws GameServer.Fail {
        Map<String, Object> c = content(from, room.id);
        c.put("orderNo", b.orderNo);
        c.put("gameId", b.gameId);
        c.put("gameName", gameName(b.gameId));
        c.put("turnNum", b.turnNum);
        c.put("playName", b.cateName);
        c.put("playCode", b.code);
        c.put("betContent", b.betInfo);
        c.put("totalMoney", cents(totalMoney));
        c.put("oneMoney", cents(totalMoney / Math.max(1, multiple)));
        c.put("betTime", time(b.addTime.getTime()));
        c.put("betEndTime", time(b.betEndTime.getTime()));
        return c;
    }

    /** The lottery's name, from the game list this server hands out. */
    private String gameName(int gameId) throws GameServer.Fail {
        String json = selfCall("GET", "/data/json/games.json", null, null)[1];
        for (com.google.gson.JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == gameId) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Shares one of the user's bets to the room the user is in. */
    private Object shareBet(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        LotteryRoutes.Bet b = bet(call.require("orderNo", "注单号"));
        if (!b.account.equals(user.account)) {
            throw new GameServer.Fail(400, "BET/ORDER_NOT_EXIST", "注单不存在");
        }
        Profile me = profile(user);
        Room room = roomOf(me.userId);
        save(room, message(me.userId, "PushCPBetMessage", betContent(me, room, b, b.totalMoney, b.multiple)));
        return "分享成功";
    }

    /**
     * Follows a shared bet (body HeelBet: orderNo, multiple): the same play on the same issue, each
     * stake times multiple, placed through the bet endpoint as this user; the room is told.
     */
    private Object heelBet(GameServer.Call call) throws GameServer.Fail {
        State.User user = call.user();
        LotteryRoutes.Bet b = bet(call.require("orderNo", "注单号"));
        int multiple = (int) call.number("multiple", 0);
        if (multiple <= 0) {
            throw new GameServer.Fail(400, "BET/MULTIPLE_ERROR", "跟投倍数必须大于0");
        }
        if (b.account.equals(user.account)) {
            throw new GameServer.Fail(400, "BET/HEEL_SELF", "不能跟投自己的注单");
        }
        if (b.model != LotteryRoutes.MODEL_CREDIT) {
            throw new GameServer.Fail(400, "BET/HEEL_UNSUPPORTED", "该注单暂不支持跟投");
        }
        double stake = b.totalMoney / Math.max(1, b.multiple);
        JsonObject item = new JsonObject();
        item.addProperty("code", b.code);
        item.addProperty("cateName", b.cateName);
        item.addProperty("betInfo", b.betInfo);
        item.addProperty("odds", b.odds);
        item.addProperty("money", stake);
        item.addProperty("multiple", multiple);
        item.addProperty("betModel", b.betModel);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(item);
        JsonObject body = new JsonObject();
        body.addProperty("gameId", b.gameId);
        body.addProperty("turnNum", b.turnNum);
        body.add("betBean", items);
        List<String> cookies = call.headers.get("Cookie");
        String[] answer = selfCall("POST", "/api/bet", body.toString(), cookies == null ? null : String.join("; ", cookies));
        if (!answer[0].startsWith("2")) {
            JsonObject err = new JsonParser().parse(answer[1]).getAsJsonObject();
            throw new GameServer.Fail(Integer.parseInt(answer[0]), err.get("code").getAsString(), err.get("msg").getAsString());
        }
        Profile me = profile(user);
        Profile author = profileOf(String.valueOf(server.state.users.get(b.account).id));
        Room room = roomOf(me.userId);
        Map<String, Object> c = betContent(me, room, b, stake * multiple, multiple);
        c.put("heelNickName", author != null ? author.nickName : b.account);
        save(room, message(me.userId, "PushCPBetMessage", c));
        return answer[1];
    }

    /** A request to this server itself: status and body. */
    private String[] selfCall(String method, String path, String body, String cookie) throws GameServer.Fail {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while (in != null && (n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return new String[]{String.valueOf(status), new String(buf.toByteArray(), StandardCharsets.UTF_8)};
        } catch (IOException e) {
            throw new GameServer.Fail(500, "SERVER_ERROR", "服务器错误");
        }
    }
}
