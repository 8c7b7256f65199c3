/*
 * Stand-in for Tiny (com.zxy.tiny.Tiny), an image compression library that no registry serves.
 * The app only initialises it and compresses nothing through it.
 */
package com.zxy.tiny;

import android.app.Application;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up: no compression is asked of this stand-in.
     */
    public void init(Application application) {
    }
}
