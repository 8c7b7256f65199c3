package com.tencent.game.main.bean;

import java.io.Serializable;

/**
 * One category of the game lobby (/views/appGamesLobby.json). Kept in IndexData, so it is
 * Serializable.
 */
public class GameLobbyBean implements Serializable {

    /**
     * Category key: lottery, chess, ele, sports, live or fish.
     */
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Tab label of the category.
     */
    private String name;

    public String getName() {
        return name;
    }
}
