package com.tencent.game.entity;

import java.util.Date;

/**
 * One money record: a signed amount (positive is income), the balance before it, and the
 * transaction type.
 */
public class UserBill {

    private String account;

    private Double money;

    private Double balance;

    private Integer tranType;

    /**
     * Set for game transactions; null for others.
     */
    private Integer gameId;

    private String content;

    private Date addTime;

    public String getAccount() {
        return account;
    }

    public Double getMoney() {
        return money;
    }

    public Double getBalance() {
        return balance;
    }

    public Integer getTranType() {
        return tranType;
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getContent() {
        return content;
    }

    public Date getAddTime() {
        return addTime;
    }
}
