/*
 * Holds one byte setting for each of seven profile fields and publishes changes through Android
 * data binding. Each getter is marked @Bindable, and each setter stores the new value and then
 * calls notifyPropertyChanged, so bound views re-read the getter. toString prints all seven values
 * on one line.
 */
package com.tencent.game.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UserInfoLimit extends BaseObservable {
    // 全名
    private byte fullName;
    // 邮箱
    private byte email;
    // 手机号码
    private byte phone;
    // qq
    private byte qq;
    // 微信
    private byte weixin;
    // 生日
    private byte birthday;
    // 验证手机号码SMS
    private byte checkPhoneSMSCode;

    @Bindable
    public byte getFullName() {
        return fullName;
    }

    /**
     * The field is assigned before notifyPropertyChanged, so observers that re-read the getter see
     * the new value. The setter notifies even when the value has not changed. The integer passed
     * is the binding property id that observers are keyed by, so every setter must pass the id
     * belonging to its own property, not a neighbour's.
     */
    public void setFullName(byte fullName) {
        this.fullName = fullName;
        notifyPropertyChanged(10);
    }

    @Bindable
    public byte getEmail() {
        return email;
    }

    public void setEmail(byte email) {
        this.email = email;
        notifyPropertyChanged(9);
    }

    @Bindable
    public byte getPhone() {
        return phone;
    }

    public void setPhone(byte phone) {
        this.phone = phone;
        notifyPropertyChanged(16);
    }

    @Bindable
    public byte getQq() {
        return qq;
    }

    public void setQq(byte qq) {
        this.qq = qq;
        notifyPropertyChanged(17);
    }

    @Bindable
    public byte getWeixin() {
        return weixin;
    }

    public void setWeixin(byte weixin) {
        this.weixin = weixin;
        notifyPropertyChanged(29);
    }

    @Bindable
    public byte getBirthday() {
        return birthday;
    }

    public void setBirthday(byte birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(3);
    }

    @Bindable
    public byte getCheckPhoneSMSCode() {
        return checkPhoneSMSCode;
    }

    public void setCheckPhoneSMSCode(byte checkPhoneSMSCode) {
        this.checkPhoneSMSCode = checkPhoneSMSCode;
        notifyPropertyChanged(4);
    }

    @Override
    public String toString() {
        return "UserInfoLimit{" +
                "fullName=" + fullName +
                ", email=" + email +
                ", phone=" + phone +
                ", qq=" + qq +
                ", weixin=" + weixin +
                ", birthday=" + birthday +
                ", checkPhoneSMSCode=" + checkPhoneSMSCode +
                '}';
    }
}
