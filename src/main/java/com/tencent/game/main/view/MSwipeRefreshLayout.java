package com.tencent.game.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that writes a line of text (for example the last update time) under the
 * refresh spinner while the spinner is on screen.
 */
public class MSwipeRefreshLayout extends SwipeRefreshLayout {

    private String mPullDownHeadViewMsg;
    private final Paint mMsgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMsgPaint.setColor(Color.GRAY);
        mMsgPaint.setTextAlign(Paint.Align.CENTER);
        mMsgPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void updatePullDownHeadViewMsg(String msg) {
        mPullDownHeadViewMsg = msg;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (TextUtils.isEmpty(mPullDownHeadViewMsg)) {
            return;
        }
        View spinner = findSpinner();
        // The spinner is hidden, or parked above the top edge, whenever no pull or refresh is on.
        if (spinner == null || spinner.getVisibility() != VISIBLE || spinner.getBottom() <= 0) {
            return;
        }
        float y = spinner.getBottom() - mMsgPaint.ascent() + 4 * getResources().getDisplayMetrics().density;
        canvas.drawText(mPullDownHeadViewMsg, getWidth() / 2f, y, mMsgPaint);
    }

    /**
     * The spinner is the child that SwipeRefreshLayout adds itself; the content is the other one.
     */
    private View findSpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getClass().getName().endsWith("CircleImageView")) {
                return child;
            }
        }
        return null;
    }
}
