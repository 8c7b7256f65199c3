package com.tencent.game.entity;

import java.io.Serializable;

/**
 * A notice from the server. Serializable because MessageActivity hands it to
 * MessageDetailActivity in a Bundle. noticeContent is public because the list adapters rewrite it
 * in place.
 */
public class Notice implements Serializable {

    private Long id;

    private String noticeTitle;

    public String noticeContent;

    /**
     * 1 roll, 2 login, 3 promotion, 4 register, 5 lottery, 6 sports, 7 recharge, 8 mobile popup,
     * 9 recharge maintenance, 10 live game.
     */
    private int noticeType;

    private int status;

    private String addTime;

    private String updateTime;

    /**
     * Expanded state of the row in NoticeAdapter; not sent by the server.
     */
    private boolean checked;

    public Long getId() {
        return id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getStatus() {
        return status;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
