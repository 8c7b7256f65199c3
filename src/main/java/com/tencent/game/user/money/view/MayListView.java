/*
 * ListView measured with no height limit from its parent.
 */
package com.tencent.game.user.money.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MayListView extends ListView {
    public MayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Measure with an unbounded height so the list shows all of its items
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs the mode into the top two bits, so the largest size that fits is
        // Integer.MAX_VALUE >> 2; AT_MOST lets the list size itself up to that.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
