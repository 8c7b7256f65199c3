package com.tencent.game.entity;

/**
 * Reply to reclaiming live-game balances: status "0" is success, message is shown either way.
 */
public class ReclaimLiveAmountEntity {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
