package com.tencent.game.entity.cp;

/**
 * One row of the long streak (长龙) ranking over all games.
 */
public class LmclRankEntity {

    private int gameId;

    private String gameName;

    private String code;

    private String name;

    private String openValue;

    private int repeatCount;

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getOpenValue() {
        return openValue;
    }

    public int getRepeatCount() {
        return repeatCount;
    }
}
