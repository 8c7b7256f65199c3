/*
 * Stand-in for Geetest's com.geetest.sdk.GT3ConfigBean, which no registry serves. Only the members
 * this app calls.
 */
package com.geetest.sdk;

import org.json.JSONObject;

/**
 * Settings and listener of one Geetest check.
 */
public class GT3ConfigBean {

    private boolean canceledOnTouchOutside = true;
    private GT3Listener listener;
    private JSONObject api1Json;

    /**
     * Accepted for the caller's sake; the stand-in has one dialog form.
     */
    public void setPattern(int pattern) {
    }

    /**
     * Whether a tap outside the dialog closes it (as the user closing it).
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Accepted for the caller's sake; the stand-in has no debug output.
     */
    public void setDebug(boolean debug) {
    }

    /**
     * Accepted for the caller's sake; the stand-in's dialog is in Chinese.
     */
    public void setLang(String lang) {
    }

    /**
     * Accepted for the caller's sake; the stand-in makes no network calls that could time out.
     */
    public void setTimeout(int timeout) {
    }

    /**
     * Accepted for the caller's sake; the stand-in loads no web page.
     */
    public void setWebviewTimeout(int webviewTimeout) {
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    /**
     * The api1 data from the app's server: gt, challenge, success, new_captcha.
     */
    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    GT3Listener getListener() {
        return listener;
    }

    JSONObject getApi1Json() {
        return api1Json;
    }
}
