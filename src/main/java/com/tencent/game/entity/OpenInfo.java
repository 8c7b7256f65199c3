/*
 * Groups a Game, a curPre detail, serverTime and leftTime as public fields.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class OpenInfo implements Serializable {

    public Game game;
    public OpenInfoDetail curPre;
    public Long serverTime;
    public Long leftTime = -1L;
    public OpenInfoDetail getCurPre() {
        return curPre;
    }

    public void setCurPre(OpenInfoDetail curPre) {
        this.curPre = curPre;
    }

    /**
     * Unboxes leftTime, which starts at -1, so setting it to null makes this throw
     * NullPointerException.
     */
    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(Long leftTime) {
        this.leftTime = leftTime;
    }

}
