package com.tencent.game.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's WebView: JavaScript, DOM storage and cookies on, and its own client, which tracks the
 * current URL, reports page and error events to the listeners set here, and decides where links go.
 */
public class YbWebView extends WebView {

    /**
     * Errors of the old callback (all frames) and of the new one (the request tells the frame).
     */
    public interface OnReceivedErrorListener {
        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);
    }

    public interface OnWebStateListener {
        void onPageFinish(WebView webView, String url);

        void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);
    }

    /**
     * Lets the owner take over links, for example payment app schemes, before the view handles
     * them.
     */
    public interface OnOverrideUrlLoadListener {
        boolean isIntercept(String url);

        void handleTransaction(WebView webView, String url);
    }

    /**
     * Told the URL of each web page that finishes loading, so the owner can offer to open it in a
     * browser.
     */
    public interface IShowBrowser extends Stream.Consumer<String> {
        void show(String url);

        @Override
        default void accept(String url) {
            show(url);
        }
    }

    private final YbWebViewClient mClient = new YbWebViewClient();
    private final List<OnWebStateListener> mOnWebStateListeners = new ArrayList<>();
    private OnReceivedErrorListener mOnReceivedErrorListener;
    private OnOverrideUrlLoadListener mOnOverrideUrlLoadListener;
    private AppCompatActivity mActivity;
    private String mCurrentUrl;

    public YbWebView(Context context) {
        super(context);
        init();
    }

    public YbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YbWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        setWebViewClient(mClient);
    }

    /**
     * The view's own client, even after another client has been set on the view.
     */
    @Override
    public YbWebViewClient getWebViewClient() {
        return mClient;
    }

    /**
     * The URL of the page last started or finished, or the view's URL before any page event.
     */
    public String getCurrentUrl() {
        return mCurrentUrl != null ? mCurrentUrl : getUrl();
    }

    public void setOnWebStateListener(OnWebStateListener listener) {
        mOnWebStateListeners.clear();
        if (listener != null) {
            mOnWebStateListeners.add(listener);
        }
    }

    public void setOnWebStateListeners(ArrayList<OnWebStateListener> listeners) {
        mOnWebStateListeners.clear();
        if (listeners != null) {
            mOnWebStateListeners.addAll(listeners);
        }
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        mOnReceivedErrorListener = listener;
    }

    public void setOnOverrideUrlLoadListener(OnOverrideUrlLoadListener listener) {
        mOnOverrideUrlLoadListener = listener;
    }

    /**
     * Links to other apps are started from this activity when one is set.
     */
    public void setActivity(AppCompatActivity activity) {
        mActivity = activity;
    }

    public class YbWebViewClient extends WebViewClient {
        private Stream.Consumer<String> mShowBrowserConsumer;
        private boolean mOpenWithSelf;

        public void setIsShowBrowserConsumer(Stream.Consumer<String> consumer) {
            mShowBrowserConsumer = consumer;
        }

        /**
         * From now on every link stays in this view: links that are not web pages are no longer
         * handed to other apps.
         */
        public void setOpenWithSelf() {
            mOpenWithSelf = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mCurrentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mCurrentUrl = url;
            for (OnWebStateListener listener : new ArrayList<>(mOnWebStateListeners)) {
                listener.onPageFinish(view, url);
            }
            if (mShowBrowserConsumer != null && isWebUrl(url)) {
                mShowBrowserConsumer.accept(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mOnReceivedErrorListener != null) {
                mOnReceivedErrorListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mOnReceivedErrorListener != null) {
                mOnReceivedErrorListener.onReceivedError(view, request, error);
            }
            for (OnWebStateListener listener : new ArrayList<>(mOnWebStateListeners)) {
                listener.onReceivedError(view, request, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return overrideUrl(view, request.getUrl().toString());
        }

        /**
         * The owner's listener goes first. Web pages load here; other schemes open the app that
         * handles them, unless open-with-self is on.
         */
        private boolean overrideUrl(WebView view, String url) {
            if (mOnOverrideUrlLoadListener != null && mOnOverrideUrlLoadListener.isIntercept(url)) {
                mOnOverrideUrlLoadListener.handleTransaction(view, url);
                return true;
            }
            if (isWebUrl(url)) {
                return false;
            }
            if (!mOpenWithSelf) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (mActivity != null) {
                        mActivity.startActivity(intent);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    // No app handles the scheme: the link is dropped and the page stays.
                }
            }
            return !mOpenWithSelf;
        }
    }

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
