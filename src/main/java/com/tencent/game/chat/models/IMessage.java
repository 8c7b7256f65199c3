/*
 * Defines the contract a chat message must meet to be shown: its type, sender id, send/receive
 * status, content, time, sent flag and chat kind. It also defines two nested enums. MessageStatus
 * lists the sending and receiving stages. MessageType lists the kinds of chat event.
 */
package com.tencent.game.chat.models;

import com.tencent.game.chat.entity.ChatMessage;

/**
 * 消息体接口。
 */
public interface IMessage {


    /**
     * 消息类型
     */
    String getType();


    /**
     * 消息发布者信息。
     */
    String getUserId();


    /**
     * 此消息当前的发送状态。
     */
    MessageStatus getMessageStatus();


    /**
     * 获取消息的内容。
     */
    ChatMessage.ContentBean getContent();


    String getCurTime();

    int isSend();

    String getChatType();

    // 消息的发送状态
    enum MessageStatus {
        /**
         * Each constant has its own state name in Chinese beside it: created, sending, sent, send
         * failed, draft, receiving, received, receive failed.
         */
        CREATED,            // 已创建
        SEND_GOING,         // 发送中
        SEND_SUCCEED,       // 发送成功
        SEND_FAILED,        // 发送失败
        SEND_DRAFT,         // 存为草稿
        RECEIVE_GOING,      // 接收中
        RECEIVE_SUCCEED,    // 接收成功
        RECEIVE_FAILED      // 接收失败
    }

    // 消息类型
    enum MessageType {
        /**
         * Constant names are kept exactly as written, so any code that matches them by name must
         * use the same spelling.
         */
        JoinMessage,
        TextMessage,
        WelcomeTextMessage,
        ImageMessage,
        KickMessage,
        PushCPBetMessage, //cp投注
        PushCPMessage, // cp开奖
        RemoveMessage,
        SystemMessage,
        PushCPWinMessage, // cp中奖
        SendImgMessage, //cp发送图片文字表情
        SpeakMessage,
        Base64ImageMessage,
        RoomRoleMessage,
        RedPacketMessage, // 发送红包
        RedPacketCollarMessage, // 领取红包
        RedPacketCollarError, // 红包领取情况
        RemoveAllMessage,
        LeaveMessage,
        UserOnlineMessage,
        UserOfflineMessage
    }
}
