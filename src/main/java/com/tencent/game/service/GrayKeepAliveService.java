package com.tencent.game.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 1.使用灰色进程将当前进程提升为前台进程
 * 2.启动以后立即销毁自己取消显示通知
 */
public class GrayKeepAliveService extends Service {

    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Enters the foreground, then at once removes it and its notification and stops itself.
        startForeground(GRAY_SERVICE_ID, new Notification());
        //stopForeground能取消显示通知
        stopForeground(true);

        stopSelf();
        // The start mode is whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound.
        return null;
    }
}
