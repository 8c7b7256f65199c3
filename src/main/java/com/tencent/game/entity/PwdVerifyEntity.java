package com.tencent.game.entity;

/**
 * Body of Api.initPwd: the account with its given and new password, the validation code, and
 * the details LoginLimit.initPwdVerifyFields asks for. SRequestBodyConverter writes it with Gson,
 * each field under its own name; LoginPresenterImpl.initPwd fills them from a map with the same
 * keys, so a field renamed here drops out of the request.
 */
public class PwdVerifyEntity {

    private String account;

    private String password;

    private String newPassword;

    private String valiCode;

    private String fullName;

    private String email;

    private String phone;

    private String qq;

    private String weixin;

    private String cardNo;
}
