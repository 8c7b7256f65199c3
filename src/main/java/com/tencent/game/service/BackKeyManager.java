package com.tencent.game.service;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards back presses to whichever activity was last set as the top one.
 */
public class BackKeyManager {
    /**
     * 最顶层Activity
     */
    private Activity mTopActivity;

    /**
     * 单例锁
     */
    private static final Object LOCK = new Object();

    private static BackKeyManager INSTANCE;

    private Map<Integer, Activity> mMap = new HashMap<>();

    private BackKeyManager() {

    }

    /**
     * Created under LOCK so concurrent first calls share one instance.
     */
    public static BackKeyManager getInstance() {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new BackKeyManager();
            }
        }
        return INSTANCE;
    }

    /**
     * 注册
     */
    public void register(Activity activity) {
        // Keyed by hashCode; the first activity stored under a key stays, and later ones with the
        // same key are ignored.
        int key = activity.hashCode();
        if (mMap.get(key) == null) {
            mMap.put(key, activity);
        }
    }

    /**
     * 注销
     */
    public void unregister(Activity activity) {
        mMap.remove(activity.hashCode());
    }

    /**
     * 切换最顶层
     */
    public void topActivity(Activity activity) {
        synchronized (LOCK) {
            mTopActivity = activity;
        }
    }

    /**
     * 返回键被按下时
     */
    public void onBackPressed() {
        // Does nothing until topActivity has been given a non-null activity.
        if (mTopActivity != null) {
            mTopActivity.onBackPressed();
        }
    }
}
