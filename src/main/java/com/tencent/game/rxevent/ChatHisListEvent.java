/*
 * Event wrapping a list of ChatMessage objects; the list reference is stored and returned as
 * given, without copying.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.ChatMessage;

import java.util.List;

public class ChatHisListEvent {

    List<ChatMessage> list;

    public ChatHisListEvent(List<ChatMessage> list) {
        this.list = list;
    }

    public List<ChatMessage> getList() {
        return list;
    }
}
