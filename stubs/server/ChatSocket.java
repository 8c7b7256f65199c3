/*
 * Part of the game server's stand-in (see GameServer): the chat server's socket. com.sun.net.httpserver
 * has no WebSocket, so this is a small one of its own on another port of 127.0.0.1: the RFC 6455
 * handshake and framing over a ServerSocket, carrying STOMP frames (CONNECT, SUBSCRIBE, UNSUBSCRIBE,
 * SEND, DISCONNECT from the client; CONNECTED and MESSAGE to it). What a SEND means is up to the
 * listener (ChatRoutes); this class only keeps each connection's subscriptions and delivers to them.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

class ChatSocket {

    /** What the chat makes of its connections. */
    interface Listener {
        /** A client sent CONNECT with these headers; it is answered CONNECTED afterwards. */
        void onConnect(Conn conn, Map<String, String> headers);

        /** A client sent SEND to the destination header's address. */
        void onSend(Conn conn, Map<String, String> headers, String body);

        /** The connection ended. */
        void onClose(Conn conn);
    }

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final String PATH = "/webchat/websocket";

    private final ServerSocket serverSocket;
    private final Listener listener;
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();

    ChatSocket(Listener listener) throws IOException {
        this.listener = listener;
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "chat-socket-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The address the app connects to: it adds "/webchat/websocket". */
    String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    /** Delivers body to every subscription of every connection whose address is destination. */
    void publish(String destination, String body) {
        for (Conn c : conns) {
            c.deliver(destination::equals, body);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "chat-socket");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Conn conn = null;
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            if (!handshake(in, out)) {
                socket.close();
                return;
            }
            conn = new Conn(socket, out);
            conns.add(conn);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                boolean fin = (b0 & 0x80) != 0;
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = (in.read() << 8) | in.read();
                } else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) {
                        length = (length << 8) | in.read();
                    }
                }
                byte[] mask = new byte[4];
                boolean masked = (b1 & 0x80) != 0;
                if (masked) {
                    readFully(in, mask);
                }
                byte[] payload = new byte[(int) length];
                readFully(in, payload);
                if (masked) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                }
                if (opcode == 0x8) {
                    conn.writeFrame(0x8, payload);
                    break;
                } else if (opcode == 0x9) {
                    conn.writeFrame(0xA, payload);
                } else if (opcode == 0x1 || opcode == 0x2 || opcode == 0x0) {
                    message.write(payload);
                    if (fin) {
                        String text = new String(message.toByteArray(), StandardCharsets.UTF_8);
                        message.reset();
                        if (!stomp(conn, text)) {
                            break;
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conns.remove(conn);
                conn.close();
                listener.onClose(conn);
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
        }
    }

    private static void readFully(InputStream in, byte[] into) throws IOException {
        int off = 0;
        while (off < into.length) {
            int n = in.read(into, off, into.length - off);
            if (n < 0) {
                throw new IOException("closed");
            }
            off += n;
        }
    }

    /** The HTTP upgrade: answers 101 with the key's accept value, or 404 for another path. */
    private static boolean handshake(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (true) {
            int b = in.read();
            if (b < 0) {
                return false;
            }
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                break;
            }
        }
        String[] lines = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).split("\r\n");
        String[] request = lines[0].split(" ");
        String key = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                key = line.substring(colon + 1).trim();
            }
        }
        String path = request.length > 1 ? request[1] : "";
        if (key == null || !path.startsWith(PATH)) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return false;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return true;
    }

    /** One STOMP frame from the client; false when the client disconnects. */
    private boolean stomp(Conn conn, String text) {
        int start = 0;
        while (start < text.length() && (text.charAt(start) == '\n' || text.charAt(start) == '\r')) {
            start++;
        }
        if (start >= text.length()) {
            return true; // heart-beat
        }
        int end = text.indexOf('\0', start);
        String frame = end >= 0 ? text.substring(start, end) : text.substring(start);
        int split = frame.indexOf("\n\n");
        String head = split >= 0 ? frame.substring(0, split) : frame;
        String body = split >= 0 ? frame.substring(split + 2) : "";
        String[] lines = head.split("\n");
        String command = lines[0].trim();
        boolean escaped = !"CONNECT".equals(command) && !"STOMP".equals(command);
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].endsWith("\r") ? lines[i].substring(0, lines[i].length() - 1) : lines[i];
            int colon = line.indexOf(':');
            if (colon > 0) {
                String k = escaped ? unescape(line.substring(0, colon)) : line.substring(0, colon);
                headers.putIfAbsent(k, escaped ? unescape(line.substring(colon + 1)) : line.substring(colon + 1));
            }
        }
        switch (command) {
            case "CONNECT":
            case "STOMP":
                listener.onConnect(conn, headers);
                Map<String, String> connected = new LinkedHashMap<>();
                connected.put("version", "1.2");
                connected.put("heart-beat", "0,0");
                conn.send("CONNECTED", connected, "");
                return true;
            case "SUBSCRIBE":
                conn.subscriptions.put(headers.getOrDefault("id", headers.get("destination")), headers.get("destination"));
                return true;
            case "UNSUBSCRIBE":
                conn.subscriptions.remove(headers.get("id"));
                return true;
            case "SEND":
                listener.onSend(conn, headers, body);
                return true;
            case "DISCONNECT":
                return false;
            default:
                return true;
        }
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                out.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 'c' ? ':' : n);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** One client connection and its subscriptions (id to destination). */
    class Conn {
        final Socket socket;
        private final OutputStream out;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();
        /** The listener's session data. */
        volatile Object session;

        Conn(Socket socket, OutputStream out) {
            this.socket = socket;
            this.out = out;
        }

        /**
         * Sends body as a MESSAGE to each of this connection's subscriptions whose address passes;
         * false when none does.
         */
        boolean deliver(Predicate<String> destination, String body) {
            boolean any = false;
            for (Map.Entry<String, String> sub : subscriptions.entrySet()) {
                if (sub.getValue() != null && destination.test(sub.getValue())) {
                    Map<String, String> headers = new LinkedHashMap<>();
                    headers.put("destination", sub.getValue());
                    headers.put("subscription", sub.getKey());
                    headers.put("message-id", String.valueOf(messageIds.incrementAndGet()));
                    headers.put("content-type", "application/json;charset=UTF-8");
                    send("MESSAGE", headers, body);
                    any = true;
                }
            }
            return any;
        }

        void send(String command, Map<String, String> headers, String body) {
            boolean escape = !"CONNECTED".equals(command);
            StringBuilder frame = new StringBuilder(command).append('\n');
            for (Map.Entry<String, String> h : headers.entrySet()) {
                frame.append(escape ? escape(h.getKey()) : h.getKey()).append(':')
                        .append(escape ? escape(h.getValue()) : h.getValue()).append('\n');
            }
            frame.append('\n').append(body).append('\0');
            try {
                writeFrame(0x1, frame.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >>> 8);
                frame.write(payload.length & 0xFF);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) {
                    frame.write((int) (((long) payload.length >>> (8 * i)) & 0xFF));
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    /** The connections whose session passes, e.g. every connection of one user. */
    List<Conn> connsWhere(Predicate<Conn> which) {
        List<Conn> out = new ArrayList<>();
        for (Conn c : conns) {
            if (which.test(c)) {
                out.add(c);
            }
        }
        return out;
    }
}
