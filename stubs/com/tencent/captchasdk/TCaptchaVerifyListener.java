/*
 * Stand-in for the Tencent captcha SDK's com.tencent.captchasdk.TCaptchaVerifyListener, which no
 * registry serves.
 */
package com.tencent.captchasdk;

import org.json.JSONObject;

/**
 * Told how a TCaptchaDialog ended.
 */
public interface TCaptchaVerifyListener {

    /**
     * ret 0 with ticket and randstr (for the app's server to check) when the user answered; ret 2
     * when they closed the dialog. appid is always there.
     */
    void onVerifyCallback(JSONObject jsonObject);
}
