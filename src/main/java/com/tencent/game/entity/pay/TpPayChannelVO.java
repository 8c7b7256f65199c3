/*
 * Extends TpPayChannel with display fields: a type display name, interface id, merchant name,
 * viewType and a banks string, each behind a plain getter and setter. It inherits every channel
 * field and the Serializable contract from its parent. The setter does not enforce the documented
 * viewType values 0 to 2, so any integer or null can be stored.
 */
package com.tencent.game.entity.pay;

/**
 *
 *
 *
 *第三方支付类型
 * */
public class TpPayChannelVO extends TpPayChannel {

    // 支付类型显示名
    private String tpPayTypeName;
    // 第三方支付接口Id
    private Long tpInterfaceId;
    // 第三方支付接口商户名
    private String tpMerchantName;
    /**
     * 显示方式   0,显示图标，跳转自动发表静态页面
     * 1,显示详细信息（银行名称卡号等），用户手动发起支付
     * 2,显示图标，转卡支付
     *
     */
    private Integer viewType;

    // 该支付方式的银行信息
    private String banks;

    public String getTpPayTypeName() {
        return tpPayTypeName;
    }

    public void setTpPayTypeName(String tpPayTypeName) {
        this.tpPayTypeName = tpPayTypeName;
    }

    public Long getTpInterfaceId() {
        return tpInterfaceId;
    }

    public void setTpInterfaceId(Long tpInterfaceId) {
        this.tpInterfaceId = tpInterfaceId;
    }

    public String getTpMerchantName() {
        return tpMerchantName;
    }

    public void setTpMerchantName(String tpMerchantName) {
        this.tpMerchantName = tpMerchantName;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns banks as a single raw String; this class does not parse it into separate entries.
     */
    public String getBanks() {
        return banks;
    }

    public void setBanks(String banks) {
        this.banks = banks;
    }
}
