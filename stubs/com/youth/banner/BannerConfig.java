/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner.BannerConfig), which no registry serves. Only
 * the members this app calls.
 */
package com.youth.banner;

public class BannerConfig {

    /**
     * Banner style: a row of dots, one per image, the current one highlighted.
     */
    public static final int CIRCLE_INDICATOR = 1;

    /**
     * Indicator position: centred along the bottom.
     */
    public static final int CENTER = 6;
}
