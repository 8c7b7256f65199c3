package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;

import com.tencent.game.base.BaseActivity;
import com.tencent.game.util.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * ActivityManager
 */
public class ActivityManager {
    /**
     * Held weakly so a finished Activity can still be garbage-collected; getCurrentActivity may
     * then return null.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    private List<BaseActivity> mActivities;

    private ActivityManager(){}

    /**
     * The holder defers creating the singleton until the first getInstance call, and class
     * initialisation makes that happen once.
     */
    private static class HOLDER {
        private static ActivityManager INSTANCE = new ActivityManager();
    }

    public static ActivityManager getInstance(){
        return HOLDER.INSTANCE;
    }

    /**
     * 添加activity
     *
     * @param activity activity
     */
    public void add(BaseActivity activity) {
        // The list is created lazily and exit sets it back to null, so every method checks for
        // null first.
        if (mActivities == null) {
            mActivities = new LinkedList<>();
        }
        // contains uses equals, so adding the same activity twice keeps a single entry.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void destroy(BaseActivity activity){
        if(mActivities != null && mActivities.size() > 0){
            mActivities.remove(activity);
        }
    }

    /**
     * 退出app 销毁相应的activity
     */
    public void exit() {
        if (mActivities != null && mActivities.size() > 0) {
            Stream.of(mActivities).forEach(Activity::finish);
            // Every tracked activity has been told to finish; a later add starts a fresh list.
            mActivities = null;
        }
    }

    /**
     * 销毁指定外其余activity栈
     * 传参activity
     * @param activity (被指定不退出的activity)
     */
    public void exitAndKeep(Activity activity){
        if (mActivities != null && mActivities.size() > 0){
            Stream.of(mActivities).forEach(item -> {
                // Activities are matched by hash code, not by reference; the kept activity must
                // not be null.
                if (item.hashCode() != activity.hashCode()) {
                    item.finish();
                    mActivities.remove(item);
                }
            });
        }
    }

    /**
     * 获取当前app进程名
     * @param context context
     * @return 进程名
     */
    public String getProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        android.app.ActivityManager mActivityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return "";
        } else {
            List<android.app.ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                // There is no early break, so if several entries share the pid the last one wins.
                // Returns "" when the service, the list or a match is missing.
                for (android.app.ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess != null) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                        }
                    }
                }
            }
        }
        return processName;
    }

    /**
     * 设置当前Activity
     */
    public void setCurrentActivity(Activity currentActivity) {
        // Replaces any earlier reference; passing null makes getCurrentActivity return null.
        sCurrentActivityWeakRef = new WeakReference<>(currentActivity);
    }

    /**
     * 获取当前Activity
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }


}
