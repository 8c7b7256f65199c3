package com.tencent.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded two-way switch: account login on the left (unchecked) and phone login on the right
 * (checked). A tap flips it; the listener hears every change, made by a tap or by setCheck.
 */
public class RoundTextSwitcher extends View {

    public interface OnClickCheckedListener {
        void onClickChecked();
    }

    private static final String LEFT_TEXT = "账号登录";
    private static final String RIGHT_TEXT = "手机登录";

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnClickCheckedListener mListener;

    public RoundTextSwitcher(Context context) {
        this(context, null);
    }

    public RoundTextSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#EEEEEE"));
        mThumbPaint.setColor(Color.parseColor("#E53935"));
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setCheck(boolean checked) {
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onClickChecked();
        }
    }

    /**
     * A tap, or any other click, flips the switch.
     */
    @Override
    public boolean performClick() {
        setCheck(!mChecked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (200 * density), widthMeasureSpec);
        int height = resolveSize((int) (36 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        float half = w / 2f;
        mRect.set(mChecked ? half : 0, 0, mChecked ? w : half, h);
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
        float baseline = h / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        mTextPaint.setColor(mChecked ? Color.parseColor("#666666") : Color.WHITE);
        canvas.drawText(LEFT_TEXT, half / 2f, baseline, mTextPaint);
        mTextPaint.setColor(mChecked ? Color.WHITE : Color.parseColor("#666666"));
        canvas.drawText(RIGHT_TEXT, half + half / 2f, baseline, mTextPaint);
    }
}
