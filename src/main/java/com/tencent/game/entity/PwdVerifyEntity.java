package com.tencent.game.entity;

/**
 * Body of Api.initPwd. No caller builds it yet.
 */
public class PwdVerifyEntity {
}
