package com.tencent.game.entity;

/**
 * Element of Api.getSpreadTypes. No screen reads its contents yet.
 */
public class SpreadType {
}
