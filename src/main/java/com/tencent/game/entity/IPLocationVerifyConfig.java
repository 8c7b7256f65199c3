package com.tencent.game.entity;

/**
 * The userLoginLimit entry of /api/limit/get, which configures the IP-location check at login. The app's own code reads none of its keys.
 */
public class IPLocationVerifyConfig {
}
