package com.tencent.game.entity;

/**
 * Result of Api.getSportsMsg. No screen reads its contents yet.
 */
public class SportsMessageEntity {
}
