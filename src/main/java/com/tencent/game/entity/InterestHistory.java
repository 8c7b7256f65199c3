package com.tencent.game.entity;

import java.util.List;

/**
 * 余额宝 interest history (/api/yubao/interestHistory): the interest paid on each day.
 */
public class InterestHistory {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private double interestMoney;

        public String getDate() {
            return date;
        }

        public double getInterestMoney() {
            return interestMoney;
        }
    }
}
