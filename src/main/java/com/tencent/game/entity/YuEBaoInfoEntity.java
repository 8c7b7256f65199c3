/*
 * Carries an account summary parsed from JSON by Gson: an open flag, a balance, two interest
 * rates, total interest, a maximum amount, an active amount and a list of settlement records. It
 * extends the data-binding BaseObservable so it can be bound in layouts, while its setters only
 * assign fields. Numeric fields read as 0 when their key is absent; the record list stays null.
 * InterestBean rows are filled by Gson through the generic type of interest, or parsed one at a
 * time with their own objectFromData.
 */
package com.tencent.game.entity;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;

import java.util.List;

public class YuEBaoInfoEntity extends BaseObservable {

    /**
     * An int rather than a boolean, so the JSON must hold a number here; an absent key reads as 0.
     */
    private int isOpen;
    /**
     * Primitive doubles for all amounts and rates: an absent key gives 0.0, never null, and values
     * carry ordinary binary floating-point rounding.
     */
    private double money;
    private double interestActiveRate;
    private double interestBaseRate;
    private double totalInterest;
    private double maxMoney;
    private double activeDml;
    /**
     * Null, not an empty list, when the JSON has no interest key, so callers that iterate must
     * check for null first.
     */
    private List<InterestBean> interest;

    /**
     * Builds a new Gson per call; malformed JSON throws JsonSyntaxException and a null string
     * yields null.
     */
    public static YuEBaoInfoEntity objectFromData(String str) {

        return new Gson().fromJson(str, YuEBaoInfoEntity.class);
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getInterestActiveRate() {
        return interestActiveRate;
    }

    public void setInterestActiveRate(double interestActiveRate) {
        this.interestActiveRate = interestActiveRate;
    }

    public double getInterestBaseRate() {
        return interestBaseRate;
    }

    public void setInterestBaseRate(double interestBaseRate) {
        this.interestBaseRate = interestBaseRate;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public List<InterestBean> getInterest() {
        return interest;
    }

    public void setInterest(List<InterestBean> interest) {
        this.interest = interest;
    }

    public double getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(double maxMoney) {
        this.maxMoney = maxMoney;
    }

    public double getActiveDml() {
        return activeDml;
    }

    public void setActiveDml(double activeDml) {
        this.activeDml = activeDml;
    }

    /**
     * One interest settlement row. Static so Gson can create it from the interest array without an
     * outer instance.
     */
    public static class InterestBean {

        private String id;
        private String userId;
        private String userAccount;
        /**
         * Dates are raw strings, so Gson does no date parsing and the format is whatever the JSON
         * holds.
         */
        private String date;
        /**
         * These three amounts come in as independent doubles; nothing here ties interestMoney to
         * yubaoMoney and interestRate.
         */
        private double yubaoMoney;
        private double interestRate;
        private double interestMoney;
        private String settleTime;

        public static InterestBean objectFromData(String str) {

            return new Gson().fromJson(str, InterestBean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getYubaoMoney() {
            return yubaoMoney;
        }

        public void setYubaoMoney(double yubaoMoney) {
            this.yubaoMoney = yubaoMoney;
        }

        public double getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(double interestRate) {
            this.interestRate = interestRate;
        }

        public double getInterestMoney() {
            return interestMoney;
        }

        public void setInterestMoney(double interestMoney) {
            this.interestMoney = interestMoney;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }
    }
}
