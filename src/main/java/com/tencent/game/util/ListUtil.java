/*
 * List helpers for removing duplicates, comparing contents, listing map keys and merging two chat
 * message lists. The two merge methods key each ChatMessage by its id when that is non-zero and by
 * its content's messageId otherwise. Both start from the longer list, and list1 counts as the
 * longer one on a tie.
 */
package com.tencent.game.util;

import com.tencent.game.chat.entity.ChatMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListUtil {

    /**
     * Keeps the first occurrence of each equal element in order, calling contains for each item,
     * so the work grows with the square of the size.
     */
    public static <T> List<T> distinct(List<T> list) {
        List<T> newList = new ArrayList<>();
        for (T t : list) {
            if (!newList.contains(t)) {
                newList.add(t);
            }
        }
        return newList;
    }

    /**
     * Order and repeat counts are ignored: [a, a, b] and [a, b, b] compare equal because the sizes
     * match and each element of o2 is in o1.
     */
    public static <T> boolean equalsList(List<T> o1, List<T> o2) {
        return o1.size() == o2.size() && o1.containsAll(o2);
    }

    /**
     * A null or empty map gives an empty list; key order follows the map's own iteration.
     */
    public static List<String> mapKey2List(Map<String, ?> data) {
        List<String> result = new ArrayList<String>();
        if(data != null && data.size() > 0) {
            Set<String> keys = data.keySet();
            for(String key: keys) {
               result.add(key);
            }
        }
        return result;
    }

    /**
     * 合并两个集合：先加入较长集合的全部元素，再加入较短集合中不在较长集合里的元素。
     * 有id时按id比较，否则按messageId比较。
     */
    public static List<ChatMessage> getListDiffrent(List<ChatMessage> list1, List<ChatMessage> list2) {
        // e.g. ids [1, 2] and [2, 3, 4] give the longer list first and then 1, so the result is
        // [2, 3, 4, 1]; repeats inside the longer list are all kept.
        List<ChatMessage> resultList = new ArrayList<>();
        //让list2为长度小的集合
        if(list2.size() > list1.size()){
            List<ChatMessage> tmp = list2;
            list2 = list1;
            list1 = tmp;
        }
        LinkedHashMap<String,Integer> linkedHashMap = new LinkedHashMap<>();

        for (ChatMessage item : list1) {
            linkedHashMap.put(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId(), 1);
            resultList.add(item);
        }

        for (ChatMessage item : list2) {
            if(linkedHashMap.get(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId()) == null){
                resultList.add(item);
            } else{
                linkedHashMap.put(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId(),2);
            }
        }

        return resultList;
    }

    /**
     * Works like getListDiffrent, but afterward appends again each longer-list entry whose key the
     * shorter list never matched, in first-seen key order; e.g. longer [2, 3, 4] and shorter [1,
     * 2] give [2, 3, 4, 1, 3, 4].
     */
    public static List<ChatMessage> getListDiffrent1(List<ChatMessage> list1, List<ChatMessage> list2) {
        List<ChatMessage> diffList = new ArrayList<ChatMessage>();
        //让list2为长度小的集合
        if(list2.size() > list1.size()){
            List<ChatMessage> tmp = list2;
            list2 = list1;
            list1 = tmp;
        }
        LinkedHashMap<String,Integer> linkedHashMap = new LinkedHashMap<>();
        // Holds one message per key, and the last put wins, so for a key repeated inside the
        // longer list the later message is the one appended again.
        LinkedHashMap<String,ChatMessage> linkedHashMap2 = new LinkedHashMap<>();

        for (ChatMessage item : list1) {
            linkedHashMap.put(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId(), 1);
            linkedHashMap2.put(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId(), item);
            diffList.add(item);
        }

        for (ChatMessage item : list2) {
            if(linkedHashMap.get(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId()) == null){
                diffList.add(item);
            } else{
                linkedHashMap.put(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId(),2);
                linkedHashMap2.put(item.getId() != 0 ? String.valueOf(item.getId()) : item.getContent().getMessageId(), item);
            }
        }

        //只在较长集合中出现过的元素再追加一次
        for(Map.Entry<String,Integer> entry: linkedHashMap.entrySet()){
            // Only keys still marked 1 qualify, since keys the shorter list matched were set to 2
            // in the loop above.
            if(entry.getValue() == 1){
                diffList.add(linkedHashMap2.get(entry.getKey()));
            }
        }

        return diffList;
    }


}
