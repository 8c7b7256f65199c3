package com.tencent.game.entity;

/**
 * Result of applying for an activity (/api/prmt-activities/apply). The app's own code reads none of its keys.
 */
public class ApplyActivityEntity {
}
