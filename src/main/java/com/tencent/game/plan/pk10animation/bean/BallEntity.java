/*
 * Plain holder that pairs a view with its rank and its current x position.
 */
package com.tencent.game.plan.pk10animation.bean;

import android.view.View;

public class BallEntity {

    public View view;

    public int rank;

    /**
     * 当前 x 坐标
     */
    public float currentPositionX;

}
