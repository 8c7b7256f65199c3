/*
 * Draws a small, randomly colored quadrilateral that flies along a curve and spins when boom is
 * called. The constructor that takes a direction picks a random landing offset and builds two
 * animators that each run for 6000 ms after a 750 ms delay. One moves the view through
 * TyshEvaluator and the other rotates it through TyshRotateEvaluator, and both use
 * TyshInterpolator. boom plays the two together; cancel stops and discards them, after which boom
 * does nothing.
 */
package com.tencent.game.chat.animatior;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.chat.utils.ScreenUtils;

import java.util.Random;

public class TyshView extends View {

    private int[] colors = new int[]{-1722040085, -1725860178, -1711413428, -1717844675, -1713022668, -1711324606, -1711638239};

    /**
     * Sets the size in pixels that onMeasure uses for wrap_content, and the bounds for the random
     * corners.
     */
    private int mMaxWidth = 30;
    private int mMaxHeight = 30;

    private Paint mPain;
    private PointF[] mRandomPoint = new PointF[4];

    private AnimatorSet animatorSet;
    private ValueAnimator boomValueAnimation, rotateValueAnimation,alphaValueAnimation;
    private long delayTime = 750;//default delay time
    private int finalX = 0;
    private int finalY = 0;
    private int dire = 0;

    public TyshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each corner is placed near its own edge. Corner 0 is on the left (x 0–9, y 0–19), corner
        // 1 on the top (x 10–29, y 0–9), corner 2 on the right (x 20–29, y 10–29) and corner 3 on
        // the bottom (x −10 to 19, y 20–29).
        mRandomPoint[0] = new PointF(new Random().nextInt(10), new Random().nextInt(mMaxHeight - 10));
        mRandomPoint[1] = new PointF(new Random().nextInt(mMaxWidth - 10) + 10, new Random().nextInt(10));
        mRandomPoint[2] = new PointF(new Random().nextInt(10) + (mMaxWidth - 10), new Random().nextInt(mMaxHeight - 10) + 10);
        mRandomPoint[3] = new PointF(new Random().nextInt(mMaxWidth) - 10, new Random().nextInt(10) + (mMaxHeight - 10));

        mPain = new Paint();
        mPain.setColor(Color.RED);
        mPain.setAntiAlias(true);
        mPain.setStyle(Paint.Style.FILL);
    }

    public TyshView(Context context, int dire) {
        this(context, null);

        // finalX is in the range 0–799 and finalY in 200–999. Direction 1 negates finalX, which
        // flips the horizontal side the piece moves toward.
        this.finalX = new Random().nextInt(800);
        this.finalY = new Random().nextInt(800) + 200;
        this.dire = dire;
        if (dire == 1) {
            finalX = -finalX;
        }
        // The context must be an Activity, or this cast throws.
        ScreenUtils.initScreen((Activity) getContext());
        // The piece starts at (0,0) and ends at (−finalX, screenH − finalY). The control point
        // lies 2·finalY above the start, so the piece rises before it falls. For example, with
        // finalX 400, finalY 500 and screenH 1920, the control point is (−200, −1000) and the end
        // is (−400, 1420).
        boomValueAnimation = ValueAnimator.ofObject(new TyshEvaluator(new Point(-finalX/ 2, - finalY* 2)), new Point(0, 0), new Point(-finalX, ScreenUtils.getScreenH() - finalY));

        boomValueAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                // The points are translations, so the motion is relative to the view's laid-out
                // position.
                setTranslationX(point.x);
                setTranslationY(point.y);
            }
        });


        boomValueAnimation.setInterpolator(new TyshInterpolator());
        boomValueAnimation.setDuration(6000);

        rotateValueAnimation = ValueAnimator.ofObject(new TyshRotateEvaluator(), 0f, 360f).setDuration(6000);
        rotateValueAnimation.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setRotation((Float) animation.getAnimatedValue());
                    }
                }
        );
        rotateValueAnimation.setInterpolator(new TyshInterpolator());


        boomValueAnimation.setStartDelay(delayTime);
        rotateValueAnimation.setStartDelay(delayTime);
    }

    /**
     * Only stores the value; the start delays were already set in the constructor, so calling this
     * later does not change when boom's motion begins.
     */
    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * A view built with the AttributeSet-only constructor, or one already cancelled, has no
     * animators, so boom returns without animating.
     */
    public void boom() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (rotateValueAnimation == null || boomValueAnimation == null) {
            return;
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateValueAnimation, boomValueAnimation);
        animatorSet.start();
    }

    /**
     * A dimension set to wrap_content uses the 30-pixel size. When neither dimension is
     * wrap_content, the size measured by super stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpac = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpac = MeasureSpec.getSize(heightMeasureSpec);
        int width = mMaxWidth;
        int height = mMaxHeight;
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, height);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, heightSpac);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpac, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and color are rebuilt on every draw. The shape stays fixed because the corners
        // are set at construction.
        Path path1 = new Path();
        // nextInt(6) returns 0 to 5, so only the first six colors are chosen, and the color can
        // change on each redraw.
        int type = new Random().nextInt(6);
        mPain.setColor(colors[type]);
        path1.moveTo(mRandomPoint[0].x, mRandomPoint[0].y);
        path1.lineTo(mRandomPoint[1].x, mRandomPoint[1].y);
        path1.lineTo(mRandomPoint[2].x, mRandomPoint[2].y);
        path1.lineTo(mRandomPoint[3].x, mRandomPoint[3].y);
        path1.close();
        canvas.drawPath(path1, mPain);
    }

    /**
     * The animators are set to null so that a later boom returns early instead of restarting
     * cancelled animators.
     */
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (boomValueAnimation != null) {
            boomValueAnimation.cancel();
            boomValueAnimation = null;
        }
        if (rotateValueAnimation != null) {
            rotateValueAnimation.cancel();
            rotateValueAnimation = null;
        }
    }
}
