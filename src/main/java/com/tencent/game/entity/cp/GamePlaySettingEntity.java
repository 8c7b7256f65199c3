/*
 * Maps a game code to its official and credit settings, both kept as raw strings.
 */
package com.tencent.game.entity.cp;

import com.google.gson.annotations.SerializedName;

public class GamePlaySettingEntity {

    @SerializedName("code")
    private String code;  //游戏code

    /**
     * Kept as a String, so any number or flag inside it is left for callers to parse.
     */
    @SerializedName("official")
    private String official;

    @SerializedName("credit")
    private String credit;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOfficial() {
        return official;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
