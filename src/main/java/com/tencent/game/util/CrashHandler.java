package com.tencent.game.util;

import android.content.Context;
import android.util.Log;

import com.tencent.game.service.RequestObserver;

/**
 * Reports uncaught exceptions to the admin server, then hands them to the handler that was
 * installed before, so the process still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * Error type under which crashes are reported.
     */
    private static final String CRASH_TYPE = "4";
    /**
     * How long the crashing thread waits so the queued report can go out before the process ends.
     */
    private static final long UPLOAD_WAIT_MS = 2000;

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A second init must not chain this handler to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String log = "Crash on thread " + thread.getName() + System.lineSeparator();
            log += "DeviceInfo: " + CommonUtil.getDeviceInfo(mContext) + System.lineSeparator();
            log += "Exception: " + CommonUtil.getExceptionInfo(throwable) + System.lineSeparator();
            Log.e(TAG, log);
            RequestObserver.uploadExceptionLog(CRASH_TYPE, log);
            Thread.sleep(UPLOAD_WAIT_MS);
        } catch (Throwable ignored) {
            // Reporting must never replace the original crash.
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
