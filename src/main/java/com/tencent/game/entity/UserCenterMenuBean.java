package com.tencent.game.entity;

/**
 * One entry of the user center menu: label, icon and the route opened on tap.
 */
public class UserCenterMenuBean {

    private String name;

    private String icon;

    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
