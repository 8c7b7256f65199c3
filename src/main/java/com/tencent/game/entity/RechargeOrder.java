package com.tencent.game.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A recharge order. Serializable because RechargeRecordActivity hands it to
 * RechargeRecordDetailActivity in a Bundle.
 */
public class RechargeOrder implements Serializable {

    private String orderNo;

    private Double amount;

    private Double discountAmount;

    private Double totalAmount;

    /**
     * 1 and 2 pending, 3 deposited, 4 cancelled.
     */
    private Integer status;

    /**
     * 1 transfer, 2 online payment, 3 manual, 4 back-office transfer.
     */
    private int mode;

    private Integer discountType;

    private String payTypeName;

    private Date addTime;

    private Date auditTime;

    private String remarks;

    public String getOrderNo() {
        return orderNo;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getStatus() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public Date getAddTime() {
        return addTime;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public String getRemarks() {
        return remarks;
    }
}
