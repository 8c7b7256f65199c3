package com.tencent.game.entity;

import java.util.List;

/**
 * app_下载页面 (/views/app_dp.json): the menu of each game category. A list is null when its key
 * is absent.
 */
public class AppDpData {
    private List<DpDataItem> liveMenu;
    private List<DpDataItem> sportMenu;
    private List<DpDataItem> slotMenu;
    private List<DpDataItem> chessMenu;
    private List<DpDataItem> gamingMenu;
    private List<DpDataItem> CPMenu;

    public List<DpDataItem> getLiveMenu() {
        return liveMenu;
    }

    public List<DpDataItem> getSportMenu() {
        return sportMenu;
    }

    public List<DpDataItem> getSlotMenu() {
        return slotMenu;
    }

    public List<DpDataItem> getChessMenu() {
        return chessMenu;
    }

    public List<DpDataItem> getGamingMenu() {
        return gamingMenu;
    }

    public List<DpDataItem> getCPMenu() {
        return CPMenu;
    }

    /**
     * One menu entry: its name, icon path and the in-app route opened on click.
     */
    public static class DpDataItem {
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
}
