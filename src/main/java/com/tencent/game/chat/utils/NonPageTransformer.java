/*
 * Default transformer that only sets each page's horizontal scale to 0.999, leaving pages almost
 * unchanged; INSTANCE is one shared copy.
 */
package com.tencent.game.chat.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        // 默认变换：只做几乎不可见的缩放
        page.setScaleX(0.999f);
    }
}
