package com.tencent.game.entity;

import java.util.List;

/**
 * 其他优惠记录 (/api/activity/queryMyWelfareDetailList): the money the user received from activities
 * (red envelopes, draws, granted applications) in a date range, and its sum.
 */
public class MyActivityMoneyEntity {
    private double totalMoney;
    private List<ActivityRecord> list;

    public double getTotalMoney() {
        return totalMoney;
    }

    public List<ActivityRecord> getList() {
        return list;
    }
}
