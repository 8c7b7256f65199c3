package com.tencent.game.chat.models;

/**
 * 用户接口。
 */
public interface IUser {

    /**
     * 用户Id。
     */
    String getId();


    /**
     * 显示成员名称。
     */
    String getDisplayName();


    /**
     * 显示成员的头像。
     */
    String getAvatar();

}
