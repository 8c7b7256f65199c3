/*
 * Turns a Chronometer into a countdown. Each tick takes 1000 ms off the remaining time and shows
 * it through mTimeFormat. It tells the OnTimeCompleteListener 3, 2 or 1 as the last three seconds
 * pass, and 0 when it stops at zero. initTime or reStart set the time, and onPause and onResume
 * stop and restart the ticking.
 */
package com.tencent.game.plan.pk10animation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CountTimeTextView extends Chronometer {
    private long mNextTime;
    private long mTime;
    private SimpleDateFormat mTimeFormat;
    private OnTimeCompleteListener mListener;

    Chronometer.OnChronometerTickListener listener = new OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // Clamps at 0, so 700 becomes 0 rather than -300.
            mNextTime = (mNextTime - 1000) < 0 ? 0 : mNextTime - 1000;
            if (mNextTime <= 0) {
                stop();
                mListener.onTimeComplete(0);
                mNextTime = 0;
                updateTimeText();
                return;
            }
            if ((mNextTime > 0) && (mNextTime <= 1000)) {
                mListener.onTimeComplete(1);
            }
            // For example, 2500 ms left becomes 1500 after a tick and reports 2.
            if ((mNextTime > 1000) && (mNextTime <= 2000)) {
                mListener.onTimeComplete(2);
            } else if ((mNextTime > 2000) && (mNextTime <= 3000)) {
                mListener.onTimeComplete(3);
            }
            updateTimeText();
        }
    };

    public CountTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimeFormat = new SimpleDateFormat("mm:ss");
        this.setOnChronometerTickListener(listener);
    }

    public CountTimeTextView(Context context) {
        super(context);
    }

    public void reStart(long time) {
        if (time == -1) {
            // -1 means restart from the last time given to initTime or reStart(long).
            mNextTime = mTime;
        } else {
            mNextTime = time;
            mTime = time;
        }
        start();
    }

    public void reStart() {
        long time = -1;
        reStart(time);
    }

    public void onResume() {
        start();
    }

    public void onPause() {
        stop();
    }

    public void setTimeFormat(String pattern) {
        mTimeFormat = new SimpleDateFormat(pattern);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    public void initTime(long time) {
        mTime = time;
        mNextTime = time;
        updateTimeText();
    }

    private void updateTimeText() {
        // Treats the remaining milliseconds as a UTC instant so that "mm:ss" reads as a duration;
        // 90000 shows 01:30.
        Date date = new Date(mNextTime);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        setText(mTimeFormat.format(date));
    }

    public static interface OnTimeCompleteListener {
        public void onTimeComplete(int what);
    }
}
