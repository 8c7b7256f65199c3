/*
 * Holds the data of one transfer recharge order as a plain mutable bean. Each private field has a
 * matching getter and setter that store and return the value with no checks, conversion or
 * defaults. Nothing in the class ties fields together, so the sign, rate and coin count agree only
 * if the code filling the bean makes them agree. Every field is a reference type and starts as
 * null.
 */
package com.tencent.game.entity.pay;

//转账充值订单
public class TransferRechargeOrderBo {
    //好友账号
    private String friendAccount;
    //用户ID
    private Long userId;
    //收款账户主键
    private Long payAccountId;
    //收款账号
    private String account;
    //收款人名
    private String rechargePerson;
    //付款账号
    private String userAccount;
    //付款金额
    private Double amount;
    //充值时间
    private String rechargeTime;
    //交易流水号
    private String tpOrderNo;
    //验证码
    private String yzmNum;
    //备注
    private String remark;
    //转账时间
    private String orderTime;
    //签名
    private String sign;
    //汇率
    private Double currencyRate;
    //数字货币币的数量
    private Double currencyCount;
    //数字货币交易流水号
    private String currencyTranceId;

    public String getFriendAccount() {
        return friendAccount;
    }

    public void setFriendAccount(String friendAccount) {
        this.friendAccount = friendAccount;
    }

    /**
     * Boxed Long, so an order whose user was never set returns null here, and assigning that to a
     * primitive long throws NullPointerException.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPayAccountId() {
        return payAccountId;
    }

    public void setPayAccountId(Long payAccountId) {
        this.payAccountId = payAccountId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRechargePerson() {
        return rechargePerson;
    }

    public void setRechargePerson(String rechargePerson) {
        this.rechargePerson = rechargePerson;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }


    /**
     * The amount is kept as a boxed Double exactly as set; no rounding or range check happens, so
     * zero or negative values pass through.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Times are plain strings returned unchanged; no format is parsed or enforced, so two orders
     * may carry differently formatted times.
     */
    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getTpOrderNo() {
        return tpOrderNo;
    }

    public void setTpOrderNo(String tpOrderNo) {
        this.tpOrderNo = tpOrderNo;
    }

    public String getYzmNum() {
        return yzmNum;
    }

    public void setYzmNum(String yzmNum) {
        this.yzmNum = yzmNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * The sign is only stored here; nothing in this class computes it from the other fields or
     * verifies it.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Double getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(Double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public Double getCurrencyCount() {
        return currencyCount;
    }

    public void setCurrencyCount(Double currencyCount) {
        this.currencyCount = currencyCount;
    }

    public String getCurrencyTranceId() {
        return currencyTranceId;
    }

    public void setCurrencyTranceId(String currencyTranceId) {
        this.currencyTranceId = currencyTranceId;
    }
}
