/*
 * Holds turn, turnNum, status and closeTime as public fields with matching accessors.
 */
package com.tencent.game.entity;

import java.io.Serializable;

/**
 * 当期开奖详情
 *
 */
public class OpenInfoCur implements Serializable {

    public String turn;
    public String turnNum;
    public Integer status;
    /**
     * Starts at -1 until set; the getter returns the boxed Long, so a null value passes through to
     * callers instead of throwing here.
     */
    public Long closeTime = -1L;
    public String getTurn() {
        return turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }

    public String getTurnNum() {
        return turnNum;
    }

    public void setTurnNum(String turnNum) {
        this.turnNum = turnNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }

}
