/*
 * List that scrolls itself and ignores all touch. While rolling, a timer on the main thread asks
 * for a 5 px smooth scroll every 10 ms, roughly 500 px per second. Detaching stops the timer but
 * remembers whether it was running, and the next attach restarts it. Only an explicit cancel
 * clears that memory.
 */
package com.tencent.game.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LBListView extends ListView {

    private Disposable mDisposable;

    private boolean mRollOnAttach;

    public LBListView(Context context) {
        super(context);
    }

    public LBListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also clears the resume flag, so a list cancelled while attached stays still after a later
     * detach and reattach.
     */
    public void cancel() {
        mRollOnAttach = false;
        if(mDisposable != null
                && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void startRoll() {
        // Cancelling first keeps a single timer subscription alive at any time.
        cancel();
        Observable.interval( 10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        synchronized (LBListView.this) {
                            smoothScrollBy(5, 10);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRollOnAttach) {
            startRoll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before cancel, because cancel disposes the timer and clears mRollOnAttach.
        boolean rolling = mDisposable != null && !mDisposable.isDisposed();
        cancel();
        mRollOnAttach = rolling;
        super.onDetachedFromWindow();
    }

    /**
     * Returning false for both intercept and touch means user gestures neither scroll the list nor
     * reach it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
