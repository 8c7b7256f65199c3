/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), a push service that no registry serves
 * and that is not rebuilt here: it registers nothing and receives nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;

    private JPushInterface() {
    }

    /**
     * With debug mode on, init logs that push is not available.
     */
    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "push service is not available in this build");
        }
    }
}
