/*
 * Event wrapping a list of ChatMessage objects as userHisResponse; the constructor stores the
 * reference it is given and the getter returns it.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.ChatMessage;

import java.util.List;

public class PrivateChatMsgEvent {

    private List<ChatMessage> userHisResponse;

    public PrivateChatMsgEvent(List<ChatMessage> userHisResponse) {
        this.userHisResponse = userHisResponse;
    }

    public List<ChatMessage> getUserHisResponse() {
        return userHisResponse;
    }
}
