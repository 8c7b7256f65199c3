package com.tencent.game.entity;

import java.io.Serializable;

/**
 * A withdrawal account of the user: a bank card (type "B"), a virtual-currency wallet ("V") or
 * direct charge ("D"). Serializable because it travels in Intents under "B" and inside
 * UserInfoV0.
 */
public class UserBank implements Serializable {

    private Long id;

    private String type;

    /**
     * Withdrawal type sent with a withdrawal; UserInfoV0 and DrawActivity copy type into it.
     */
    private String withdrawType;

    /**
     * Currency of a virtual wallet, used to look up its rate.
     */
    private String subType;

    private String bankName;

    private String cardNo;

    private String subAddress;

    /**
     * "Y" marks the default account.
     */
    private String isDefault;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getSubType() {
        return subType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
