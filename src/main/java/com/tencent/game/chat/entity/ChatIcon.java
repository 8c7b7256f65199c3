package com.tencent.game.chat.entity;

/**
 * One avatar choice of the chat settings. icon is a path relative to the base URL.
 */
public class ChatIcon {

    private String icon;

    public String getIcon() {
        return icon;
    }
}
