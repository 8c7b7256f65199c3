package com.tencent.game.entity;

import java.util.List;

/**
 * Result of Api.queryMyActivityQualification (the activities of the hall with whether the user
 * meets each one's condition) and queryMyActivityLottery (the user's lucky draws), for a date range.
 */
public class QueryMyActivityQuaEntity {
    private List<ActivityRecord> list;

    public List<ActivityRecord> getList() {
        return list;
    }
}
