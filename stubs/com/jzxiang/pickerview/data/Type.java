/*
 * Stand-in for jzxiang TimePickerDialog's com.jzxiang.pickerview.data.Type, which no registry
 * serves. Only the members this app calls.
 */
package com.jzxiang.pickerview.data;

/**
 * Which fields a time picker shows.
 */
public enum Type {
    /**
     * Year, month and day.
     */
    YEAR_MONTH_DAY
}
