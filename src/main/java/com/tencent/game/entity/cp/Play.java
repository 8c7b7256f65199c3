/*
 * One playable option with its odds, display odds range and rebate, where the getters round the
 * odds for display.
 */
package com.tencent.game.entity.cp;

import com.tencent.game.util.MathUtil;

public class Play {
    public String name;//玩法名字

    public String code;//玩法code

    public String value;//value

    /**
     * Boxed, so it may be null; ShowPlay's constructor calls floatValue() on it directly.
     */
    public Float odds;//赔率

    public double minOdds;//用于显示的最小赔率

    public double maxOdds;//用于显示的最大赔率

    public double rebate;//退水

    public String cateName;//玩法分组名称

    public Integer sort;

    public Float model;

    public String alias;

    public Integer gameId;

    public Integer id;

    public Float companyRebate;


    /**
     * Passes minOdds through MathUtil.oddFix and parses the string back, so callers get the fixed
     * value rather than the raw field.
     */
    public double getMinOdds() {
        return Double.parseDouble(MathUtil.oddFix(minOdds));
    }

    public double getMaxOdds() {
        return Double.parseDouble(MathUtil.oddFix(maxOdds));
    }
}
