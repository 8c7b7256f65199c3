package com.tencent.game.entity;

import java.util.List;

/**
 * 活动福利记录 (/api/activity/queryMyActivityRecord): the user's rewards from activities in a date
 * range, newest first.
 */
public class MyActivityRecordEntity {
    private List<ActivityRecord> list;

    public List<ActivityRecord> getList() {
        return list;
    }
}
