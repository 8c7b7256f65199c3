/*
 * Holds one withdrawal check record: the time window, deposit and discount amounts, per-category
 * Dml amounts with their deductions, completion flags, a relax quota, a status and the account.
 * Every field is boxed and carries an @SerializedName equal to its own name, so JSON keys stay
 * fixed even if a field is renamed. The methods only read and write fields, and an absent key
 * leaves the field null.
 */
package com.tencent.game.entity;

import com.google.gson.annotations.SerializedName;

public class ValidWithdrawVO {
    /**
     * The annotation pins the JSON key. Renaming the Java field without changing this string keeps
     * the wire name, and changing the string breaks matching with the sender.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("userId")
    private Long userId;
    /**
     * beginTime and endTime are kept as strings with no parsing, so any range check needs the
     * caller to parse them.
     */
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("rechMoney")
    private Double rechMoney;
    @SerializedName("discountMoney")
    private Double discountMoney;
    @SerializedName("cpDml")
    private Double cpDml;//彩票打码量
    @SerializedName("sportsDml")
    private Double sportsDml;//体育打码量
    @SerializedName("videoDml")
    private Double videoDml;//视讯打码量
    @SerializedName("discountDeduct")
    private Double discountDeduct;//优惠打码扣减
    @SerializedName("discountDml")
    private Double discountDml;//优惠打码量
    /**
     * As a Boolean this has three states: null, true and false. Using it directly in an if unboxes
     * it and throws NullPointerException when it is null.
     */
    @SerializedName("discountAdopt")
    private Boolean discountAdopt;//优惠打码是否完成true完成 false没有
    /**
     * mormDml, mormAdopt and mormDeduct share one spelling in both field and key; a JSON key
     * spelled differently is ignored and leaves the field null.
     */
    @SerializedName("mormDml")
    private Double mormDml;//日常打码量
    @SerializedName("mormAdopt")
    private Boolean mormAdopt;//日常打码是否完成true完成 false没有
    @SerializedName("mormDeduct")
    private Double mormDeduct;//日常打码扣减

    /**
     * civilMoneyFlag is a Boolean here but an int in UserWithdrawLimit, so the same name cannot be
     * copied between the two classes without conversion.
     */
    @SerializedName("civilMoneyFlag")
    private Boolean civilMoneyFlag;
    @SerializedName("relaxQuota")
    private Double relaxQuota;
    /**
     * allDeduct is stored as received; nothing here computes it from the other deduction fields.
     */
    @SerializedName("allDeduct")
    private Double allDeduct;//最大扣减
    /**
     * status is an Integer, so an absent status is null and stays distinct from any numeric code.
     */
    @SerializedName("status")
    private Integer status;//提现状态
    @SerializedName("userAccount")
    private String userAccount;

    /**
     * Accessors are not in field order; each pair touches only its own field.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserAccount(){
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getRechMoney() {
        return rechMoney;
    }

    public void setRechMoney(Double rechMoney) {
        this.rechMoney = rechMoney;
    }

    public Double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(Double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public Double getCpDml() {
        return cpDml;
    }

    public void setCpDml(Double cpDml) {
        this.cpDml = cpDml;
    }

    public Double getSportsDml() {
        return sportsDml;
    }

    public void setSportsDml(Double sportsDml) {
        this.sportsDml = sportsDml;
    }

    public Double getVideoDml() {
        return videoDml;
    }

    public void setVideoDml(Double videoDml) {
        this.videoDml = videoDml;
    }

    public Double getDiscountDeduct() {
        return discountDeduct;
    }

    public void setDiscountDeduct(Double discountDeduct) {
        this.discountDeduct = discountDeduct;
    }

    public Double getDiscountDml() {
        return discountDml;
    }

    public void setDiscountDml(Double discountDml) {
        this.discountDml = discountDml;
    }

    public Boolean getDiscountAdopt() {
        return discountAdopt;
    }

    public void setDiscountAdopt(Boolean discountAdopt) {
        this.discountAdopt = discountAdopt;
    }

    public Double getMormDml() {
        return mormDml;
    }

    public void setMormDml(Double mormDml) {
        this.mormDml = mormDml;
    }

    public Double getRelaxQuota() {
        return relaxQuota;
    }

    public void setRelaxQuota(Double relaxQuota) {
        this.relaxQuota = relaxQuota;
    }

    public Boolean getMormAdopt() {
        return mormAdopt;
    }

    public void setMormAdopt(Boolean mormAdopt) {
        this.mormAdopt = mormAdopt;
    }

    public Boolean getCivilMoneyFlag() {
        return civilMoneyFlag;
    }

    public void setCivilMoneyFlag(Boolean civilMoneyFlag) {
        this.civilMoneyFlag = civilMoneyFlag;
    }

    public Double getMormDeduct() {
        return mormDeduct;
    }

    public void setMormDeduct(Double mormDeduct) {
        this.mormDeduct = mormDeduct;
    }

    public Double getAllDeduct() {
        return allDeduct;
    }

    public void setAllDeduct(Double allDeduct) {
        this.allDeduct = allDeduct;
    }
}
