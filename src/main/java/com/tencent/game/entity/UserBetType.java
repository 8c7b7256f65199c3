package com.tencent.game.entity;

/**
 * Bet totals of one game in the bet report.
 */
public class UserBetType {

    private String gameCode;

    /**
     * Filled in by UserBetTypeAdapter from the live game list.
     */
    private String gameName;

    private String firstKind;

    private double betAmount;

    private double validAmount;

    private double winAmount;

    public String getGameCode() {
        return gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getFirstKind() {
        return firstKind;
    }

    public double getBetAmount() {
        return betAmount;
    }

    public double getValidAmount() {
        return validAmount;
    }

    public double getWinAmount() {
        return winAmount;
    }
}
