package com.tencent.game.entity.pay;

import java.io.Serializable;

/**
 * What every recharge entry shares: receiving accounts (PayAccountVO), third-party channels
 * (TpPayChannel) and the extra recharge links of getWebMoreRechange. Serializable because the
 * chosen entry travels to the recharge screens in Bundles.
 */
public class BasePayEntity implements Serializable {

    private static final long serialVersionUID = 5406934622218962915L;

    private Long id;

    private String name;

    /**
     * Pay type code, e.g. "usdtpay"; RechargePresenterImpl uses "rechDomain" for its notice
     * placeholder.
     */
    private String payType;

    private String remarks;

    /**
     * Accounts and channels of one pay type are listed in ascending sort order.
     */
    private int sort;

    /**
     * Amount the user entered, set before the entry is handed to the detail screen.
     */
    private Double money;

    private String rechangeLink;

    private String rechangeImage;

    private boolean rechangeIsAndroid;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSort() {
        return sort;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getRechangeLink() {
        return rechangeLink;
    }

    public String getRechangeImage() {
        return rechangeImage;
    }

    public boolean isRechangeIsAndroid() {
        return rechangeIsAndroid;
    }
}
