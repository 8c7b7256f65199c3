package com.tencent.game.entity;

/**
 * One entry of /api/live/queryAllFirstKind: a live-game platform (game) and one of its kinds.
 */
public class AllFirstKind {
    private String firstKind;
    private String game;
    /**
     * 2 means trial play is open.
     */
    private int testOpen;

    public String getFirstKind() {
        return firstKind;
    }

    public String getGame() {
        return game;
    }

    public int getTestOpen() {
        return testOpen;
    }
}
