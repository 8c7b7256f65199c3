/*
 * Gson-mapped system settings, where each field's @SerializedName names the JSON key, so the Java
 * name can differ from the key. Every field is a String except hy_is_cancel, an int. Switches such
 * as yubao_is_open are therefore compared as text, for example "1".equals(config.yubao_is_open),
 * and a key missing from the JSON leaves the field null.
 */
package com.tencent.game.entity;

import com.google.gson.annotations.SerializedName;

public class SystemConfig {

    @SerializedName("app_log_domain")
    public String app_log_domain;//路由域名
    /**
     * Quick recharge amounts arrive as one String; nothing here splits them into separate values.
     */
    @SerializedName("recharge_quick_money")
    public String recharge_quick_money;//快捷充值金额

    @SerializedName("is_direct_open")
    public String is_direct_open;//经典版（1）新版本（0）

    @SerializedName("is_virtual_open")
    public String is_virtual_open;//虚拟开关  0关闭   1开启

    @SerializedName("is_show_team_overview")
    public String is_show_team_overview;//团队数据 页面开关  1开启

    /**
     * This switch and is_user_bank_modifiable are text flags, so a value of 1 must be matched as
     * "1", not as a number.
     */
    @SerializedName("is_user_bank_add")
    public String is_user_bank_add;//1充许新增绑定

    @SerializedName("is_user_bank_modifiable")
    public String is_user_bank_modifiable;//1充许修该

    /**
     * Bind counts are Strings, so numeric limits need Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    @SerializedName("is_user_bank_bind_count")
    public String is_user_bank_bind_count;//绑卡数量


    @SerializedName("is_user_virtual_add")
    public String is_user_virtual_add;//1充许新增绑定

    @SerializedName("is_user_virtual_modifiable")
    public String is_user_virtual_modifiable;//1充许修该

    @SerializedName("is_user_virtual_bind_count")
    public String is_user_virtual_bind_count;//绑卡数量

    /**
     * The password type is a text code; nothing here limits it to the two documented values.
     */
    @SerializedName("user_password_type")
    public String userPasswordType;//登陆密码修改类型    1.修改密码 2.修改登陆密码和支付密码

    /**
     * The JSON key is user_transfer_stauts while the field is userTransferStatus. Renaming the
     * field keeps the mapping, but editing the annotation changes which key is read.
     */
    @SerializedName("user_transfer_stauts")
    public String userTransferStatus;//用户开关


    /**
     * The field name visitorsCanUserCPView differs from its key visitors_can_use_cp_view, which is
     * what Gson actually matches.
     */
    @SerializedName("visitors_can_use_cp_view")
    public String visitorsCanUserCPView;
    @SerializedName("visitors_rebate")
    public String visitorsRebate;


    @SerializedName("yubao_is_open")
    public String yubao_is_open;//余额宝开关 是(1)  否（0）

    /**
     * Rebate mode is a String code, so comparisons must use "1" or "2".
     */
    @SerializedName("site_rebate_model")
    public String siteRebateModel;//返水模式（日工资）：1，（时工资）2

    /**
     * 代理提现开关
     */
    @SerializedName("dl_modify_swtich")
    public String dlModifySwtich;

    /**
     * 是否充许代理创建代理
     */
    @SerializedName("dl_can_create_dl")
    public String dlCanCreateDl;


    /**
     * 代理提款最小下注量
     */
    @SerializedName("dl_min_code_num")
    public String dlMinCodeNum;

    @SerializedName("app_spread_domain")
    public String app_spread_domain;

    /**
     * <p>
     * 玩法设置
     * 滚球：0
     * 足球：1
     * 电子：2
     * 彩票：3
     * 视讯：4
     * 电竞：5
     * 体育：6
     * 商城：7
     */
    @SerializedName("play_type_config")
    public String playTypeConfig;

    /**
     * The only primitive field here, so a missing key leaves 0 instead of null.
     */
    @SerializedName("hy_is_cancel")
    public int hy_is_cancel;

    @SerializedName("vhy_login_tip")
    public String vhy_login_tip;
}
