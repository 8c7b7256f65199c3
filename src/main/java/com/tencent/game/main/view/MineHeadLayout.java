/*
 * RelativeLayout whose height is always set to exactly 60% of the width it is offered, whatever
 * height was requested.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class MineHeadLayout extends RelativeLayout {

    public MineHeadLayout(Context context) {
        super(context);
    }

    public MineHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The int cast truncates, so an offered width of 1001px gives a height of 600px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec)*0.6), MeasureSpec.EXACTLY));
    }
}
