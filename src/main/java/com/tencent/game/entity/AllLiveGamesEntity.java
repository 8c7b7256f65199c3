package com.tencent.game.entity;

import java.io.Serializable;

/**
 * 电子游戏/真人平台 (/api/live/allLiveGames). Serializable: the list travels as the "gameList"
 * intent extra.
 */
public class AllLiveGamesEntity implements Serializable {
    private String code;
    private String name;
    /**
     * 0 means the platform is under maintenance.
     */
    private int isFix;
    /**
     * Balance shown for the platform; filled in once it has been queried.
     */
    private String balance;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIsFix() {
        return isFix;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
