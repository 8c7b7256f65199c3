/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface), an analytics
 * service that no registry serves and that is not rebuilt here: it records and sends nothing.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }
}
