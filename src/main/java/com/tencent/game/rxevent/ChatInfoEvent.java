/*
 * Event holding one UserListBean response, set in the constructor and exposed through a getter.
 */
package com.tencent.game.rxevent;

import com.tencent.game.chat.entity.UserListBean;

public class ChatInfoEvent {
    private UserListBean response;

    public ChatInfoEvent(UserListBean response) {
        this.response = response;
    }

    public UserListBean getResponse() {
        return response;
    }
}
