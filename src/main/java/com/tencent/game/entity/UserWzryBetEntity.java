package com.tencent.game.entity;

/**
 * A 王者荣耀 (esports) bet record.
 */
public class UserWzryBetEntity {

    private long orderId;

    private String league;

    private String createDate;

    private String teamH;

    private String teamC;

    /**
     * 0 whole match, 1 to 5 the game of the match.
     */
    private int round;

    /**
     * Kind of bet; UserBetWzryAdapter words the bet content by it (6, 15, 16, 17, 18).
     */
    private int competitionType;

    private String title;

    private String competitionTeam;

    private String betData;

    /**
     * "H" when the home team gives the handicap.
     */
    private String strong;

    private double money;

    private double canWin;

    private double odds;

    /**
     * Key into the status names the page carries in otherData.
     */
    private int status;

    /**
     * Amount paid out, as a number in text; empty while unsettled.
     */
    private String result;

    public long getOrderId() {
        return orderId;
    }

    public String getLeague() {
        return league;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTeamH() {
        return teamH;
    }

    public String getTeamC() {
        return teamC;
    }

    public int getRound() {
        return round;
    }

    public int getCompetitionType() {
        return competitionType;
    }

    public String getTitle() {
        return title;
    }

    public String getCompetitionTeam() {
        return competitionTeam;
    }

    public String getBetData() {
        return betData;
    }

    public String getStrong() {
        return strong;
    }

    public double getMoney() {
        return money;
    }

    public double getCanWin() {
        return canWin;
    }

    public double getOdds() {
        return odds;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
