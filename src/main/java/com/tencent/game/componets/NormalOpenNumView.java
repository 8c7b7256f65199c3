/*
 * Shows the ball_1 drawable with MATRIX scaling, shifted vertically by a multiple of the view
 * width to bring one cell into view. setShowNum and onSizeChanged both post a translation onto the
 * matrix from getMatrix() and apply it as the image matrix.
 */
package com.tencent.game.componets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.game.R;

public class NormalOpenNumView extends AppCompatImageView {
    /**
     * Defaults to 6, so the first size change shifts the image as if setShowNum(6) had been
     * called.
     */
    private int mNum = 6;
    private static final float OFFSET_PX = 0.5f;
    private float mRelOffset = 0;

    public NormalOpenNumView(Context context) {
        super(context);
        init();
    }

    public NormalOpenNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalOpenNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.ball_1);
        setScaleType(ScaleType.MATRIX);
    }

    public void setShowNum(int n) {
        Matrix matrix = getMatrix();
        matrix.postTranslate(0, (1 - n) * (getWidth()) + mRelOffset);
        setImageMatrix(matrix);
        mNum = n;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 27 is integer division before the float multiply. Example: w = 270 gives 10 * 0.5 =
        // 5.0, and w = 100 gives 3 * 0.5 = 1.5.
        mRelOffset = w / 27 * OFFSET_PX;
        Matrix matrix = getMatrix();
        // Example: w = 270 and mNum = 6 give (1 - 6) * 270 + 5 = -1345 px vertically; n = 1 would
        // give just the 5 px offset.
        matrix.postTranslate(0, (1 - mNum) * (getWidth()) + mRelOffset);
        setImageMatrix(matrix);
    }
}
