/*
 * Describes one payment type as a Serializable bean with an id, name and code, plain-string
 * addTime and updateTime, Integer switches and a sort key, plus a list of BasePayEntity entries.
 * Each field has only a getter and a setter. Only availableAccount and availableChannel carry Gson
 * @SerializedName, which pins their JSON keys to these exact strings independent of the Java field
 * names.
 */
package com.tencent.game.entity.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayType implements Serializable {
    /**
     * Fixed serial id; altering it breaks deserialization of previously serialized PayType
     * objects.
     */
    private static final long serialVersionUID = 2063563165850326390L;
    private Long id;

    private String addTime;

    private String updateTime;

    private String name;

    private String code;

    /**
     * Boxed Integer like status, transferEnabled and onlinePayEnabled, so a missing value reads as
     * null rather than 0.
     */
    private Integer bankFlag;

    private Integer sort;

    private String rechargeDesc;

    private Integer status;

    private Integer transferEnabled;

    private Integer onlinePayEnabled;

    /**
     * The setter keeps the caller's list reference and the getter returns it, so changes made
     * through either reference show up in this object.
     */
    private List<BasePayEntity> payEntity;

    /**
     * The annotation fixes the JSON key to "availableAccount", so renaming the Java field does not
     * change the name used when mapping JSON.
     */
    @SerializedName("availableAccount")
    private Integer availableAccount;

    @SerializedName("availableChannel")
    private Integer availableChannel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getBankFlag() {
        return bankFlag;
    }

    public void setBankFlag(Integer bankFlag) {
        this.bankFlag = bankFlag;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getRechargeDesc() {
        return rechargeDesc;
    }

    public void setRechargeDesc(String rechargeDesc) {
        this.rechargeDesc = rechargeDesc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTransferEnabled() {
        return transferEnabled;
    }

    public void setTransferEnabled(Integer transferEnabled) {
        this.transferEnabled = transferEnabled;
    }

    public Integer getOnlinePayEnabled() {
        return onlinePayEnabled;
    }

    public void setOnlinePayEnabled(Integer onlinePayEnabled) {
        this.onlinePayEnabled = onlinePayEnabled;
    }

    public List<BasePayEntity> getPayEntity() {
        return payEntity;
    }

    public void setPayEntity(List<BasePayEntity> payEntity) {
        this.payEntity = payEntity;
    }

    public Integer getAvailableAccount() {
        return availableAccount;
    }

    public void setAvailableAccount(Integer availableAccount) {
        this.availableAccount = availableAccount;
    }

    public Integer getAvailableChannel() {
        return availableChannel;
    }

    public void setAvailableChannel(Integer availableChannel) {
        this.availableChannel = availableChannel;
    }
}
