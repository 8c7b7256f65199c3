package com.tencent.game.entity;

/**
 * One entry of the header's pop-up menu (/views/app_menu.json).
 */
public class AppMenuEntity {
    private String menuName;
    /**
     * In-app route, e.g. "#/login".
     */
    private String menuLink;
    /**
     * "0" marks a live-game link that goes through the live permission check.
     */
    private String menuType;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuLink() {
        return menuLink;
    }

    public String getMenuType() {
        return menuType;
    }
}
