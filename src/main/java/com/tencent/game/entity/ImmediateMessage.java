package com.tencent.game.entity;

/**
 * A push message to show at once (/api/pushMessage/queryImmediateMessage). The app's own code reads none of its keys.
 */
public class ImmediateMessage {
}
