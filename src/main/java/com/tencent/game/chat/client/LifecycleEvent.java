package com.tencent.game.chat.client;

/**
 * A change of the STOMP connection: OPENED once the server has accepted the CONNECT frame,
 * CLOSED when the connection ends or could not be made.
 */
public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED
    }

    private final Type type;

    LifecycleEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
