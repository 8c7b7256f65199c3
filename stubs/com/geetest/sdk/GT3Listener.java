/*
 * Stand-in for Geetest's com.geetest.sdk.GT3Listener, which no registry serves. Only the members
 * this app calls.
 */
package com.geetest.sdk;

/**
 * Events of a Geetest check run by GT3GeetestUtils.
 */
public abstract class GT3Listener {

    /**
     * The flow asks the app for the api1 data (challenge): the app puts it in the config with
     * setApi1Json and then calls GT3GeetestUtils.getGeetest().
     */
    public abstract void onButtonClick();

    /**
     * The api1 data the dialog was opened with.
     */
    public void onApi1Result(String result) {
    }

    /**
     * The captcha dialog is showing.
     */
    public void onDialogReady(String result) {
    }

    /**
     * The user answered: a JSON object with geetest_challenge, geetest_validate and
     * geetest_seccode, for the app's server to check. The app then calls showSuccessDialog or
     * showFailedDialog.
     */
    public abstract void onDialogResult(String result);

    /**
     * Not reported by this stand-in (it makes no api2 call of its own).
     */
    public void onApi2Result(String result) {
    }

    /**
     * Not reported by this stand-in (it keeps no statistics).
     */
    public void onStatistics(String result) {
    }

    /**
     * The user closed the dialog without finishing (1).
     */
    public abstract void onClosed(int num);

    /**
     * The app accepted the answer (showSuccessDialog): the result the user gave.
     */
    public void onSuccess(String result) {
    }

    /**
     * The check could not run.
     */
    public abstract void onFailed(GT3ErrorBean errorBean);
}
