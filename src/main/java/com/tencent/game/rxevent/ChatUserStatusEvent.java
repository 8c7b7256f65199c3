/*
 * Event wrapping a single ChatMessage passed to the constructor; getChatMessage returns that same
 * reference.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.ChatMessage;

public class ChatUserStatusEvent {
    private ChatMessage chatMessage;

    public ChatUserStatusEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
