package com.tencent.game.main.bean;

/**
 * Reply of /api/activity/queryWeekActivityQualification. No caller reads a value from it yet, so
 * it carries no fields.
 */
public class QueryWeekActivityQualificationBean {
}
