/*
 * Keeps one customer-service web page alive across screens and raises a notification when its
 * content changes while no screen shows it. build creates the web view once, or else detaches it
 * from its old parent, and then attaches the given activity. After the page loads, an injected
 * script sends the page HTML every 30 seconds to SurveyPageElementsObj. That object calls back
 * when the HTML's MD5 differs from the previous snapshot.
 */
package com.tencent.game.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.core.app.NotificationCompat;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.common.view.WebViewWithProgressBarView;
import com.tencent.game.main.activity.OnLineServiceActivity;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.webview.YbWebView;

public class OnLineServiceManager {

    private static final OnLineServiceManager ourInstance = new OnLineServiceManager();
    /**
     * Shared across activities; created by the first build and cleared only by onDestroy(true).
     */
    private WebViewWithProgressBarView mWebView;
    private final String id = "online_service_id";
    private final String name = "在线客服";
    private final String notifyTitle = "在线客服";

    private NotificationManager notificationManager;

    private OnLineServiceManager() {

    }

    public static OnLineServiceManager getInstance() {
        return ourInstance;
    }

    public WebViewWithProgressBarView build(OnLineServiceActivity activity, String url) {

        if(notificationManager == null)
            notificationManager = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        // Opening the service screen removes any pending new-message notification; notify always
        // posts under id 1.
        notificationManager.cancel(1);


        // url is loaded only when the view is created; later calls reuse the loaded page and
        // ignore url.
        if (mWebView == null) {

            mWebView = new WebViewWithProgressBarView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(layoutParams);
            mWebView.loadUrl(url, false);

            mWebView.setOnTitleListener(s -> {
            });

            // notify only while no activity is showing the page
            mWebView.getWebView().addJavascriptInterface(new SurveyPageElementsObj(aVoid -> {
                if (this.mWebView.getActivity() == null)
                    notify("您有一条新消息");
            }), "java_obj");

            mWebView.onFinishListener(new YbWebView.OnWebStateListener() {
                @Override
                public void onPageFinish(WebView webView, String s) {
                    // Runs inside the page every 30000 ms, so changes are seen at most about 30
                    // seconds late. The name java_obj must match the one given to
                    // addJavascriptInterface.
                    webView.loadUrl("javascript:" +
                            "setInterval(function(){" +
                            "window.java_obj.html(document.getElementsByTagName('html')[0].innerHTML);" +
                            "},30000)");
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

                }
            });

        } else if (mWebView.getParent() != null) {

            // A view can have only one parent, so it is removed from the previous activity's
            // layout before the caller adds it again.
            try {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        mWebView.setActivity(activity);

        return mWebView;
    }

    /**
     * Uses id 1, so each new message replaces the previous notification; tapping it opens
     * OnLineServiceActivity in a new task.
     */
    private void notify(String s) {
        Intent intent = new Intent(App.getApp(), OnLineServiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // From Android 8 a notification needs a channel. Below that the notification is also
        // marked ongoing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0及以上

            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            notification = new NotificationCompat.Builder(App.getContext(), id)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setContentTitle(notifyTitle)
                    .setContentIntent(pendingIntent)
                    .setContentText(s)
                    .setAutoCancel(true)
                    .setUsesChronometer(true)
                    .setSmallIcon(R.mipmap.custom_ic_launcher)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(App.getContext(), id)
                    .setContentTitle(notifyTitle)
                    .setContentIntent(pendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setContentText(s)
                    .setUsesChronometer(true)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.custom_ic_launcher)
                    .setOngoing(true)
                    .build();
        }
        notificationManager.notify(1, notification);

    }

    /**
     * false keeps the page and its polling running with no activity attached, so changes trigger
     * notify. true destroys the view, so the next build reloads the page.
     */
    public void onDestroy(boolean isClear) {
        if (mWebView != null) {
            if (!isClear)
                mWebView.setActivity(null);
            else {
                mWebView.getWebView().destroy();
                mWebView = null;
                notificationManager = null;
            }
        }


    }


    /**
     * Bridge object exposed to page JavaScript; WebView calls its html method on a background
     * JavaScript thread, not the main thread.
     */
    public final class SurveyPageElementsObj {

        private Stream.Consumer<Void> consumer;

        private String initStr = null;

        public SurveyPageElementsObj(Stream.Consumer<Void> consumer) {
            this.consumer = consumer;
        }

        @JavascriptInterface
        public void html(String html) {
            // The first snapshot only sets the baseline. A later snapshot with a different MD5
            // becomes the new baseline and fires the consumer once. Example: snapshots A, A, B, B
            // fire once, on the first B.
            if(initStr == null) {
                this.initStr = html;
                return;
            }
            String md5 = StringUtil.md5(initStr);

            if (!md5.equals(StringUtil.md5(html))) {
                this.initStr = html;
                consumer.accept(null);
            }

        }

    }
}
