package com.tencent.game.entity;

/**
 * A transaction type for the money record filter: its code and display text.
 */
public class TransListBean {

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
