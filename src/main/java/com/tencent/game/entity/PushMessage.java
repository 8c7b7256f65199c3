package com.tencent.game.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A message pushed to the user. Serializable because MessageActivity hands it to
 * MessageDetailActivity in a Bundle. readStatus 0 is unread.
 */
public class PushMessage implements Serializable {

    private long id;

    private String messageTitle;

    private String messageContent;

    private Date addTime;

    private int readStatus;

    public long getId() {
        return id;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public Date getAddTime() {
        return addTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
