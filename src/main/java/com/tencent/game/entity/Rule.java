package com.tencent.game.entity;

/**
 * One rule of a lottery rule category; desc is HTML.
 */
public class Rule {

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
