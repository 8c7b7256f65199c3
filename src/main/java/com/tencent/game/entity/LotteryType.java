package com.tencent.game.entity;

/**
 * One lottery category of /data/json/cate.json ("cp" list), used to filter the lottery list.
 */
public class LotteryType {
    /**
     * Category code passed on as the filter.
     */
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Category label shown on its tab.
     */
    private String name;

    public String getName() {
        return name;
    }
}
