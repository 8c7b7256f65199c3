package com.tencent.game.entity;

import java.util.List;

/**
 * One page of 成长值 records (/api/user/growth/list).
 */
public class GrowthListEntity {
    /**
     * Number of records over all pages.
     */
    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int growthLevel;
        private int growthValue;
        /**
         * Kind of gain, as a numeric code.
         */
        private int addType;
        private int addGrowth;
        private String addDesc;
        private String addTime;

        public int getGrowthLevel() {
            return growthLevel;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public int getAddType() {
            return addType;
        }

        public int getAddGrowth() {
            return addGrowth;
        }

        public String getAddDesc() {
            return addDesc;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
