package com.tencent.game.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A trace (追号) order. Serializable because UserBetTraceRecordActivity hands it to
 * UserBetTraceRecordDetailActivity in a Bundle.
 */
public class TraceOrderInfo implements Serializable {

    private String orderNo;

    private Integer gameId;

    private String account;

    private String cateName;

    /**
     * First turn of the trace.
     */
    private String turnNum;

    private String betInfo;

    private String poschooseName;

    /**
     * 0 in progress, 1 completed, otherwise cancelled.
     */
    private int status;

    /**
     * 0 元, 1 角, otherwise 分.
     */
    private int betModel;

    /**
     * Non-zero stops the trace after a win.
     */
    private Integer stopAfterWin;

    private int traceCount;

    private Double traceTotalMoney;

    private int finishCount;

    private Double finishMoney;

    private int cancelCount;

    private Double cancelMoney;

    private int winCount;

    private Double winTraceMoney;

    private Date addTime;

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getGameId() {
        return gameId;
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

    public int getStatus() {
        return status;
    }

    public int getBetModel() {
        return betModel;
    }

    public Integer getStopAfterWin() {
        return stopAfterWin;
    }

    public int getTraceCount() {
        return traceCount;
    }

    public Double getTraceTotalMoney() {
        return traceTotalMoney;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public Double getFinishMoney() {
        return finishMoney;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public Double getCancelMoney() {
        return cancelMoney;
    }

    public int getWinCount() {
        return winCount;
    }

    public Double getWinTraceMoney() {
        return winTraceMoney;
    }

    public Date getAddTime() {
        return addTime;
    }
}
