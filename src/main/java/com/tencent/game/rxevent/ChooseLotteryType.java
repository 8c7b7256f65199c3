/*
 * Event carrying an int position fixed when the object is created.
 */
package com.tencent.game.rxevent;

public class ChooseLotteryType {
    private int position;

    public ChooseLotteryType(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
