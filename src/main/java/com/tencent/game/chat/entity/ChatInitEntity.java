package com.tencent.game.chat.entity;

import java.util.List;

/**
 * Reply of the chat init call: the rooms the user can enter and the user's own chat info.
 */
public class ChatInitEntity {

    private List<RoomInfoListBean> roomInfoList;
    private UserInfoBean userInfo;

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
