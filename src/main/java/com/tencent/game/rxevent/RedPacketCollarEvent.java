/*
 * Event pairing a ChatMessage with a success flag, both fixed at construction.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.ChatMessage;

/**
 * 领取红包事件
 */
public class RedPacketCollarEvent {
    private ChatMessage chatMessage;
    private boolean isSuccess;
    public RedPacketCollarEvent(ChatMessage chatMessage,boolean isSuccess){
        this.chatMessage = chatMessage;
        this.isSuccess = isSuccess;
    }
    /**
     * The getter is named getIsSuccess rather than isSuccess and returns the flag passed to the
     * constructor.
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
