package com.tencent.game.entity.pay;

import java.io.Serializable;

/**
 * Recharge settings of one account or channel. Serializable because it reaches
 * RechargeBottomSheetFragment in its arguments Bundle.
 */
public class RechargeConfig implements Serializable {

    private static final long serialVersionUID = 1846379218263904551L;

    private double maxAmount;

    private double minAmount;

    /**
     * 1 requires a bound withdrawal account before recharging.
     */
    private int isBindingBank;

    /**
     * 1 asks for a validation code on the detail screen.
     */
    private int validateCodeEnabled;

    private String rechargeTip;

    private String rechargeInputTip;

    private String scanRemark;

    private String rechargeRemarkColor;

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public int getIsBindingBank() {
        return isBindingBank;
    }

    public int getValidateCodeEnabled() {
        return validateCodeEnabled;
    }

    public String getRechargeTip() {
        return rechargeTip;
    }

    public String getRechargeInputTip() {
        return rechargeInputTip;
    }

    public String getScanRemark() {
        return scanRemark;
    }

    public String getRechargeRemarkColor() {
        return rechargeRemarkColor;
    }
}
