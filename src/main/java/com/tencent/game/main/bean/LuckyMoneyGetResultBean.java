package com.tencent.game.main.bean;

/**
 * Result of claiming a red envelope. No caller reads a value from it yet, so it carries no fields.
 */
public class LuckyMoneyGetResultBean {
}
