/*
 * Bet record whose fields follow the JSON sample in the class comment, with plain getters and
 * setters and no checks. Timestamps are kept as text and settle as an int. betAmount and
 * validAmount are doubles, while winAmount is a String even though the sample shows all three as
 * quoted decimals. The profit figure therefore needs parsing before arithmetic; for example,
 * Double.parseDouble("0.00") gives 0.0.
 */
package com.tencent.game.entity;

public class UserBetRealEntity {
    /**
     * "account": "demo_user",// 用户账号
     * "addTime": "2015-01-01 01:01:01",//  入库时间
     * "amesTime": "2015-01-01 01:01:01",//  派奖时间
     * "betAmount": "0.00",//    投注额
     * "betContent": "观察人",//  投注内容
     * "betTime": "2015-01-01 01:01:01",//   投注时间
     * "billNo": "1111111111",//  订单号
     * "chineseName": "观察人",//  用户中文名
     * "gameKind": "BJL",//  游戏名称
     * "gameType": "ID",//   游戏类型
     * "gmtBetTime": "2015-01-01 01:01:01",// GMT投注时间
     * "settle": "0",//  是否结算 0:未结算 1:已结算 2:赛果有疑问 3:赛果无效
     * "statTime": "2015-01-01 01:01:01",//  派奖时间
     * "updateTime": "2015-01-01 01:01:01"//  修改时间
     * "validAmount": "0.00",//  有效投注额
     * "winAmount": "0.00",//    盈亏
     */

    private String account;
    /**
     * All six timestamps are Strings. The sample layout is fixed width, year first down to
     * seconds, so string order matches time order only while every value keeps that layout.
     */
    private String addTime;
    private String amesTime;
    /**
     * A double, so a decimal amount is held as the nearest binary value, and exact currency sums
     * need BigDecimal or rounding.
     */
    private double betAmount;
    private String betContent;
    private String betTime;
    /**
     * The bill number is text, so leading zeros and digit runs longer than a long can hold are
     * kept intact.
     */
    private String billNo;
    private String chineseName;
    private String gameKind;
    private String gameType;
    /**
     * Kept apart from betTime; nothing here converts one into the other.
     */
    private String gmtBetTime;
    /**
     * settle is a raw int code; any other int is accepted unchecked, and an unset record reads as
     * 0, the same as the unsettled code.
     */
    private int settle;
    private String statTime;
    private String updateTime;
    /**
     * No rule here ties validAmount to betAmount; each is set on its own.
     */
    private double validAmount;
    /**
     * Profit stays text, so a negative value keeps its sign only as written, and null must be
     * handled before parsing.
     */
    private String winAmount;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAmesTime() {
        return amesTime;
    }

    public void setAmesTime(String amesTime) {
        this.amesTime = amesTime;
    }

    public double getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(double betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetContent() {
        return betContent;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public String getBetTime() {
        return betTime;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getGameKind() {
        return gameKind;
    }

    public void setGameKind(String gameKind) {
        this.gameKind = gameKind;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGmtBetTime() {
        return gmtBetTime;
    }

    public void setGmtBetTime(String gmtBetTime) {
        this.gmtBetTime = gmtBetTime;
    }

    /**
     * Returns the stored code as is, with no mapping to a label.
     */
    public int getSettle() {
        return settle;
    }

    public void setSettle(int settle) {
        this.settle = settle;
    }

    public String getStatTime() {
        return statTime;
    }

    public void setStatTime(String statTime) {
        this.statTime = statTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getValidAmount() {
        return validAmount;
    }

    public void setValidAmount(double validAmount) {
        this.validAmount = validAmount;
    }

    public String getWinAmount() {
        return winAmount;
    }

    /**
     * Stores the text unchanged; nothing checks that it is a number.
     */
    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }
}
