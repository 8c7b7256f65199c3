package com.tencent.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Choreographer;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Notice line that rolls its text from right to left, over and over, whatever has the focus. The
 * text is drawn on one line; once it has left the view on the left it comes in again on the right.
 * Text that fits the view stays still.
 */
public class RollNoticeTextView extends AppCompatTextView implements Choreographer.FrameCallback {

    /**
     * Speed in dp per second.
     */
    private static final float SPEED_DP = 40f;

    private float mOffset;
    private long mLastFrameNanos;
    private boolean mRolling;

    public RollNoticeTextView(Context context) {
        super(context);
        init();
    }

    public RollNoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RollNoticeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    private float textWidth() {
        return getPaint().measureText(getText().toString());
    }

    private boolean needsRoll() {
        return textWidth() > getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mOffset = 0;
        updateRolling();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRolling();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRolling();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRolling();
    }

    private void updateRolling() {
        if (isAttachedToWindow() && getWindowVisibility() == VISIBLE && getWidth() > 0 && needsRoll()) {
            if (!mRolling) {
                mRolling = true;
                mLastFrameNanos = 0;
                Choreographer.getInstance().postFrameCallback(this);
            }
        } else {
            stopRolling();
            mOffset = 0;
            invalidate();
        }
    }

    private void stopRolling() {
        if (mRolling) {
            mRolling = false;
            Choreographer.getInstance().removeFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!mRolling) {
            return;
        }
        if (mLastFrameNanos != 0) {
            float seconds = (frameTimeNanos - mLastFrameNanos) / 1e9f;
            mOffset += SPEED_DP * getResources().getDisplayMetrics().density * seconds;
            int visibleWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // One round is the text leaving on the left plus the view's width to come back in.
            if (mOffset > textWidth() + visibleWidth) {
                mOffset = 0;
            }
            invalidate();
        }
        mLastFrameNanos = frameTimeNanos;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mRolling) {
            super.onDraw(canvas);
            return;
        }
        int visibleWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        canvas.save();
        canvas.clipRect(getCompoundPaddingLeft() + getScrollX(), 0, getCompoundPaddingLeft() + getScrollX() + visibleWidth, getHeight());
        // The text starts at the right edge and moves left by the offset.
        canvas.translate(visibleWidth - mOffset, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
