/*
 * Carries one pushed bet: the inherited game, turn, play and bet-content fields, plus bet times,
 * money and an order number. The overridden accessors read and write the parent's fields directly.
 * Plain getters and setters cover the five fields added here.
 */
package com.tencent.game.chat.entity.message;

import java.util.Date;

public class PushCPBetMessage extends PushCPMessage {
    /**
     * All three Date fields are mutable objects, and their accessors hand them over by reference.
     */
    private Date betTime;
    private Date betEndTime;//投注截止时间
    private Date betStatTime;//开盘时间
    /**
     * Boxed Double, so it is null when unset rather than 0.
     */
    private Double betMoney;//投注金额
    private String orderNo;//投注单号

    /**
     * Accessing userId directly requires the parent's fields to be visible to this subclass;
     * making them private there breaks these overrides.
     */
    @Override
    public Long getUserId() {
        return userId;
    }

    @Override
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public Integer getGameId() {
        return gameId;
    }

    @Override
    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    @Override
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public String getTurnNum() {
        return turnNum;
    }

    @Override
    public void setTurnNum(String turnNum) {
        this.turnNum = turnNum;
    }

    @Override
    public String getBetContent() {
        return betContent;
    }

    @Override
    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    @Override
    public String getPlayName() {
        return playName;
    }

    @Override
    public void setPlayName(String playName) {
        this.playName = playName;
    }

    @Override
    public String getPlayCode() {
        return playCode;
    }

    @Override
    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public Date getBetTime() {
        return betTime;
    }

    public void setBetTime(Date betTime) {
        this.betTime = betTime;
    }

    public Date getBetEndTime() {
        return betEndTime;
    }

    public void setBetEndTime(Date betEndTime) {
        this.betEndTime = betEndTime;
    }

    public Date getBetStatTime() {
        return betStatTime;
    }

    public void setBetStatTime(Date betStatTime) {
        this.betStatTime = betStatTime;
    }

    public Double getBetMoney() {
        return betMoney;
    }

    public void setBetMoney(Double betMoney) {
        this.betMoney = betMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
