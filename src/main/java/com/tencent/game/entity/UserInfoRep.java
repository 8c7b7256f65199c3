/*
 * Extends UserInfo with balance, points, login history, deposit and withdrawal totals, agent and
 * level data, all as boxed or reference fields with plain getters and setters. No method
 * validates, converts or derives a value; each only reads or writes its own field, so every field
 * stays null until something sets it.
 */
package com.tencent.game.entity;

import java.util.Date;

public class UserInfoRep extends UserInfo {

    /**
     * The fixed serialVersionUID keeps this class's stream identity stable if it is serialized,
     * and changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 4987551716062353254L;

    /**
     * Balance
     */
    private Double money;

    /**
     * Points
     */
    private Double points;

    /**
     * Withdrawal password
     */
    private String fundPwd;

    /**
     * Login IP address
     */
    private String loginIp;

    /**
     * Current login time
     */
    private Date loginTime;

    /**
     * Last login time
     */
    private Date lastLoginTime;

    /**
     * Last login IP address
     */
    private String lastloginIp;

    /**
     * Number of deposits
     */
    private Integer rechCount;

    /**
     * Deposit amount
     */
    private Double rechMoney;

    /**
     * Last deposit time
     */
    private Date rechTime;

    /**
     * Number of withdrawals
     */
    private Integer uwCount;

    /**
     * Withdrawal amount
     */
    private Double uwMoney;

    /**
     * Last withdrawal time
     */
    private Date uwTime;

    /**
     * Like the other boxed fields this starts as null, so a caller that unboxes it into a double
     * must check for null first.
     */
    private Double dmlMoney;

    /**
     * Operations
     */
    private String operations;

    /**
     * Days without login
     */
    private Integer daysWithoutLogin;

    /**
     * Number of lower line agents
     */
    private Integer lowerNum;

    /**
     * Online status
     */
    private Boolean isOnline;

    /**
     * The two level fields are strings, not numbers, so comparing levels is textual unless the
     * caller parses them.
     */
    private String growthLevel;

    private String dlLevel;

    /**
     * Returns the boxed Double as stored; it is null until set, and unboxing null into a primitive
     * throws NullPointerException.
     */
    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public String getFundPwd() {
        return fundPwd;
    }

    public void setFundPwd(String fundPwd) {
        this.fundPwd = fundPwd;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    /**
     * Returns the stored Date reference itself, and Date is mutable, so a caller that changes the
     * returned object changes this record's value too. The same holds for the other Date getters.
     */
    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLastloginIp() {
        return lastloginIp;
    }

    public void setLastloginIp(String lastloginIp) {
        this.lastloginIp = lastloginIp;
    }

    /**
     * The count is an Integer, so null (never set) stays distinct from zero.
     */
    public Integer getRechCount() {
        return rechCount;
    }

    public void setRechCount(Integer rechCount) {
        this.rechCount = rechCount;
    }

    public Double getRechMoney() {
        return rechMoney;
    }

    public void setRechMoney(Double rechMoney) {
        this.rechMoney = rechMoney;
    }

    public Date getRechTime() {
        return rechTime;
    }

    public void setRechTime(Date rechTime) {
        this.rechTime = rechTime;
    }

    public Integer getUwCount() {
        return uwCount;
    }

    public void setUwCount(Integer uwCount) {
        this.uwCount = uwCount;
    }

    public Double getUwMoney() {
        return uwMoney;
    }

    public void setUwMoney(Double uwMoney) {
        this.uwMoney = uwMoney;
    }

    public Date getUwTime() {
        return uwTime;
    }

    public void setUwTime(Date uwTime) {
        this.uwTime = uwTime;
    }

    public Double getDmlMoney() {
        return dmlMoney;
    }

    public void setDmlMoney(Double dmlMoney) {
        this.dmlMoney = dmlMoney;
    }

    public String getOperations() {
        return operations;
    }

    public void setOperations(String operations) {
        this.operations = operations;
    }

    public Integer getDaysWithoutLogin() {
        return daysWithoutLogin;
    }

    public void setDaysWithoutLogin(Integer daysWithoutLogin) {
        this.daysWithoutLogin = daysWithoutLogin;
    }

    public Integer getLowerNum() {
        return lowerNum;
    }

    public void setLowerNum(Integer lowerNum) {
        this.lowerNum = lowerNum;
    }

    /**
     * The accessor pair is named getOnline/setOnline while the field is isOnline, so
     * accessor-based tools see a property called online and field-based mappers see isOnline.
     */
    public Boolean getOnline() {
        return isOnline;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    public String getGrowthLevel() {
        return this.growthLevel;
    }

    public void setGrowthLevel(String growthLevel) {
        this.growthLevel = growthLevel;
    }

    public String getDlLevel() {
        return this.dlLevel;
    }

    public void setDlLevel(String dlLevel) {
        this.dlLevel = dlLevel;
    }
}
