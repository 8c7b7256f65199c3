/*
 * Event holding one ChatMessage, fixed at construction and returned unchanged by getChatMessage.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.ChatMessage;

public class ChatPrivateMsgEvent {
    private ChatMessage chatMessage;

    public ChatPrivateMsgEvent(ChatMessage chatMessage1){
        chatMessage = chatMessage1;
    }

        public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
