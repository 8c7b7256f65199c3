/*
 * Flat match record for two sides, one with fields suffixed H and one with fields suffixed C. It
 * holds identity fields, schedule and status flags, scores, first-event teams, and per-side kill,
 * assist, tower and gold counts. Every member is a private field with a plain getter and setter,
 * with no computation or checks, so values are whatever the caller or a deserializer stores. Kill,
 * tower and gold counts are int while assists and scores are String. A missing numeric count
 * therefore reads as 0, but a missing assist count or score reads as null.
 */
package com.tencent.game.entity;

public class QueryMatchData {

    /**
     * id and matchId are separate ints, both 0 until set, and nothing here ties one to the other.
     */
    private int id;
    private int matchId;
    private String teamH;
    private String teamC;
    /**
     * Kept as one String; any structure inside it is not parsed here.
     */
    private String teamMemberKillWin;
    private int round;
    /**
     * Stored as text, so comparing or sorting dates needs parsing. Plain string order matches time
     * order only when every value uses the same fixed-width layout.
     */
    private String matchDate;
    /**
     * The field and its accessors, getAvaiable and setAvaiable, share this spelling. Any property
     * or key matched against this class must use it as written.
     */
    private int avaiable;
    /**
     * endStatus and valid are primitive booleans, false until set, and their getters use the is
     * prefix instead of get.
     */
    private boolean endStatus;
    private String notShowType;
    private boolean valid;
    /**
     * Duration is text, so any arithmetic on it needs parsing first.
     */
    private String duration;
    private String winTeam;
    /**
     * Scores are Strings, so adding or comparing them needs parsing, and a null score must be
     * handled before Integer.parseInt, which throws on null.
     */
    private String scoreH;
    private String scoreC;
    /**
     * Each first-event field holds a team as text; nothing here checks that it equals teamH or
     * teamC.
     */
    private String firstBloodTeam;
    private String firstTowerTeam;
    private String firstBigDragonTeam;
    private String firstSmallDragonTeam;
    private String betData;
    /**
     * The accessors are named gethKillers and sethKillers, keeping the field's lower-case h right
     * after the prefix; the same pattern applies to every h and c field.
     */
    private int hKillers;
    private int cKillers;
    /**
     * Assists are String while kills and towers are int, so totals across these fields need a
     * parse step for the assists only.
     */
    private String hAssists;//助攻数
    private String cAssists;//助攻数
    private int hTowers;//防御塔数量
    private int cTowers;
    /**
     * Gold is an int, so it holds whole values up to 2,147,483,647; adding past that wraps to a
     * negative number.
     */
    private int hMoney;//金币数量
    private int cMoney;
    /**
     * A String like the other first-event fields, even though it holds a count.
     */
    private String firstArriveKillNum;//到达首杀数量

    public String getTeamMemberKillWin() {
        return teamMemberKillWin;
    }

    public void setTeamMemberKillWin(String teamMemberKillWin) {
        this.teamMemberKillWin = teamMemberKillWin;
    }

    public String getBetData() {
        return betData;
    }

    public void setBetData(String betData) {
        this.betData = betData;
    }

    public String getFirstArriveKillNum() {
        return firstArriveKillNum;
    }

    public void setFirstArriveKillNum(String firstArriveKillNum) {
        this.firstArriveKillNum = firstArriveKillNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getTeamH() {
        return teamH;
    }

    public void setTeamH(String teamH) {
        this.teamH = teamH;
    }

    public String getTeamC() {
        return teamC;
    }

    public void setTeamC(String teamC) {
        this.teamC = teamC;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public int getAvaiable() {
        return avaiable;
    }

    public void setAvaiable(int avaiable) {
        this.avaiable = avaiable;
    }

    public boolean isEndStatus() {
        return endStatus;
    }

    public void setEndStatus(boolean endStatus) {
        this.endStatus = endStatus;
    }

    public String getNotShowType() {
        return notShowType;
    }

    public void setNotShowType(String notShowType) {
        this.notShowType = notShowType;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWinTeam() {
        return winTeam;
    }

    public void setWinTeam(String winTeam) {
        this.winTeam = winTeam;
    }

    public String getScoreH() {
        return scoreH;
    }

    public void setScoreH(String scoreH) {
        this.scoreH = scoreH;
    }

    public String getScoreC() {
        return scoreC;
    }

    public void setScoreC(String scoreC) {
        this.scoreC = scoreC;
    }

    public String getFirstBloodTeam() {
        return firstBloodTeam;
    }

    public void setFirstBloodTeam(String firstBloodTeam) {
        this.firstBloodTeam = firstBloodTeam;
    }

    public String getFirstTowerTeam() {
        return firstTowerTeam;
    }

    public void setFirstTowerTeam(String firstTowerTeam) {
        this.firstTowerTeam = firstTowerTeam;
    }

    public String getFirstBigDragonTeam() {
        return firstBigDragonTeam;
    }

    public void setFirstBigDragonTeam(String firstBigDragonTeam) {
        this.firstBigDragonTeam = firstBigDragonTeam;
    }

    public String getFirstSmallDragonTeam() {
        return firstSmallDragonTeam;
    }

    public void setFirstSmallDragonTeam(String firstSmallDragonTeam) {
        this.firstSmallDragonTeam = firstSmallDragonTeam;
    }

    public int gethKillers() {
        return hKillers;
    }

    public void sethKillers(int hKillers) {
        this.hKillers = hKillers;
    }

    public int getcKillers() {
        return cKillers;
    }

    public void setcKillers(int cKillers) {
        this.cKillers = cKillers;
    }

    public String gethAssists() {
        return hAssists;
    }

    public void sethAssists(String hAssists) {
        this.hAssists = hAssists;
    }

    public String getcAssists() {
        return cAssists;
    }

    public void setcAssists(String cAssists) {
        this.cAssists = cAssists;
    }

    public int gethTowers() {
        return hTowers;
    }

    public void sethTowers(int hTowers) {
        this.hTowers = hTowers;
    }

    public int getcTowers() {
        return cTowers;
    }

    public void setcTowers(int cTowers) {
        this.cTowers = cTowers;
    }

    public int gethMoney() {
        return hMoney;
    }

    public void sethMoney(int hMoney) {
        this.hMoney = hMoney;
    }

    public int getcMoney() {
        return cMoney;
    }

    public void setcMoney(int cMoney) {
        this.cMoney = cMoney;
    }
}
