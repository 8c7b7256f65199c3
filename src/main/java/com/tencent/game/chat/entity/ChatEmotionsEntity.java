package com.tencent.game.chat.entity;

import java.util.List;

/**
 * One page of the chat gif search (/api/chat/gif/query): the emoticons of the page and the total
 * number of matches, which tells whether more pages remain.
 */
public class ChatEmotionsEntity {

    private int totalCount;
    private List<ChatEmoticons> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ChatEmoticons> getData() {
        return data;
    }

    /**
     * One gif. filePath is either a full http(s) address or a path on the image host.
     */
    public static class ChatEmoticons {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
