/*
 * Orders ChatMessage objects by curTime, earliest first, after StringUtil.getTime converts it; any
 * other element type throws ClassCastException.
 */
package com.tencent.game.chat.entity;

import com.tencent.game.util.StringUtil;

import java.util.Comparator;

/**
 * 消息时间排序
 */

public class ChatListTimeSortClass implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ChatMessage main1 = (ChatMessage) o1;
        ChatMessage main2 = (ChatMessage) o2;

            return Long.compare(Long.valueOf(StringUtil.getTime(main1.getCurTime())), Long.valueOf(StringUtil.getTime(main2.getCurTime())));
    }

}
