package com.tencent.game.main.bean;

/**
 * Reply of /api/activity/drawRedEnvelope, the single-mode draw: the money drawn (added to the
 * balance) and the draws left today.
 */
public class DrawRedEnvelope {
    private double money;
    private int count;

    public double getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }
}
