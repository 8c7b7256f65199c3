package com.tencent.game.user.login.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.game.App;
import com.tencent.game.entity.UserInfo;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.contract.TrailUserValidCodeContract;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.BroadcastUtil;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers a trial account with the password the user chose and the picture code. The picture
 * comes with a session cookie, which the registration request sends back.
 */
public class TrailUserValidCodePresenterImpl implements TrailUserValidCodeContract.Presenter {

    private final TrailUserValidCodeContract.View mView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public TrailUserValidCodePresenterImpl(TrailUserValidCodeContract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
    }

    @Override
    public void refreshValidCode() {
        LoadDialogFactory.getInstance().build(mView.getMainContext(), "正在加载验证码", true);
        Request request = new Request.Builder()
                .addHeader("Cookie", UserManager.getInstance().getCookie())
                .url(App.getBaseUrl() + "/v/vCode?t=" + System.currentTimeMillis())
                .build();
        App.getSSLOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                show(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                UserManager.getInstance().appandJsessionId(response.header("Set-Cookie"));
                show(BitmapFactory.decodeStream(response.body().byteStream()));
            }
        });
    }

    /**
     * On the main thread: the picture, or (when none came) just the end of the loading dialog.
     */
    private void show(Bitmap bitmap) {
        compositeDisposable.add(AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (bitmap != null) {
                mView.setVcode(bitmap);
            } else {
                LoadDialogFactory.getInstance().destroy(mView.getMainContext());
            }
        }));
    }

    @Override
    public void register(String password, String validCode) {
        if (TextUtils.isEmpty(password)) {
            AppUtil.showShortToast("请输入密码！");
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            AppUtil.showShortToast("请输入验证码！");
            return;
        }
        UserManager.getInstance().setTestPending(true);
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).registerTrailUser(password, validCode),
                (RequestObserver.onNext<UserInfo>) userInfo -> {
                    AppUtil.showShortToast("试玩账号注册成功");
                    UserManager.getInstance().manualUpdate(mView.getMainContext(), info ->
                            BroadcastUtil.localSend(App.getContext(), "com.tencent.game.main.index.test_register_success"));
                    if (mView.getMainContext() instanceof Activity) {
                        ((Activity) mView.getMainContext()).finish();
                    }
                }, e -> {
                    UserManager.getInstance().setTestPending(false);
                    refreshValidCode();
                }, mView.getMainContext(), "正在注册试玩账号...");
    }
}
