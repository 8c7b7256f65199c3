package com.tencent.game.entity;

/**
 * Result of Api.queryMyActivityQualification and queryMyActivityLottery. No screen reads its
 * contents yet.
 */
public class QueryMyActivityQuaEntity {
}
