package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One tab of the home page's custom (自定义) module, from index_flex's main_cus list.
 */
public class MainCusBean implements Serializable {
    private String modelName;
    private String modelImage;
    /**
     * Whether this tab is the one highlighted.
     */
    private boolean selected;

    public String getModelName() {
        return modelName;
    }

    public String getModelImage() {
        return modelImage;
    }

    public boolean isSelected() {
        return selected;
    }
}
