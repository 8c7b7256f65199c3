/*
 * Event carrying the id of one chat message, set once in the constructor.
 */
package com.tencent.game.rxevent;

public class RevokeUserMessage {
    private String chatMsgId;

    public RevokeUserMessage(String chatMsgId) {
        this.chatMsgId = chatMsgId;
    }

    public String getChatMsgId() {
        return chatMsgId;
    }
}
