package com.tencent.game.rxevent;

/**
 * Posted after a withdrawal account was added, edited, removed or made the default. Carries the
 * account type that changed ("B" bank card, "V" virtual wallet).
 */
public class UserBankChangeEvent {

    private final String type;

    public UserBankChangeEvent(String type) {
        this.type = type;
    }
}
