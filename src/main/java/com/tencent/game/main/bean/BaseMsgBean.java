package com.tencent.game.main.bean;

/**
 * Reply of /views/baseMsg.json. No caller reads a value from it yet, so it carries no fields.
 */
public class BaseMsgBean {
}
