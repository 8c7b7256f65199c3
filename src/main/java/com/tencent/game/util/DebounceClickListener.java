/*
 * Wraps another click listener and forwards a click only when more than 1000 ms have passed since
 * the last forwarded click; filtered clicks are only logged.
 */
package com.tencent.game.util;

import android.util.Log;
import android.view.View;

public class DebounceClickListener implements View.OnClickListener{

    private static final String TAG = "DebounceClickListener";
    private View.OnClickListener listener;
    private static final long MIN_CLICK_TIME_INTERVI = 1000;
    private long lastClickTime;

    public DebounceClickListener(View.OnClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. It changes only when a click is
        // forwarded: after a click at t, a click at t+900 is dropped and one at t+1500 passes.
        if(curTime - lastClickTime > MIN_CLICK_TIME_INTERVI) {
            lastClickTime = curTime;
            listener.onClick(v);
        } else {
            Log.d(TAG, "filter click " + listener);
        }
    }
}
