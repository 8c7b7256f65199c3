/*
 * Holds one user's account details, login times and addresses, and counts and totals as a plain
 * Serializable bean with getters and setters only, with no parsing or validation. Most numeric
 * fields are wrapper types that may be null, while money, growthLevel and growthValue are
 * primitives that default to zero. money is read through a boxed getter and written through two
 * setMoney overloads.
 */
package com.tencent.game.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization writes every field: wrapper numbers, String, Date and primitives are all
 * serializable types.
 */
public class UserExtInfo implements Serializable{

    private Long userId;

    private String account;

    private String fullName;
    /**
     * 账户余额
     */
    private double money;

    /**
     * 账户积分
     */
    private Double points;

    /**
     * 二级密码
     */
    private String fundPwd;

    /**
     * 登陆Ip
     */
    private String loginIp;

    /**
     * 登陆时间
     */
    private Date loginTime;

    /**
     * 上次登陆时间
     */
    private Date lastLoginTime;

    /**
     * 上次登陆Ip
     */
    private String lastloginIp;

    /**
     * 属于哪个代理
     */
    private String fk;

    /**
     * 充值次数
     */
    private Integer rechCount;

    /**
     * 充值总金额
     */
    private Double rechMoney;

    /**
     * 近一次存款时间
     */
    private Date rechTime;

    /**
     * 提现次数
     */
    private Integer uwCount;

    /**
     * 提现总金额
     */
    private Double uwMoney;

    /**
     * 近一次提现时间
     */
    private Date uwTime;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 直属下级总数
     */
    private Integer lowerNum;

    /**
     * 团队人数
     */
    private Integer teamNum;

    /**
     * 账户总收益
     */
    private Double incomeMoney;
    /**
     * 贷款余额
     */
    private Double loanMoney;
    //投注成长
    private long growthLevel;
    //投注贡献值
    private int growthValue;

    /**
     * Wrapper type, so it is null until set, unlike money; callers must null-check before
     * unboxing.
     */
    public Double getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(Double loanMoney) {
        this.loanMoney = loanMoney;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * The primitive money field is boxed on the way out, so this never returns null, and a new
     * instance returns 0.0.
     */
    public Double getMoney() {
        return money;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException;
     * a call with a primitive double argument picks the setMoney(double) overload instead.
     */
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

    public String getFk() {
        return fk;
    }

    public void setFk(String fk) {
        this.fk = fk;
    }

    /**
     * Integer counters such as this one, uwCount, lowerNum and teamNum can be null, and null means
     * the value was never set, which is distinct from zero.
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getLowerNum() {
        return lowerNum;
    }

    public void setLowerNum(Integer lowerNum) {
        this.lowerNum = lowerNum;
    }

    public Integer getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(Integer teamNum) {
        this.teamNum = teamNum;
    }

    public Double getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(Double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    /**
     * Stores the primitive directly; this and setMoney(Double) write the same field, so either one
     * leaves getMoney returning the new value.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Primitive long, so a new instance reads 0 rather than null.
     */
    public long getGrowthLevel() {
        return growthLevel;
    }

    public void setGrowthLevel(long growthLevel) {
        this.growthLevel = growthLevel;
    }

    /**
     * Primitive int defaulting to 0; values are stored as given, with no bounds check.
     */
    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }
}
