package com.tencent.game.entity.limit;

/**
 * Login settings.
 */
public class LoginLimit {

    /**
     * 1 offers phone login.
     */
    private int loginPhone;

    /**
     * Names of the fields asked for when the initial password is reset (fullName, email, phone,
     * qq, weixin, cardNo), in one string.
     */
    private String initPwdVerifyFields;

    public int getLoginPhone() {
        return loginPhone;
    }

    public String getInitPwdVerifyFields() {
        return initPwdVerifyFields;
    }
}
