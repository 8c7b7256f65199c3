/*
 * Wraps a single notice string behind a plain getter and setter; it stays null until set.
 */
package com.tencent.game.main.bean;

public class LuckyMoneyNotify {

    private String app_redPackage_notice;

    public String getApp_redPackage_notice() {
        return app_redPackage_notice;
    }

    public void setApp_redPackage_notice(String app_redPackage_notice) {
        this.app_redPackage_notice = app_redPackage_notice;
    }
}
