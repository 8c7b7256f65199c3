package com.tencent.game.main.bean;

/**
 * Reply of /api/activity/drawRedEnvelope, the single-mode draw. No caller reads a value from it
 * yet, so it carries no fields.
 */
public class DrawRedEnvelope {
}
