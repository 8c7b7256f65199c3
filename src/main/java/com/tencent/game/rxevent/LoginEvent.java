package com.tencent.game.rxevent;

/**
 * Marker event with no data; only its type carries meaning.
 */
public class LoginEvent {
}
