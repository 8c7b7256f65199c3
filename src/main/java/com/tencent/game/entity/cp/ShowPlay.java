/*
 * Display state for one play: odds as a formatted string plus flags for whether it is chosen and
 * whether it can be chosen.
 */
package com.tencent.game.entity.cp;

import com.tencent.game.util.MathUtil;

public class ShowPlay {
    public String name;//玩法名字
    public String code;//玩法code
    public String value;
    public String odds;//赔率
    public double minOdds;//最小赔率、用于显示
    public double maxOdds;//最大赔率、用于显示
    public double rebate;//退水
    public boolean bet;//是否投注
    /**
     * Defaults to true, so a new play can be chosen unless a caller disables it.
     */
    public boolean betEnable = true;//是否可以投注
    public String cateName;//子玩法分类名、方便取玩法分类名

    public ShowPlay() {
    }

    /**
     * Copies a Play for display and starts it unselected.
     */
    public ShowPlay(Play play, String cateName) {
        this.name = play.name;
        this.code = play.code;
        this.value = play.value;
        // Unboxes play.odds, so a Play with null odds makes this constructor throw
        // NullPointerException.
        this.odds = MathUtil.oddFix(play.odds.floatValue());
        this.minOdds = play.minOdds;
        this.maxOdds = play.maxOdds;
        this.rebate = play.rebate;
        this.bet = false;
        this.cateName = cateName;
    }

    /**
     * Short form for plays built by hand: value, rebate and cateName stay unset and betEnable
     * keeps its true default.
     */
    public ShowPlay(String code, String name, String odds) {
        this.code = code;
        this.name = name;
        this.odds = odds;
    }
}
