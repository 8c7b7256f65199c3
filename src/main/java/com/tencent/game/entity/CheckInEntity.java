package com.tencent.game.entity;

/**
 * 每日签到 result (/api/user/checkIn).
 */
public class CheckInEntity {
    /**
     * 成长值 gained by this check-in.
     */
    private int addGrowth;
    /**
     * Server time of the check-in, "date time" separated by a space.
     */
    private String addTime;

    public int getAddGrowth() {
        return addGrowth;
    }

    public String getAddTime() {
        return addTime;
    }
}
