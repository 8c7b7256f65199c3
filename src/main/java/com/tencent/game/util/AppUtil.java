package com.tencent.game.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.game.App;

import java.util.UUID;

/**
 * App-wide helpers that need no caller context: toasts through the application context, the
 * installed version, and the id of the bet being submitted.
 */
public class AppUtil {

    /**
     * Id of the current bet submission; replaced by generateBetUUID before each submission.
     */
    private static String betUUID;

    public static void showShortToast(String msg) {
        ToastUtils.showShortToast(App.getContext(), msg);
    }

    public static void showLongToast(String msg) {
        ToastUtils.showLongToast(App.getContext(), msg);
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The installed versionCode, or 0 when the package cannot be read.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Starts a new bet submission: a fresh random id replaces the previous one and is returned.
     */
    public static synchronized String generateBetUUID() {
        betUUID = UUID.randomUUID().toString();
        return betUUID;
    }

    private static PackageInfo getPackageInfo() {
        Context context = App.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
