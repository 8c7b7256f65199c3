package com.tencent.game.entity;

import java.util.List;

/**
 * The app's start-up data, kept in memory by ConstantManager and cached as the
 * "initialization.data" file (Gson, so the field names are the cache keys).
 */
public class ConstantData {
    public SystemConfig systemConfig;
    /**
     * 开奖信息 of every lottery.
     */
    public List<OpenInfo> openInfos;
    public AllNotice allNotice;
    /**
     * 六合彩生肖 table: one row per zodiac sign with its numbers.
     */
    public String[][] lhcSx;
    /**
     * The site's mobile_include_head.html, in which the online-service script is looked up.
     */
    public String headHtml;
    /**
     * 平台首页配置.
     */
    public IndexFlexJson indexFlexJson;

    /**
     * True when every part the app reads from this data without a fallback is present, so a
     * cached copy can be used instead of loading again.
     */
    public boolean isComplete() {
        return systemConfig != null && openInfos != null && allNotice != null && lhcSx != null;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public List<OpenInfo> getOpenInfos() {
        return openInfos;
    }

    public AllNotice getAllNotice() {
        return allNotice;
    }

    public String[][] getLhcSx() {
        return lhcSx;
    }

    public String getHeadHtml() {
        return headHtml;
    }

    public IndexFlexJson getIndexFlexJson() {
        return indexFlexJson;
    }
}
