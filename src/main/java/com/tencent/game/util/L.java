/*
 * Logs debug text at error level under tag DEVLOG while DEBUG, which stays true, is set.
 */
package com.tencent.game.util;

import android.util.Log;

public class L {
    private static boolean DEBUG = true;

    public static void i(String tips) {
        if (DEBUG) {
            Log.e("DEVLOG", tips);
        }
    }
}
