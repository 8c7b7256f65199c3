package com.tencent.game.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the app's tabbed screens (main tabs, game center, chat settings).
 */
public class LBViewPager extends ViewPager {

    public LBViewPager(Context context) {
        super(context);
    }

    public LBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
