/*
 * Holds one row of a history day report: a statTime label kept as text and the betting, win,
 * rebate, win-or-close and valid money amounts as doubles, built from JSON by objectFromData
 * through a fresh Gson.
 */
package com.tencent.game.entity;

import com.google.gson.Gson;

//历史报表实体

public class HistoryDayReport {

    private String statTime;
    private double bettingMoney;
    private double winMoney;
    private double rebateMoney;
    /**
     * The explicit 0.0d equals the default for a double, so an absent key reads as zero either
     * way.
     */
    private double winOrcloseMoney = 0.0d;
    private double validMoney = 0.0d;

    /**
     * Gson yields null for null or empty input and throws on malformed JSON.
     */
    public static HistoryDayReport objectFromData(String str) {

        return new Gson().fromJson(str, HistoryDayReport.class);
    }

    public String getStatTime() {
        return statTime;
    }

    public void setStatTime(String statTime) {
        this.statTime = statTime;
    }

    public double getBettingMoney() {
        return bettingMoney;
    }

    public void setBettingMoney(double bettingMoney) {
        this.bettingMoney = bettingMoney;
    }

    public double getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(double winMoney) {
        this.winMoney = winMoney;
    }

    public double getRebateMoney() {
        return rebateMoney;
    }

    public void setRebateMoney(double rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    public double getWinOrcloseMoney() {
        return winOrcloseMoney;
    }

    public void setWinOrcloseMoney(double winOrcloseMoney) {
        this.winOrcloseMoney = winOrcloseMoney;
    }

    public double getValidMoney() {
        return validMoney;
    }

    public void setValidMoney(double validMoney) {
        this.validMoney = validMoney;
    }
}
