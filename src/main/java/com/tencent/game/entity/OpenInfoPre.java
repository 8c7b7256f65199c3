package com.tencent.game.entity;

import java.io.Serializable;

/**
 * 上一期开奖结果
 */
public class OpenInfoPre implements Serializable {

    public String turnNum;
    public String openNum;
    public String openTime;

    public String getTurnNum() {
        return turnNum;
    }

    public String getOpenNum() {
        return openNum;
    }

    public String getOpenTime() {
        return openTime;
    }
}
