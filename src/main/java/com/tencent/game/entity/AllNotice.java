package com.tencent.game.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 公告 (/data/json/notice_list.json), one list per place a notice is shown. Each list is null
 * when its key is absent.
 */
public class AllNotice {
    @SerializedName("roll_notice")
    public List<Notice> rollNotice;
    @SerializedName("login_notice")
    public List<Notice> loginNotice;
    @SerializedName("lottery_notice")
    public List<Notice> lotteryNotice;
    @SerializedName("register_notice")
    public List<Notice> registerNotice;
    @SerializedName("rech_notice")
    public List<Notice> rechNotice;
    @SerializedName("index_notice")
    public List<Notice> indexNotice;
    /**
     * Its first notice's content is a JSON object whose "default" text is shown when a payment
     * group has no channel.
     */
    @SerializedName("rech_domain")
    public List<Notice> rechDomain;
}
