/*
 * Event pairing a ChatMessage with an error message string; both are set once in the constructor.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.ChatMessage;

public class JoinMsgEvent {
    private ChatMessage chatMessage;
    private String errorMsg;

    public JoinMsgEvent(ChatMessage joinMsg, String errorMsg) {
        this.chatMessage = joinMsg;
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the message passed in as joinMsg.
     */
    public ChatMessage getJoinMsg() {
        return chatMessage;
    }

    public String getErrorMsg(){
        return errorMsg;
    }
}
