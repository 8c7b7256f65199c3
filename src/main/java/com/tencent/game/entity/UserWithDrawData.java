/*
 * Holds one page of withdrawal records as returned in a list response: a total count, an extra
 * text field and a list of DrawItem entries. DrawItem is a non-static inner class with many text
 * and numeric fields and only plain getters and setters. No method here filters, sums or checks
 * the entries.
 */
package com.tencent.game.entity;

import java.util.List;

public class UserWithDrawData {

    /**
     * totalCount is stored apart from data and nothing here ties them together, so it can differ
     * from data.size(); paging code must not assume the two agree.
     */
    private long totalCount;
    /**
     * Kept as a raw String; this class does no parsing of it.
     */
    private String otherData;
    /**
     * getData returns this same List reference, so a caller that adds or removes items changes
     * this object's list. It is null until set, not empty.
     */
    private List<DrawItem> data;

    public List<DrawItem> getData() {
        return data;
    }

    public void setData(List<DrawItem> data) {
        this.data = data;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public String getOtherData() {
        return otherData;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    /**
     * Because DrawItem is an inner class and not static, creating one with new requires an
     * enclosing UserWithDrawData instance, and each item keeps a reference to it.
     */
    public class DrawItem {

        /**
         * id is an int while userId is a long, so the two identifiers have different ranges; ids
         * above Integer.MAX_VALUE do not fit here.
         */
        private int id;
        private String cashOrderNo;

        private long userId;
        private String userAccount;
        private String userNickName;

        private String userLevel;

        private String userColor;

        /**
         * Money values are kept as text, not numbers. Any arithmetic needs parsing first, and a
         * null or non-numeric string fails at that point.
         */
        private String accountMoney;

        private String cashMoney;

        /**
         * cashMode and cashStatus are primitive ints, so an absent value reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int cashMode;

        private String cashReason;

        private int cashStatus;

        private String approveReason;

        private String approveMoney;

        private String counterFee;

        /**
         * Times are strings with no Date parsing here, so sorting by them is textual. Order is
         * only correct if the sender uses a fixed-width, most-significant-first format.
         */
        private String addTime;

        private String operatorAccount;

        private String operatorTime;


        private String superName;
        /**
         * These identity and bank fields are plain strings that are stored and returned unchanged,
         * with no format checks.
         */
        private String userType;
        private String bankName;
        private String bankCard;
        private String bankAddress;
        private String superId;
        private String fk;
        /**
         * Flags in this class are strings, not booleans, so callers compare them by text.
         */
        private String policeFlag;

        private String superPath;

        private String pointFlag;

        private String userMemo;
        private String proxyPayStatus;
        private String proxyPayDesc;

        /**
         * The client details (IP, user agent, browser, OS) are stored and returned unchanged; no
         * parsing of the agent string happens here.
         */
        private String ipAddress;

        private String userAgent;

        private String browser;

        private String macOs;

        /**
         * The four pp fields are independent strings; setting one does not fill or clear the
         * others.
         */
        private String ppInterface;
        private String ppInterfaceName;
        private String ppMerchantId;
        private String ppMerchantName;

        /**
         * Accessors appear in a different order from the fields; each pair reads and writes only
         * its own field.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCashOrderNo() {
            return cashOrderNo;
        }

        public void setCashOrderNo(String cashOrderNo) {
            this.cashOrderNo = cashOrderNo;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUserColor() {
            return userColor;
        }

        public void setUserColor(String userColor) {
            this.userColor = userColor;
        }

        public String getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(String accountMoney) {
            this.accountMoney = accountMoney;
        }

        public String getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(String cashMoney) {
            this.cashMoney = cashMoney;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }

        public int getCashMode() {
            return cashMode;
        }

        public void setCashMode(int cashMode) {
            this.cashMode = cashMode;
        }

        public String getCashReason() {
            return cashReason;
        }

        public void setCashReason(String cashReason) {
            this.cashReason = cashReason;
        }

        public int getCashStatus() {
            return cashStatus;
        }

        public void setCashStatus(int cashStatus) {
            this.cashStatus = cashStatus;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getOperatorAccount() {
            return operatorAccount;
        }

        public void setOperatorAccount(String operatorAccount) {
            this.operatorAccount = operatorAccount;
        }

        public String getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(String operatorTime) {
            this.operatorTime = operatorTime;
        }

        public String getApproveReason() {
            return approveReason;
        }

        public void setApproveReason(String approveReason) {
            this.approveReason = approveReason;
        }

        public String getApproveMoney() {
            return approveMoney;
        }

        public void setApproveMoney(String approveMoney) {
            this.approveMoney = approveMoney;
        }

        public String getCounterFee() {
            return counterFee;
        }

        public void setCounterFee(String counterFee) {
            this.counterFee = counterFee;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getSuperId() {
            return superId;
        }

        public void setSuperId(String superId) {
            this.superId = superId;
        }

        public String getSuperName() {
            return superName;
        }

        public void setSuperName(String superName) {
            this.superName = superName;
        }

        public String getSuperPath() {
            return superPath;
        }

        public void setSuperPath(String superPath) {
            this.superPath = superPath;
        }

        public String getFk() {
            return fk;
        }

        public void setFk(String fk) {
            this.fk = fk;
        }

        public String getPoliceFlag() {
            return policeFlag;
        }

        public void setPoliceFlag(String policeFlag) {
            this.policeFlag = policeFlag;
        }

        public String getBrowser() {
            return browser;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public String getMacOs() {
            return macOs;
        }

        public void setMacOs(String macOs) {
            this.macOs = macOs;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public String getPointFlag() {
            return pointFlag;
        }

        public void setPointFlag(String pointFlag) {
            this.pointFlag = pointFlag;
        }

        public String getUserMemo() {
            return userMemo;
        }

        public void setUserMemo(String userMemo) {
            this.userMemo = userMemo;
        }

        public String getProxyPayStatus() {
            return proxyPayStatus;
        }

        public void setProxyPayStatus(String proxyPayStatus) {
            this.proxyPayStatus = proxyPayStatus;
        }

        public String getProxyPayDesc() {
            return proxyPayDesc;
        }

        public void setProxyPayDesc(String proxyPayDesc) {
            this.proxyPayDesc = proxyPayDesc;
        }

        public String getPpInterface() {
            return ppInterface;
        }

        public void setPpInterface(String ppInterface) {
            this.ppInterface = ppInterface;
        }

        public String getPpInterfaceName() {
            return ppInterfaceName;
        }

        public void setPpInterfaceName(String ppInterfaceName) {
            this.ppInterfaceName = ppInterfaceName;
        }

        public String getPpMerchantId() {
            return ppMerchantId;
        }

        public void setPpMerchantId(String ppMerchantId) {
            this.ppMerchantId = ppMerchantId;
        }

        public String getPpMerchantName() {
            return ppMerchantName;
        }

        public void setPpMerchantName(String ppMerchantName) {
            this.ppMerchantName = ppMerchantName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }

}
