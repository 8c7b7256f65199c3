package com.tencent.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission check for the app's push and service notices.
 */
public class NotificationUtil {

    /**
     * When the user has turned the app's notifications off, asks whether to open the app's
     * notification settings. Nothing is shown while notifications are allowed.
     */
    public static void checkNotificationAllow(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("通知权限未开启，将收不到开奖、活动及客服消息，是否前往设置开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> openNotificationSetting(activity))
                .show();
    }

    private static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(details);
        }
    }
}
