/*
 * Plain holder for a Gregorian calendar date as year, month and day.
 */
package com.tencent.game.cp.activity;

/**
 * 公历日期
 */
public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
}
