/*
 * Holds registration settings as a Serializable bean with one getter and one setter per field and
 * no logic of its own. Most settings are boxed Integer, Double or String values, so a setting that
 * was never assigned reads back as null. registerPhone and intrMobileCode are primitive ints that
 * default to 0, and isComplexPassword starts at 1. Callers that unbox the Integer or Double
 * getters into primitives must check for null first.
 */
package com.tencent.game.entity.limit;

import java.io.Serializable;

public class RegisterLimit implements Serializable {
    /**
     * Fixed serial id: changing it makes instances serialized before the change fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3075621606307802999L;
    /**
     * Boxed, like the other Integer settings below, so "not set" (null) stays distinct from an
     * explicit 0.
     */
    private Integer trailUserValidCode;
    private Integer fullName;
    private Integer email;
    private Integer phone;
    private Integer intrCode;
    private Integer qq;
    private Integer birthday;
    private Integer onlyfullName;
    private Integer ipCount;
    private Integer register;
    /**
     * Boxed Double, null until set; comparing two of these with == compares object references, not
     * amounts.
     */
    private Double sendMenoy;
    private Double dmlMenoy;
    private Integer weixin;
    private Double wechatBonus;
    private Double wechatBonusDml;
    private Double freeAccountBalance;
    private Integer fundPwd;
    /**
     * Free text, unlike the numeric settings above; no length or format check is applied on set.
     */
    private String wechatPlaceholder;
    private Integer onlyBankCard;
    private Integer onlyfullPhone;


    private String userNameRegisterMessage;
    /**
     * Initialised to 1 rather than 0, so a freshly constructed instance reports 1 from
     * getIsComplexPassword until the setter changes it.
     */
    private int isComplexPassword=1;
    /**
     * Primitive int, so it reads 0 when never set and can never be null, unlike the boxed settings
     * above.
     */
    private int registerPhone;

    private String userAccountMessage;
    private String qqPlaceholder;
    private String phonePlaceholder;
    private String mailPlaceHolder;
    private String promotionalReminder;

    public int getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(int registerPhone) {
        this.registerPhone = registerPhone;
    }

    public String getUserAccountMessage() {
        return userAccountMessage;
    }

    public void setUserAccountMessage(String userAccountMessage) {
        this.userAccountMessage = userAccountMessage;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary
     * primitive field defaulting to 0.
     */
    private int intrMobileCode;

    /**
     * Returns the stored Integer as is, possibly null; assigning the result to an int without a
     * check throws NullPointerException.
     */
    public Integer getTrailUserValidCode() {
        return trailUserValidCode;
    }

    public void setTrailUserValidCode(Integer trailUserValidCode) {
        this.trailUserValidCode = trailUserValidCode;
    }

    public Integer getRegister() {
        return register;
    }

    public void setRegister(Integer register) {
        this.register = register;
    }

    public Integer getFullName() {
        return fullName;
    }

    public void setFullName(Integer fullName) {
        this.fullName = fullName;
    }

    public Integer getEmail() {
        return email;
    }

    public void setEmail(Integer email) {
        this.email = email;
    }

    public Integer getPhone() {
        return phone;
    }

    public void setPhone(Integer phone) {
        this.phone = phone;
    }

    public Integer getIntrCode() {
        return intrCode;
    }

    public void setIntrCode(Integer intrCode) {
        this.intrCode = intrCode;
    }


    public int getIntrMobileCode() {
        return intrMobileCode;
    }

    public void setIntrMobileCode(int intrMobileCode) {
        this.intrMobileCode = intrMobileCode;
    }

    public Integer getQq() {
        return qq;
    }

    public void setQq(Integer qq) {
        this.qq = qq;
    }

    public Integer getBirthday() {
        return birthday;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public Integer getOnlyfullName() {
        return onlyfullName;
    }

    public void setOnlyfullName(Integer onlyfullName) {
        this.onlyfullName = onlyfullName;
    }

    public Integer getIpCount() {
        return ipCount;
    }

    public void setIpCount(Integer ipCount) {
        this.ipCount = ipCount;
    }

    /**
     * Returns the boxed Double unchanged, so null means the value was never supplied.
     */
    public Double getSendMenoy() {
        return sendMenoy;
    }

    public void setSendMenoy(Double sendMenoy) {
        this.sendMenoy = sendMenoy;
    }

    public Double getDmlMenoy() {
        return dmlMenoy;
    }

    public void setDmlMenoy(Double dmlMenoy) {
        this.dmlMenoy = dmlMenoy;
    }

    public Integer getWeixin() {
        return weixin;
    }

    public void setWeixin(Integer weixin) {
        this.weixin = weixin;
    }

    public Double getWechatBonus() {
        return wechatBonus;
    }

    public void setWechatBonus(Double wechatBonus) {
        this.wechatBonus = wechatBonus;
    }

    public Double getWechatBonusDml() {
        return wechatBonusDml;
    }

    public void setWechatBonusDml(Double wechatBonusDml) {
        this.wechatBonusDml = wechatBonusDml;
    }

    public Double getFreeAccountBalance() {
        return freeAccountBalance;
    }

    public void setFreeAccountBalance(Double freeAccountBalance) {
        this.freeAccountBalance = freeAccountBalance;
    }

    public Integer getFundPwd() {
        return fundPwd;
    }

    public void setFundPwd(Integer fundPwd) {
        this.fundPwd = fundPwd;
    }

    public String getWechatPlaceholder() {
        return wechatPlaceholder;
    }

    public void setWechatPlaceholder(String wechatPlaceholder) {
        this.wechatPlaceholder = wechatPlaceholder;
    }

    public Integer getOnlyBankCard() {
        return onlyBankCard;
    }

    public void setOnlyBankCard(Integer onlyBankCard) {
        this.onlyBankCard = onlyBankCard;
    }

    public Integer getOnlyfullPhone() {
        return onlyfullPhone;
    }

    public void setOnlyfullPhone(Integer onlyfullPhone) {
        this.onlyfullPhone = onlyfullPhone;
    }

    public String getUserNameRegisterMessage() {
        return userNameRegisterMessage;
    }

    public void setUserNameRegisterMessage(String userNameRegisterMessage) {
        this.userNameRegisterMessage = userNameRegisterMessage;
    }

    /**
     * Returns a primitive, so callers get 1 when nothing was set, never null.
     */
    public int getIsComplexPassword() {
        return isComplexPassword;
    }

    public void setIsComplexPassword(int isComplexPassword) {
        this.isComplexPassword = isComplexPassword;
    }

    public String getQqPlaceholder() {
        return qqPlaceholder;
    }

    public void setQqPlaceholder(String qqPlaceholder) {
        this.qqPlaceholder = qqPlaceholder;
    }

    public String getPhonePlaceholder() {
        return phonePlaceholder;
    }

    public void setPhonePlaceholder(String phonePlaceholder) {
        this.phonePlaceholder = phonePlaceholder;
    }

    public String getMailPlaceHolder() {
        return mailPlaceHolder;
    }

    public void setMailPlaceHolder(String mailPlaceHolder) {
        this.mailPlaceHolder = mailPlaceHolder;
    }

    public String getPromotionalReminder() {
        return promotionalReminder;
    }

    public void setPromotionalReminder(String promotionalReminder) {
        this.promotionalReminder = promotionalReminder;
    }
}
