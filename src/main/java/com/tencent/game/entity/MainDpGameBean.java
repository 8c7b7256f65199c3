package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One game entry of the home page, from index_flex's main_DpGame list.
 */
public class MainDpGameBean implements Serializable {
    private String modelName;
    /**
     * Image path, absolute ("http...") or relative to the base URL.
     */
    private String modelImage;
    /**
     * In-app route; a live-game link carries liveCode and gameType in its query.
     */
    private String modelHref;

    public String getModelName() {
        return modelName;
    }

    public String getModelImage() {
        return modelImage;
    }

    public String getModelHref() {
        return modelHref;
    }
}
