package com.tencent.game.chat.client;

/**
 * Creates STOMP clients. The chat speaks STOMP over a WebSocket, carried by OkHttp.
 */
public class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    /**
     * A client for the WebSocket at uri (ws://, wss://, http:// or https://); it connects only when
     * connect is called.
     */
    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(uri);
    }
}
