package com.tencent.game.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Set-up of swipe-back: a swipe-back screen draws the screen below it while it is dragged, so the
 * open activities are tracked from the start of the app.
 */
public class BGASwipeBackHelper {

    private static final Stack<Activity> sActivityStack = new Stack<>();
    private static List<Class<? extends View>> sProblemViewClassList = Collections.emptyList();

    /**
     * Call once from Application.onCreate. problemViewClassList names view classes whose own
     * horizontal drags must not start a swipe-back (null for none).
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sProblemViewClassList = problemViewClassList == null
                ? Collections.<Class<? extends View>>emptyList()
                : new ArrayList<>(problemViewClassList);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivityStack.remove(activity);
            }
        });
    }
}
