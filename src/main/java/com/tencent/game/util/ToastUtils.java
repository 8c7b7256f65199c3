/*
 * Shows user messages in two ways. The public show methods funnel into showCenterForBusiness,
 * which lets a BaseActivity display the text itself and otherwise calls show, which starts the
 * SToast activity on the main thread with the text as its "message" extra. toast(String) instead
 * uses a platform Toast on the context held by ContextHolder, reusing one shared Toast and
 * dropping repeats of the same text within Interval milliseconds.
 */
package com.tencent.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.game.base.BaseActivity;
import com.tencent.game.common.ContextHolder;
import com.tencent.game.common.SoftHashMap;
import com.tencent.game.main.activity.SToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToastUtils {

    /**
     * Minimum gap in milliseconds between two displays of the same text by toast(String).
     */
    private static final long Interval = 3000;

    /**
     * Last display time of each message text, read and written only by toast(String).
     */
    private static final SoftHashMap<String, Long> map = new SoftHashMap<>();

    private static Object iNotificationManagerObj;


    public static void showShortToast(Context context, String msg) {
        showCenterForBusiness(context, msg);
    }


    public static void showLongToast(Context context, String msg) {
        showCenterForBusiness(context, msg);
    }

    public static void showCenterForBusiness(Context context, String msg) {
        if (context != null) {
            // If the activity's own toastMessageBySelf throws, the message falls back to show()
            // posted through runOnUiThread.
            if (context instanceof BaseActivity) {
                try {
                    ((BaseActivity) context).toastMessageBySelf(msg);
                } catch (Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
                        }
                    });

                }
            } else if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                });

            } else {
                show(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
            }


        }
    }

    public static void show(Context context, String msg, int LENGTH_SHORT, int center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Blank messages return before this; observeOn moves the Activity start onto the main
        // thread whatever thread called show.
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    Intent intent = new Intent(context, SToast.class);
                    // NEW_TASK is required because context may be an application or service
                    // context rather than an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("message", text);
                    context.startActivity(intent);
                });
    }


    private static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    public static void showMomentToast(Activity activity, Context context, String msg) {
        showCenterForBusiness(context, msg);
    }


    public static void toast(int id) {
        toast(ContextHolder.getContext().getResources().getString(id));
    }


    private static Toast toast;

    public static void toast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        long oldTime;
        if (map.containsKey(text)) {
            oldTime = map.get(text);
        } else {
            oldTime = 0;
        }
        long time = System.currentTimeMillis();
        // Example: "a" shown at time t is dropped at t+2000 and shown again at t+3000. The time is
        // stored only when a toast is shown, so dropped calls do not extend the window.
        if (time >= oldTime + Interval) {
            if (toast != null) {
                // Cancels the previous toast whatever its text, so this method keeps at most one
                // toast on screen.
                toast.cancel();
            }
            if (ContextHolder.getContext() != null) {
                toast = Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
                map.put(text, time);
            }
        }
    }
}
