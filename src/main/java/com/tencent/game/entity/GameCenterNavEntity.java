package com.tencent.game.entity;

import java.util.List;

/**
 * 游戏中心导航 (/views/app_gameCenterNav.json): one tab, or one sub-tab built on the client.
 */
public class GameCenterNavEntity {
    private String name;
    /**
     * Tab type, e.g. "hot", "lottery", "live", "sports", "ele", "chess", "fish".
     */
    private String type;
    /**
     * Key passed on when the tab is picked: a lottery category ("all", "0".."8") or a game
     * platform code.
     */
    private String gameKind;
    /**
     * Entries of a "hot" tab.
     */
    private List<NextMenuBean> nextMenu;

    public GameCenterNavEntity(String name, String type, String gameKind) {
        this.name = name;
        this.type = type;
        this.gameKind = gameKind;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getGameKind() {
        return gameKind;
    }

    public List<NextMenuBean> getNextMenu() {
        return nextMenu;
    }

    public static class NextMenuBean {
        private String nextMenuName;
        private String nextMenuLogo;
        /**
         * "0" marks a live-game link that goes through the live permission check.
         */
        private String mainMenuType;
        private String mainMenulink;
        private MenuAttrBean menuAttr;

        public String getNextMenuName() {
            return nextMenuName;
        }

        public String getNextMenuLogo() {
            return nextMenuLogo;
        }

        public void setNextMenuLogo(String nextMenuLogo) {
            this.nextMenuLogo = nextMenuLogo;
        }

        public String getMainMenuType() {
            return mainMenuType;
        }

        public String getMainMenulink() {
            return mainMenulink;
        }

        public MenuAttrBean getMenuAttr() {
            return menuAttr;
        }

        public static class MenuAttrBean {
            private String liveCode;

            public String getLiveCode() {
                return liveCode;
            }
        }
    }
}
