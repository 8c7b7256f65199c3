package com.tencent.game.entity;

/**
 * 启动广告 (/views/advertisement.json), also cached as advertisement.json.
 */
public class AdvertisementEntity {
    /**
     * Whether the ad page is shown after the splash screen.
     */
    private boolean type;
    private String image;
    private String href;
    /**
     * Countdown length in seconds.
     */
    private int showTime;

    public boolean isType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getHref() {
        return href;
    }

    public int getShowTime() {
        return showTime;
    }
}
