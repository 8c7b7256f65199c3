/*
 * Holds one quick entry of the index layout: its modelName, modelImage, modelHref and
 * modelIsLogginedShow values, all strings with plain accessors.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class MainQuickBean implements Serializable {
    private String modelName;
    /**
     * Kept as a String, not a boolean, so whatever text arrives is stored unchecked and is null
     * when never set.
     */
    private String modelIsLogginedShow;
    private String modelImage;
    private String modelHref;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelIsLogginedShow() {
        return modelIsLogginedShow;
    }

    public void setModelIsLogginedShow(String modelIsLogginedShow) {
        this.modelIsLogginedShow = modelIsLogginedShow;
    }

    public String getModelImage() {
        return modelImage;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public String getModelHref() {
        return modelHref;
    }

    public void setModelHref(String modelHref) {
        this.modelHref = modelHref;
    }
}
