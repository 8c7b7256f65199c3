package com.tencent.game.entity;

/**
 * Result of Api.queryPrmtRecord. No screen reads its contents yet.
 */
public class PrmtRecordEntity {
}
