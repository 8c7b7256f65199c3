/*
 * Holds chat float settings parsed from JSON: an image, name and link for the float, a title
 * string, and three display flags. Gson maps each JSON key onto the field of the same name, since
 * no field carries @SerializedName.
 */
package com.tencent.game.chat.entity;

import com.google.gson.Gson;

public class ChatFloatJson {

    private String app_float_image;
    private String app_float_name;
    private String app_float_link;
    private String app_gag_title;

    /**
     * Gson builds this class through its implicit no-argument constructor, so these defaults hold
     * whenever the JSON leaves a flag out. With no flags given, money is hidden and history and
     * attention are shown.
     */
    private boolean isShowHbMoney = false;
    private boolean isShowHbHistory = true;
    private boolean isShowAttention = true;

    /**
     * Returns null for null input and throws JsonSyntaxException for malformed JSON, as
     * Gson.fromJson does.
     */
    public static ChatFloatJson objectFromData(String str) {

        return new Gson().fromJson(str, ChatFloatJson.class);
    }

    public String getApp_float_image() {
        return app_float_image;
    }

    public void setApp_float_image(String app_float_image) {
        this.app_float_image = app_float_image;
    }

    public String getApp_float_name() {
        return app_float_name;
    }

    public void setApp_float_name(String app_float_name) {
        this.app_float_name = app_float_name;
    }

    public String getApp_float_link() {
        return app_float_link;
    }

    public void setApp_float_link(String app_float_link) {
        this.app_float_link = app_float_link;
    }

    public String getApp_gag_title() {
        return app_gag_title;
    }

    public void setApp_gag_title(String app_gag_title) {
        this.app_gag_title = app_gag_title;
    }

    public boolean isShowHbMoney() {
        return isShowHbMoney;
    }

    public void setShowHbMoney(boolean showHbMoney) {
        isShowHbMoney = showHbMoney;
    }

    public boolean isShowHbHistory() {
        return isShowHbHistory;
    }

    public void setShowHbHistory(boolean showHbHistory) {
        isShowHbHistory = showHbHistory;
    }

    public boolean isShowAttention() {
        return isShowAttention;
    }

    public void setShowAttention(boolean showAttention) {
        isShowAttention = showAttention;
    }
}
