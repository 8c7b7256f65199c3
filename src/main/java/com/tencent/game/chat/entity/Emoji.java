package com.tencent.game.chat.entity;

/**
 * A built-in emoji: its bracketed tag text and the drawable resource that shows it.
 */
public class Emoji {

    private String name;
    private int id;

    public Emoji(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
