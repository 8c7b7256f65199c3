package com.tencent.game.entity.cp;

import com.tencent.game.entity.Game;

import java.util.List;

/**
 * A lottery category with its games, one group of the lottery chooser.
 */
public class CPTypeList {

    public String gameName;

    public List<Game> gameList;

    public String getGameName() {
        return gameName;
    }

    public List<Game> getGameList() {
        return gameList;
    }
}
