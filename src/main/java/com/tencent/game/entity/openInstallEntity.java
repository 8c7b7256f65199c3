/*
 * Holds one string, intr, read and written through its accessors.
 */
package com.tencent.game.entity;

public class openInstallEntity {
    private String intr;

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }
}
