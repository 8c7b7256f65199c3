/*
 * Static animation settings; none of the fields is final, so a write from anywhere changes them
 * for all readers.
 */
package com.tencent.game.plan.pk10animation.bean;

public class CarAnimationValue {
    public static long DURATION = 60000;
    public static long FIANL_DURATION = 3000;
    public static int SPEED = 0;

}
