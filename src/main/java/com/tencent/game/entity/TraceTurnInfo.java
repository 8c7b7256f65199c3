package com.tencent.game.entity;

/**
 * One turn of a trace order: its turn number, multiple and status (0 in progress, 1 completed,
 * otherwise cancelled).
 */
public class TraceTurnInfo {

    private String turnNum;

    private int multiple;

    private int status;

    public String getTurnNum() {
        return turnNum;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getStatus() {
        return status;
    }
}
