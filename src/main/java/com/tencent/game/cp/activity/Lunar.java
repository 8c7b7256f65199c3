package com.tencent.game.cp.activity;

/**
 * 农历日期, as LunarSolarConverter gives it.
 */
public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /**
     * True when lunarMonth is the year's leap month (闰月) rather than the ordinary month.
     */
    public boolean isleap;
}
