package com.tencent.game.chat.entity;

/**
 * One row of the chat leader board (/api/otth/queryLeadBoard): a winner of the room and how much
 * the winner won.
 */
public class LeadBoardEntity {

    private String nickName;
    private double winMoney;

    public String getNickName() {
        return nickName;
    }

    public double getWinMoney() {
        return winMoney;
    }
}
