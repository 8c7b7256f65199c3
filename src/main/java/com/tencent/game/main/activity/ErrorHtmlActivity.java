package com.tencent.game.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;

/**
 * Shows an error page that the server sent instead of data (ErrorUniteHandler opens it with the
 * page's HTML in the "html" extra).
 */
public class ErrorHtmlActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_html);
        webView = findViewById(R.id.webView);
        String html = getIntent().getStringExtra("html");
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
