/*
 * Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.UIUtil, which no
 * registry serves. Only the members this app calls.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * dp to whole pixels at the screen's density, rounded to nearest.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
