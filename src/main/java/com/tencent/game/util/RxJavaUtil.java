package com.tencent.game.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Small RxJava helpers.
 */
public class RxJavaUtil {

    /**
     * Runs the task on the main thread once the delay (in milliseconds) has passed. Disposing the
     * returned handle cancels a task that has not run yet.
     */
    public static Disposable delayRun(long delayMillis, Runnable task) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> task.run());
    }
}
