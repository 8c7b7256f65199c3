/*
 * Bet save result: a success flag, last-order details and an Orders record.
 */
package com.tencent.game.main.bean.sport;

public class BetSaveRespInfo {

    public boolean success;
    public LastOrderInfo bet;// 最后一注 信息
    public Orders o;

}
