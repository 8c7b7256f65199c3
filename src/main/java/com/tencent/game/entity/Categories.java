package com.tencent.game.entity;

import java.util.List;

/**
 * One category of a lottery's rules, holding its rules. rules is null when the key is absent.
 */
public class Categories {
    private List<Rule> rules;

    public List<Rule> getRules() {
        return rules;
    }
}
