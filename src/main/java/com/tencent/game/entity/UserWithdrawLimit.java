/*
 * Carries the withdrawal rule set as plain values: single and daily limits, daily counts, fee and
 * fee mode, intervals and several int switches. objectFromData builds an instance from a JSON
 * string with Gson, which matches JSON keys to the field names. None of the methods compares an
 * amount or a count against these values; they only hold them.
 */
package com.tencent.game.entity;

import com.google.gson.Gson;

public class UserWithdrawLimit {
    /**
     * Single limits are doubles, but the daily amount limit is an int, so a fractional daily limit
     * cannot be held.
     */
    private double singleMaxLimit;
    private double singleMinLimit;
    // 每日最大提款额度 // 0 不限制 大于0 才限制
    private int dayMaxLimit;
    //每日取款次数
    private int dayMaxCount;
    // 取款手续费
    private double counterFee;
    // 取款手续费扣款方式 0：固定金额值 1：取款金额%（百分比）
    private int counterFeeMode;
    // 宽松额度
    private double relaxQuota;
    // 民生银行开关
    private int civilMoneyFlag;
    //民生银行比率
    private double civilMoneyRadio;
    //取款时间间隔
    private int timeInterval;
    // 后台验证码配置启用管理
    private int vCode;
    // 如果有未审核的时候是否可以提款 1可以
    private int upUntreated;
    // 提款的公告信息
    private String withDrawNotice;
    /**
     * An int switch with no comment of its own; like the other int fields it reads 0 when the JSON
     * key is absent.
     */
    private int bankAddressLimit;
    // 每日玩家最大取款数
    private int dayMaxCountLimit;
    // 是否完成打码要求的提现 0 是 不需要  1 需要达到
    private int allowDml;
    //后缀姓名
    private String suffixRealName;

    /**
     * A new Gson is created on each call. Gson returns null for a null string and throws
     * JsonSyntaxException on malformed JSON. Keys missing from the JSON leave Java defaults: 0 for
     * numbers and null for strings. Under the rule noted on dayMaxLimit, a missing key therefore
     * reads as no daily limit.
     */
    public static UserWithdrawLimit objectFromData(String str) {
        return new Gson().fromJson(str, UserWithdrawLimit.class);
    }

    public double getSingleMaxLimit() {
        return singleMaxLimit;
    }

    public void setSingleMaxLimit(double singleMaxLimit) {
        this.singleMaxLimit = singleMaxLimit;
    }

    public double getSingleMinLimit() {
        return singleMinLimit;
    }

    public void setSingleMinLimit(double singleMinLimit) {
        this.singleMinLimit = singleMinLimit;
    }

    /**
     * Returns the raw value; the "0 means no limit" rule in the field note is not applied here, so
     * callers must treat 0 specially themselves.
     */
    public int getDayMaxLimit() {
        return dayMaxLimit;
    }

    public void setDayMaxLimit(int dayMaxLimit) {
        this.dayMaxLimit = dayMaxLimit;
    }

    public int getDayMaxCount() {
        return dayMaxCount;
    }

    public void setDayMaxCount(int dayMaxCount) {
        this.dayMaxCount = dayMaxCount;
    }

    public double getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(double counterFee) {
        this.counterFee = counterFee;
    }

    /**
     * Only the mode is stored; the fee is not computed here. Example under the noted rule: with
     * counterFee 2, mode 0 gives a fee of 2, and mode 1 on a 500 withdrawal gives 500 × 2% = 10.
     */
    public int getCounterFeeMode() {
        return counterFeeMode;
    }

    public void setCounterFeeMode(int counterFeeMode) {
        this.counterFeeMode = counterFeeMode;
    }

    public double getRelaxQuota() {
        return relaxQuota;
    }

    public void setRelaxQuota(double relaxQuota) {
        this.relaxQuota = relaxQuota;
    }

    public int getCivilMoneyFlag() {
        return civilMoneyFlag;
    }

    public void setCivilMoneyFlag(int civilMoneyFlag) {
        this.civilMoneyFlag = civilMoneyFlag;
    }

    public double getCivilMoneyRadio() {
        return civilMoneyRadio;
    }

    public void setCivilMoneyRadio(double civilMoneyRadio) {
        this.civilMoneyRadio = civilMoneyRadio;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * The getter/setter names differ from the bean convention for vCode, but Gson maps by field
     * name, so the JSON key must still be vCode.
     */
    public int getvCode() {
        return vCode;
    }

    public void setvCode(int vCode) {
        this.vCode = vCode;
    }

    public int getUpUntreated() {
        return upUntreated;
    }

    public void setUpUntreated(int upUntreated) {
        this.upUntreated = upUntreated;
    }

    public String getWithDrawNotice() {
        return withDrawNotice;
    }

    public void setWithDrawNotice(String withDrawNotice) {
        this.withDrawNotice = withDrawNotice;
    }

    public int getBankAddressLimit() {
        return bankAddressLimit;
    }

    public void setBankAddressLimit(int bankAddressLimit) {
        this.bankAddressLimit = bankAddressLimit;
    }

    public int getDayMaxCountLimit() {
        return dayMaxCountLimit;
    }

    public void setDayMaxCountLimit(int dayMaxCountLimit) {
        this.dayMaxCountLimit = dayMaxCountLimit;
    }

    /**
     * Returned as a raw int; the 0/1 meaning in the field note is left to the caller to interpret.
     */
    public int getAllowDml() {
        return allowDml;
    }

    public void setAllowDml(int allowDml) {
        this.allowDml = allowDml;
    }

    public String getSuffixRealName() {
        return this.suffixRealName;
    }

    public void setSuffixRealName(String suffixRealName) {
        this.suffixRealName = suffixRealName;
    }
}
