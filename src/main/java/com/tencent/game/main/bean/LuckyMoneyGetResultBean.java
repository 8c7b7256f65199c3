package com.tencent.game.main.bean;

/**
 * Result of claiming a red envelope: the money added to the balance and the server's message.
 */
public class LuckyMoneyGetResultBean {
    private double money;
    private String msg;

    public double getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }
}
