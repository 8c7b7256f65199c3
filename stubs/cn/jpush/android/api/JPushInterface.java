/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), a push service that no registry serves
 * and that is not rebuilt here. It connects to no push server: once the app has called init, a test
 * plays the push server with deliver(), and the pushed message shows as a notification whose tap
 * opens the screen the push's intent names (the push's "intent" field, an intent URI with the
 * extras), as the service does.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.net.URISyntaxException;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String CHANNEL = "push";

    private static boolean sDebugMode;
    /** The application that called init; nothing is delivered before. */
    private static Context sContext;
    private static int sNotificationId;

    private JPushInterface() {
    }

    /**
     * With debug mode on, init logs that push is not available.
     */
    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        if (sDebugMode) {
            Log.d(TAG, "push service stand-in: messages come only from deliver()");
        }
    }

    /**
     * A pushed message arrives: a notification with its title and text, whose tap starts the
     * intent of intentUri (Intent.URI_INTENT_SCHEME) in the app. Returns false when the app has
     * not called init.
     */
    public static boolean deliver(String title, String alert, String intentUri) throws URISyntaxException {
        if (sContext == null) {
            return false;
        }
        Intent open = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        open.setPackage(sContext.getPackageName());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++sNotificationId;
        Notification notification = new Notification.Builder(sContext, CHANNEL)
                .setContentTitle(title)
                .setContentText(alert)
                .setSmallIcon(sContext.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(sContext, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
        return true;
    }
}
