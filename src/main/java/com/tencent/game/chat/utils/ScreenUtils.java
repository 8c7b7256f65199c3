package com.tencent.game.chat.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen height in pixels, read from an activity's display by initScreen.
 */
public class ScreenUtils {

    private static int screenH;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenH = metrics.heightPixels;
    }

    /**
     * Screen height from the last initScreen, 0 before the first.
     */
    public static int getScreenH() {
        return screenH;
    }
}
