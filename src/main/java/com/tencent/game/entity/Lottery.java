/*
 * Stores one record keyed by a Long id, with turnNum and turn identifiers, openNum and openTime, a
 * gameId, status and collectStatus codes, remark, statDate, add and update times, a result string
 * and a beginDate to endDate range. All values are boxed numbers or strings, so any of them may be
 * null, and toString prints every field.
 */
package com.tencent.game.entity;

import java.io.Serializable;

/**
 * 彩种类
 */
public class Lottery implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances readable after compatible edits;
     * changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -9084280681768620003L;

    /**
     * Boxed Long and Integer fields stay null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    private Long id;
    private String turnNum;
    private String turn;
    private String openNum;
    private String openTime;
    private Integer gameId;
    private Integer status;
    private String remark;
    private String statDate;
    private String addTime;
    private String updateTime;

    private String result;
    private Integer collectStatus;
    /**
     * beginDate and endDate are plain strings; nothing here checks their format or that beginDate
     * comes first.
     */
    private String beginDate;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Long getId() {
        return id;
    }

    public String getTurnNum() {
        return turnNum;
    }

    public String getOpenNum() {
        return openNum;
    }

    public String getOpenTime() {
        return openTime;
    }

    public Integer getGameId() {
        return gameId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatDate() {
        return statDate;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTurn() {
        return turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTurnNum(String turnNum) {
        this.turnNum = turnNum;
    }

    public void setOpenNum(String openNum) {
        this.openNum = openNum;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Concatenates every field and prints null for unset ones, for example "Lottery [id=null,
     * turnNum=null, ...]" on a fresh instance; a new field must be added here by hand to appear.
     */
    @Override
    public String toString() {
        return "Lottery [id=" + id + ", turnNum=" + turnNum + ", turn=" + turn + ", openNum=" + openNum
                + ", openTime=" + openTime + ", gameId=" + gameId + ", status=" + status + ", remark=" + remark + ", statDate=" + statDate
                + ", addTime=" + addTime + ", updateTime=" + updateTime + ", result=" + result
                + ", collectStatus=" + collectStatus + ", beginDate=" + beginDate
                + ", endDate=" + endDate + "]";
    }

    public Integer getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }

}
