/*
 * Parses a JSON document with Gson into two lists of titled menu groups, under the keys centerMenu
 * and centerDlMenu. Both lists use the CenterUserCenterMenuBean shape, each group holding a title
 * and a List of UserCenterMenuBean entries. Getters return the stored lists themselves, so changes
 * to them are shared.
 */
package com.tencent.game.entity;

import com.google.gson.Gson;

import java.util.List;

public class UserCenter {

    private List<CenterUserCenterMenuBean> centerMenu;
    private List<CenterUserCenterMenuBean> centerDlMenu;

    /**
     * Returns null for null, empty or JSON-null input; a missing centerMenu or centerDlMenu key
     * leaves that list null rather than empty, so check it before iterating.
     */
    public static UserCenter objectFromData(String str) {

        return new Gson().fromJson(str, UserCenter.class);
    }

    public List<CenterUserCenterMenuBean> getCenterMenu() {
        return centerMenu;
    }

    public void setCenterMenu(List<CenterUserCenterMenuBean> centerMenu) {
        this.centerMenu = centerMenu;
    }

    public List<CenterUserCenterMenuBean> getCenterDlMenu() {
        return centerDlMenu;
    }

    public void setCenterDlMenu(List<CenterUserCenterMenuBean> centerDlMenu) {
        this.centerDlMenu = centerDlMenu;
    }

    public static class CenterUserCenterMenuBean {

        private String title;
        private List<UserCenterMenuBean> menu;

        /**
         * Returns a UserCenterMenuBean parsed from the text, not an instance of this enclosing
         * class.
         */
        public static UserCenterMenuBean objectFromData(String str) {

            return new Gson().fromJson(str, UserCenterMenuBean.class);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<UserCenterMenuBean> getMenu() {
            return menu;
        }

        public void setMenu(List<UserCenterMenuBean> menu) {
            this.menu = menu;
        }

        public static class CenterDlUserCenterMenuBean {

            private String title;
            private List<UserCenterMenuBean> menu;

            public static UserCenterMenuBean objectFromData(String str) {

                return new Gson().fromJson(str, UserCenterMenuBean.class);
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<UserCenterMenuBean> getMenu() {
                return menu;
            }

            public void setMenu(List<UserCenterMenuBean> menu) {
                this.menu = menu;
            }
        }
    }
}
