/*
 * Draws a dimmed backdrop for a chat guide. showGuide records a target view's position in its
 * window and the display size from ViewUtil, then requests a redraw. onDraw paints a translucent
 * black rectangle as wide as the display and as tall as the display less the status bar. Until
 * showGuide has run, mShowView is null and nothing is drawn.
 */
package com.tencent.game.view.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.util.ViewUtil;

public class ChatGuideViewBg extends View {

    private Paint mBgPaint;
    private int[] mScreenSize;
    private Paint mTransparentPaint;
    /**
     * Reused buffer that getLocationInWindow fills with the target's x and y in window
     * coordinates.
     */
    private int[] mViewLocation = new int[2];
    private View mShowView;

    public ChatGuideViewBg(Context context) {
        this(context, null, 0);
    }

    public ChatGuideViewBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ChatGuideViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        // ARGB colour with alpha 0xCC, which is 204 of 255, giving about 80 percent opaque black.
        mBgPaint.setColor(0xCC000000);
        mTransparentPaint = new Paint();
        mTransparentPaint.setAntiAlias(true);
        mTransparentPaint.setColor(getResources().getColor(android.R.color.transparent));
        mTransparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void showGuide(View view, Activity activity) {
        view.getLocationInWindow(mViewLocation);
        this.mShowView = view;
        mScreenSize = ViewUtil.getDisplaySize(activity);
        // postInvalidate queues the redraw, so showGuide may be called from a non-UI thread.
        postInvalidate();
    }

    public void next() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mScreenSize is set in the same showGuide call as mShowView, so it is non-null whenever
        // this branch runs.
        if (this.mShowView != null) {

            int viewGroupHeight = ((ViewGroup) this.mShowView.getParent()).getHeight();
            int padding10Dp = ViewUtil.dip2px(getContext(), 10);
            int viewGroupWidth = ((ViewGroup) this.mShowView.getParent()).getWidth();
            int statusBarHeight = ViewUtil.getStatusBarHeight(getContext());

            // The height excludes the status bar. For example, a 1920 px display with a 72 px
            // status bar gives a 1848 px tall rectangle.
            canvas.drawRect(0, 0, mScreenSize[0], mScreenSize[1] - statusBarHeight, mBgPaint);

        }
    }
}
