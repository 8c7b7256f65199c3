package com.tencent.game.entity;

/**
 * Record of one 优惠活动 (/api/activity/getActivityRecord), handed to HddtContract.View. The app's own code reads none of its keys.
 */
public class ActivityRecord {
}
