/*
 * Holds a growth configuration parsed from JSON: one ConfigBean of global settings and a list of
 * LevelsBean rows, one per level. Each class offers objectFromData, which hands the string to a
 * fresh Gson instance that fills fields by their exact Java names, so JSON keys must match them.
 * Keys missing from the input leave primitive fields at zero and object fields null, and malformed
 * JSON makes Gson throw.
 */
package com.tencent.game.entity;

import com.google.gson.Gson;

import java.util.List;

public class GrowthConfigs {
    private ConfigBean config;
    private List<LevelsBean> levels;

    /**
     * Parses a whole document with config and levels keys; Gson returns null when the string is
     * null or empty, so check the result before calling getConfig on it.
     */
    public static GrowthConfigs objectFromData(String str) {

        return new Gson().fromJson(str, GrowthConfigs.class);
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Returns the list as it was set or parsed, or null when the levels key was absent; nothing
     * here enforces an order or unique level numbers.
     */
    public List<LevelsBean> getLevels() {
        return levels;
    }

    public void setLevels(List<LevelsBean> levels) {
        this.levels = levels;
    }

    /**
     * Global growth settings; every numeric field is primitive, so an absent key reads as 0 rather
     * than null.
     */
    public static class ConfigBean {
        private int isShowGrowthLevel;

        private int checkInOneDayGrowth;

        private int checkInMaxGrowth;

        /**
         * Kept as a double so a fractional rate such as 0.5 survives parsing; an int field would
         * make Gson reject that value.
         */
        private double rechargeTransferGrowthRate;
        private int bindBankGrowth;
        private int completeUserInfoGrowth;
        /**
         * Stored as one raw string exactly as received; nothing in this class splits or validates
         * it.
         */
        private String completeUserInfoFields;
        private int payUpgradeReward;

        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
        }

        public int getIsShowGrowthLevel() {
            return isShowGrowthLevel;
        }

        public void setIsShowGrowthLevel(int isShowGrowthLevel) {
            this.isShowGrowthLevel = isShowGrowthLevel;
        }

        public int getCheckInOneDayGrowth() {
            return checkInOneDayGrowth;
        }

        public void setCheckInOneDayGrowth(int checkInOneDayGrowth) {
            this.checkInOneDayGrowth = checkInOneDayGrowth;
        }

        public int getCheckInMaxGrowth() {
            return checkInMaxGrowth;
        }

        public void setCheckInMaxGrowth(int checkInMaxGrowth) {
            this.checkInMaxGrowth = checkInMaxGrowth;
        }

        public double getRechargeTransferGrowthRate() {
            return rechargeTransferGrowthRate;
        }

        public void setRechargeTransferGrowthRate(double rechargeTransferGrowthRate) {
            this.rechargeTransferGrowthRate = rechargeTransferGrowthRate;
        }

        public int getBindBankGrowth() {
            return bindBankGrowth;
        }

        public void setBindBankGrowth(int bindBankGrowth) {
            this.bindBankGrowth = bindBankGrowth;
        }

        public int getCompleteUserInfoGrowth() {
            return completeUserInfoGrowth;
        }

        public void setCompleteUserInfoGrowth(int completeUserInfoGrowth) {
            this.completeUserInfoGrowth = completeUserInfoGrowth;
        }

        public String getCompleteUserInfoFields() {
            return completeUserInfoFields;
        }

        public void setCompleteUserInfoFields(String completeUserInfoFields) {
            this.completeUserInfoFields = completeUserInfoFields;
        }

        public int getPayUpgradeReward() {
            return payUpgradeReward;
        }

        public void setPayUpgradeReward(int payUpgradeReward) {
            this.payUpgradeReward = payUpgradeReward;
        }
    }

    /**
     * One level row, with level and growth as ints and the money amounts as doubles.
     */
    public static class LevelsBean {
        private int level;
        private int growth;
        private double upgradeReward;
        private double weekWage;
        private double monthWage;
        /**
         * Boxed Double unlike the other amounts, so a missing creditMoney key leaves null instead
         * of 0.0 and callers must test for null before unboxing.
         */
        private Double creditMoney;
        public Double getCreditMoney() {
            return creditMoney;
        }

        public void setCreditMoney(Double creditMoney) {
            this.creditMoney = creditMoney;
        }

        public static LevelsBean objectFromData(String str) {

            return new Gson().fromJson(str, LevelsBean.class);
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getGrowth() {
            return growth;
        }

        public void setGrowth(int growth) {
            this.growth = growth;
        }

        public double getUpgradeReward() {
            return upgradeReward;
        }

        public void setUpgradeReward(double upgradeReward) {
            this.upgradeReward = upgradeReward;
        }

        public double getWeekWage() {
            return weekWage;
        }

        public void setWeekWage(double weekWage) {
            this.weekWage = weekWage;
        }

        public double getMonthWage() {
            return monthWage;
        }

        public void setMonthWage(double monthWage) {
            this.monthWage = monthWage;
        }
    }
}
