package com.tencent.game.base;

/**
 * The presenter side of a screen contract, with the two lifecycle hooks every presenter has.
 */
public interface BasePresenter {

    void onCreate();

    /**
     * Called when the screen goes away; presenters drop their view and stop their requests here.
     */
    void onDestroy();
}
