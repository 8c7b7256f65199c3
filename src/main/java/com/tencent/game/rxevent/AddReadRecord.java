/*
 * Event object carrying one chat user id, set at construction and only readable afterwards.
 */
package com.tencent.game.rxevent;

public class AddReadRecord {
    private String chatUserId;

    public AddReadRecord(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getChatUserId(){
        return chatUserId;
    }
}
