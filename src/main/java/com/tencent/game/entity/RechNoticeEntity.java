/*
 * Gson-mapped notice payload: one default text plus a list of keyed entries, each pairing a subKey
 * with its own notice content. The JSON key "default" needs @SerializedName, because default is a
 * Java keyword and cannot be a field name.
 */
package com.tencent.game.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechNoticeEntity {

    /**
     * The fields have no access modifier, so they are package-private; other packages reach them
     * only through the accessors.
     */
    @SerializedName("default")
    String defaultContent;
    @SerializedName("subList")
    List<SubList> subList;
    /**
     * SubList is a non-static inner class, so code outside deserialization must create one through
     * an enclosing instance, as in entity.new SubList().
     */
    public class SubList {
        @SerializedName("subKey")
        String subKey;
        @SerializedName("noticeContent")
        String noticeContent;

        public String getSubKey() {
            return subKey;
        }

        public void setSubKey(String subKey) {
            this.subKey = subKey;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public List<SubList> getSubList() {
        return subList;
    }

    public void setSubList(List<SubList> subList) {
        this.subList = subList;
    }
}
