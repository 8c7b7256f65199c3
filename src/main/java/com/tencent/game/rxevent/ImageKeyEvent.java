/*
 * Event carrying one image key string, readable through getImageKey.
 */
package com.tencent.game.rxevent;

public class ImageKeyEvent {

    String imageKey;

    public ImageKeyEvent(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageKey() {
        return imageKey;
    }
}
