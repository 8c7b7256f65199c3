/*
 * Holds a current and a previous record side by side as public fields, also reachable through
 * plain getters and setters.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class OpenInfoDetail implements Serializable{

    /**
     * Public, so callers can assign cur and pre directly, bypassing the setters.
     */
    public OpenInfoCur   cur;
    public OpenInfoPre   pre;

    public OpenInfoCur getCur() {
        return cur;
    }

    public void setCur(OpenInfoCur cur) {
        this.cur = cur;
    }

    public OpenInfoPre getPre() {
        return pre;
    }

    public void setPre(OpenInfoPre pre) {
        this.pre = pre;
    }
}
