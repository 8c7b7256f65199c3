package com.tencent.game.entity;

/**
 * What the login screen's IP-location verify dialog is built from. The app's own code reads none of its keys.
 */
public class IPLocationVerifyConfigBean {
}
