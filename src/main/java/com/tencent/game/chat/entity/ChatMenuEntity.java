package com.tencent.game.chat.entity;

/**
 * One entry of the chat drawer menu (/data/json/chat-menu.json). type picks the action, e.g. a
 * live code or "game/<id>"; icon is a full address or a path on the base URL.
 */
public class ChatMenuEntity {

    private String name;
    private String icon;
    private String type;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
