package com.tencent.game.main.bean;

/**
 * One row of the welfare ticket detail lists. No caller reads a value from it yet, so it carries
 * no fields.
 */
public class WelfareDetailEntity {
}
