package com.tencent.game.util;

import android.content.Context;
import android.os.Build;

import com.tencent.game.App;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Texts for the error reports sent to the admin server.
 */
public class CommonUtil {

    /**
     * The device, the Android release and the app version, on one line.
     */
    public static String getDeviceInfo(Context context) {
        String packageName = context != null ? context.getPackageName() : "";
        return "Brand: " + Build.BRAND
                + ", Model: " + Build.MODEL
                + ", Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + ", App: " + packageName + " " + AppUtil.getVersionName() + " (" + AppUtil.getVersionCode() + ")"
                + ", BaseUrl: " + App.getBaseUrl();
    }

    /**
     * The throwable's full stack trace, causes included.
     */
    public static String getExceptionInfo(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
