/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.tencent.game.exception;

/**
 * 投注异常，这里设为 checked exception，这样强制需要对异常进行处理，否则无法编译运行
 */
public class BetException extends Exception {

    public BetException(String message) {
        super(message);
    }
}
