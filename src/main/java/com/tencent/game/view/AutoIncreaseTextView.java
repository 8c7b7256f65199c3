/*
 * Shows a number that counts up, or down, from one integer to another. setIncrease builds an int
 * ValueAnimator, and every animation frame writes the current value into this view's text.
 */
package com.tencent.game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.MessageFormat;

public class AutoIncreaseTextView extends AppCompatTextView {

    public AutoIncreaseTextView(Context context) {
        super(context);
    }

    public AutoIncreaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoIncreaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each call starts its own animator with the library's default duration and keeps no reference
     * to it. MessageFormat formats the Integer with locale grouping, so 12345 shows as "12,345" in
     * an English locale.
     */
    public void setIncrease(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start,end);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int money = (int) valueAnimator1.getAnimatedValue();
            setText(MessageFormat.format("{0}", money));
        });
        valueAnimator.start();
    }
}
