package com.tencent.game.chat.entity;

/**
 * Request body of /api/bet/heelBet (follow a bet). No caller sets a value on it yet, so it is
 * sent as an empty JSON object.
 */
public class HeelBet {
}
