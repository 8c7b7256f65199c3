package com.tencent.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener that keeps a row of dots in step with a ViewPager: the constructor fills the
 * given layout with one dot per page, and the dot of the page shown is the dark one.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#666666");
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");

    private final LinearLayout mIndicator;
    private final int mCount;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout indicator, int count) {
        this.mIndicator = indicator;
        this.mCount = count;
        indicator.removeAllViews();
        indicator.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density + 0.5f);
        int margin = (int) (4 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            indicator.addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mCount && i < mIndicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            mIndicator.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
