package com.tencent.game.chat.entity;

import com.tencent.game.util.StringUtil;

import java.util.Comparator;

/**
 * 消息按 id 排序，id 缺失时按时间排序
 */

public class ChatListIdSortClass implements Comparator {

    /**
     * Raw Comparator: elements must be ChatMessage or the cast throws. Messages with an id of 0
     * sort after all others, in curTime order among themselves.
     */
    @Override
    public int compare(Object o1, Object o2) {
        ChatMessage main1 = (ChatMessage) o1;
        ChatMessage main2 = (ChatMessage) o2;

        if (main1.getId() == 0 && main2.getId() == 0){
            return Long.compare(Long.valueOf(StringUtil.getTime(main1.getCurTime())), Long.valueOf(StringUtil.getTime(main2.getCurTime())));
        }
        if (main1.getId() == 0 || main2.getId() == 0){
            return main1.getId() == 0 ? 1 : -1;
        }
        return Long.compare(main1.getId(), main2.getId());
    }

}
