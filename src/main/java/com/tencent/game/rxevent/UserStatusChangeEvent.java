/*
 * Event carrying a UserStatus value, LOGIN or LOGOUT, given at construction.
 */
package com.tencent.game.rxevent;

public class UserStatusChangeEvent {


    public enum UserStatus {LOGOUT, LOGIN}

    ;


    private UserStatus userStatus;

    public UserStatusChangeEvent(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }
}
