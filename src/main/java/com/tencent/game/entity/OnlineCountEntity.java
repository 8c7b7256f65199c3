package com.tencent.game.entity;

/**
 * Number of users online, as text; IndexFragment hides it when empty or "0".
 */
public class OnlineCountEntity {

    private String count;

    public String getCount() {
        return count;
    }
}
