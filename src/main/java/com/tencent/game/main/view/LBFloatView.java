/*
 * Floating web panel managed directly through WindowManager. load attaches it full screen, plays a
 * grow-in animation and loads the URL once. Narrowing plays a shrink and slide toward a point
 * right of and below centre, then swaps the panel for an LBFloatButton at that spot. Tapping the
 * button shrinks it, and its out listener calls load again, which swaps back. The isFitThisView
 * and isFitButtonView flags record which of the two views is attached, so only an attached view is
 * removed. Close shrinks and detaches the panel and resets the state. load must run first, because
 * it sets the window manager, activity and button.
 */
package com.tencent.game.main.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.game.R;
import com.tencent.game.componets.LBWebView;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;

import java.util.concurrent.TimeUnit;

public class LBFloatView extends RelativeLayout {

    private LBFloatButton mFButton;
    private RelativeLayout mClose;
    private LBWebView mWebview;
    private Activity mActivity;
    private ValueCallback<Uri[]> mFileValueCallback;

    private WindowManager.LayoutParams mWindowManagerParams;
    private WindowManager mWindowManager;
    private String mUrl;

    private ValueAnimator mInValueAnimator;
    private ValueAnimator mExitValueAnimator;

    private int mWidth;
    private int mHeight;
    private RelativeLayout mNarrow;
    private ProgressBar mLoadProgressView;
    private boolean mHasPermission;
    private View mAlphaView;

    public LBFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The permission flag is stored after initView returns; init, which reads it to choose the
     * window type, runs later.
     */
    public LBFloatView(Context context, boolean permission) {
        this(context, null, 0);
        this.mHasPermission = permission;
    }

    public LBFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {

        LayoutInflater
                .from(getContext())
                .inflate(R.layout.custom_view_float, this);

        mClose = findViewById(R.id.mCloseLayout);

        mNarrow = findViewById(R.id.mNarrowLayout);

        mWebview = findViewById(R.id.mWebView);

        mLoadProgressView = findViewById(R.id.pb_progress);

        mAlphaView = findViewById(R.id.floatAlphaView);
        mAlphaView.setAlpha(0.0f);

        // throttleFirst drops any further tap within one second of the previous one.
        RxView.clicks(mNarrow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if(mExitValueAnimator != null) {
                        mExitValueAnimator.start();
                    }

                });
        RxView.clicks(mClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o->{

            // Shrinks the panel around the screen centre over 280 ms, then detaches it. Clearing
            // mWindowManager makes the next init fetch it again and rebuild the layout params.
            // Clearing isLoaded makes the next load fetch the URL again.
            int[] screenSize = ConstantManager.getInstance().getScreenSize(getContext());
            int centerX = screenSize[0]/2;
            int centerY = screenSize[1]/2;

            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(280);
            animator.addUpdateListener(animation -> {
                Float v = (Float) animation.getAnimatedValue();

                setPivotX(centerX);
                setPivotY(centerY);

                setScaleX(1.0f - v);
                setScaleY(1.0f - v);

                if (v == 1.0f) {
                    mWindowManager.removeView(this);
                    isFitThisView = false;
                    isFitButtonView = false;
                    isLoaded = false;
                    mWindowManager = null;

                }
            });
            animator.start();
        });

        mWebview.setWebChromeClient(new LBWebViewChrome());
        mWebview.listenerOnKeyBack();

        initValueAnimation();
    }

    private void initValueAnimation() {

        // The centre is captured once at construction, so a later change in screen size is not
        // reflected in either animation.
        int[] screenSize = ConstantManager.getInstance().getScreenSize(getContext());
        int centerX = screenSize[0]/2;
        int centerY = screenSize[1]/2;

        // On a 1080x1920 screen the centre is (540, 960), so the panel ends at translation (405,
        // 620) at scale 0. At the same time the alpha view fades to opaque.
        mExitValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mExitValueAnimator.setDuration(250);
        mExitValueAnimator.addUpdateListener(animation -> {
            Float v = (Float) animation.getAnimatedValue();

            mAlphaView.setAlpha(v);

            setPivotX(centerX);
            setPivotY(centerY);

            setScaleX(1.0f - v);
            setScaleY(1.0f - v);

            setTranslationX((int) (((float)centerX*0.75) *v));
            setTranslationY((int) (((float)centerY*0.75) *v) - 100);

            if (v == 1.0f) {

                Log.i("FLOATVIEW", getTranslationX()+","+getTranslationY());
                new Handler(getContext().getMainLooper()).postDelayed(() -> {
                            // Skips the swap if close has already cleared the window manager
                            // within the 100 ms delay.
                            if(mWindowManager != null) {
                                mWindowManager.removeView(this);

                                // The shared params are reused for the button. With the 1080x1920
                                // example it is placed at (405, 620) with a 240 px square size,
                                // centreY divided by 4.
                                mWindowManagerParams.x = (int)(((float)centerX*0.75));
                                mWindowManagerParams.y = (int)(((float)centerY*0.75 - 100));
                                mWindowManagerParams.height = mWindowManagerParams.width = (int)(((float)centerY/4.f));
                                // Removes the button first when it is already attached, so it is
                                // not added twice.
                                if(isFitButtonView) {
                                    mWindowManager.removeView(mFButton);
                                }
                                mWindowManager.addView(mFButton, mWindowManagerParams);
                                isFitThisView = false;
                                isFitButtonView = true;
                                mFButton.show();
                            }
                        }
                        , 100);

            }
        });

        // Mirror of the exit: the panel grows from 0 to 1 and slides from (0.75*centreX, 579 px)
        // back to zero while the alpha view fades out.
        mInValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mInValueAnimator.setDuration(250);
        mInValueAnimator.addUpdateListener(animation -> {
            Float v = (Float) animation.getAnimatedValue();

            mAlphaView.setAlpha(1.0f - v);

            setPivotX(centerX);
            setPivotY(centerY);

            setTranslationX((int)(((float)centerX*0.75)* (1.0f - v)));
            // The vertical start offset is the fixed 579 px, not derived from the screen size.
            setTranslationY((int)((1.0f - v) * 579.0f));

            setScaleX(v);
            setScaleY(v);
        });
    }

    /**
     * 初始化WindowManager参数
     *
     */
    private void init(Activity activity) {
        mActivity = activity;

        // The window manager and params are created once per attach cycle. The window is a system
        // alert when permission was granted, otherwise an application window. FLAG_NOT_TOUCH_MODAL
        // passes touches outside the window to the windows behind it.
        if(mWindowManager == null) {

            mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            mWindowManagerParams =
                    new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT, // 宽
                            WindowManager.LayoutParams.MATCH_PARENT, // 高
                            // 窗口类型
                            mHasPermission ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_APPLICATION,
                            // 窗口外的触摸事件交给后面的窗口
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSLUCENT// 半透明
                    );

        }

        // Reset to full screen at the origin, because the narrow swap shrank the shared params to
        // the button's size and position.
        mWindowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowManagerParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowManagerParams.x = 0;
        mWindowManagerParams.y = 0;

        if(isFitButtonView) {
            mWindowManager.removeView(mFButton);
        }
        mWindowManager.addView(this, mWindowManagerParams);
        isFitThisView = true;
        isFitButtonView = false;

        setFocusableInTouchMode(true);
        // Releasing back on the full panel narrows it, through the same throttled click path,
        // instead of closing it.
        setOnKeyListener((v, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    mNarrow.performClick();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * isLoaded keeps the URL from reloading on every restore until close clears it.
     */
    private boolean isLoaded = false, isFitThisView = false, isFitButtonView = false;

    /**
     * Requires an earlier load, which creates mFButton. It replays the button tap, so the panel
     * returns after the out animation.
     */
    public void reStore() {
        mFButton.onClick();
    }

    class LBWebViewChrome extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("onReceivedTitle", title);
            // A title containing the unread marker starts the button shake, but only while the
            // button is the attached view.
            if(!TextUtils.isEmpty(title) && title.contains("未读")) {
                if(isFitButtonView && mFButton != null) {
                    mFButton.jitter();
                }
            } else {
                mFButton.standStill();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden at 100, made visible again by any later lower value, and updated
            // on every call.
            if(newProgress == 100) {
                // 加载完毕，进度条消失
                mLoadProgressView.setVisibility(View.GONE);
            } else {
                if(mLoadProgressView.getVisibility() == View.GONE) {
                    mLoadProgressView.setVisibility(View.VISIBLE);
                }
            }
            mLoadProgressView.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Only the latest chooser request is kept; an earlier pending callback is replaced.
            if(mFileValueCallback != null) {
                mFileValueCallback = null;
            }
            mFileValueCallback = filePathCallback;

            // Narrows the panel to its button before the chooser activity is launched.
            mNarrow.performClick();

            Intent intent;

            // From Lollipop the WebView's own chooser parameters build the intent; older versions
            // ask for any openable image.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = fileChooserParams.createIntent();
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            try {
                // The result arrives in the activity's onActivityResult with request code 1001.
                // The pending callback is available through getFileValueCallback. Returning false
                // when no activity can pick files tells the WebView that no chooser is shown.
                mActivity.startActivityForResult(intent, 1001);
                return true;
            } catch (ActivityNotFoundException e) {
                AppUtil.showShortToast("无法打开文件选择器");
                return false;
            }

        }

    }

    public ValueCallback<Uri[]> getFileValueCallback() {
        return mFileValueCallback;
    }

    /**
     * The activity and URL are stored for the button's out listener. Calling it again while the
     * panel is attached only replays the grow-in.
     */
    public void load(Activity activity, String url) {
        mActivity = activity;
        mUrl = url;

        if(mFButton == null) {

            mFButton = new LBFloatButton(activity);

            // Each time the button finishes shrinking, load runs again with the last activity and
            // URL, which re-attaches the full panel.
            mFButton.setOnOutListener(floatButton -> load(mActivity, mUrl));

            RxView.clicks(mFButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        mFButton.onClick();
                    });
        }

        // init is skipped while the panel is already attached, so it is never added twice.
        if(!isFitThisView) {
            init(activity);
        }

        if(mInValueAnimator != null) {
            mInValueAnimator.start();
        }

        if(!isLoaded) {
            mWebview.loadUrl(url);
            isLoaded = true;
        }
    }

    private OnFloatStateListener onFloatStateListener;

    public void setOnFloatStateListener(OnFloatStateListener onFloatStateListener) {
        this.onFloatStateListener = onFloatStateListener;
    }

    public interface OnFloatStateListener
    {
        void removeView(LBFloatView floatView);
    }
}
