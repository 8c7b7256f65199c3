package com.tencent.game.entity;

/**
 * App start-up config: the server domains, an optional start-up code and the "show" page switch.
 */
public class AppAdminBean {
    /**
     * Server domains, handed to App.setUrls as given.
     */
    public String domain;
    /**
     * Code the user must type before entering the app; empty means none.
     */
    public String captcha;
    /**
     * 1 opens the show page for builds whose channel contains {@link #channel}.
     */
    public Integer show;
    public String channel;
}
