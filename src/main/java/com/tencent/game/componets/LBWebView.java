/*
 * A WebView configured at construction. Every constructor passes the context through
 * getFixedContext and then runs two setup steps: initWebView installs an LBWebViewClient built
 * with this view and sets drawing, background, focus and scrollbar options; initSetting turns on
 * cookies, JavaScript, DOM storage, database, app cache, form saving, and file and content access.
 * listenerOnKeyBack optionally adds a back-key handler.
 */
package com.tencent.game.componets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

public class LBWebView extends WebView{
    private final int WEB_LOAD_PROGRESS = 80;
    private LBWebViewClient mWebViewClient;
    private Activity mActivity;

    public LBWebView(Context context) {
        // getFixedContext is static, so it can run inside the super call before the instance
        // exists.
        super(getFixedContext(context));
        initWebView();
        // initSetting gets the caller's original context, not the wrapped one; its cache directory
        // becomes the app cache path.
        initSetting(context);
    }

    public LBWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        initWebView();
        initSetting(context);
    }

    public LBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        initWebView();
        initSetting(context);
    }

    private static Context getFixedContext(Context context) {
        // Only on API 21 and 22 (Lollipop up to, but not including, M) the WebView gets a context
        // made by createConfigurationContext with an empty Configuration; other versions use the
        // context as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }


    private void initWebView() {
        // The client is created with this view and installed as the last step of initWebView.
        mWebViewClient = new LBWebViewClient(this);
        this.setAlwaysDrawnWithCacheEnabled(true);
        this.setAnimationCacheEnabled(true);
        this.setDrawingCacheBackgroundColor(0);
        this.setDrawingCacheEnabled(true);
        this.setWillNotCacheDrawing(false);
        this.setSaveEnabled(true);
        this.setBackground(null);
        // During construction the view has no parent, so getRootView() returns this view and the
        // call clears its own background once more.
        this.getRootView().setBackground(null);
        this.setFocusableInTouchMode(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setScrollbarFadingEnabled(true);
        this.setWebViewClient(this.mWebViewClient);
    }

    private void initSetting(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings webSettings = getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getCacheDir().toString());
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Images load automatically only from KitKat on; on older versions, automatic image
        // loading is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
    }

    public void listenerOnKeyBack() {
        this.setOnKeyListener((view, keyCode, en) -> {
            // Acts only on the back key's ACTION_UP while the view has focus: it clears focus and
            // shows the hint toast. A later back press finds no focus, so nothing happens here.
            if (keyCode == KeyEvent.KEYCODE_BACK && en.getAction() == KeyEvent.ACTION_UP && LBWebView.this.hasFocus()) {
                LBWebView.this.clearFocus();
                Toast.makeText(view.getContext(), "再次点击缩小服务窗口", Toast.LENGTH_LONG).show();
            }
            // Returning false never consumes the key, so the back event still reaches other
            // handlers, such as the activity.
            return false;
        });
    }
}
