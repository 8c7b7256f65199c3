package com.tencent.game.main.bean;

/**
 * Reply of /api/activity/getRedEnvelopeType. The list-mode view is given the blocks of a rule;
 * no caller reads a value from them yet.
 */
public class RedEnvelopeType {

    public static class RuleListBean {

        public static class BlockListBean {
        }
    }
}
