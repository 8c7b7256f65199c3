/*
 * A NestedScrollView whose height is limited to size pixels, taken from the first
 * HasMaxHeightScrollView styleable attribute or set to 300 by default. onMeasure enforces the
 * limit by rewriting the height spec before the normal measure.
 */
package com.tencent.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.tencent.game.R;

public class HasMaxHeightScrollView extends NestedScrollView {

    private Context mContext;

    /**
     * Height cap in pixels. getDimension converts the attribute to pixels, and onMeasure truncates
     * the value, so 300.7 becomes 300.
     */
    private float size;
    public HasMaxHeightScrollView(Context context) {
        super(context);
        mContext = context;
        size = 300;
    }

    public HasMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.HasMaxHeightScrollView);
        // Defaults to 300 px, as with the single-argument constructor.
        size = a.getDimension(0,300);
        a.recycle();
    }

    public HasMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.HasMaxHeightScrollView);
        size = a.getDimension(0,300);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,  int heightMeasureSpec){
        try {
            // The parent's height spec is replaced outright, not combined, so the view measures up
            // to size even when the parent offers less or demands an exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)size, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
