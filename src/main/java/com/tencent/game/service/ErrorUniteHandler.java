package com.tencent.game.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.game.App;
import com.tencent.game.exception.AlreadyHandledException;
import com.tencent.game.exception.BetException;
import com.tencent.game.exception.UniteException;
import com.tencent.game.main.activity.ErrorHtmlActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.CommonUtil;
import com.tencent.game.util.StringUtil;

import java.net.SocketTimeoutException;
import java.util.Objects;

/**
 * 统一异常处理
 */
public class ErrorUniteHandler {

    /**
     * With no context, the HTML error page cannot open and a timeout falls back to a toast.
     */
    public static void handler(Throwable throwable) {
        handler(throwable, null);
    }

    public static void handler(Throwable throwable, Context context) {
        handler(throwable, context, true);
    }

    public static void handler(Throwable throwable, Context context, boolean isShowToast) {

        // Already handled elsewhere, so it gets no toast and no upload.
        if (throwable instanceof AlreadyHandledException) {
            return;
        }

        if (throwable instanceof UniteException) {
            UniteException uniteException = (UniteException) throwable;

            // An expired token triggers loginFail before any message is picked, even when
            // isShowToast is false.
            switch (uniteException.getCode()) {
                //token过期
                case "UC/TOKEN_INVALID":
                    UserManager.getInstance().loginFail();
                    break;
            }

            // Server HTML error pages open in ErrorHtmlActivity. With a null context,
            // requireNonNull throws; the exception is caught and only logged.
            if (uniteException.getMessage().contains("html") && uniteException.getMessage().contains("errorpage.example/error_page")) {
                try {
                    Intent intent = new Intent(context, ErrorHtmlActivity.class);
                    intent.putExtra("html", uniteException.getMessage());
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Objects.requireNonNull(context).startActivity(intent);
                } catch (Exception e) {
                    Log.e("Exception", e.toString() + "---" + context);
                }
            } else if (uniteException.getMessage().contains("java") || uniteException.getMessage().contains("exception")) {
                // Messages that look like Java internals are shown as generic text. The tags <1>
                // to <5> tell which branch produced a toast.
                uniteException.printStackTrace();
                if (isShowToast) {
                    AppUtil.showShortToast("网络异常,请重试. <1>");
                }
            } else if (isShowToast && !TextUtils.equals(uniteException.getCode(), "UC/LOGIN_LIMIT_IPLOCATION")) {
                // The LOGIN_LIMIT_IPLOCATION code is never shown as a toast here.
                Log.e("Exception", uniteException.getMessage());
                AppUtil.showShortToast(uniteException.getCode() + ":\n" + uniteException.getMessage());
            }
        } else if (throwable instanceof SocketTimeoutException) {
            // The timeout dialog needs an activity context; the Application context only gets a
            // toast.
            if (context != null && !(context instanceof App)) {
                NetErrorDialogFactory.getInstance().build(context);
            } else if (isShowToast) {
                AppUtil.showShortToast("网络异常,请重试. <5>");
            }
        } else {
            // Every other throwable is uploaded with code "2" before any toast, whatever
            // isShowToast says.
            StringBuilder sb = new StringBuilder();
            sb.append("ErrorUniteHandler").append(System.lineSeparator());
            sb.append("DeviceInfo: ").append(CommonUtil.getDeviceInfo(context)).append(System.lineSeparator());
            sb.append("Exception: ").append(CommonUtil.getExceptionInfo(throwable)).append(System.lineSeparator());
            RequestObserver.uploadExceptionLog("2", sb.toString());

            if (!TextUtils.isEmpty(throwable.getMessage())) {
                String stackTraceInfo = StringUtil.getStackTraceInfo(throwable);
                // Bet and argument errors show their own message; other errors do so only when the
                // stack trace contains neither "java" nor "exception".
                if (throwable instanceof BetException || throwable instanceof IllegalArgumentException) {
                    if (throwable.getMessage() != null) {
                        if (isShowToast) {
                            AppUtil.showShortToast(throwable.getMessage());
                        }
                    } else {
                        if (isShowToast) {
                            AppUtil.showShortToast("网络异常,请重试. <3>");
                        }
                    }
                } else {
                    if (stackTraceInfo.contains("java") || stackTraceInfo.contains("exception")) {
                        throwable.printStackTrace();
                        if (isShowToast) {
                            AppUtil.showShortToast("网络异常,请重试. <4>");
                        }
                    } else {
                        if (isShowToast) {
                            AppUtil.showShortToast(throwable.getMessage());
                        }
                    }
                }
            } else {
                if (isShowToast) {
                    AppUtil.showShortToast("网络异常,请重试. <2>");
                }
            }
        }

    }
}
