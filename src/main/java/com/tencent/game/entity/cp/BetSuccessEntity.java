package com.tencent.game.entity.cp;

/**
 * Reply to a placed bet. autoShare 0 means the user is asked whether to share the bet to the
 * chat room.
 */
public class BetSuccessEntity {

    private int autoShare;

    private String orderNo;

    public int getAutoShare() {
        return autoShare;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
