package com.tencent.game.entity;

/**
 * Element of Api.getSpreadTypes: a kind of promotion link an agent can create.
 */
public class SpreadType {
    /**
     * Sent back as createByAgentId's spreadType.
     */
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
