/*
 * Holds one chat list reply and carries it between Android components as a Parcelable: a result
 * code, a RoleInfoBean of per-room int settings, a single ChatMessage, users, private chats and
 * two ChatMessage lists. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because Parcel data has no field names. RoleInfoBean is itself Parcelable and
 * travels as a nested parcelable. PrivateChatBean is Serializable and travels inside a generic
 * list. Both beans can also be built straight from JSON through Gson.
 */
package com.tencent.game.chat.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.UserListBean;

import java.util.ArrayList;
import java.util.List;

public class ChatListResponse implements Parcelable {

    /**
     * Plain int, so it reads 0 when unset; it is the first value written to and read from the
     * Parcel.
     */
    private   int code;
     private  RoleInfoBean         roleInfo;
     private  ChatMessage          toppingMessage;
     /**
      * userList and privateChat are parcelled as generic lists with each element tagged by its own
      * type, while chatMessageList and message use the typed form that relies on
      * ChatMessage.CREATOR.
      */
     private List<UserListBean>     userList;
     private List<PrivateChatBean>  privateChat;
     private List<ChatMessage>      chatMessageList;
     private List<ChatMessage>      message;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RoleInfoBean getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfoBean roleInfo) {
        this.roleInfo = roleInfo;
    }

    public ChatMessage getToppingMessage() {
        return toppingMessage;
    }

    public void setToppingMessage(ChatMessage toppingMessage) {
        this.toppingMessage = toppingMessage;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public List<PrivateChatBean> getPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(List<PrivateChatBean> privateChat) {
        this.privateChat = privateChat;
    }

    public List<ChatMessage> getChatMessageList() {
        return chatMessageList;
    }

    public void setChatMessageList(List<ChatMessage> chatMessageList) {
        this.chatMessageList = chatMessageList;
    }

    public List<ChatMessage> getMessage() {
        return message;
    }

    public void setMessage(List<ChatMessage> message) {
        this.message = message;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // Returns 0, which reports no special objects such as file descriptors.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (code, roleInfo, toppingMessage, userList, privateChat,
        // chatMessageList, message) is exactly the read order in ChatListResponse(Parcel); moving
        // one line shifts every later value.
        dest.writeInt(this.code);
        // writeParcelable also records the class name and writes a null marker for a null field,
        // so roleInfo and toppingMessage may be null.
        dest.writeParcelable(this.roleInfo, flags);
        dest.writeParcelable(this.toppingMessage, flags);
        // writeList handles each element by its runtime type; PrivateChatBean elements go through
        // Java serialization because that bean is Serializable, not Parcelable.
        dest.writeList(this.userList);
        dest.writeList(this.privateChat);
        // writeTypedList writes no class names, so the reader must already know the element type;
        // the constructor supplies ChatMessage.CREATOR for both typed lists.
        dest.writeTypedList(this.chatMessageList);
        dest.writeTypedList(this.message);
    }

    /**
     * Leaves code at 0 and every reference, including the four lists, null.
     */
    public ChatListResponse() {
    }

    /**
     * Protected, so code outside this package and its subclasses reaches it through CREATOR.
     */
    protected ChatListResponse(Parcel in) {
        this.code = in.readInt();
        // The class loader lets readParcelable find the nested type's CREATOR from the class name
        // written alongside the value.
        this.roleInfo = in.readParcelable(RoleInfoBean.class.getClassLoader());
        this.toppingMessage = in.readParcelable(ChatMessage.class.getClassLoader());
        // readList appends into an existing list, so a list is allocated first; a list written as
        // null therefore comes back empty, not null.
        this.userList = new ArrayList<UserListBean>();
        in.readList(this.userList, UserListBean.class.getClassLoader());
        this.privateChat = new ArrayList<PrivateChatBean>();
        in.readList(this.privateChat, PrivateChatBean.class.getClassLoader());
        // Unlike the two lists above, createTypedArrayList returns null when null was written, so
        // these two fields can be null after unparcelling.
        this.chatMessageList = in.createTypedArrayList(ChatMessage.CREATOR);
        this.message = in.createTypedArrayList(ChatMessage.CREATOR);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<ChatListResponse> CREATOR = new Parcelable.Creator<ChatListResponse>() {
        @Override
        public ChatListResponse createFromParcel(Parcel source) {
            return new ChatListResponse(source);
        }

        @Override
        public ChatListResponse[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new ChatListResponse[size];
        }
    };

    /**
     * Fourteen values: a room id, a String userId, eleven int flags and maxLength; every int
     * defaults to 0.
     */
    public static class RoleInfoBean implements Parcelable {

        private int roomId;
        private String userId;
        private int isKick;
        private int isGag;
        private int isDelMessage;
        private int isBanImg;
        private int isViewUserInfo;
        private int isPrivateChat;
        private int isShowOnlineUser;
        private int isManager;
        private int isSendImg;
        private int isSendPacket;
        private int isSpeak;
        private int maxLength;




        /**
         * Gson matches JSON keys to field names, ignores keys with no matching field, and leaves
         * missing ones at their default. A new Gson instance is built on every call.
         */
        public static RoleInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, RoleInfoBean.class);
        }


        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getIsKick() {
            return isKick;
        }

        public void setIsKick(int isKick) {
            this.isKick = isKick;
        }

        public int getIsGag() {
            return isGag;
        }

        public void setIsGag(int isGag) {
            this.isGag = isGag;
        }

        public int getIsDelMessage() {
            return isDelMessage;
        }

        public void setIsDelMessage(int isDelMessage) {
            this.isDelMessage = isDelMessage;
        }

        public int getIsBanImg() {
            return isBanImg;
        }

        public void setIsBanImg(int isBanImg) {
            this.isBanImg = isBanImg;
        }

        public int getIsViewUserInfo() {
            return isViewUserInfo;
        }

        public void setIsViewUserInfo(int isViewUserInfo) {
            this.isViewUserInfo = isViewUserInfo;
        }

        public int getIsPrivateChat() {
            return isPrivateChat;
        }

        public void setIsPrivateChat(int isPrivateChat) {
            this.isPrivateChat = isPrivateChat;
        }

        public int getIsShowOnlineUser() {
            return isShowOnlineUser;
        }

        public void setIsShowOnlineUser(int isShowOnlineUser) {
            this.isShowOnlineUser = isShowOnlineUser;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public int getIsSendImg() {
            return isSendImg;
        }

        public void setIsSendImg(int isSendImg) {
            this.isSendImg = isSendImg;
        }

        public int getIsSendPacket() {
            return isSendPacket;
        }

        public void setIsSendPacket(int isSendPacket) {
            this.isSendPacket = isSendPacket;
        }

        public int getIsSpeak() {
            return isSpeak;
        }

        public void setIsSpeak(int isSpeak) {
            this.isSpeak = isSpeak;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable's
         * marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the same fourteen values in the same order that RoleInfoBean(Parcel) reads
            // them; userId is the only String, and writeString/readString keep a null userId as
            // null.
            dest.writeInt(this.roomId);
            dest.writeString(this.userId);
            dest.writeInt(this.isKick);
            dest.writeInt(this.isGag);
            dest.writeInt(this.isDelMessage);
            dest.writeInt(this.isBanImg);
            dest.writeInt(this.isViewUserInfo);
            dest.writeInt(this.isPrivateChat);
            dest.writeInt(this.isShowOnlineUser);
            dest.writeInt(this.isManager);
            dest.writeInt(this.isSendImg);
            dest.writeInt(this.isSendPacket);
            dest.writeInt(this.isSpeak);
            dest.writeInt(this.maxLength);
        }

        public RoleInfoBean() {
        }

        protected RoleInfoBean(Parcel in) {
            this.roomId = in.readInt();
            this.userId = in.readString();
            this.isKick = in.readInt();
            this.isGag = in.readInt();
            this.isDelMessage = in.readInt();
            this.isBanImg = in.readInt();
            this.isViewUserInfo = in.readInt();
            this.isPrivateChat = in.readInt();
            this.isShowOnlineUser = in.readInt();
            this.isManager = in.readInt();
            this.isSendImg = in.readInt();
            this.isSendPacket = in.readInt();
            this.isSpeak = in.readInt();
            this.maxLength = in.readInt();
        }

        public static final Parcelable.Creator<RoleInfoBean> CREATOR = new Parcelable.Creator<RoleInfoBean>() {
            @Override
            public RoleInfoBean createFromParcel(Parcel source) {
                return new RoleInfoBean(source);
            }

            @Override
            public RoleInfoBean[] newArray(int size) {
                return new RoleInfoBean[size];
            }
        };
    }


    /**
     * Not Parcelable: inside ChatListResponse it is parcelled through writeList, which falls back
     * to Java serialization, so every field here must stay serializable. Its fields are split into
     * two declaration groups; Java allows fields to be declared below the methods that use them.
     */
    public static class PrivateChatBean implements java.io.Serializable {


        private String userId;
        private String nickName;
        private String avatar;
        private int level;
        private int unreadCount;

        public String getChatUserId() {
            return chatUserId;
        }

        public void setChatUserId(String chatUserId) {
            this.chatUserId = chatUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        public long getChatId() {
            return chatId;
        }

        public void setChatId(long chatId) {
            this.chatId = chatId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        private int lastChatTime;
        private String     chatUserId;
        private long chatId;

        public int getLastChatTime() {
            return lastChatTime;
        }

        public void setLastChatTime(int lastChatTime) {
            this.lastChatTime = lastChatTime;
        }


        /**
         * Fills the five leading fields; lastChatTime and chatId stay 0 and chatUserId stays null.
         */
        public PrivateChatBean(String userId, String nickName, String avatar, int level, int unreadCount) {
            this.userId = userId;
            this.nickName = nickName;
            this.avatar = avatar;
            this.level = level;
            this.unreadCount = unreadCount;
        }

        /**
         * Gson uses a no-arg constructor when one is present, so fields missing from the JSON keep
         * these defaults.
         */
        public PrivateChatBean() {
        }

        /**
         * Parses JSON the same way as RoleInfoBean.objectFromData, with a fresh Gson instance on
         * each call.
         */
        public static PrivateChatBean objectFromData(String str) {

            return new Gson().fromJson(str, PrivateChatBean.class);
        }

    }

}
