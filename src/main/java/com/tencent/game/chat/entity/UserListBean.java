/*
 * A chat user record that is built from JSON by Gson or by one of several constructors and stored
 * in the "chatUser_model" table through ORM annotations. userId is the primary key, and the code
 * must assign it before saving because the key is set by hand. Apart from the constructors, the
 * class only gets and sets fields.
 */
package com.tencent.game.chat.entity;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("chatUser_model")
public class UserListBean implements java.io.Serializable {
    /**
     * Shared name for the primary-key column, so queries can refer to the column without repeating
     * the string.
     */
    public static final String COL_ID = "userId";
    /**
     * BY_MYSELF means the ORM does not generate this key, so userId must be set before an insert,
     * and saving another record with the same userId targets the same key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column(COL_ID)
    public String userId;
    /**
     * Package-private, unlike the columns around it; Gson still fills it by reflection, and code
     * in other packages reaches it through getChatUserId.
     */
    @Column("chatUserId")
    int chatUserId;
    @Column("nickName")
    public String nickName;
    @Column("avatar")
    public String avatar;
    @Column("level")
    public int level;
    @Column("privateChat")
    public int privateChat;
    @Column("status")
    public int status;
    @Column("customer")
    public int customer;
    @Column("chatId")
    private long chatId;
    private long incrementId;

    /**
     * Leaves customer and chatId at 0.
     */
    public UserListBean(int chatUserId, String userId, String nickName, String avatar, int level, int privateChat, int status) {
        this.chatUserId = chatUserId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.level = level;
        this.privateChat = privateChat;
        this.status = status;
    }

    /**
     * Only the type of the last argument separates this from the 8-argument int overload: new
     * UserListBean(1,"u","n","a",2,0,5,3) binds to the customer version, so 5 becomes customer and
     * 3 becomes status; passing 3L instead selects this version, where 5 is status and 3 is
     * chatId.
     */
    public UserListBean(int chatUserId, String userId, String nickName, String avatar, int level, int privateChat, int status, long chatId) {
        this.chatUserId = chatUserId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.level = level;
        this.privateChat = privateChat;
        this.status = status;
        this.chatId = chatId;
    }

    /**
     * Sets only identity and display fields; chatUserId, privateChat, status, customer and chatId
     * stay at 0.
     */
    public UserListBean(String userId, String nickName, String avatar, int level) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.level = level;
    }

    /**
     * Here customer comes before status, the reverse of the order in the 7-argument constructor,
     * so callers must place the two ints by this signature.
     */
    public UserListBean(int chatUserId, String userId, String nickName, String avatar, int level, int privateChat, int customer, int status) {
        this.chatUserId = chatUserId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.level = level;
        this.privateChat = privateChat;
        this.customer = customer;
        this.status = status;
    }

    /**
     * The no-argument constructor is used by Gson.
     */
    public UserListBean() {
    }

    public static UserListBean objectFromData(String str) {

        return new Gson().fromJson(str, UserListBean.class);
    }

    public int getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(int chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(int privateChat) {
        this.privateChat = privateChat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }
}
