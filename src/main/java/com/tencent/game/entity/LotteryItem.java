package com.tencent.game.entity;

import java.util.List;
import java.util.Map;

/**
 * 玩法规则 of one lottery (/data/json/rules/{name}.json).
 */
public class LotteryItem {
    private List<Categories> categories;
    /**
     * Description of each game, keyed by game id.
     */
    private Map<Integer, String> gameDesc;

    public List<Categories> getCategories() {
        return categories;
    }

    public Map<Integer, String> getGameDesc() {
        return gameDesc;
    }
}
