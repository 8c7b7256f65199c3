package com.tencent.game.entity;

/**
 * Result of Api.getSportsMsg: the sports hall's notice, shown above the match list.
 */
public class SportsMessageEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
