/*
 * Custom layout for one car. The constructor inflates the car widget, builds a translationX
 * animator over 10 to 16 random keyframes, and shows the flame image only while the car moves
 * left. startRun replays that animator back and forth forever with a randomly chosen interpolator.
 * startRealRun cancels it and moves the car once to a fixed offset over
 * CarAnimationValue.FIANL_DURATION, and stop cancels and drops it.
 */
package com.tencent.game.plan.pk10animation.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.game.plan.pk10animation.R;
import com.tencent.game.plan.pk10animation.bean.CarAnimationValue;
import com.tencent.game.plan.pk10animation.bean.CarEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CarView extends RelativeLayout {
    private Context context;
    private ObjectAnimator objectAnimator;
    /**
     * The one-shot animation to the final position, created by startRealRun.
     */
    private ObjectAnimator realObjAnimation;

    private CarEntity carEntity;

    public void setCarEntity(CarEntity carEntity) {
        this.carEntity = carEntity;
    }

    public CarEntity getCarEntity() {
        return carEntity;
    }

    /**
     * The keyframe offsets in pixels for objectAnimator, filled once in the constructor.
     */
    private List<Float> random;

    public CarView(Context context) {
        super(context);
    }

    public CarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        random = new ArrayList<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CarView);
        LayoutInflater.from(context).inflate(R.layout.widget_car_view, this);
        // Gives between 10 and 16 keyframes, since nextInt(7) yields 0 to 6.
        int s = new Random().nextInt(7) + 10;
        getRandomList(s);
        float[] f = new float[random.size()];
        for (int i = 0; i < random.size(); i++) {
            f[i] = random.get(i);
        }

        final View flme = findViewById(R.id.iv_flame);

        objectAnimator = ObjectAnimator.ofFloat(this, "translationX", f);
        // Shows the flame while translationX is falling (car moving left) and hides it while it
        // rises or stays put, comparing each frame with the previous one.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (float) animation.getAnimatedValue();
                if (lastValue <= currentValue) {
                    flme.setVisibility(View.INVISIBLE);
                } else {
                    flme.setVisibility(View.VISIBLE);
                }
                lastValue = currentValue;

            }
        });
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the flame once the animation ends.
                flme.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        a.recycle();
    }

    public void setImage(int id) {
        ImageView iv_car = findViewById(R.id.iv_car);
        iv_car.setImageResource(id);
    }

    public void setIcon(Drawable drawable) {
        ImageView iv_car = findViewById(R.id.iv_car);
        iv_car.setImageDrawable(drawable);
    }

    private float lastValue;
    private float currentValue;

    public void getRandomStr() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < random.size(); i++) {
            stringBuilder.append(random.get(i)).append(" --- ");
        }
        Log.i("car", stringBuilder.toString());
    }

    public List<Float> getRandom() {
        return random;
    }

    /**
     * 生成随机位移列表
     */
    private void getRandomList(int s) {
        random.clear();
        for (int i = 0; i < s; i++) {
            if (i == 0) {
                random.add(0f);
            } else if (i == 1) {
                random.add(-2 * 100f);
            } else {
                int j = new Random().nextInt(3);
                random.add(-j * 150f);
            }
        }
    }

    /**
     * 开始真正的移动，X轴移动到指定位置
     */
    public void startRealRun(float totalWidth) {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        // Given a single value, the animator starts from the view's current translationX, so the
        // car glides on from wherever the random run left it.
        realObjAnimation = ObjectAnimator.ofFloat(this, "translationX", totalWidth);
        // An even draw gives AccelerateInterpolator and an odd one gives AnticipateInterpolator,
        // which pulls back before moving forward.
        if (new Random().nextInt(10) % 2 == 0) {
            realObjAnimation.setInterpolator(new AccelerateInterpolator());
        } else {
            realObjAnimation.setInterpolator(new AnticipateInterpolator());
        }
        realObjAnimation.setDuration(CarAnimationValue.FIANL_DURATION);
        findViewById(R.id.iv_flame).setVisibility(VISIBLE);
        realObjAnimation.start();
    }

    /**
     * Returns the last keyframe of the random run.
     */
    public final float getFinalValue() {

        return random.get(random.size() - 1);
    }

    public final float getCurrentValue() {
        return currentValue;
    }

    /**
     * Cancels the random run and clears it; realObjAnimation is not touched.
     */
    public void stop() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
            this.scrollBy(0, 0);
        }
    }

    public void startRun() {
        // Stops any current run before its interpolator and timing are changed.
        objectAnimator.cancel();
        int i = new Random().nextInt(6);
        // For 0 or 4 no interpolator is set, so the one from an earlier call, or the animator's
        // default, stays.
        switch (i) {
            case 1:
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                break;
            case 2:
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 3:
                objectAnimator.setInterpolator(new AnticipateInterpolator());
                break;
            case 5:
                objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
                break;
        }
        objectAnimator.setDuration(CarAnimationValue.DURATION);
        // REVERSE with infinite repeats makes the car go through the keyframes and back again
        // endlessly.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
    }

}
