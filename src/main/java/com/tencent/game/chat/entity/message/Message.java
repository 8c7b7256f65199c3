/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.tencent.game.chat.entity.message;

public interface Message {
}
