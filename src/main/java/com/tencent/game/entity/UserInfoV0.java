/*
 * Bundles what the client holds about the signed-in user: the bank binding, a second UserBank for
 * virtual withdrawals, an unread count, a default-password flag, the base UserInfo and extended
 * info. Both stored UserBank getters copy type into withdrawType each time they are read.
 * getUserDirect builds a new "D" record on every call rather than storing one. Like Serializable
 * objects generally, only its fields are written, and getUserDirect's object is not a field.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class UserInfoV0 implements Serializable {

    private UserBank userBank;

    private String unReadCount;

    private boolean defaultPassword;

    private UserInfo userInfo;

    private UserExtInfo extInfo;

    private UserBank userVirtual;

    public UserBank getUserBank() {
        // Reading has a side effect: the held UserBank is changed so withdrawType equals type. Any
        // withdrawType set earlier is overwritten on each call. A null userBank is returned
        // unchanged.
        if (userBank != null) {
            //新的提款类型数据格式，所以临时赋值
            userBank.setWithdrawType(userBank.getType());
        }
        return userBank;
    }

    public void setUserBank(UserBank userBank) {
        this.userBank = userBank;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isDefaultPassword() {
        return defaultPassword;
    }

    public void setDefaultPassword(boolean defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserExtInfo getExtInfo() {
        return this.extInfo;
    }

    public void setExtInfo(UserExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Same copy of type into withdrawType as getUserBank, applied to the virtual-account object.
     */
    public UserBank getUserVirtual() {
        if (userVirtual != null) {
            //新的提款类型数据格式，所以临时赋值
            userVirtual.setWithdrawType(userVirtual.getType());
        }
        return userVirtual;
    }

    public void setUserVirtual(UserBank userVirtual) {
        this.userVirtual = userVirtual;
    }

    /**
     * A fresh object is built on every call, so changes a caller makes to it are lost on the next
     * call. Both type and withdrawType are set to "D", so the copy step the other getters perform
     * is not needed here.
     */
    public UserBank getUserDirect() {//虚拟数据储值对象，类型为 "D"
        UserBank userDirect = new UserBank();
        userDirect.setType("D");
        userDirect.setWithdrawType("D");
        return userDirect;
    }

    @Override
    public String toString() {
        // userVirtual is not included in this string, so logs show only the first UserBank.
        return "UserInfoV0{" +
                "userBank=" + userBank +
                ", unReadCount='" + unReadCount + '\'' +
                ", defaultPassword=" + defaultPassword +
                ", userInfo=" + userInfo +
                ", extInfo=" + extInfo +
                '}';
    }
}
