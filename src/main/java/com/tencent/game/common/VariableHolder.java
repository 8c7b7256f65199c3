package com.tencent.game.common;

/**
 * Process-wide values found once and reused.
 */
public class VariableHolder {

    /**
     * The device's public IP as the server reported it; empty until the first lookup succeeds.
     */
    public static String IP = "";
}
