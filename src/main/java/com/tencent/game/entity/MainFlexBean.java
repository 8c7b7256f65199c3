package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One module of the home page layout, from index_flex's main_flex list, in display order.
 */
public class MainFlexBean implements Serializable {
    /**
     * Module name, e.g. "AppIndexBanner", "AppIndexGamesLobby", "AppIndexSlider2".
     */
    private String modelComponents;

    public String getModelComponents() {
        return modelComponents;
    }
}
