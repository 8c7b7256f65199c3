package com.tencent.game.entity;

import java.util.List;

/**
 * Result of Api.queryPrmtRecord: the user's applications for activities (/api/prmt-activities/apply)
 * made in a date range, newest first.
 */
public class PrmtRecordEntity {
    private List<ActivityRecord> list;

    public List<ActivityRecord> getList() {
        return list;
    }
}
