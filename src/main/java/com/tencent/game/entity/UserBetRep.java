package com.tencent.game.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A lottery bet record. Serializable because GameTodayListViewPresenter hands it to
 * UserBetRecordDetailActivity in a Bundle, with canCacel already worked out.
 */
public class UserBetRep implements Serializable {

    private String orderNo;

    private Integer gameId;

    /**
     * Official or credit play.
     */
    private int model;

    private String account;

    private String cateName;

    private String turnNum;

    private String betInfo;

    private String poschooseName;

    private String openNum;

    /**
     * Set when the bet belongs to a trace order.
     */
    private String trackOrderNo;

    /**
     * 0 not drawn, 1 settled, 2 cancelled, 3 deleted, 4 trace stopped.
     */
    private int status;

    /**
     * Once settled: 0 lost, 1 won, 2 draw.
     */
    private int result;

    private Double totalMoney;

    private Double reward;

    private Double rebateMoney;

    private int totalNums;

    private Integer multiple;

    /**
     * 0 元, 1 角, otherwise 分.
     */
    private int betModel;

    /**
     * Comma-separated when the bet has several odds, with the names in oddsName at the same
     * positions.
     */
    private String odds;

    private String oddsName;

    private Date addTime;

    /**
     * Betting closes for the bet's turn at this time.
     */
    private Date betEndTime;

    /**
     * Worked out by the list adapter from status and betEndTime; not sent by the server.
     */
    private boolean canCacel;

    /**
     * Selection state in the cancel list; not sent by the server.
     */
    private boolean checked;

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getGameId() {
        return gameId;
    }

    public int getModel() {
        return model;
    }

    public String getAccount() {
        return account;
    }

    public String getCateName() {
        return cateName;
    }

    public String getTurnNum() {
        return turnNum;
    }

    public String getBetInfo() {
        return betInfo;
    }

    public String getPoschooseName() {
        return poschooseName;
    }

    public String getOpenNum() {
        return openNum;
    }

    public String getTrackOrderNo() {
        return trackOrderNo;
    }

    public int getStatus() {
        return status;
    }

    public int getResult() {
        return result;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public Double getReward() {
        return reward;
    }

    public Double getRebateMoney() {
        return rebateMoney;
    }

    public int getTotalNums() {
        return totalNums;
    }

    public Integer getMultiple() {
        return multiple;
    }

    public int getBetModel() {
        return betModel;
    }

    public String getOdds() {
        return odds;
    }

    public String getOddsName() {
        return oddsName;
    }

    public Date getAddTime() {
        return addTime;
    }

    public Date getBetEndTime() {
        return betEndTime;
    }

    public boolean isCanCacel() {
        return canCacel;
    }

    public void setCanCacel(boolean canCacel) {
        this.canCacel = canCacel;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
