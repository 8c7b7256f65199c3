package com.tencent.game.main.bean;

/**
 * Reply of /api/activity/getRedEnvelopeInfo and getRedEnvelopeInfoNew: the user's state in the
 * single envelope page.
 */
public class RedEnvelopeInfo {
    /**
     * Draws left today.
     */
    private int count;
    /**
     * Today's envelope already taken.
     */
    private boolean received;

    public int getCount() {
        return count;
    }

    public boolean isReceived() {
        return received;
    }
}
