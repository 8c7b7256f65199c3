/*
 * A LinearLayout that inflates a YbWebView, a progress bar and an error view, and shows either the
 * page or a formatted error message. Loads and back navigation clear isError; the YbWebView error
 * listener sets it and builds mErrorMsg, and showContentView picks the visible view from that
 * flag. The inner chrome client feeds the progress bar, closes the reload dialog and re-runs
 * showContentView once progress passes 50, forwards titles, and turns JS alerts into toasts unless
 * a JS interface was added. File choosers are started from the activity given to setActivity.
 */
package com.tencent.game.common.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.ToastUtils;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.webview.YbWebView;

import java.util.Map;

/**
 * 通用WebView
 */
public class WebViewWithProgressBarView extends LinearLayout implements YbWebView.OnReceivedErrorListener {
    private ProgressBar mProgressBar;
    private YbWebView mWebView;
    private View mEmptyView;
    private TextView mErrorTextView;
    /**
     * Holds the callback of the latest file chooser request and is exposed through
     * getFileValueCallback; nothing in this class invokes it.
     */
    private ValueCallback<Uri[]> mFileValueCallback;
    /**
     * Built by the onReceivedError overloads as URL, CODE and DESC lines joined by the system line
     * separator; the refresh button resets it to "".
     */
    private String mErrorMsg;
    /**
     * Read only by showContentView. Each load, back navigation and refresh resets it to false, and
     * only a legacy error or a main-frame resource error sets it to true.
     */
    private boolean isError;
    private Stream.Consumer<String> mTitleListener;
    /**
     * Stays true once addJavascriptInterface has been called; from then on, onJsAlert returns
     * false and leaves alerts to the WebView's default handling.
     */
    private boolean abortJsAlert = false;
    /**
     * Passed on to the YbWebView in setActivity; onShowFileChooser starts the picker from it, so
     * setActivity must come before any page opens a file input.
     */
    private AppCompatActivity activity;
    /**
     * Shown by a refresh and dismissed by the chrome client once progress passes 50; its dismiss
     * listener re-enables the refresh button.
     */
    private ProgressDialog progressDialog;
    private TextView tvRefresh;


    public WebViewWithProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WebViewWithProgressBarView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so initView runs
        // exactly once per instance.
        this(context, null);
    }

    public WebViewWithProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Inflating with this view as root attaches the layout's children here, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_webview_with_progressbar, this);
        mWebView = findViewById(R.id.webView);
        mEmptyView = findViewById(R.id.empty_view);
        mErrorTextView = findViewById(R.id.tvErrorMsg);
        mProgressBar = findViewById(R.id.pb_progress);
        mWebView.setWebChromeClient(new CommonWebViewChrome());
        mWebView.setOnReceivedErrorListener(this);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("加载中...");
        // tvRefresh is assigned further down, but this listener only reads it when the dialog
        // closes, after initView has finished.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvRefresh.setEnabled(true);
            }
        });
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        tvRefresh = findViewById(R.id.btn_refresh);
        // A reload is attempted only when NetUtil reports a connection; otherwise a no-network
        // toast appears and the error view stays as it is.
        tvRefresh.setOnClickListener(v -> {
            if (NetUtil.isConnected()) {
                // Clearing the flag before the reload lets the next progress update past 50 switch
                // back to the web view; a new main-frame error sets it again.
                isError = false;
                mErrorMsg = "";
                mWebView.reload();
                progressDialog.show();
                tvRefresh.setEnabled(false);
            } else {
                AppUtil.showShortToast("当前无网络！");
            }
        });
    }

    /**
     * Returns "" rather than null when there is no web view, so callers can use the result
     * directly.
     */
    public String getLastUrl() {
        if (mWebView != null) {
            return mWebView.getCurrentUrl();
        } else {
            return "";
        }
    }

    public void setShowBrowser(Stream.Consumer<String> showBrowser) {
        mWebView.getWebViewClient().setIsShowBrowserConsumer(showBrowser);
    }

    public void loadUrl(String url, boolean isSelfOpen) {
        if (mWebView != null) {
            // When isSelfOpen is false, the client's self-open setting is left as it was and is
            // not reset.
            if (isSelfOpen)
                mWebView.getWebViewClient().setOpenWithSelf();
            String userAgent = mWebView.getSettings().getUserAgentString();
            // Appends ";(NATIVE_Android_v" + version name + ")" to the current user agent. Because
            // it reads whatever string is set at that moment, each call of this overload adds
            // another suffix.
            mWebView.getSettings().setUserAgentString(userAgent + ";(NATIVE_Android_v" + AppUtil.getVersionName() + ")");
            isError = false;
            mWebView.loadUrl(url);
        }
    }

    /**
     * Unlike the other overload, this one leaves the user agent and the self-open setting
     * untouched and passes the map to YbWebView unchanged.
     */
    public void loadUrl(String url, Map<String, String> tags) {
        if (mWebView != null) {
            isError = false;
            mWebView.loadUrl(url, tags);
        }
    }

    public void onFinishListener(YbWebView.OnWebStateListener onWebStateListener) {
        mWebView.setOnWebStateListener(onWebStateListener);
    }

    public void loadData(String data) {
        if (mWebView != null) {
            isError = false;
            // With a null base URL, the HTML string is loaded as UTF-8 text/html with no origin,
            // and no history URL is recorded.
            mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    /**
     * 启用网页中微信、支付宝或QQ的支付跳转
     */
    public void enablePayFunction() {
        mWebView.setOnOverrideUrlLoadListener(new YbWebView.OnOverrideUrlLoadListener() {
            @Override
            public boolean isIntercept(String url) {
                System.out.println("!!! isIntercept");
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    return false;
                }
                return true;
            }

            @Override
            public void handleTransaction(WebView webView, String url) {
                System.out.println("!!! handleTransaction url:" + url);

                if (url.startsWith("alipays://platformapi")) {
                    ToastUtils.showShortToast(webView.getContext(), "正在打开支付宝,请稍等");
                } else if (url.startsWith("weixin://")) {
                    AppUtil.showShortToast("正在打开微信,请稍等");
                } else if (url.startsWith("mqqapi://")) {
                    ToastUtils.showShortToast(webView.getContext(), "正在打开QQ,请稍等");
                } else {
                    ToastUtils.showShortToast(webView.getContext(), "正在打开,请稍等");
                }
                // Waits 2000 ms after the toast, then sends an ACTION_VIEW intent for the raw URL.
                // Clearing the component and selector leaves the choice of handler to the system,
                // and FLAG_ACTIVITY_NEW_TASK allows starting it from a context that may not be an
                // activity.
                postDelayed(() -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        webView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShortToast(webView.getContext(), "打开失败，请确保你有安装该应用");
                    }
                }, 2000);
            }
        });
    }

    /**
     * 设置空实现的WebView状态回调
     */
    public void setOnWebStateListener() {
        // This uses the same setter as onFinishListener, so whichever of the two is called last
        // replaces the other's listener.
        mWebView.setOnWebStateListener(new YbWebView.OnWebStateListener() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            }

            @Override
            public void onPageFinish(WebView webView, String s) {
            }
        });
    }

    /**
     * 页面返回
     *
     * @return true: 执行返回操作  false: 无法返回，退出页面
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Going back clears the error flag, so the next progress update past 50 shows the web
            // view again for the previous page.
            isError = false;
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    public YbWebView getWebView() {
        return mWebView;
    }

    public void addJavascriptInterface(Object object, String name) {
        // Also turns on the JS-alert bypass for the rest of this view's life; nothing sets it back
        // to false.
        abortJsAlert = true;
        mWebView.addJavascriptInterface(object, name);
    }

    public ValueCallback<Uri[]> getFileValueCallback() {
        return mFileValueCallback;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
        mWebView.setActivity(activity);
    }

    public AppCompatActivity getActivity() {
        return this.activity;
    }

    public void setOnTitleListener(Stream.Consumer<String> titleListener) {
        mTitleListener = titleListener;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        // Legacy error callback: s1 is the failing URL, i the error code and s the description. It
        // is applied whatever frame failed.
        isError = true;
        mErrorMsg = "URL: " + s1 + System.lineSeparator() + "CODE: " + i + System.lineSeparator() + "DESC: " + s;
        showContentView();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Failures of subresources, such as images or scripts, are ignored, so only a failed main
        // document switches to the error view.
        if (webResourceRequest.isForMainFrame()) {
            isError = true;
            mErrorMsg = "URL: " + webResourceRequest.getUrl() + System.lineSeparator() +
                    "CODE: " + webResourceError.getErrorCode() + System.lineSeparator() +
                    "DESC: " + webResourceError.getDescription();
            showContentView();
        }
    }

    /**
     * 根据错误状态切换显示网页或错误视图
     */
    @SuppressLint("SetTextI18n")
    private void showContentView() {
        if (isError) {
            mWebView.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
            String url = App.getBaseUrl();
            if ((mErrorMsg.contains("tgapp") || mErrorMsg.contains("tg10")) && (url.contains("tgapp") || url.contains("tg10"))) {
                if (url.contains("tgapp")) {
                    url = url.substring(0, url.indexOf("tgapp"));
                } else {
                    if (url.contains("tg10")) {
                        url = url.substring(0, url.indexOf("tg10"));
                    }
                }
                mErrorMsg = mErrorMsg.replace(url, "***");
            }
            mErrorTextView.setText(mErrorMsg);
        } else {
            mWebView.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * 通用WebChromeClient
     */
    private class CommonWebViewChrome extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
            }
            // Progress runs from 0 to 100, and every update above 50 repeats this. Dismissing a
            // dialog that is not showing has no effect, and showContentView re-applies the current
            // error state each time.
            if (newProgress > 50) {
                progressDialog.dismiss();
                showContentView();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning false hands the alert back to the WebView's default dialog; otherwise the
            // message becomes a toast, and confirm() lets the page's script continue.
            if (abortJsAlert) return false;
            ToastUtils.showShortToast(view.getContext(), message);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Each received title is forwarded as is, with no null check on the title itself.
            if (mTitleListener != null) {
                mTitleListener.accept(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mFileValueCallback != null) {
                mFileValueCallback = null;
            }
            // Only the newest callback is kept; the earlier reference is replaced.
            mFileValueCallback = filePathCallback;
            Intent intent;
            // From Lollipop on, the intent comes from the page's file input parameters; the
            // fallback picks openable images only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = fileChooserParams.createIntent();
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            try {
                // The picker's result arrives with request code 1001. Returning true tells the
                // WebView that the chooser is handled, and returning false after
                // ActivityNotFoundException reports that it is not.
                activity.startActivityForResult(intent, 1001);
            } catch (ActivityNotFoundException e) {
                AppUtil.showShortToast("无法打开文件选择器");
                return false;
            }
            return true;
        }
    }
}
