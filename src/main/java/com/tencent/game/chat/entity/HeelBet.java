package com.tencent.game.chat.entity;

/**
 * Request body of /api/bet/heelBet (follow a bet shared in the chat room): the shared bet's order
 * number and how many times its stake the follower bets.
 */
public class HeelBet {

    private String orderNo;
    private int multiple;

    public HeelBet(String orderNo, int multiple) {
        this.orderNo = orderNo;
        this.multiple = multiple;
    }
}
