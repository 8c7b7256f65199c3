package com.tencent.game.entity.pay;

/**
 * A receiving account for transfer recharges: a bank account (bankFlag 1) or a USDT wallet
 * (bankFlag 2, pay type "usdtpay").
 */
public class PayAccountVO extends BasePayEntity {

    private static final long serialVersionUID = -3260377945931946553L;

    private int bankFlag;

    private String account;

    private String bankName;

    private String owner;

    private String bankAddress;

    /**
     * Currency of a USDT wallet.
     */
    private String currencyType;

    private double maxAmountPerOrder;

    private double minAmountPerOrder;

    // 风控类型 0无风控1支付类型限制2支付类型+通道限制3会员限制
    private int riskControlType;

    /**
     * Fixed amounts for risk control types 2 and 3: "prefix@a|b|c".
     */
    private String riskControlValue;

    public int getBankFlag() {
        return bankFlag;
    }

    public String getAccount() {
        return account;
    }

    public String getBankName() {
        return bankName;
    }

    public String getOwner() {
        return owner;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public double getMaxAmountPerOrder() {
        return maxAmountPerOrder;
    }

    public double getMinAmountPerOrder() {
        return minAmountPerOrder;
    }

    public int getRiskControlType() {
        return riskControlType;
    }

    public String getRiskControlValue() {
        return riskControlValue;
    }

    public void setRiskControlValue(String riskControlValue) {
        this.riskControlValue = riskControlValue;
    }
}
