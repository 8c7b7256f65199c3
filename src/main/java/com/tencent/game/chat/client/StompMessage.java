package com.tencent.game.chat.client;

import java.util.ArrayList;
import java.util.List;

/**
 * One STOMP frame: a command (SEND, SUBSCRIBE, MESSAGE...), its headers and its text body.
 * On the wire it is the command line, one "key:value" line per header, an empty line, then the
 * body and a NUL byte. Header values are escaped as STOMP 1.2 asks (backslash, line feed, carriage
 * return and colon), except in CONNECT and CONNECTED frames.
 */
public class StompMessage {

    private static final String TERMINATOR = "\u0000";

    private final String command;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        this.headers = headers != null ? headers : new ArrayList<>();
        this.payload = payload != null ? payload : "";
    }

    public String getPayload() {
        return payload;
    }

    String getCommand() {
        return command;
    }

    /**
     * The value of the first header with this key, or null.
     */
    String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * The frame as it goes over the socket.
     */
    String compile() {
        boolean escape = !"CONNECT".equals(command) && !"CONNECTED".equals(command);
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (StompHeader header : headers) {
            String key = header.getKey();
            String value = header.getValue() == null ? "" : header.getValue();
            frame.append(escape ? escape(key) : key).append(':')
                    .append(escape ? escape(value) : value).append('\n');
        }
        return frame.append('\n').append(payload).append(TERMINATOR).toString();
    }

    /**
     * Reads one frame as received; null for a heart-beat (a bare line feed) or text that is no
     * frame.
     */
    static StompMessage parse(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        while (start < text.length() && (text.charAt(start) == '\n' || text.charAt(start) == '\r')) {
            start++;
        }
        if (start >= text.length()) {
            return null;
        }
        int end = text.indexOf(TERMINATOR, start);
        String frame = end >= 0 ? text.substring(start, end) : text.substring(start);
        int split = frame.indexOf("\n\n");
        int gap = 2;
        int crlfSplit = frame.indexOf("\n\r\n");
        if (crlfSplit >= 0 && (split < 0 || crlfSplit < split)) {
            split = crlfSplit;
            gap = 3;
        }
        String head = split >= 0 ? frame.substring(0, split) : frame;
        String body = split >= 0 ? frame.substring(split + gap) : "";
        String[] lines = head.split("\n");
        String command = lines[0].trim();
        boolean escaped = !"CONNECT".equals(command) && !"CONNECTED".equals(command);
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].endsWith("\r") ? lines[i].substring(0, lines[i].length() - 1) : lines[i];
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String key = line.substring(0, colon);
            String value = line.substring(colon + 1);
            headers.add(new StompHeader(escaped ? unescape(key) : key, escaped ? unescape(value) : value));
        }
        return new StompMessage(command, headers, body);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                switch (n) {
                    case 'n':
                        out.append('\n');
                        break;
                    case 'r':
                        out.append('\r');
                        break;
                    case 'c':
                        out.append(':');
                        break;
                    default:
                        out.append(n);
                        break;
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
