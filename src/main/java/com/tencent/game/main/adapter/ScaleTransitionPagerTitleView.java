/*
 * A pager tab title that scales with the page swipe progress, on top of the colour change of its
 * parent class.
 */
package com.tencent.game.main.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context){
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterpercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterpercent, leftToRight);
        // Entering grows from mMinScale to full size; with 0.75 and enterpercent 0.5 the scale is
        // 0.75 + 0.25 * 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterpercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterpercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavepercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavepercent, leftToRight);
        // Leaving shrinks from 1 back toward mMinScale, so leavepercent 0.5 also gives 0.875.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavepercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavepercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * A new minimum shows only on the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
