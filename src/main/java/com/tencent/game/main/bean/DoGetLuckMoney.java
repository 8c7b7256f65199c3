package com.tencent.game.main.bean;

/**
 * Request body for claiming a red envelope in list mode: the rule and the envelope (block) taken.
 */
public class DoGetLuckMoney {
    private int ruleId;
    private int blockId;

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }
}
