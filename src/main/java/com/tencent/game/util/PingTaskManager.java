package com.tencent.game.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.game.App;
import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.util.stream.Stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the server line: every domain of the config is requested at once, and the first one that
 * answers becomes the app's base URL before the config is handed on.
 */
public class PingTaskManager {

    private static final String TAG = "PingTaskManager";

    private static final PingTaskManager INSTANCE = new PingTaskManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PingTaskManager() {
    }

    public static PingTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config's domain field may hold several domains, separated by commas, semicolons or
     * white space. Each is requested with the ping client; any HTTP answer counts, whatever its
     * status. The first domain to answer is set as App's base URL and the callback gets the
     * config, on the main thread. When no domain answers, the stored base URL is kept (or, with
     * none stored, the first domain is used) and the callback still runs, so the caller goes on to
     * its own request error handling.
     */
    public void newPingTask(AppAdminBean config, Context context, Stream.Consumer<AppAdminBean> callback) {
        List<String> domains = splitDomains(config == null ? null : config.domain);
        if (domains.isEmpty()) {
            finish(config, context, callback, null);
            return;
        }
        OkHttpClient client = App.getHttpClientForPingTask();
        AtomicBoolean done = new AtomicBoolean(false);
        AtomicInteger remaining = new AtomicInteger(domains.size());
        for (String domain : domains) {
            Request request;
            try {
                request = new Request.Builder().url(domain + "/").get().build();
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "not a valid domain: " + domain);
                onFailed(config, context, callback, domains, done, remaining);
                continue;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, domain + " did not answer: " + e.getMessage());
                    onFailed(config, context, callback, domains, done, remaining);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                    if (done.compareAndSet(false, true)) {
                        Log.d(TAG, domain + " answered first");
                        finish(config, context, callback, domain);
                    }
                }
            });
        }
    }

    private void onFailed(AppAdminBean config, Context context, Stream.Consumer<AppAdminBean> callback,
                          List<String> domains, AtomicBoolean done, AtomicInteger remaining) {
        if (remaining.decrementAndGet() == 0 && done.compareAndSet(false, true)) {
            String stored = ConstantManager.getInstance().getBaseUrl(context);
            finish(config, context, callback, TextUtils.isEmpty(stored) ? domains.get(0) : stored);
        }
    }

    private void finish(AppAdminBean config, Context context, Stream.Consumer<AppAdminBean> callback, String baseUrl) {
        mainHandler.post(() -> {
            if (!TextUtils.isEmpty(baseUrl)) {
                App.setBaseUrl(baseUrl);
            }
            if (callback != null) {
                callback.accept(config);
            }
        });
    }

    private static List<String> splitDomains(String domain) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(domain)) {
            return list;
        }
        for (String part : domain.split("[,;\\s]+")) {
            String d = part.trim();
            while (d.endsWith("/")) {
                d = d.substring(0, d.length() - 1);
            }
            if (!d.isEmpty() && !list.contains(d)) {
                list.add(d);
            }
        }
        return list;
    }
}
