/*
 * One game entry with codes, names, image names, kind strings and two int flags.
 */
package com.tencent.game.main.bean;

public class VideoGameItem {

    public int id;
    public String liveCode;// 直播代码
    public String gameType;// 游戏类别
    public String chineseName;// 游戏中文名
    public String englishName;// 游戏英文名
    public String displayName;// 显示名
    public String h5ImageName;
    public String gameKind;
    public int isH5;
    public String gameCode;
    public int isFalsh;
    public String imageName;
    public String firstKind;

    /**
     * This is the only constructor. It sets these four fields and leaves the others null or 0, so
     * no instance can be made without arguments.
     */
    public VideoGameItem(String liveCode, String gameType, String chineseName, String gameKind) {
        this.liveCode = liveCode;
        this.gameType = gameType;
        this.chineseName = chineseName;
        this.gameKind = gameKind;
    }
}
