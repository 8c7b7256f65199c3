package com.tencent.game.entity;

/**
 * Reply of the login calls in Api (login, phoneLogin, singin, fvLogin, initPwd). No caller reads
 * its contents yet.
 */
public class UserToken {
}
