/*
 * Stand-in for the game's server, which is not rebuilt here. A small HTTP server on 127.0.0.1 with an
 * in-memory state (users with passwords and balances, lotteries with their draws, bets...), started
 * in-process by a test or by the start command. It answers the app's requests (service/Api.java,
 * CPApi.java, the cloud config) with JSON computed from that state and from what was sent. Errors go
 * out as a non-2xx status with {"code": ..., "msg": ...}, the shape of entity.HttpErrorMessage.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class GameServer {

    /** One endpoint: gets the call, returns what goes out as JSON (a String goes out as it is). */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A refused request: the status and the error body the app shows. */
    public static class Fail extends Exception {
        final int status;
        final String code;

        public Fail(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> headers;
        public final String body;
        /** The body's bytes as sent (a multipart file part is no UTF-8 text). */
        public final byte[] raw;
        final GameServer server;

        Call(GameServer server, String method, String path, Map<String, List<String>> headers, byte[] raw) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
        }

        /** Headers sent with the answer (Set-Cookie, Content-Type of a byte[] answer). */
        public final Map<String, List<String>> replyHeaders = new LinkedHashMap<>();

        public void replyHeader(String name, String value) {
            replyHeaders.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(value);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name, String what) throws Fail {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(400, "PARAM_EMPTY", what + "不能为空");
            }
            return v.trim();
        }

        public double number(String name, double fallback) {
            try {
                return Double.parseDouble(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        /** The logged-in user: a token the server handed out, sent as a cookie or a header. */
        public State.User user() throws Fail {
            State.User u = server.userOf(this);
            if (u == null) {
                throw new Fail(401, "UC/TOKEN_INVALID", "请先登录");
            }
            return u;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    public final State state = new State();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer http;

    /** Starts a server with the default state on a free port of 127.0.0.1. */
    public static GameServer start() throws IOException {
        GameServer s = new GameServer();
        AccountRoutes.register(s);
        ConfigRoutes.register(s);
        LotteryRoutes.register(s);
        RecordRoutes.register(s);
        MoneyRoutes.register(s);
        WalletRoutes.register(s);
        ShowRoutes.register(s);
        GameCenterRoutes.register(s);
        SportRoutes.register(s);
        TrendRoutes.register(s);
        ChatRoutes.register(s);
        HomeRoutes.register(s);
        MessageRoutes.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ChatRoutes.of(this).stop();
    }

    /** A path is answered for any method; "{x}" in a registered path matches one segment. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    String newToken(State.User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.account);
        return token;
    }

    /** How many users are logged in now. */
    int online() {
        return new java.util.HashSet<>(tokens.values()).size();
    }

    void dropToken(Call call) {
        for (String t : candidates(call)) {
            tokens.remove(t);
        }
    }

    State.User userOf(Call call) {
        for (String t : candidates(call)) {
            String account = tokens.get(t);
            if (account != null) {
                return state.users.get(account);
            }
        }
        return null;
    }

    /** Every cookie value and header value could carry the token: take each word of them. */
    private static Iterable<String> candidates(Call call) {
        java.util.Set<String> out = new java.util.HashSet<>();
        for (Map.Entry<String, List<String>> h : call.headers.entrySet()) {
            for (String v : h.getValue()) {
                for (String part : v.split("[;=,\\s]+")) {
                    if (!part.isEmpty()) out.add(part);
                }
            }
        }
        String p = call.params.get("token");
        if (p != null) out.add(p);
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Call call = new Call(this, ex.getRequestMethod(), path, ex.getRequestHeaders(), read(ex.getRequestBody()));
        String body = call.body;
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, call.params);
        } else if (body.startsWith("{")) {
            try {
                Map<?, ?> json = gson.fromJson(body, Map.class);
                for (Map.Entry<?, ?> e : json.entrySet()) {
                    if (e.getValue() != null) call.params.put(String.valueOf(e.getKey()), plain(e.getValue()));
                }
            } catch (RuntimeException ignored) {
                // not JSON: handlers read call.body themselves
            }
        }
        int status = 200;
        String out;
        byte[] raw = null;
        Handler h = find(path, call.params);
        try {
            if (h == null) throw new Fail(404, "NOT_FOUND", "没有这个接口: " + path);
            Object result = h.handle(call);
            raw = result instanceof byte[] ? (byte[]) result : null;
            out = result instanceof String ? (String) result : raw != null ? "" : gson.toJson(result);
        } catch (Fail f) {
            status = f.status;
            Map<String, String> err = new LinkedHashMap<>();
            err.put("code", f.code);
            err.put("msg", f.getMessage());
            out = gson.toJson(err);
        } catch (RuntimeException e) {
            status = 500;
            out = "{\"code\":\"SERVER_ERROR\",\"msg\":\"服务器错误\"}";
            e.printStackTrace();
        }
        byte[] bytes = raw != null ? raw : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        call.replyHeaders.forEach(ex.getResponseHeaders()::put);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler find(String path, Map<String, String> params) {
        Handler h = routes.get(path);
        if (h != null) return h;
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            String[] pattern = r.getKey().split("/");
            if (pattern.length != parts.length || !r.getKey().contains("{")) continue;
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String p = pattern[i];
                int open = p.indexOf('{');
                if (open < 0) {
                    match = p.equals(parts[i]);
                } else {
                    String suffix = p.substring(p.indexOf('}') + 1);
                    String prefix = p.substring(0, open);
                    match = parts[i].startsWith(prefix) && parts[i].endsWith(suffix)
                            && parts[i].length() >= prefix.length() + suffix.length();
                    if (match) {
                        vars.put(p.substring(open + 1, p.indexOf('}')),
                                parts[i].substring(prefix.length(), parts[i].length() - suffix.length()));
                    }
                }
            }
            if (match) {
                params.putAll(vars);
                return r.getValue();
            }
        }
        return null;
    }

    private static String plain(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
