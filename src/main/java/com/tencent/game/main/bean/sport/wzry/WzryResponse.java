/*
 * Amounts come as strings and the item count as an int, so amounts need parsing before any
 * arithmetic.
 */
package com.tencent.game.main.bean.sport.wzry;

/**
 * 投注返回
 */
public class WzryResponse {
    public String Status;
    public String msg;
    public String betAmount;
    public int betItems;
    public String winAmount;
}
