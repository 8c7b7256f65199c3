/*
 * Presenter for password recovery. refreshValidCode downloads a captcha image with OkHttp, then
 * updates the stored cookie and decodes the bitmap. It hands the bitmap to the view on the main
 * thread through an Rx stream. userFindPwdSave checks the three inputs locally and sends them
 * through RequestObserver, then either closes the screen or refreshes the code. Both methods
 * depend on the view passed to the constructor.
 */
package com.tencent.game.user.login.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.game.App;
import com.tencent.game.service.Api;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.contract.ForgetPwdContract;
import com.tencent.game.util.AppUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ForgetPwdImpl implements ForgetPwdContract.Presenter {
    /**
     * Holds the subscriptions that deliver captcha bitmaps, so onDestroy can stop a pending
     * delivery to a destroyed view.
     */
    private final CompositeDisposable compositeDisposable;
    private ForgetPwdContract.View mView;

    public ForgetPwdImpl(ForgetPwdContract.View mView) {
        this.mView = mView;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable, so later
        // additions still work.
        compositeDisposable.clear();
    }

    @Override
    public void refreshValidCode() {
        LoadDialogFactory.getInstance().build(mView.getMainContext(), "正在加载验证码", true);
        OkHttpClient client = App.getSSLOkHttpClient();
        Request.Builder builder = new Request.Builder();
        // Sends the cookie held by UserManager, and onResponse stores any Set-Cookie value, so
        // later requests carry the cookie state from this captcha fetch.
        builder.addHeader("Cookie", UserManager.getInstance().getCookie());
        // The millisecond timestamp, for example t=123456, makes each URL unique, so no cache can
        // return an earlier image.
        Request request = builder.url(App.getBaseUrl() + "/v/vCode?t=" + System.currentTimeMillis()).build();


        Call call = client.newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, not the UI thread. A failure is
        // only printed, and the view gets no bitmap.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                String cookies = response.header("Set-Cookie");
                UserManager.getInstance().updateCookie(cookies);
                // decodeStream returns null when the body is not a decodable image.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // A null bitmap only completes the stream, so the view keeps its previous image.
                // Delivery is switched to the main thread because setVcode updates UI from a
                // worker callback.
                compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        if (null != bitmap) {
                            emitter.onNext(bitmap);
                        }
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap originBitMap) throws Exception {
                                mView.setVcode(originBitMap);
                            }
                        }));
            }
        });
    }

    @Override
    public void userFindPwdSave(String account, String cashPassword, String validCode) {
        // Checks run in order, and TextUtils.isEmpty is true for null or "". The first missing
        // field shows its toast and returns before any request is sent.
        if (TextUtils.isEmpty(account)) {
            AppUtil.showShortToast("请输入账号！");
            return;
        }
        if (TextUtils.isEmpty(cashPassword)) {
            AppUtil.showShortToast("请输入取款密码！");
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            AppUtil.showShortToast("请输入验证码！");
            return;
        }
        // RequestObserver receives the view's context and a loading message along with the success
        // and error handlers.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).savePwd(account, cashPassword, validCode)
                ,
                (RequestObserver.onNext<String>) result -> {
                    // On success the view shows a toast, then finishes.
                    ToastUtils.showShortToast(
                            mView.getMainContext(),
                            "申请提交成功，请在24小时内联系客服修改密码"
                    );
                    mView.finish();
                },
                error -> {
                    // On error the view is asked to refresh the code, so the user can enter a new
                    // one.
                    mView.refreshCode();
                }, mView.getMainContext(), "加载中..."
        );
    }
}
