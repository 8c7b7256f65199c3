package com.tencent.game.entity;

/**
 * 其他优惠记录 (/api/activity/queryMyWelfareDetailList), handed to CjjgContract.View. The app's own code reads none of its keys.
 */
public class MyActivityMoneyEntity {
}
