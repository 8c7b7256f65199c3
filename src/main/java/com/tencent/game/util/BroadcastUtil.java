package com.tencent.game.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcasts that stay inside the app process: receivers are registered per action, and a sent
 * intent reaches every receiver registered for its action at send time, on the main thread,
 * after the current main-thread work. Nothing goes through the system, so other apps can neither
 * send nor receive these.
 */
public class BroadcastUtil {

    private static final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void localRegister(Context context, String action, BroadcastReceiver receiver) {
        synchronized (receivers) {
            List<BroadcastReceiver> list = receivers.get(action);
            if (list == null) {
                list = new ArrayList<>();
                receivers.put(action, list);
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
        }
    }

    /**
     * Removes the receiver from every action it was registered for.
     */
    public static void localUnregister(Context context, BroadcastReceiver receiver) {
        synchronized (receivers) {
            for (List<BroadcastReceiver> list : receivers.values()) {
                list.remove(receiver);
            }
        }
    }

    public static void localSend(Context context, String action) {
        localSend(context, new Intent(action));
    }

    public static void localSend(Context context, Intent intent) {
        final List<BroadcastReceiver> targets;
        synchronized (receivers) {
            List<BroadcastReceiver> list = receivers.get(intent.getAction());
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainHandler.post(() -> {
            for (BroadcastReceiver receiver : targets) {
                receiver.onReceive(appContext, intent);
            }
        });
    }
}
