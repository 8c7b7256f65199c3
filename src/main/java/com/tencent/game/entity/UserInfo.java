package com.tencent.game.entity;

import java.io.Serializable;

/**
 * The user's account data. Serializable because it travels inside UserInfoV0 in Intents;
 * UserInfoRep extends it with activity and money totals.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = -6419720215402651389L;

    private Long userId;

    private String account;

    private String password;

    private String nickname;

    private String fullName;

    private String phone;

    /**
     * Phone bound for phone login, stored as "prefix@number".
     */
    private String loginPhone;

    /**
     * Member level; level-specific recharge notices are keyed by it.
     */
    private String hyLevel;

    private Float rebate;

    /**
     * True for an agent, false for a member.
     */
    private boolean dl;

    /**
     * 1 normal, 2 frozen, otherwise disabled.
     */
    private Integer state;

    /**
     * 1 allows transfers into live games.
     */
    private Integer transferStatus;

    public Long getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getHyLevel() {
        return hyLevel;
    }

    public Float getRebate() {
        return rebate;
    }

    public void setRebate(Float rebate) {
        this.rebate = rebate;
    }

    public boolean isDl() {
        return dl;
    }

    public void setDl(boolean dl) {
        this.dl = dl;
    }

    public Integer getState() {
        return state;
    }

    public Integer getTransferStatus() {
        return transferStatus;
    }
}
