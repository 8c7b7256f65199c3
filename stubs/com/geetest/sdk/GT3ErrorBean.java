/*
 * Stand-in for Geetest's com.geetest.sdk.GT3ErrorBean, which no registry serves. Only the members
 * this app calls.
 */
package com.geetest.sdk;

/**
 * Why a Geetest check could not run.
 */
public class GT3ErrorBean {

    private final String errorCode;
    private final String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
