/*
 * Extends BasePayEntity with the settings of one third-party payment channel. These are merchant
 * and type identifiers, user levels, per-order amount bounds, status, risk-control type and value,
 * rechargeTimes and rechargeAmount, and transport and callback addresses. The per-order bounds and
 * riskControlType are primitives defaulting to 0; every other field is an object that stays null
 * until set.
 */
package com.tencent.game.entity.pay;

import java.io.Serializable;
import java.util.Date;

public class TpPayChannel extends BasePayEntity implements Serializable {
    /**
     * Fixed serial id; negative values are valid, but changing it breaks reading previously
     * serialized channels.
     */
    private static final long serialVersionUID = -2974280911601438532L;
    private Long merchantId;
    // 'type-代码：type-微信扫码、Alipay-支付宝、YLKJPQR-云闪付、BAOFU-宝付 ',
    private String tpPayType;

    /**
     * Kept as one String; this class does not split or check its contents.
     */
    private String userLevels;

    /**
     * Primitive double, as is minAmountPerOrder, so an unset bound reads 0.0 and cannot be told
     * apart from an explicit zero.
     */
    private double maxAmountPerOrder;

    private double minAmountPerOrder;

    private Integer status;

    /**
     * Held as java.util.Date, unlike PayType's string times. The getter hands back the stored
     * mutable Date itself, so changing that object changes this channel's value.
     */
    private Date addTime;

    private Date updateTime;

    // 风控类型 0无风控1支付类型限制2支付类型+通道限制3会员限制
    private int riskControlType;

    /**
     * Boxed Long and Double, so a missing value stays null instead of becoming 0.
     */
    private Long rechargeTimes;

    private Double rechargeAmount;
    /**
     * Free-form String; this class does not check it against riskControlType.
     */
    private String riskControlValue;

    private String transportUrl;

    private String callbackDomain;


    public double getMaxAmountPerOrder() {
        return maxAmountPerOrder;
    }

    public void setMaxAmountPerOrder(double maxAmountPerOrder) {
        this.maxAmountPerOrder = maxAmountPerOrder;
    }

    public double getMinAmountPerOrder() {
        return minAmountPerOrder;
    }

    public void setMinAmountPerOrder(double minAmountPerOrder) {
        this.minAmountPerOrder = minAmountPerOrder;
    }

    public int getRiskControlType() {
        return riskControlType;
    }

    public void setRiskControlType(int riskControlType) {
        this.riskControlType = riskControlType;
    }

    public String getRiskControlValue() {
        return riskControlValue;
    }

    public void setRiskControlValue(String riskControlValue) {
        this.riskControlValue = riskControlValue;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getTpPayType() {
        return tpPayType;
    }

    public void setTpPayType(String tpPayType) {
        this.tpPayType = tpPayType;
    }

    public String getUserLevels() {
        return userLevels;
    }

    public void setUserLevels(String userLevels) {
        this.userLevels = userLevels;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getRechargeTimes() {
        return rechargeTimes;
    }

    public void setRechargeTimes(Long rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public Double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(Double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getTransportUrl() {
        return transportUrl;
    }

    public void setTransportUrl(String transportUrl) {
        this.transportUrl = transportUrl;
    }

    public String getCallbackDomain() {
        return callbackDomain;
    }

    public void setCallbackDomain(String callbackDomain) {
        this.callbackDomain = callbackDomain;
    }
}
