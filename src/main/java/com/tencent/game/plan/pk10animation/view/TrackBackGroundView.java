/*
 * Draws a scrolling track background. setResource makes a second copy of the drawable and places
 * the two side by side, one from 0 to its width and one just left of it. A ValueAnimator drives
 * scrollTo with its value times speed, sliding both copies right until one width has passed and
 * then starting over, so the strip looks endless. runAfterBlock starts the loop and stopRun
 * cancels it and rebuilds a fresh animator. setResource must come before runAfterBlock and before
 * the view draws.
 */
package com.tencent.game.plan.pk10animation.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

// 跑道背景 就是一个简单的重直绘制
public class TrackBackGroundView extends View {
    private int width;
    private int direction;
    private Drawable drawable;
    private Drawable drawableOther;
    private int drawableWidth;
    private int drawableHeight;
    private ValueAnimator valueAnimator;
    private int carWidth;
    public interface OnEventListener {
        void onTimeUp();
    }

    private AttributeSet attrs;
    private Context context;
    private Paint paint;
    private Drawable car1;
    private boolean isDrawFinalLine = false;
    private boolean isDrawStartLine = true;
    private boolean isDrawCountTime = false;
    /**
     * Multiplies the animated value; it stays 0 until setSpeed is called, which leaves the
     * background still.
     */
    private int speed;

    public TrackBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Holds the screen width in pixels.
        width = dm.widthPixels;
    }

    public void setResource(Drawable drawable) {
        this.drawable = drawable;
        // Creates a separate drawable from the same constant state, so both copies can have their
        // own bounds.
        drawableOther = Objects.requireNonNull(drawable.getConstantState()).newDrawable();
        direction = 2;
        drawableWidth = this.drawable.getMinimumWidth();
        // Uses a fixed 120 px height, which onMeasure also takes as the view height.
        drawableHeight = 120;
        setDirection();
    }

    private void init() {
        setDirection();
        postInvalidate();
    }

    private void setDirection() {
        drawable.getBounds().set(0, 0, drawableWidth, drawableHeight);
        // Places the copy just left of the origin, so scrolling right reveals it in place of the
        // first.
        drawableOther.getBounds().set(-drawableWidth, 0, 0, drawableHeight);
        valueAnimator = ValueAnimator.ofInt(0, drawableWidth);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With drawableWidth 1000 and speed 2, an animated value of 600 gives 1200, which
                // is past the width, so the animator restarts and the view snaps to -1000. Below
                // the width it scrolls to minus the distance, shifting the drawables right.
                final int currentValue = getDistance(animation);
                if (currentValue > drawableWidth) {
                    valueAnimator.cancel();
                    valueAnimator.start();
                    scrollTo(-drawableWidth, 0);
                } else {
                    scrollTo(-currentValue, 0);
                }
            }
        });
    }

    public int getDistance(ValueAnimator valueAnimator) {
        return ((int) valueAnimator.getAnimatedValue()) * speed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the fixed drawable height, which is 0 before setResource runs.
        final int h = drawableHeight;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawable.draw(canvas);
        this.drawableOther.draw(canvas);
    }

    /**
     * Restarts the loop: linear, 10 s per pass of the animated value from 0 to drawableWidth,
     * repeating forever.
     */
    public void runAfterBlock() {
        if (valueAnimator.isRunning() && valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(10 * 1000);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.start();
    }

    /**
     * Does nothing before setResource. Otherwise it cancels the loop and rebuilds the bounds and
     * animator through init, so runAfterBlock is needed to move again; the scroll position is left
     * where it was.
     */
    public void stopRun() {
        if (this.valueAnimator == null) {
            return;
        }
        if (this.valueAnimator.isRunning() && this.valueAnimator.isStarted()) {
            this.valueAnimator.cancel();
        }
        init();
    }

    /**
     * 设置速度
     *
     * @param speed
     */
    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final int getSpeed() {
        return speed;
    }
}
