package com.tencent.game.entity;

/**
 * One bet type of a match result, per round (QueryMatchDataJson's "types" list).
 */
public class QueryMatchTypes {
    private int round;
    /**
     * The type's target figure, e.g. the kill count a team must reach first; null when absent.
     */
    private String betData;

    public int getRound() {
        return round;
    }

    public String getBetData() {
        return betData;
    }
}
