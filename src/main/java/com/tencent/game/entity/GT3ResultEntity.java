package com.tencent.game.entity;

/**
 * Result of a passed Geetest (GT3) check, as the SDK returns it in JSON. The three values are
 * sent on with the request they guard.
 */
public class GT3ResultEntity {
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }
}
