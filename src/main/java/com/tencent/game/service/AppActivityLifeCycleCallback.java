package com.tencent.game.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.game.App;

import java.util.LinkedList;
import java.util.List;

//监听所有Activity的生命周期
public class AppActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Becomes null once the last activity is removed; addActivity recreates it.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * Lifecycle log for the whole process life, read through getRunningTrack and never cleared
     * here.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Count of started activities not yet stopped. When switching activities, the next one starts
     * before the previous one stops, so the count stays above zero and only leaving the app
     * reaches zero.
     */
    private int refCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        addActivity(activity);
        stringBuilder.append(getRunningActivityName(activity))
                .append("(onActivityCreated)").append("\n");

    }

    @Override
    public void onActivityStarted(Activity activity) {
        refCount++;
        // Any start marks the app as back in the foreground.
        App.setAppGoBackGround(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        stringBuilder.append(getRunningActivityName(activity))
                .append("(onActivityResumed)").append("\n");

        //设置当前Activity
        ActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        stringBuilder.append(getRunningActivityName(activity))
                .append("(onActivityPaused)").append("\n");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stringBuilder.append(getRunningActivityName(activity))
                .append("(onActivityStopped)").append("\n");
        refCount -= 1;
        if (refCount == 0) {
            App.setAppGoBackGround(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stringBuilder.append(getRunningActivityName(activity))
                .append("(onActivityDestroyed)").append("\n");
        removeActivity(activity);
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<>();
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public String getRunningTrack() {
        return stringBuilder.toString();
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }

        // The list is nulled when it empties, so only addActivity can bring it back.
        if (activities.size() == 0) {
            activities = null;
        }
    }

    public void removeAllActivities() {
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                    // Passing 0, 0 suppresses the exit animation of each finished activity.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    /**
     * Keeps the text between the last '.' and the '@' of toString, e.g. "com.x.MainActivity@1a2b"
     * gives "MainActivity". With no '@', or a '.' after it, substring throws and "unkown" is
     * returned.
     */
    private String getRunningActivityName(Activity activity) {
        try {
            String runningActivity = activity.toString();
            int ret = runningActivity.lastIndexOf(".");
            runningActivity = runningActivity.substring(ret + 1, runningActivity.indexOf("@"));
            return runningActivity;
        } catch (Exception e) {
            return "unkown";
        }
    }
}
