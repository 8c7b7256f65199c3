package com.tencent.game.entity;

/**
 * One record of an activity: an application (/api/activity/getActivityRecord?id=, handed to
 * HddtContract.View), and the rows of the activity record lists.
 */
public class ActivityRecord {
    private long id;
    private String activityName;
    private double money;
    /**
     * For an application 0 under review, 1 granted, 2 refused; for a qualification 1 met, 0 not
     * yet; for money received 1.
     */
    private int status;
    /**
     * yyyy-MM-dd HH:mm:ss.
     */
    private String time;
    /**
     * A line of explanation: a qualification's condition, an application's outcome.
     */
    private String remark;

    public long getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public double getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getRemark() {
        return remark;
    }
}
