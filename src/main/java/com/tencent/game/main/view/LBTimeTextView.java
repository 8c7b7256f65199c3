/*
 * Text view showing a countdown to the draw of the given OpenInfo. A status other than 0 shows a
 * fixed text: the drawing text for status 3, the closed text otherwise. Status 0 starts a
 * one-second timer that subtracts 1000 ms per tick, shows hh:mm:ss and writes the remaining time
 * back into the OpenInfo. After detachment the countdown does not resume until startCount is
 * called again.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.game.entity.OpenInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LBTimeTextView extends AppCompatTextView {

    private Disposable mDisposable;

    private long mLeftTime;

    public LBTimeTextView(Context context) {
        super(context);
    }

    public LBTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCount(final OpenInfo openInfo) {
        cancel();
        if(openInfo == null) {
            setText("已封盘");
            return;
        }
        // Any non-zero status zeroes the local time and shows a fixed text without starting the
        // timer.
        if (openInfo.curPre.cur.getStatus() != 0) {
            mLeftTime = 0;
            setText(openInfo.curPre.cur.getStatus() == 3 ? "开奖中" : "已封盘");
            return;
        }
        interval( openInfo);
    }

    public void cancel() {
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void interval(final OpenInfo openInfo) {
        cancel();
        mLeftTime = openInfo.getLeftTime();
        // Under one second left shows the status text at once; otherwise the full remaining time
        // is shown first.
        if(mLeftTime < 1000l) {
            setText(openInfo.curPre.cur.getStatus() == 3 ? "开奖中" : "已封盘");
        } else {
            setText(time2Str(mLeftTime));
        }

        // The first emission has zero delay, so one second is subtracted immediately after the
        // initial text is set.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Once the time goes negative the status text is shown each tick. The
                        // OpenInfo keeps its last non-negative value.
                        mLeftTime -= 1000;
                        if(mLeftTime < 0l) {
                            setText(openInfo.curPre.cur.getStatus() == 3 ? "开奖中" : "已封盘");
                        } else {
                            // Writing back lets a later startCount with the same OpenInfo continue
                            // from the current value.
                            openInfo.setLeftTime(mLeftTime);
                            setText(time2Str(mLeftTime));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * Integer division at each step: 3661000 ms gives 1 s, then 1 min, then 1 h, "01:01:01". Hours
     * are not capped, so 100 hours shows as "100".
     */
    private String time2Str(long time) {
        time/=1000;
        int ss = (int) Math.floor(time%60);
        time/=60;
        int mm = (int) Math.floor(time%60);
        time/=60;
        int hh = (int) Math.floor(time);
        return formatTime(hh) + ":" +
                formatTime(mm) + ":" +
                formatTime(ss);
    }

    /**
     * Pads only single digits with a leading zero; larger values print as they are.
     */
    private String formatTime(int time) {
        String result;
        if(time < 10) {
            result = "0"+time;
        } else {
            result = ""+time;
        }
        return result;
    }

    /**
     * Stops the timer so it does not keep updating a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
