package com.tencent.game.main.bean;

/**
 * Reply of /v/ipInfo. No caller reads a value from it yet, so it carries no fields.
 */
public class IPInfo {
}
