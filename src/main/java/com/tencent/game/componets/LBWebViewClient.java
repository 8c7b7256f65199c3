package com.tencent.game.componets;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * LBWebView's client: web pages load in the view itself, and any other scheme is handed to the
 * app that handles it.
 */
public class LBWebViewClient extends WebViewClient {

    private final LBWebView mWebView;

    public LBWebViewClient(LBWebView webView) {
        this.mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrl(request.getUrl().toString());
    }

    private boolean overrideUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mWebView.getContext().startActivity(intent);
        } catch (Exception e) {
            // No app handles the scheme; the page stays as it is.
        }
        return true;
    }
}
