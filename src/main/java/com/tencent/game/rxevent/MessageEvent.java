/*
 * Event holding a message count as a Double; the no-argument constructor leaves it null until
 * setMessageCount runs.
 */
package com.tencent.game.rxevent;

public class MessageEvent {
    private Double messageCount;

    public MessageEvent(double messageCount) {
        this.messageCount = messageCount;
    }

    public MessageEvent() {
    }

    public void setMessageCount(Double messageCount) {
        this.messageCount = messageCount;
    }

    public Double getMessageCount() {
        return messageCount;
    }
}
