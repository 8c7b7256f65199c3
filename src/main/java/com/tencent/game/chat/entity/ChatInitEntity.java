package com.tencent.game.chat.entity;

import java.util.List;

/**
 * Reply of the chat init call: the rooms the user can enter, the user's own chat info, the chat
 * server's address and the user's key on it (fk, the name of the user's STOMP queues).
 */
public class ChatInitEntity {

    private List<RoomInfoListBean> roomInfoList;
    private UserInfoBean userInfo;
    private String chatUrl;
    private String fk;

    public String getChatUrl() {
        return chatUrl;
    }

    public String getFk() {
        return fk;
    }

    public List<RoomInfoListBean> getRoomInfoList() {
        return roomInfoList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class RoomInfoListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The user's chat profile. isSpeak 1 means the user may speak.
     */
    public static class UserInfoBean {
        private String nickName;
        private String avatar;
        private int isSpeak;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsSpeak() {
            return isSpeak;
        }
    }
}
