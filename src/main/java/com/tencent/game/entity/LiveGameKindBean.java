/*
 * Carries one game kind: name, kind and game strings plus rebate, type and enableDemo ints, each
 * behind a plain getter and setter.
 */
package com.tencent.game.entity;

/**
 * Unlike the live game first-kind bean it is not Serializable and has no objectFromData helper, so
 * instances come from its setters or a reflective binder.
 */
public class LiveGameKindBean {
    private String name;

    private String kind;

    private String game;

    private int rebate;

    private int type;

    private int enableDemo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEnableDemo() {
        return enableDemo;
    }

    public void setEnableDemo(int enableDemo) {
        this.enableDemo = enableDemo;
    }


}
