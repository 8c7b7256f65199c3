/*
 * Shows either a remote address or an HTML string passed in the launching Intent, with Intent
 * extras deciding cookies, payment support, landscape orientation, an injected style string, a
 * browser button and a device-check bridge. onCreate builds the WebViewWithProgressBarView, wires
 * download, long-press and browser-button handlers, then picks what to load. A liveRedirect
 * address is first resolved to a game address through the Api request, other addresses go straight
 * to loadGame, and with no address the HTML extra is loaded. The url and addStyle fields set in
 * onCreate are read later by the browser button and the page-finish listener. Leaving the activity
 * ends the whole process unless it was opened with the "device" extra, and file-chooser results
 * with request code 1001 are passed back to the web view's stored callback.
 */
package com.tencent.game.common.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.common.view.WebViewWithProgressBarView;
import com.tencent.game.main.adapter.ZdyChildAdapter;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.L;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.webview.YbWebView;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The AdvancedWebView.Listener callbacks implemented at the bottom only write log lines; page
 * handling itself goes through WebViewWithProgressBarView and the OnWebStateListener list.
 */
public class CommonWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {
  /**
   * The constants below are the Intent extra names read in onCreate, onResume, loadGame and
   * loadGameData; URL, IS_4_PAY and several others are not final, so assigning them changes the
   * key that callers and this class must agree on.
   */
  public static String URL = "load_url";
  public final static String HTML = "html";
  public final static String ADD_STYLE = "addStyle";
  public static final String HTML_WITH_BASE_URL = "HTML_WITH_BASE_URL";
  public final static String EXTRA_BASE_URL = "EXTRA_BASE_URL";
  public final static String EXTRA_NOT_SHOW_BROWSER_ICON = "EXTRA_NOT_SHOW_BROWSER_ICON";
  public static String IS_4_PAY = "is_for_pay";
  public final static String OPEN_INIT_URL = "open_init_url";
  public static String IS_FORCE_SHOW_BROWSER = "is_force_show_browser";
  public static String SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation_landscape";
  public static String SHOW_BROWSER_ICON = "show_browser_icon";
  public static String IS_SET_COOKIE = "is_set_cookie";
  public static String OPEN_WITH_SELF_WEB_VIEW = "open_with_self_web_view";
  /**
   * Initial address from the URL extra; the browser button reads liveCode from it and reopens it
   * when open_init_url is set.
   */
  String url;
  private WebViewWithProgressBarView mWebView;
  /** 隐藏浏览器图标  */
  private boolean notShowIcon = false;
  /** 是否以初始链接在浏览器打开  */
  private boolean open_init_url = false;
  /**
   * Header view hidden in onCreate; showBrowser is called on it to reveal the browser button, and
   * onConfigurationChanged toggles its visibility.
   */
  LBTitleHeadView lb_head_view;
  /**
   * Value of the ADD_STYLE extra, passed to loadUrl after every finished page by the listener from
   * getOnWebStateListeners; that listener is only installed when the extra is non-empty.
   */
  private String addStyle = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_webview);
    lb_head_view = (LBTitleHeadView) findViewById(R.id.lb_head_view);
    lb_head_view.setHideAllways();
    mWebView = new WebViewWithProgressBarView(this);
    mWebView.setActivity(this);
    // The window drops hardware acceleration while the web view itself requests a hardware layer
    // on the next line.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mWebView.setLayoutParams(params);
    LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
    layout.addView(mWebView);
    // A download started by the page is handed to an external ACTION_VIEW intent in the BROWSABLE
    // category instead of being saved here; if no activity can take it, the exception is swallowed
    // and the page stays open.
    mWebView.getWebView().setDownloadListener((url1, userAgent, contentDisposition, mimeType, contentLength) -> {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url1));
        startActivity(intent);
      } catch (Exception e) {
        e.getStackTrace();
      }
    });
    // Links, phone numbers and email addresses copy their hit-test extra to the clipboard, images
    // go to downloadAndSave; returning false in every case leaves the event to the web view's
    // default handling.
    mWebView.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = mWebView.getWebView().getHitTestResult();
        if (hitTestResult == null) return false;
        int type = hitTestResult.getType();
        String extra = hitTestResult.getExtra();
        switch (type) {
          case WebView.HitTestResult.SRC_ANCHOR_TYPE: //超链接
          case WebView.HitTestResult.PHONE_TYPE: //处理拨号
          case WebView.HitTestResult.EMAIL_TYPE: //处理Email
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", extra));
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            break;
          case WebView.HitTestResult.IMAGE_TYPE:
          case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
            downloadAndSave(extra);
            break;
          default:
            break;
        }
        return false;
      }
    });
    // A non-empty EXTRA_BASE_URL replaces the application-wide base URL before anything is loaded,
    // so setCookie later reads a domain that may come from this extra.
    if(getIntent() != null){
      String baseUrl = getIntent().getStringExtra(EXTRA_BASE_URL);
      if(!TextUtils.isEmpty(baseUrl)){
        App.setBaseUrl(baseUrl);
      }
      notShowIcon = getIntent().getBooleanExtra(EXTRA_NOT_SHOW_BROWSER_ICON, false);
      open_init_url = getIntent().getBooleanExtra(OPEN_INIT_URL, false);
      // With the "device" extra, page script can call context.securityCheckCallback; the call may
      // arrive off the main thread, so Observable.just with observeOn moves deviceVerify onto it.
      // status must be integer text, otherwise parseInt throws inside subscribe and deviceVerify
      // is not reached.
      if (getIntent().getBooleanExtra("device", false)) {
        mWebView.addJavascriptInterface(new Object() {
          @JavascriptInterface//注意4.2版本以后,需要加上这个标签，才能让Javascript调用安卓的方法
          public void securityCheckCallback(String status, String message) {
            Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> deviceVerify(Integer.parseInt(status), message));
          }
        }, "context");
      }
    }

    mWebView.setOnWebStateListener();
    // Runs when the web view reports an address; notShowIcon suppresses both the tip dialog and
    // the button. The tip reappears on every visit until LBDialog invokes its callback, which
    // stores web_view_first_in as false in the "data" preferences.
    mWebView.setShowBrowser(new YbWebView.IShowBrowser() {
      @Override
      public void show(String url) {
        if (!TextUtils.isEmpty(url)) {
          boolean showIcon = getIntent().getBooleanExtra(SHOW_BROWSER_ICON, true);
          if (notShowIcon) {
            return;
          }
          SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
          if (sharedPreferences.getBoolean("web_view_first_in", true)) {
            new LBDialog.BuildMessage(CommonWebViewActivity.this).creat("如若遇到影响游戏体验的显示问题，可尝试使用右上角按钮使用“浏览器打开”", "提示", new LBDialog.CallBack() {
              @Override
              public void callBack(Context context) {
                getSharedPreferences("data", MODE_PRIVATE)
                        .edit()
                        .putBoolean("web_view_first_in", false)
                        .apply();
              }
            });
          }
          if (showIcon) {
            lb_head_view.showBrowser();
          }
        }
      }
    });
    // 强制显示浏览器按钮
    boolean isForceShowBrowser = getIntent().getBooleanExtra(IS_FORCE_SHOW_BROWSER, false);
    // Shows the button regardless of the show callback above, so it appears even when notShowIcon
    // is set.
    if (isForceShowBrowser) {
      lb_head_view.showBrowser();
    }
    url = getIntent().getStringExtra(URL);

    boolean is4Pay = getIntent().getBooleanExtra(IS_4_PAY, false);
    if (is4Pay) {
      mWebView.enablePayFunction();
    }

    // Only with a non-empty ADD_STYLE extra: zoom is disabled, content is fitted to the screen
    // width, the style listener is installed and the web view is reloaded.
    if ((getIntent() != null) && !TextUtils.isEmpty(
      getIntent().getStringExtra(ADD_STYLE))) {
      addStyle = getIntent().getStringExtra(ADD_STYLE);

      // 等比缩放
      WebSettings settings = mWebView.getWebView().getSettings();
      settings.setDisplayZoomControls(false);
      settings.setBuiltInZoomControls(false);
      settings.setSupportZoom(false);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//将图片调整到适合webview的大小
      settings.setUseWideViewPort(true);// 缩放至屏幕的大小
      settings.setLoadWithOverviewMode(true);
      // 350 means text is drawn at 3.5 times the default size.
      settings.setTextZoom(350);

      Log.d("xxx TAG", "xxx onCreate() called with: addStyle = ["+addStyle+"]");
      ArrayList<YbWebView.OnWebStateListener> onWebStateListeners = getOnWebStateListeners();
      mWebView.getWebView().setOnWebStateListeners(onWebStateListeners);
      mWebView.getWebView().reload();
    }

    if (!TextUtils.isEmpty(url)) {
      //跳转链接需先获取真实游戏链接
      if (url.contains("/liveRedirect.html")) {
        String liveCode = ZdyChildAdapter.getReg(url, "liveCode");
        String gameType = ZdyChildAdapter.getReg(url, "gameType");
        String firstKind = ZdyChildAdapter.getReg(url, "firstKind");
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class)
                .getGameUrl(liveCode, gameType, firstKind,"true"),
            gameUrl -> {
              Log.d("WebLog", "gameUrl: " + gameUrl);
              if (StringUtil.isEmpty(gameUrl)) {
                AppUtil.showShortToast("游戏链接错误！");
              } else {
                if ("pg".equals(liveCode) && !gameUrl.startsWith("http")) {
                  loadGameData(gameUrl);
                } else {
                  loadGame(gameUrl);
                }
              }
            },
            throwable -> {
              AppUtil.showShortToast("游戏链接获取失败！");
              loadGame(url);
            },
            this, "获取游戏链接中...");
      } else {
        loadGame(url);
      }
      // Opens the content in an outside browser and then calls System.exit(0), ending the app
      // process right after the handoff; any exception while doing so also ends the process.
      lb_head_view.addListener(v -> {
        if (mWebView == null) {
          return;
        }
        try {
          //打开默认浏览器
          String liveCode = ZdyChildAdapter.getReg(url, "liveCode");
          // For "bbin" a fresh game address is requested, using getKind rather than the firstKind
          // value for the third argument. The process only exits after a non-empty address was
          // opened; an empty answer or failure leaves the activity running.
          if ("bbin".equals(liveCode)) {
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class)
                            .getGameUrl(liveCode, ZdyChildAdapter.getReg(url, "gameType"),
                                ZdyChildAdapter.getKind(url), "true"),
                    gameUrl -> {
                      if (StringUtil.isEmpty(gameUrl)) {
                        AppUtil.showShortToast("游戏链接错误！");
                      } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(gameUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        System.exit(0);
                      }
                    },
                    throwable -> {
                      AppUtil.showShortToast("游戏链接获取失败！");
                    },
                    this, "获取游戏链接中...");
          } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // open_init_url picks the address the activity was started with; otherwise the address
            // the web view last reported is opened.
            if (open_init_url) {
              intent.setData(Uri.parse(url));
            } else {
              intent.setData(Uri.parse(mWebView.getLastUrl()));
            }
            Log.e("WebLog", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 以新做任务栈方式启动
            startActivity(intent);
            System.exit(0);
          }
        } catch (Exception e) {
          e.printStackTrace();
          System.exit(0);
        }
      });
    } else {
      // With no url, the HTML extra is shown; if it is empty as well, onCreate returns and the
      // page stays blank.
      String intentHtml = getIntent().getStringExtra(HTML);
      String intentString = getIntent().getStringExtra(HTML_WITH_BASE_URL);
      if (TextUtils.isEmpty(intentHtml)) {
        return;
      }
      if (TextUtils.isEmpty(intentString)) {
        mWebView.loadData(intentHtml);
      } else {
        // A trailing slash makes relative links resolve inside the base path: a base ending in /a
        // becomes /a/, so img.png resolves to /a/img.png instead of /img.png.
        if (!intentString.endsWith("/")) {
          intentString = intentString + "/";
        }
        mWebView.getWebView().loadDataWithBaseURL(intentString, intentHtml, "text/html", "UTF-8", null);
      }
    }
  }

  /**
   * Builds a one-element list; onPageFinish passes addStyle to loadUrl on every finished page,
   * including pages reached later by navigation, and onReceivedError deliberately does nothing.
   */
  private ArrayList<YbWebView.OnWebStateListener> getOnWebStateListeners() {
    ArrayList<YbWebView.OnWebStateListener> onWebStateListeners = new ArrayList<>();

    onWebStateListeners.add(new YbWebView.OnWebStateListener() {
      @Override
      public void onPageFinish(WebView view, String url) {
        Log.d("WebLog", "onPageFinish() called with: view = [" + view + "], url = [" + url + "]");
        view.loadUrl(addStyle);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

      }
    });
    return onWebStateListeners;
  }

  /**
   * Only strings starting with "http" (so http and https) are offered for saving; others return
   * silently. After the user confirms, the download runs on a new thread because network access is
   * not allowed on the main thread.
   */
  private void downloadAndSave(String filePath) {
    if (TextUtils.isEmpty(filePath) || !filePath.startsWith("http")) {
      return;
    }
    new AlertDialog.Builder(this)
        .setMessage("是否保存当前图片？")
        .setPositiveButton("保存", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            new Thread(new Runnable() {
              @Override
              public void run() {
                InputStream input = null;
                OutputStream output = null;
                try {
                  URL url = new URL(filePath);
                  HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                  // Only the connect step has a 5000 ms limit; a response other than 200 ends the
                  // thread without any toast.
                  conn.setConnectTimeout(5000);
                  conn.setRequestMethod("GET");
                  if (conn.getResponseCode() == 200) {
                    input = conn.getInputStream();
                    // 解码图片
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    // On Android 10 and later the image goes into the shared Pictures collection
                    // as a millisecond-timestamp .png name; IS_PENDING stays 1 while bytes are
                    // written and is reset to 0 afterwards so other apps never see a half-written
                    // file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                      ContentValues values = new ContentValues();
                      // 保存的图片名字
                      values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
                      // 类型
                      values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                      // 路径
                      values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                      // 标记为待处理
                      values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                      ContentResolver resolver = getContentResolver();
                      // 1.把相关数据插入到表
                      Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                      if (insert != null) {
                        // 准备好输出流，输出图片
                        output = resolver.openOutputStream(insert);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                        values.clear();
                        // 清空标记
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        resolver.update(insert, values, null, null);
                      }
                    } else {//29以下保存到沙盒
                      // Below Android 10 the PNG is written to the app's private files directory
                      // with a timestamp name and no extension, then insertImage copies it into
                      // the gallery and the scan broadcast announces the file.
                      String path = getFilesDir() + File.separator + System.currentTimeMillis();
                      output = new FileOutputStream(path);
                      bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                      output.flush();
                      // 通知媒体更新
                      MediaStore.Images.Media.insertImage(getContentResolver(), path, new File(path).getName(), null);
                      // 广播通知
                      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    }
                    // Toasts must be posted to the UI thread from this worker thread.
                    runOnUiThread(() -> Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show());
                  }
                } catch (Exception e) {
                  // Skips the failure toast once the activity has been destroyed during the
                  // download.
                  if (!isDestroyed()) {
                    runOnUiThread(() -> Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show());
                  }
                  e.printStackTrace();
                } finally {
                  // Both streams are closed in finally whether or not saving succeeded; errors
                  // while closing are only logged.
                  try {
                    if (input != null) {
                      input.close();
                    }
                    if (output != null) {
                      output.close();
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            }).start();
          }
        })
        .setNeutralButton("取消", (dialog, which) -> {
        }).show();
  }

  /**
   * Sets cookies first when IS_SET_COOKIE is given, so they are in place before the request
   * leaves; OPEN_WITH_SELF_WEB_VIEW is passed through to the view's loadUrl.
   */
  private void loadGame(String url) {
    boolean isSetCookie = getIntent().getBooleanExtra(IS_SET_COOKIE, false);
    boolean openWithSelfWebView = getIntent().getBooleanExtra(OPEN_WITH_SELF_WEB_VIEW, false);
    if (isSetCookie) {
      setCookie();
    }
    mWebView.loadUrl(url, openWithSelfWebView);
  }

  /**
   * Same cookie step as loadGame, but the string is loaded as page content rather than as an
   * address.
   */
  private void loadGameData(String url) {
    boolean isSetCookie = getIntent().getBooleanExtra(IS_SET_COOKIE, false);
    if (isSetCookie) {
      setCookie();
    }
    mWebView.loadData(url);
  }

  /**
   * 验证完成，返回
   */
  private void deviceVerify(int status, String message) {
    // Status 0, a message containing the session-expired text, or the exact device-id-not-found
    // code all return RESULT_OK with status and message to the caller and finish; for example
    // status 3 with the expired text still finishes. Any other result only shows a toast and keeps
    // the page open for another attempt.
    if (status == 0 || message.contains("会话已失效") || message.equals("UC/DEVICE_ID_NO_FOUND")) {
      Intent intent = new Intent();
      intent.putExtra("status", status);
      intent.putExtra("message", message);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      AppUtil.showShortToast("验证失败：" + message);
    }
  }

  @Override
  protected void onResume() {
    // Orientation is re-applied on every resume, not only at creation.
    boolean screenOrientationLandscape = getIntent().getBooleanExtra(SCREEN_ORIENTATION_LANDSCAPE, false);
    if (screenOrientationLandscape) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    mWebView.clearFocus();
    super.onResume();
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    // This and the other Listener callbacks below only log.
    Log.d("WebLog", "onPageStarted");
  }

  @Override
  public void onPageFinished(String url) {
    Log.d("WebLog", "onPageFinished");
  }

  @Override
  public void onPageError(int errorCode, String description, String failingUrl) {
    Log.d("WebLog", "onPageError");
  }

  @Override
  public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    Log.d("WebLog", "onDownloadRequested");
  }

  @Override
  public void onExternalPageRequest(String url) {
    Log.d("WebLog", "onExternalPageRequest");
  }

  /**
   * 设置cookie
   */
  private void setCookie() {
    // Each piece of the stored cookie string, split on ";", is set on the base-URL domain. Only
    // pieces containing "token=" have every space removed: "a=1; token=x y" yields "a=1" and
    // "token=xy", while other pieces keep their leading space. An empty string still yields one
    // empty piece; flush writes the cookies to persistent storage.
    String domain = ConstantManager.getInstance().getBaseUrl(this);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    String cookies = UserManager.getInstance().getCookie(this);
    L.i("Cookie:" + cookies);
    String[] cookieList = cookies.split(";");
    String tmp;
    for (String s : cookieList) {
      if (s.contains("token=")) {
        tmp = s.replace(" ", "");
      } else {
        tmp = s;
      }
      cookieManager.setCookie(domain, tmp);
    }
    cookieManager.flush();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // In device mode the process is kept so the result set by deviceVerify can reach the caller;
    // in every other mode closing the page ends the process.
    if (!getIntent().getBooleanExtra("device", false)) {
      System.exit(0);
    }
  }

  @Override
  public void onBackPressed() {
    // The web view gets the back press first, and the activity only closes when it reports that it
    // did not handle it.
    if (mWebView != null && mWebView.onBackPressed()) {
      return;
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Android calls this only for changes the manifest declares as handled; landscape goes
    // fullscreen and hides the header, portrait restores both, and other orientations change
    // nothing.
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (lb_head_view != null) {
          lb_head_view.setVisibility(View.GONE);
        }
        break;
      case Configuration.ORIENTATION_PORTRAIT:
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (lb_head_view != null) {
          lb_head_view.setVisibility(View.VISIBLE);
        }
        break;
    }
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 is treated as the file-chooser result; parseResult gives null when the picker was
    // cancelled, and that null is still delivered so the page's pending chooser is answered.
    if (requestCode == 1001) {
      getValueCallback().onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }
  }

  /**
   * Returns the file-chooser callback held by the web view, or null when mWebView has not been
   * created yet.
   */
  public ValueCallback<Uri[]> getValueCallback() {
    if (mWebView != null) {
      return mWebView.getFileValueCallback();
    }
    return null;
  }
}
