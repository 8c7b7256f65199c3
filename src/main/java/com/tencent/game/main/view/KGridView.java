/*
 * Grid view that always measures its height with an AT_MOST spec of a very large size, so it
 * reports the full height of all its rows.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class KGridView extends GridView {
    public KGridView(Context context) {
        super(context);
    }

    public KGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;

        // Shifting right by two keeps the size within the bits MeasureSpec reserves for size.
        heightSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
