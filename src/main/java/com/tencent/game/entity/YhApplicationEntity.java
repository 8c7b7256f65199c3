/*
 * Holds a JSON payload of two header logo strings, a footer text and a list of entries, each with
 * an id, a banner and details. The outer objectFromData parses the whole payload, and Gson fills
 * the nested list from the field's generic type List<YhApplicationBean>. The inner objectFromData
 * parses one entry by itself. Fields missing from the JSON stay null.
 */
package com.tencent.game.entity;

import com.google.gson.Gson;

import java.util.List;

public class YhApplicationEntity {

    private String headLeftLogo;
    private String headCenterLogo;
    private String bottomTxt;
    private List<YhApplicationBean> yhApplication;

    /**
     * Builds a fresh Gson on each call; a null string yields null, and malformed JSON makes Gson
     * throw JsonSyntaxException rather than return a partial object.
     */
    public static YhApplicationEntity objectFromData(String str) {

        return new Gson().fromJson(str, YhApplicationEntity.class);
    }

    public String getHeadLeftLogo() {
        return headLeftLogo;
    }

    public void setHeadLeftLogo(String headLeftLogo) {
        this.headLeftLogo = headLeftLogo;
    }

    public String getHeadCenterLogo() {
        return headCenterLogo;
    }

    public void setHeadCenterLogo(String headCenterLogo) {
        this.headCenterLogo = headCenterLogo;
    }

    public String getBottomTxt() {
        return bottomTxt;
    }

    public void setBottomTxt(String bottomTxt) {
        this.bottomTxt = bottomTxt;
    }

    public List<YhApplicationBean> getYhApplication() {
        return yhApplication;
    }

    public void setYhApplication(List<YhApplicationBean> yhApplication) {
        this.yhApplication = yhApplication;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing instance; each element of
     * yhApplication is one of these.
     */
    public static class YhApplicationBean {

        private String id;
        private String banner;
        private String details;

        /**
         * Parses a single entry by itself, for JSON that holds one entry rather than the whole
         * payload.
         */
        public static YhApplicationBean objectFromData(String str) {

            return new Gson().fromJson(str, YhApplicationBean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
