package com.tencent.game.entity;

/**
 * Result of applying for an activity (/api/prmt-activities/apply): the application made.
 */
public class ApplyActivityEntity {
    private long id;
    /**
     * 0 under review, 1 granted at once.
     */
    private int status;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
