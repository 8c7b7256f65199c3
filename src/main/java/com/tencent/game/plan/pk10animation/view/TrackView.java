/*
 * Draws a horizontally scrolling race track: a background drawable and a copy placed directly to
 * its left are shifted with scrollTo by a looping ValueAnimator, while start and finish line
 * images and an optional countdown text are drawn on top. setResource must be called first,
 * because it supplies the track drawable and builds the animator that runAfterBlock,
 * runBeforeBlock and stopRun drive. runBeforeBlock slides the start line away over 500 ms and then
 * starts the endless track loop, runAfterBlock starts the loop at once, and stopRun cancels it and
 * shows the finish line. countTime runs a one-second countdown on its own executor thread and
 * reports the end through OnEventListener.
 */
package com.tencent.game.plan.pk10animation.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.tencent.game.plan.pk10animation.R;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackView extends View {
    /**
     * Moves the track: its value times speed becomes the negative scroll offset; setDirection
     * creates it, and only runAfterBlock or the end of preAnitiom configure and start it.
     */
    private ValueAnimator valueAnimator;
    ValueAnimator preAnitiom;
    private Drawable drawableMain, drawableOther, drawableLine, car1, drawableLineStart;
    private int width;
    private int drawableWidth;
    private int drawableHeight;
    private int carWidth;
    private AttributeSet attrs;
    /**
     * Multiplier applied to the animated value in getDistance; at 0 the track never moves.
     */
    private int speed;
    private boolean isDrawFinalLine = false;
    private boolean isDrawStartLine = true;
    private boolean isDrawCountTime = false;
    /**
     * Horizontal scroll offset used when the start line is drawn; negative values shift the view
     * content to the right.
     */
    private int currentLinePostion = 0;
    private Paint paint;
    private Context context;
    private int direction;
    private boolean isPause = false;
    private Bitmap bitmapStartLine;
    /**
     * Written by the countTime executor thread and read by onDraw on the UI thread.
     */
    private String strLeftTime = "";
    private long leftTime;

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Line positions are computed from the full display width, not from the measured width of
        // this view.
        width = metrics.widthPixels;
        // The same image is loaded twice so that the finish line and the start line keep separate
        // bounds.
        drawableLine = context.getDrawable(R.mipmap.finisher);
        car1 = context.getDrawable(R.drawable.car1);
        drawableLineStart = context.getDrawable(R.mipmap.finisher);
        direction = 2;
        carWidth = car1.getMinimumWidth();
        paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);//设置为实心
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(65);
        // Fixed track height in pixels, also used as the measured height in onMeasure.
        drawableHeight = 720;
        currentLinePostion = 0;
        drawableLine.getBounds().set(0, 0, drawableLine.getMinimumWidth(), drawableHeight);
        // The start line's right edge sits two car widths from the right screen edge; for width
        // 1080, car width 100 and line width 40 the bounds run from 840 to 880.
        drawableLineStart.getBounds().set(width - carWidth * 2 - drawableLineStart.getMinimumWidth(), 0, width - carWidth * 2, drawableHeight);//开始线
        Log.e("TrackView", "initTime->" + System.currentTimeMillis());

    }

    public void setResource(Drawable drawable) {
        Log.e("TrackView", "initTime1->" + System.currentTimeMillis());
        this.drawableMain = drawable;
        // A second drawable from the same constant state lets both tiles be drawn with different
        // bounds; requireNonNull throws if the drawable has no constant state.
        this.drawableOther = Objects.requireNonNull(this.drawableMain.getConstantState()).newDrawable();

        drawableWidth = drawableMain.getMinimumWidth();
        // Building the animator here makes valueAnimator non-null, which the run and stop methods
        // check before touching the track.
        setDirection();
    }

    private void init() {
        // Example: width 1080, car width 100 and line width 40 give -(1080 - 200 - 40) + 50 =
        // -790.
        currentLinePostion = -(width - carWidth * 2 - drawableLineStart.getMinimumWidth()) + 50;
        // Replaces valueAnimator with a fresh, unconfigured one, so a run method must configure
        // and start it again.
        setDirection();
        postInvalidate();
    }

    private void setDirection() {
        //设置绘制的坐标
        drawableMain.getBounds().set(0, 0, drawableWidth, drawableHeight);
        // The copy sits directly left of the main tile, so scrolling right by up to one tile width
        // never leaves a gap.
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
                int distance = getDistance(animation);
                // With speed above 1 the distance passes one tile width before the animation ends;
                // for tile width 1000 and speed 2 this happens once the value exceeds 500, and the
                // animator restarts from 0.
                if (distance > drawableWidth) {
                    valueAnimator.cancel();
                    valueAnimator.start();
                    scrollTo(-drawableWidth, 0);
                } else {
                    scrollTo(-distance, 0);
                }


            }
        });
    }

    public int getDistance(ValueAnimator animator) {
        // Distance in pixels: an animated value of 300 at speed 3 gives 900.
        return (int) animator.getAnimatedValue() * speed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize;
        int heightSize;
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the parent's spec and is always drawableHeight.
        heightSize = drawableHeight;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawableMain.draw(canvas);
        drawableOther.draw(canvas);
        if (isDrawFinalLine) {
            // scrollTo moves all content of the view, so these calls shift the track tiles too;
            // when both lines are drawn, the start line offset is the one left in place.
            scrollTo(0, 0);
            drawableLine.draw(canvas);
        }
        if (isDrawStartLine) {
            scrollTo(currentLinePostion, 0);
            drawableLineStart.draw(canvas);
        }
        if (isDrawCountTime) {
            // The text is centred on content x 0 at baseline 360, half of 720, so its place on
            // screen follows the current scroll offset.
            canvas.drawText(strLeftTime, 0, drawableHeight / 2, paint);
        }
    }

    public void runBeforeBlock() {
        scrollTo(currentLinePostion, 0);
        Log.i("skkkkk", currentLinePostion + "");
        preAnitiom = ValueAnimator.ofInt(currentLinePostion, -width);
        preAnitiom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i("skkkkk", (int) animation.getAnimatedValue() + "");
                int count = (int) animation.getAnimatedValue();
                currentLinePostion = count;
                scrollTo(count, 0);
            }
        });
        preAnitiom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Without setResource there is no track animator, and the line flags are left as
                // they are, unlike runAfterBlock, which clears them first.
                if (valueAnimator == null) {
                    return;
                }
                isDrawStartLine = false;
                isDrawFinalLine = false;
                if (valueAnimator.isRunning() && valueAnimator.isStarted()) {
                    valueAnimator.cancel();
                }
                // Same setup as runAfterBlock: one linear pass from 0 to the tile width every 2000
                // ms, repeated without end.
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setDuration(2000);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
                valueAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        preAnitiom.setInterpolator(new LinearInterpolator());
        preAnitiom.setDuration(500);
        preAnitiom.start();
    }

    public void resetPosition() {
        // Only the start line drawing in onDraw reads this offset, and only while isDrawStartLine
        // is set.
        currentLinePostion = -15;
        postInvalidate();
    }

    public void countTime(long time, OnEventListener onEventListener) {
        isDrawCountTime = true;
        this.leftTime = time;
        // Example: width 1080, car width 100 and line width 40 give -(840 + 15) = -855.
        currentLinePostion = -(width - carWidth * 2 - drawableLineStart.getMinimumWidth() + 15);
        // Each call creates its own single-thread executor, which shuts itself down once time is
        // up.
        ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                // The decrement comes before display, so for time 3000 the ticks show 00:02, 00:01
                // and 00:00, and the fourth tick calls onTimeUp about 100 + 3 × 950 = 2950 ms
                // after the call.
                leftTime -= 1000;
                if (leftTime < 0) {
                    isDrawCountTime = false;
                    // onTimeUp runs on the executor thread, not on the UI thread.
                    onEventListener.onTimeUp();
                    scheduledExecutorService.shutdown();
                } else {
                    strLeftTime = time2Str(leftTime);
                    // postInvalidate is used because this task does not run on the UI thread.
                    postInvalidate();
                }
            }
        }, 100, 950, TimeUnit.MILLISECONDS);

    }

    private String time2Str(long milTime) {
        // Milliseconds become whole seconds and minutes wrap at 60, so 125000 gives 02:05 and
        // 3725000 also gives 02:05.
        milTime /= 1000;
        //second
        int ss = (int) Math.floor(milTime % 60);
        //minute
        int mm = (int) Math.floor(milTime / 60 % 60);
        return formatTime(mm) + ":" + formatTime(ss);
    }

    private String formatTime(int time) {
        // Pads to two digits, for example 5 becomes 05.
        if (time < 10) {
            return "0" + time;
        } else
            return time + "";
    }


    public interface OnEventListener {

        public void onTimeUp();

    }

    public void runAfterBlock() {
        // The lines are hidden before the null check, so they disappear even when no track
        // animator exists.
        isDrawStartLine = false;
        isDrawFinalLine = false;
        if (valueAnimator == null) {
            return;
        }
        if (valueAnimator.isRunning() && valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // With tile width 1000 and speed 1 the track moves one tile every 2000 ms, which is 500
        // pixels a second.
        valueAnimator.setDuration(2000);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.start();
    }

    public void stopRun() {
        if (valueAnimator == null) {
            return;
        }
        isDrawFinalLine = true;
        if (valueAnimator.isRunning() && valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
        // init rebuilds the animator and moves the start line offset to -(width - 2 × car width -
        // line width) + 50 before redrawing.
        init();
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final int getSpeed() {
        return speed;
    }

}
