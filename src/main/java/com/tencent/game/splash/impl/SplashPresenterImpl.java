/*
 * Decides what the splash screen does after launch. fetchData stops with a no-network dialog when
 * offline. Otherwise it loads a remote config, falling back to a locally generated one, and
 * handlerAppConfig applies its domains and runs a ping task whose result goes to initData.
 * initData may hold progress behind a password-style field that is compared with the config's
 * captcha. nextMove then uses the cached initialization.data to navigate at once, or loads that
 * data from the network behind a loading dialog. Navigation goes to the show screen when the
 * config's show flag is 1 and the build channel contains the config channel, and to home
 * otherwise.
 */
package com.tencent.game.splash.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.game.App;
import com.tencent.game.BuildConfig;
import com.tencent.game.R;
import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.splash.contract.SplashContract;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.BeanUtil;
import com.tencent.game.util.CommonUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.PingTaskManager;
import com.tencent.game.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.lang.reflect.Field;

public class SplashPresenterImpl implements SplashContract.Presenter {
    private SplashContract.View mView;
    /**
     * Start time for the consumeTime values passed to the view and to LotteryManager; it is reset
     * before the network load so that path measures only the load.
     */
    private long mConsumeTime = System.currentTimeMillis();
    private Gson mGson;

    public SplashPresenterImpl(SplashContract.View content) {
        mGson = new Gson();
        this.mView = content;
        this.mView.setPresenter(this);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void fetchData(boolean check) {
        // When offline, the dialog's only button finishes the screen and opens network settings;
        // no config is loaded.
        if (!NetUtil.isConnected()) {
            new AlertDialog.Builder(mView.getContext())
                    .setMessage("当前无网络，请检查您的网络连接状态")
                    .setTitle("提示")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        ViewUtil.finish(mView.getContext());
                        NetUtil.openSetting(mView.getContext());
                    })
                    .show();
            return;
        }

        try {
            // A cloud value and a load error both end in handlerAppConfig, the error by way of the
            // fallback; an IOException thrown synchronously takes the same fallback.
            CacheManager.getInstance().loadConfigFromCloud(mView.getContext(), "bwzz", (value) -> handlerAppConfig(value), (e) -> useDefaultConfig());
        } catch (IOException e) {
            useDefaultConfig();
        }
    }

    private void useDefaultConfig() {
        AppAdminBean adminBean = BeanUtil.autoGeneral();
        // A null generated bean ends the flow here with no navigation.
        if (adminBean != null) {
            handlerAppConfig(adminBean);
        }
    }

    private void handlerAppConfig(AppAdminBean appAdminBean) {
        // Closes any loading dialog left from the config request before continuing.
        LoadDialogFactory.getInstance().destroy(mView.getContext());

        try {
            if (appAdminBean != null) {
                App.setUrls(appAdminBean.domain);
                PingTaskManager.getInstance().newPingTask(appAdminBean, mView.getContext(), v -> initData(v));
            } else {
                // With no config, a previously stored base URL is reused; if there is none, a
                // toast appears and the flow stops.
                String baseUrl = ConstantManager.getInstance().getBaseUrl(mView.getContext());

                if (TextUtils.isEmpty(baseUrl)) {
                    AppUtil.showLongToast("无法加载线路配置，请检查网络后再次尝试。");
                } else {
                    App.setBaseUrl(baseUrl);
                    initData(null);
                }
            }
        } catch (Exception e) {
            // Any exception while applying the config stops the flow with a toast and an uploaded
            // log of the device and exception details.
            ToastUtils.showShortToast(mView.getContext(), "无法连接服务器，请检查网络后重试。");

            String log = "配置错误" + System.lineSeparator();
            log += "DeviceInfo: " + CommonUtil.getDeviceInfo(mView.getContext()) + System.lineSeparator();
            log += "Exception: " + CommonUtil.getExceptionInfo(e) + System.lineSeparator();
            RequestObserver.uploadExceptionLog("1", log);
        }
    }

    private void initData(AppAdminBean adminBean) {
        SharedPreferences preferences = mView.getContext().getSharedPreferences("captcha", Context.MODE_PRIVATE);
        boolean insideIs = preferences.getBoolean("hasBeenInside", false);

        // The code field is skipped when the hasBeenInside flag is set, when there is no config,
        // or when its captcha is empty.
        if (insideIs || adminBean == null || TextUtils.isEmpty(adminBean.captcha)) {
            nextMove(adminBean);
        } else {
            RelativeLayout relativeLayout = new RelativeLayout(mView.getContext());
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            relativeLayout.setBackgroundColor(Color.WHITE);
            relativeLayout.setGravity(Gravity.CENTER);

            EditText editText = new EditText(mView.getContext());
            editText.setWidth(400);
            editText.setHeight(100);
            editText.setHintTextColor(Color.GRAY);
            editText.setTextColor(Color.BLACK);
            editText.setBackgroundResource(R.drawable.simple_border);
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setHint("请输入特殊码");
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The whole text is compared after every edit, so nextMove runs as soon as the
                    // typed value equals the captcha, without any button.
                    if (!TextUtils.isEmpty(editable) && editable.toString().equals(adminBean.captcha)) {
                        nextMove(adminBean);
                    }
                }
            });

            // Replaces the splash content with this field; the cast requires the view to be a
            // SplashActivity.
            relativeLayout.addView(editText);
            ((SplashActivity) mView).setContentView(relativeLayout);
        }
    }

    private void nextMove(AppAdminBean appAdminBean) {
        //判断缓存
        String contentStr = FileUtil.getCache(mView.getContext(), "initialization.data", 0);
        if (!TextUtils.isEmpty(contentStr)) {
            try {
                ConstantData constantData = mGson.fromJson(contentStr, ConstantData.class);
                //有缓存直接跳转
                if (constantData.isComplete()) {
                    ConstantManager.getInstance().setmSystemConfig(constantData.getSystemConfig());
                    ConstantManager.getInstance().setConstantData(constantData);
                    LotteryManager.getInstance().cache(constantData.getOpenInfos(), System.currentTimeMillis() - mConsumeTime);

                    String channel = "";
                    try {
                        // getField throws when the build has no CHANNEL field; the catch then
                        // leaves channel empty instead of failing.
                        Field field = BuildConfig.class.getField("CHANNEL");
                        if (field != null) {
                            channel = field.get(BuildConfig.class).toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: a build channel of abc_x contains the config channel abc, so with
                    // show equal to 1 the show screen opens.
                    if (appAdminBean != null && appAdminBean.show != null && appAdminBean.show == 1 && channel.contains(appAdminBean.channel)) {
                        mView.navigateToShow(0);
                    } else {
                        // true tells the view that the data came from the cache.
                        mView.navigateToHome(System.currentTimeMillis() - mConsumeTime, true);
                    }
                    return;
                }
            } catch (Exception e) {
                // A parse or apply failure is uploaded as a log, then the network load below runs
                // as the fallback.
                String log = "DeviceInfo: " + CommonUtil.getDeviceInfo(mView.getContext()) + System.lineSeparator();
                log += "Exception: " + CommonUtil.getExceptionInfo(e) + System.lineSeparator();
                RequestObserver.uploadExceptionLog("1", log);
            }
        }

        //没有可用缓存，则需同步加载
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((v) -> {
                    // The dialog is posted to the main thread so it is built there, whichever
                    // thread runs nextMove.
                    LoadDialogFactory.getInstance().build(mView.getContext(), "初次加载,请耐心等候...");
                });
        // Reset so that the consumeTime passed to home covers only this load.
        mConsumeTime = System.currentTimeMillis();
        //同步初始化数据
        CacheManager.getInstance().syncInitData(mView.getContext(), result -> {
            LoadDialogFactory.getInstance().destroy(mView.getContext());

            String channel = "";
            try {
                Field field = BuildConfig.class.getField("CHANNEL");
                if (field != null) {
                    channel = field.get(BuildConfig.class).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (appAdminBean != null && appAdminBean.show != null && appAdminBean.show == 1 && channel.contains(appAdminBean.channel)) {
                mView.navigateToShow(0);
            } else {
                // false marks the data as freshly loaded rather than cached.
                mView.navigateToHome(System.currentTimeMillis() - mConsumeTime, false);
            }
        }, throwable -> {
            LoadDialogFactory.getInstance().destroy(mView.getContext());

            // Skips the network-check dialog when the activity is already finishing or destroyed,
            // so no UI is built on a screen that is going away.
            if (mView.getContext() instanceof Activity) {
                if (((Activity) mView.getContext()).isFinishing() || ((Activity) mView.getContext()).isDestroyed()) {
                    return;
                }
            }
            mView.netCheck();
        });
    }

    @Override
    public void onDestroy() {
    }
}
