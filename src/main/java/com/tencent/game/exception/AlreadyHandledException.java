package com.tencent.game.exception;

/**
 * 已处理异常
 */

public class AlreadyHandledException extends RuntimeException {
}
