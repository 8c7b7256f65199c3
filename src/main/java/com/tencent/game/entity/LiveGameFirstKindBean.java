/*
 * Describes one live game entry as delivered in JSON: its code, name, game and firstKind
 * identifiers, open and test flags, sort value, maintenance windows for normal and test use,
 * timestamps, type labels, demo flag, image link and front-hide value. Every field carries a Gson
 * SerializedName annotation whose text equals the field name, so the JSON keys stay fixed even if
 * a Java field is renamed. All members are plain getters and setters with no checks.
 */
package com.tencent.game.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the serialization runtime derives one from
 * the class shape, and adding or changing members stops instances serialized before the change
 * from being read back.
 */
public class LiveGameFirstKindBean implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("game")
    private String game;
    @SerializedName("firstKind")
    private String firstKind;
    /**
     * Flags such as testOpen, isOpen and enableDemo are primitive ints, so an absent key reads as
     * 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("testOpen")
    private int testOpen;
    @SerializedName("isOpen")
    private int isOpen;
    /**
     * The sort value is only carried; nothing in this class orders entries by it.
     */
    @SerializedName("sort")
    private int sort;
    /**
     * Maintenance start and end times are raw strings with no parsing or range check, so start is
     * not guaranteed to precede end.
     */
    @SerializedName("maintenanceTimeStart")
    private String maintenanceTimeStart;
    @SerializedName("maintenanceTimeEnd")
    private String maintenanceTimeEnd;
    @SerializedName("testMaintenanceTimeStart")
    private String testMaintenanceTimeStart;
    @SerializedName("testMaintenanceTimeEnd")
    private String testMaintenanceTimeEnd;
    /**
     * addTime and updateTime are likewise unparsed strings.
     */
    @SerializedName("addTime")
    private String addTime;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("gameType")
    private String gameType;
    @SerializedName("appGameType")
    private String appGameType;
    @SerializedName("enableDemo")
    private int enableDemo;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * frontHide is a String unlike the int flags above, so it is null, not 0, when absent.
     */
    @SerializedName("frontHide")
    private String frontHide;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getFirstKind() {
        return firstKind;
    }

    public void setFirstKind(String firstKind) {
        this.firstKind = firstKind;
    }

    public int getTestOpen() {
        return testOpen;
    }

    public void setTestOpen(int testOpen) {
        this.testOpen = testOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getMaintenanceTimeStart() {
        return maintenanceTimeStart;
    }

    public void setMaintenanceTimeStart(String maintenanceTimeStart) {
        this.maintenanceTimeStart = maintenanceTimeStart;
    }

    public String getMaintenanceTimeEnd() {
        return maintenanceTimeEnd;
    }

    public void setMaintenanceTimeEnd(String maintenanceTimeEnd) {
        this.maintenanceTimeEnd = maintenanceTimeEnd;
    }

    public String getTestMaintenanceTimeStart() {
        return testMaintenanceTimeStart;
    }

    public void setTestMaintenanceTimeStart(String testMaintenanceTimeStart) {
        this.testMaintenanceTimeStart = testMaintenanceTimeStart;
    }

    public String getTestMaintenanceTimeEnd() {
        return testMaintenanceTimeEnd;
    }

    public void setTestMaintenanceTimeEnd(String testMaintenanceTimeEnd) {
        this.testMaintenanceTimeEnd = testMaintenanceTimeEnd;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getAppGameType() {
        return appGameType;
    }

    public void setAppGameType(String appGameType) {
        this.appGameType = appGameType;
    }

    public int getEnableDemo() {
        return enableDemo;
    }

    public void setEnableDemo(int enableDemo) {
        this.enableDemo = enableDemo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFrontHide() {
        return frontHide;
    }

    public void setFrontHide(String frontHide) {
        this.frontHide = frontHide;
    }
}
