/*
 * A ListView that caps its measured height at maxHeight, read from the first HasMaxHeightListlView
 * styleable attribute, while keeping the incoming measure mode.
 */
package com.tencent.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.tencent.game.R;

/**
 * 有最大高度的ListView
 * */
public class HasMaxHeightListlView extends ListView {
    private final int maxHeight;

    public HasMaxHeightListlView(Context context) {
        this(context, null);
    }

    public HasMaxHeightListlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HasMaxHeightListlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HasMaxHeightListlView);
            // When attrs are present but the attribute is unset, the default Integer.MAX_VALUE
            // never falls below the incoming size, so no cap applies. Views built in code get 0,
            // which onMeasure also treats as no cap.
            maxHeight = typedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
            typedArray.recycle();
        } else {
            maxHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSize = MeasureSpec.getSize(heightMeasureSpec);
        // The cap only ever shrinks the spec. An incoming AT_MOST 1200 px with maxHeight 600
        // becomes AT_MOST 600, while an incoming 400 stays 400.
        if (maxHeight > 0 && maxHeight < measureSize) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
