package com.tencent.game.chat.entity;

/**
 * One row of the chat leader board (/api/otth/queryLeadBoard). No caller reads a value from it
 * yet, so it carries no fields.
 */
public class LeadBoardEntity {
}
