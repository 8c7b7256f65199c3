/*
 * Stores four count values as raw strings and runs each through the same formatting rule when it
 * is read. Setters keep input unchanged, so a field can hold null, empty or non-numeric text,
 * while every getter returns a non-null string.
 */
package com.tencent.game.entity.custom;

import android.text.TextUtils;

/**
 * 投注的数量、待派奖数量，游戏公告的数量
 * */

public class UserCountV0 {
    private String betCount;
    private String traceCount;
    private String gameNoticeCount;
    private String newestNewCount;

    public String getBetCount() {
        return getString(betCount);
    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public String getTraceCount() {
        return getString(traceCount);
    }

    public void setTraceCount(String traceCount) {
        this.traceCount = traceCount;
    }

    public String getGameNoticeCount() {
        return getString(gameNoticeCount);
    }

    public void setGameNoticeCount(String gameNoticeCount) {
        this.gameNoticeCount = gameNoticeCount;
    }

    public String getNewestNewCount() {
        return getString(newestNewCount);
    }

    public void setNewestNewCount(String newestNewCount) {
        this.newestNewCount = newestNewCount;
    }

    /**
     * Null or empty gives "0", a value above 1000 becomes "1000+", and anything Integer.parseInt
     * rejects, such as "12a" or a number beyond int range, also gives "0". For example, "1500"
     * gives "1000+", "1000" stays "1000", "007" comes back as "7", and "-3" passes through as
     * "-3".
     */
    private String getString(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }

        try {
            int c = Integer.parseInt(count);
            if (c > 1000) {
                return "1000+";
            } else {
                return c + "";
            }
        } catch (Exception e) {
            return "0";
        }
    }
}
