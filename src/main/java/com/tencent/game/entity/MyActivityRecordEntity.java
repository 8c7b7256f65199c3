package com.tencent.game.entity;

/**
 * 活动福利记录 (/api/activity/queryMyActivityRecord), handed to HddtContract.View. The app's own code reads none of its keys.
 */
public class MyActivityRecordEntity {
}
