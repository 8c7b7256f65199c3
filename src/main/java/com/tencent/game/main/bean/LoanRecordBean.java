/*
 * Observable record of one loan for data binding. Each setter stores its value and then calls
 * notifyPropertyChanged with a fixed integer, so bound views re-read that property. Getters return
 * fields as they are. The status label is not stored but computed from status on each read.
 */
package com.tencent.game.main.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class LoanRecordBean extends BaseObservable implements Serializable {

    private int id;
    private long userId;
    private String userAccount;
    private String fullName;
    private String userPaths;
    private int userLevel;
    /**
     * Money amounts are boxed Double, so each starts as null, and callers that unbox them must
     * handle that.
     */
    private Double creditMoney;
    private Double creditValidMoney;
    private Double loanMoney;
    private Double repayMoney;
    private String addTime;
    private String payTime;
    private String repayTime;
    /**
     * Only the value 1 gives the first status label; every other value, the default 0 included,
     * gives the second.
     */
    private int status;
    private String statusText;

    @Bindable
    public int getId() {
        return id;
    }

    @Bindable
    public void setId(int id) {
        this.id = id;
        // BaseObservable passes this literal to listeners as the changed property id. Each setter
        // uses its own number, so a copied setter must get the number for its own property, or
        // views bound to that property will not refresh.
        notifyPropertyChanged(11);
    }

    @Bindable
    public long getUserId() {
        return userId;
    }

    @Bindable
    public void setUserId(long userId) {
        this.userId = userId;
        notifyPropertyChanged(23);
    }

    @Bindable
    public String getUserAccount() {
        return userAccount;
    }

    @Bindable
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        notifyPropertyChanged(22);
    }

    @Bindable
    public String getFullName() {
        return fullName;
    }

    @Bindable
    public void setFullName(String fullName) {
        this.fullName = fullName;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getUserPaths() {
        return userPaths;
    }

    @Bindable
    public void setUserPaths(String userPaths) {
        this.userPaths = userPaths;
        notifyPropertyChanged(26);
    }

    @Bindable
    public int getUserLevel() {
        return userLevel;
    }

    @Bindable
    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
        notifyPropertyChanged(25);
    }

    @Bindable
    public Double getCreditMoney() {
        return creditMoney;
    }

    @Bindable
    public void setCreditMoney(Double creditMoney) {
        this.creditMoney = creditMoney;
        notifyPropertyChanged(5);

    }

    @Bindable
    public Double getCreditValidMoney() {
        return creditValidMoney;
    }

    @Bindable
    public void setCreditValidMoney(Double creditValidMoney) {
        this.creditValidMoney = creditValidMoney;
        notifyPropertyChanged(6);
    }

    @Bindable
    public Double getLoanMoney() {
        return loanMoney;
    }

    @Bindable
    public void setLoanMoney(Double loanMoney) {
        this.loanMoney = loanMoney;
        notifyPropertyChanged(13);

    }

    @Bindable
    public Double getRepayMoney() {
        return repayMoney;
    }

    @Bindable
    public void setRepayMoney(Double repayMoney) {
        this.repayMoney = repayMoney;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getAddTime() {
        return addTime;
    }

    @Bindable
    public void setAddTime(String addTime) {
        this.addTime = addTime;
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getPayTime() {
        return payTime;
    }

    @Bindable
    public void setPayTime(String payTime) {
        this.payTime = payTime;
        notifyPropertyChanged(15);

    }

    @Bindable
    public String getRepayTime() {
        return repayTime;
    }

    @Bindable
    public void setRepayTime(String repayTime) {
        this.repayTime = repayTime;
        notifyPropertyChanged(19);

    }

    @Bindable
    public int getStatus() {
        return status;
    }

    @Bindable
    public void setStatus(int status) {
        this.status = status;
        // Only status is notified here. getStatusText reads status directly, so after setting
        // status 1 the next getStatusText call returns the first label.
        notifyPropertyChanged(20);
    }

    @Bindable
    public String getStatusText() {
        // Computed on every call: status 1 gives the first string, and status 2 or 0 gives the
        // second.
        return status == 1 ? "未结清" : "已结清";
    }
}
