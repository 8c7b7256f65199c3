package com.tencent.game.exception;

import java.io.IOException;

/**
 * 统一异常: an error answer of the server, carrying the server's error code (for example
 * "UC/TOKEN_INVALID") and its message. It is an IOException so that the OkHttp interceptor can
 * throw it; Retrofit's Rx adapter then hands it to the request's error callback.
 */
public class UniteException extends IOException {

    private final String code;

    public UniteException(String code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Never null; an answer without a code gives "".
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    /**
     * Never null; an answer without a message gives "".
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message == null ? "" : message;
    }
}
