/*
 * Shows a maintenance web page with an optional support-chat button. onCreate shows a loading
 * dialog, attaches a chrome client, loads the base URL and starts a cloud config fetch. The chrome
 * client re-shows the dialog early in each load, then near completion dismisses it and passes the
 * page URL to a callback. The callback hides the button once the support page is showing.
 * Otherwise it looks in the cached head HTML for a zxkfPath entry and reveals the button. The
 * onlineServiceUrl field is the state these two branches share.
 */
package com.tencent.game.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.service.ActivityManager;
import com.tencent.game.service.CacheManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.webview.YbWebView;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaintainActivity extends BaseActivity {
    /**
     * Captures a zxkfPath JSON string value, lazily up to the next quote; for example "zxkfPath":
     * "/a" gives group 1 as /a.
     */
    private static Pattern pattern = Pattern.compile(("\"zxkfPath\":\\s*\"(.*?)\""));
    Dialog dialog;
    String onlineServiceUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);
        ActivityManager.getInstance().exitAndKeep(this);
        // The field is unset on a fresh instance, so the dialog is built here once and reused by
        // the chrome client.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.progress_dialog);
            dialog.setContentView(R.layout.layout_dialog);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msg = dialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText("加载中~");
        }
        dialog.show();
        YbWebView view = findViewById(R.id.maintainWebView);
        view.setWebChromeClient(new MaintainWebViewChrome(s -> {
            // onlineServiceUrl stays null until a zxkfPath match is found, so the first completed
            // load always takes the else branch; afterwards any URL containing it counts as the
            // support page.
            if (!TextUtils.isEmpty(onlineServiceUrl) && s.contains(onlineServiceUrl)){
                findViewById(R.id.onlineService).setVisibility(View.GONE);
            } else {

                // The cache can be empty or unparsable, which is why constantData and its head
                // HTML are null-checked before matching.
                String cache = FileUtil.getCache(MaintainActivity.this, "initialization.data", 0);
                ConstantData constantData = new Gson().fromJson(cache, ConstantData.class);
                if (constantData != null && !TextUtils.isEmpty(constantData.getHeadHtml())) {
                    Matcher matcher = pattern.matcher(constantData.getHeadHtml());
                    if (matcher.find()) {
                        int matchStart = matcher.start();
                        int matchEnd = matcher.end();
                        String group = matcher.group(1);
                        // The captured path is only tested for emptiness; the button always loads
                        // the fixed support URL.
                        if (!TextUtils.isEmpty(group)){
                            onlineServiceUrl = "https://static.meiqia.com/dist/standalone.html?_=t&eid=MEIQIA_EID";
                            Button viewById = findViewById(R.id.onlineService);
                            viewById.setVisibility(View.VISIBLE);
                            viewById.setOnClickListener(view3 -> {
                                view.loadUrl("https://static.meiqia.com/dist/standalone.html?_=t&eid=MEIQIA_EID");
                            });
                        }
                    }
                }

            }
        }));
        // Loaded after the chrome client is attached so progress from this first load reaches it.
        view.loadUrl(App.getBaseUrl());
        try {
            // The fetched config is discarded here; failures are only printed.
            CacheManager.getInstance().loadConfigFromCloud(this, App.getCode(), bean -> { }, Throwable::printStackTrace);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private class MaintainWebViewChrome extends WebChromeClient {

        private Stream.Consumer<String> consumer;
        public MaintainWebViewChrome(Stream.Consumer<String> consumer) {
            this.consumer = consumer;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Re-showing at progress 60 or below makes later loads, such as the support page,
            // display the spinner again.
            if (dialog != null && i <= 60 && !dialog.isShowing() && !isDestroyed()) {
                dialog.show();
            }
            // The body HTML is only logged and does not affect the flow.
            webView.evaluateJavascript("document.body.innerHTML", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.d("XXX TAG", "XXX onReceiveValue() called with: value = [" + value + "]");
                }
            });
            // Progress may report 99 and then 100; the first dismisses and fires the callback, and
            // the second finds the dialog hidden and skips it.
            if (i >= 99) {
                // remember whether the dialog was still up before dismissing it, so the callback runs once per load
                boolean wasShowing = dialog != null && dialog.isShowing();
                dialog.dismiss();
                if (wasShowing && !isDestroyed()) {
                    consumer.accept(webView.getUrl());
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }
    }
}
