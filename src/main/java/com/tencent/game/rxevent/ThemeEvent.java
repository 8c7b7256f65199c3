/*
 * Event carrying an int theme value, returned by getTheme.
 */
package com.tencent.game.rxevent;

public class ThemeEvent {

    private int AppTheme;

    public ThemeEvent(int theme) {
        this.AppTheme = theme;
    }


    public int getTheme() {
        return AppTheme;
    }

}
