package com.tencent.game.main.theup;

import java.util.List;

/**
 * One page of news items as the news address returns it.
 */
public class NewsItem {

    private List<News> dataList;

    public List<News> getDataList() {
        return dataList;
    }

    public static class News {
        private String title;
        private String summary;
        private String logoFile;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getUrl() {
            return url;
        }
    }
}
