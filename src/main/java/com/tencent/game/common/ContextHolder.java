package com.tencent.game.common;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own (toasts, resources).
 * App sets it in attachBaseContext, so it is there before any other component starts.
 */
public class ContextHolder {

    private static Context sContext;

    /**
     * Keeps the application context of the given context, so an activity passed here is not
     * leaked.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
