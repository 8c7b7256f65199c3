/*
 * Bet request holding the stake, the possible win, an array of item parameters and a flag.
 */
package com.tencent.game.main.bean.sport;

public class BetParam {

    public Float money;
    public Float canWin;
    public BetItemParam[] betItems;
    public boolean autoMore;
}
