package com.tencent.game.main.bean;

/**
 * Request body for claiming a red envelope in list mode. No caller sets a value on it yet, so it
 * is sent as an empty JSON object.
 */
public class DoGetLuckMoney {
}
