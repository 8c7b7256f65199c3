/*
 * Floating round button with an alarm icon. It has three animations: a 150 ms scale-in, a 150 ms
 * scale-out and a repeating shake of the alarm icon. The out animation ends by calling the
 * registered onOutListener 100 ms later on the main looper, which is how a caller learns that a
 * tap has finished. The back key is handled through the shared BackKeyManager. The button must be
 * created with an Activity context.
 */
package com.tencent.game.main.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.game.R;
import com.tencent.game.service.BackKeyManager;

public class LBFloatButton extends RelativeLayout {

    private Activity mActivity;

    private ValueAnimator mInValueAnimator;
    private ValueAnimator mOutValueAnimator;
    private RelativeLayout mImg;

    public LBFloatButton(Context context) {
        this(context, null);
    }

    public LBFloatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to Activity, so any other context throws ClassCastException. The
     * activity is registered with BackKeyManager before the layout is inflated.
     */
    public LBFloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        BackKeyManager.getInstance().register(mActivity);
        initView();
    }

    private void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.custom_button_float, this);

        mImg = findViewById(R.id.float_img);
        mAlarmImg = findViewById(R.id.alarm);

        initValueAnimator();

        // Focusable in touch mode so the key listener receives the back key. Only the release is
        // consumed and forwarded; the press returns false.
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    BackKeyManager.getInstance().onBackPressed();
                    return true;
                }
            }
            return false;
        });
    }

    private ImageView mAlarmImg;
    private ObjectAnimator mJitterAnimator;

    /**
     * Builds the animator on first use. It is cancelled before start so a repeated call restarts
     * from the first frame instead of continuing.
     */
    public void jitter() {
        if(mJitterAnimator == null) {
            initJitterAnimator();
        }
        if(mJitterAnimator.isRunning() || mJitterAnimator.isStarted()) {
            mJitterAnimator.cancel();
        }
        mJitterAnimator.start();
    }

    /**
     * Does nothing when jitter was never called, because the animator is still null.
     */
    public void standStill() {
        if(mJitterAnimator != null
                && (mJitterAnimator.isRunning() || mJitterAnimator.isStarted())) {
            mJitterAnimator.cancel();
        }
    }

    /**
     * Scale dips to 0.8 at a quarter and holds 1.2 from half to three quarters before returning to
     * 1. Rotation flips between -10 and 10 degrees every tenth of a cycle.
     */
    private void initJitterAnimator() {
        if(mJitterAnimator == null) {

            PropertyValuesHolder mHolderX = PropertyValuesHolder
                    .ofKeyframe(View.SCALE_X,
                    Keyframe.ofFloat(0.0f, 1.0f),
                    Keyframe.ofFloat(0.25f, 0.8f),
                    Keyframe.ofFloat(0.5f, 1.2f),
                    Keyframe.ofFloat(0.75f, 1.2f),
                    Keyframe.ofFloat(1f, 1.0f)
            );

            PropertyValuesHolder mHolderY = PropertyValuesHolder
                    .ofKeyframe(View.SCALE_Y,
                    Keyframe.ofFloat(0.0f, 1.0f),
                    Keyframe.ofFloat(0.25f, 0.8f),
                    Keyframe.ofFloat(0.5f, 1.2f),
                    Keyframe.ofFloat(0.75f, 1.2f),
                    Keyframe.ofFloat(1f, 1.0f)
            );

            PropertyValuesHolder mHolderRoation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0.0f, 0.0f),
                    Keyframe.ofFloat(0.1f, -10.0f),
                    Keyframe.ofFloat(0.2f, 10.0f),
                    Keyframe.ofFloat(0.3f, -10.0f),
                    Keyframe.ofFloat(0.4f, 10.0f),
                    Keyframe.ofFloat(0.5f, -10.0f),
                    Keyframe.ofFloat(0.6f, 10.0f),
                    Keyframe.ofFloat(0.7f, -10.0f),
                    Keyframe.ofFloat(0.8f, 10.0f),
                    Keyframe.ofFloat(0.9f, -10.0f),
                    Keyframe.ofFloat(1f, 0.0f)
            );

            mJitterAnimator = ObjectAnimator.ofPropertyValuesHolder(mAlarmImg, mHolderX, mHolderY, mHolderRoation);
            // A 1000 ms cycle with 30 repeats gives 31 cycles, about 31 seconds of shaking unless
            // standStill cancels it.
            mJitterAnimator.setDuration(1000);
            mJitterAnimator.setRepeatCount(30);
        }
    }

    /**
     * Plays the shrink animation; the out listener fires only after it completes.
     */
    public void onClick() {
        mOutValueAnimator.start();
    }

    public void show() {
        mInValueAnimator.start();
    }

    public interface onOutListener {
        void out(LBFloatButton floatButton);
    }

    private onOutListener listener;

    public void setOnOutListener(onOutListener listener) {
        this.listener = listener;
    }

    /**
     * The in animator grows the whole button from scale 0 to 1 over 150 ms.
     */
    private void initValueAnimator() {
        mInValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mInValueAnimator.setDuration(150);
        mInValueAnimator.addUpdateListener(animation -> {
            Float v = (Float) animation.getAnimatedValue();
            setScaleX(v);
            setScaleY(v);
        });

        mOutValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mOutValueAnimator.setDuration(150);
        mOutValueAnimator.addUpdateListener(animation -> {
            Float v = (Float) animation.getAnimatedValue();
            setScaleX(1.0f - v);
            setScaleY(1.0f - v);
            // The final frame delivers exactly 1.0, so the callback is posted once per run, 100 ms
            // after the button has fully shrunk.
            if(v == 1.0f) {
                if(listener != null) {
                    new Handler(getContext().getMainLooper()).postDelayed(() -> listener.out(LBFloatButton.this), 100);
                }
            }
        });
    }

    public void setActivity(Activity activity) {

    }
}
