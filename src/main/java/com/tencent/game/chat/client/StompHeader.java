package com.tencent.game.chat.client;

/**
 * One header line of a STOMP frame ("key:value").
 */
public class StompHeader {

    private final String key;
    private final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    String getKey() {
        return key;
    }

    String getValue() {
        return value;
    }
}
