package com.tencent.game.main.bean;

/**
 * Reply of /api/activity/getRedEnvelopeInfo and getRedEnvelopeInfoNew. No caller reads a value
 * from it yet, so it carries no fields.
 */
public class RedEnvelopeInfo {
}
