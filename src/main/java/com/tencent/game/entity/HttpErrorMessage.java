/*
 * Carries an error's code and msg as public, nullable strings.
 */
package com.tencent.game.entity;

public class HttpErrorMessage {
    public String code;
    public String msg;
}
