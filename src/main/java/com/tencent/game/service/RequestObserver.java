/*
 * Runs network requests for Android screens and hands results to callers on the main thread,
 * showing and closing a loading dialog from LoadDialogFactory and routing errors to
 * ErrorUniteHandler or to caller callbacks. Each Observable overload subscribes on the io
 * scheduler and observes on the main thread, and the overloads differ in which callbacks they take
 * and how errors are routed. The nine-argument buildRequest and the eleven-argument buildRequest3
 * can also cache: they first replay JSON stored by FileUtil through onUpdate, then pass on a fresh
 * result only if its JSON hash differs from the cached text. buildRequest2 feeds buildRequest3 by
 * adapting an onThrowable into an onThrowable3. The captcha loaders and the error-log upload call
 * OkHttp directly, keeping cookies in UserManager and the device IP in VariableHolder.IP.
 */
package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.common.VariableHolder;
import com.tencent.game.common.implementation.CallbackImpl;
import com.tencent.game.exception.UniteException;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestObserver {
    /**
     * Shared by every buildRequestForVcode chain, it counts consecutive retries and is set back to
     * 0 when an image is accepted or when retrying stops.
     */
    private static int retryCounter = 0;

    /**
     * Because map comes after observeOn, the mapping runs on the main thread. The dialog opened
     * here is closed on both success and error, before the result or the error is passed on.
     */
    public static <T, R> void buildRequest(Observable<T> observable, onMapNext<R> onMapNext, map<T, R> map, Context context, String waitingMessage) {
        LoadDialogFactory.getInstance().build(context, waitingMessage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(map::apply)
                .subscribe(result -> {
                    LoadDialogFactory.getInstance().destroy(context);
                    onMapNext.apply(result);
                }, throwable -> {
                    LoadDialogFactory.getInstance().destroy(context);
                    ErrorUniteHandler.handler(throwable, context);
                });
    }

    /**
     * Does nothing unless the context is an Activity, because the results are posted back through
     * runOnUiThread. OkHttp runs both callbacks on its own thread, so every change to the view
     * goes through that hop.
     */
    public static void buildRequestForVcode(final Context context, final String path, final ImageView imageView, final boolean appanJSession) {
        if (context instanceof Activity) {
            OkHttpClient client = App.getSSLOkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.addHeader("Cookie", UserManager.getInstance().getCookie());
            client.newCall(builder.url(path).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Retries while the counter is below 5. Counts 0 to 4 each start a new call,
                    // so a link that keeps failing makes 6 attempts before the toast appears and
                    // the counter resets.
                    if (retryCounter < 5) {
                        retryCounter++;
                        buildRequestForVcode(context, path, imageView, appanJSession);
                    } else {
                        retryCounter = 0;
                        ((Activity) context).runOnUiThread(() -> AppUtil.showShortToast("验证码加载失败"));
                        LoadDialogFactory.getInstance().destroy(context);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-200 status also triggers a retry. Once the counter reaches 5, the else
                    // branch decodes whatever body came back, and BitmapFactory returns null if
                    // that body is not an image.
                    if (response.code() != 200 && retryCounter < 5) {
                        retryCounter++;
                        buildRequestForVcode(context, path, imageView, appanJSession);
                    } else {
                        retryCounter = 0;
                        final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        String cookie = response.header("Set-Cookie");
                        // The Set-Cookie value is either appended through appandJsessionId or
                        // replaces the stored cookie through updateCookie. The next captcha or API
                        // request then sends it.
                        if (appanJSession) {
                            UserManager.getInstance().appandJsessionId(cookie);
                        } else {
                            UserManager.getInstance().updateCookie(cookie);
                        }
                        ((Activity) context).runOnUiThread(() -> {
                            imageView.setImageBitmap(bitmap);
                            LoadDialogFactory.getInstance().destroy(context);
                            // Tapping the image starts a new load with the same path and flag,
                            // shows the placeholder and opens a loading dialog. That dialog is
                            // closed by the success branch or by the give-up branch.
                            imageView.setOnClickListener(v -> {
                                buildRequestForVcode(context, path, imageView, appanJSession);
                                imageView.setImageResource(R.mipmap.valid_holder);
                                LoadDialogFactory.getInstance().build(context, "正在加载验证码", true);
                            });
                        });
                    }
                }
            });
        }
    }


    /**
     * Works like buildRequestForVcode but sends the stored ver token as its Cookie header and
     * never retries. Any response, whatever its status, is decoded, and without appanJSession its
     * Set-Cookie becomes the new ver token.
     */
    public static void buildRequestForVcodeToken(final Context context, final String path, final ImageView imageView, final boolean appanJSession) {
        if (context instanceof Activity) {
            OkHttpClient client = App.getSSLOkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.addHeader("Cookie", UserManager.getInstance().getVerToken());
            client.newCall(builder.url(path).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ((Activity) context).runOnUiThread(() -> AppUtil.showShortToast("验证码加载失败"));
                    LoadDialogFactory.getInstance().destroy(context);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    String cookie = response.header("Set-Cookie");
                    if (appanJSession) {
                        UserManager.getInstance().appandJsessionId(cookie);
                    } else {
                        UserManager.getInstance().setVerToken(cookie);
                    }
                    ((Activity) context).runOnUiThread(() -> {
                        imageView.setImageBitmap(bitmap);
                        LoadDialogFactory.getInstance().destroy(context);
                        imageView.setOnClickListener(v -> {
                            buildRequestForVcodeToken(context, path, imageView, appanJSession);
                            imageView.setImageResource(R.mipmap.valid_holder);
                            LoadDialogFactory.getInstance().build(context, "正在加载验证码", true);
                        });
                    });
                }
            });
        }
    }

    /**
     * When no IP is known yet, the IP lookup runs first and the upload happens only inside its
     * callback. If the lookup returns an empty value, nothing is sent.
     */
    public static void uploadExceptionLog(String errorType, final String content) {
        if (TextUtils.isEmpty(VariableHolder.IP)) {
            ConstantManager.getInstance().getIP(ip -> {
                if (!TextUtils.isEmpty(ip)) {
                    VariableHolder.IP = ip;
                    actionUpload(errorType, content, new CallbackImpl());
                }
            });
        } else {
            actionUpload(errorType, content, new CallbackImpl());
        }
    }

    /**
     * Same flow as the two-argument form, but the caller's OkHttp callback receives the result.
     * That callback is never called when the IP lookup comes back empty.
     */
    public static void uploadExceptionLog(String errorType, final String content, final Callback callback) {
        if (TextUtils.isEmpty(VariableHolder.IP)) {
            ConstantManager.getInstance().getIP(ip -> {
                if (!TextUtils.isEmpty(ip)) {
                    VariableHolder.IP = ip;
                    actionUpload(errorType, content, callback);
                }
            });
        } else {
            actionUpload(errorType, content, callback);
        }
    }

    public static void actionUpload(String errorType, final String content, final Callback callback) {
        // Skips any content that mentions the report endpoint itself, so a failed report does not
        // cause another report about itself.
        if (content.contains(App.getSwitchUrl() + "/api/app/error/reportItf")) return;

        OkHttpClient client = App.getSSLOkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("code", "bwzz");
        formBuilder.add("versionCode", AppUtil.getVersionCode() + "");
        // Reads VariableHolder.IP as it is at call time, because calling actionUpload directly
        // does not run the IP lookup.
        formBuilder.add("ip", VariableHolder.IP);
        formBuilder.add("type", errorType);
        formBuilder.add("content", content);
        FormBody body = formBuilder.build();
        client.newCall(new Request.Builder()
                .url(App.getSwitchUrl() + "/api/app/error/reportItf")
                .post(body).build()).enqueue(callback);
    }

    /**
     * Sends a plain GET with the stored cookie. The error consumer runs on OkHttp's thread, while
     * the listener is posted to the main thread only for an Activity context; for any other
     * context the body is read and dropped.
     */
    public static void buildRequest(Context context, String url, Stream.Consumer<String> listener, Stream.Consumer<Exception> error) {
        OkHttpClient client = App.getSSLOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Cookie", UserManager.getInstance().getCookie());
        client.newCall(builder.url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error.accept(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting, because string() does
                // blocking I/O and would otherwise run on the main thread.
                final String responseBody = response.body().string();
                if (context instanceof Activity)
                    ((Activity) context).runOnUiThread(() -> listener.accept(responseBody));
            }
        });
    }

    public static void stopAllIntervalRequest() {
        LotteryManager.getInstance().stopRequest();
    }

    /**
     * Opens no dialog, and errors are only written to the log, so the caller gets no failure
     * signal.
     */
    public static <T, R> void buildRequest(Observable<T> observable, onMapNext<R> onMapNext, map<T, R> map) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(map::apply)
                .subscribe(onMapNext::apply, throwable -> Log.i("NET_STATUS", "当前网络质量差"));
    }

    /**
     * Only a UniteException reaches ErrorUniteHandler; any other error is ignored. In RxJava2, an
     * exception thrown by applyNoMap is also sent to this error consumer.
     */
    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext::applyNoMap, throwable -> {
                    if (throwable instanceof UniteException) {
                        ErrorUniteHandler.handler(throwable);
                    }
                });
    }

    /**
     * As buildRequest(Observable, onNext): only UniteException is passed to ErrorUniteHandler.
     */
    public static <T> void buildRequest(Observable<T> observable, OnResultCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, throwable -> {
                    if (throwable instanceof UniteException) {
                        ErrorUniteHandler.handler(throwable);
                    }
                });
    }

    /**
     * Both callbacks are passed straight to subscribe, with no dialog and no ErrorUniteHandler
     * call.
     */
    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext, onThrowable onThrowable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext::applyNoMap, onThrowable::onError);
    }

    /**
     * These convenience overloads call the nine-argument form with caching turned off (onUpdate,
     * cacheKey and typeToken are null). Only the message and the loading flag vary; the boolean
     * form passes an empty message.
     */
    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext, onThrowable onThrowable, Context context, String waitingMessage) {
        buildRequest(observable, onNext, null, onThrowable, context, null, null, waitingMessage, true);
    }

    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext, onThrowable onThrowable, Context context, boolean isShowLoading) {
        buildRequest(observable, onNext, null, onThrowable, context, null, null, "", isShowLoading);
    }

    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext, Context context, String waitingMessage) {
        buildRequest(observable, onNext, null, null, context, null, null, waitingMessage, true);
    }
    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext, Context context, String waitingMessage,boolean isShowLoading) {
        buildRequest(observable, onNext, null, null, context, null, null, waitingMessage, isShowLoading);
    }

    /**
     * The argument order differs from the nine-argument target: here onUpdate comes before onNext.
     * The call below swaps them back into place.
     */
    public static <T> void buildRequest(Observable<T> observable, String cacheKey, TypeToken<T> typeToken, onNext<T> onUpdate, onNext<T> onNext, onThrowable onThrowable, Context context, String waitingMessage) {
        buildRequest(observable, onNext, onUpdate, onThrowable, context, cacheKey, typeToken, waitingMessage,true);
    }

    /**
     * 请求接口
     * @param observable 请求
     * @param onNext 成功回调；有缓存回调时，仅当请求结果与缓存不同时回调并更新缓存
     * @param onUpdate 缓存回调，请求前先以缓存数据回调
     * @param onThrowable 错误回调，错误会回调到此处
     * @param context 上下文
     * @param chcheKey 缓存名称
     * @param typeToken 缓存类型
     * @param waitingMessage 加载信息
     * @param isShowLoading 是否显示加载框
     */
    public static <T> void buildRequest(Observable<T> observable, onNext<T> onNext, onNext<T> onUpdate, onThrowable onThrowable, Context context, String chcheKey, TypeToken<T> typeToken, String waitingMessage, boolean isShowLoading) {
        if(isShowLoading){
            LoadDialogFactory.getInstance().build(context, waitingMessage);
        }
        // Stays empty when onUpdate is null or the cache read throws. The success branch later
        // compares the fresh result against this value.
        String sDate = "";
        if (onUpdate != null) {
            try {
                sDate = FileUtil.getCache(context, chcheKey, 0);
                if (!TextUtils.isEmpty(sDate)) {
                    Gson gson = new Gson();
                    Type type = typeToken.getType();
                    // Any failure while reading or parsing the cache is only printed, and the
                    // network request still goes out.
                    T o = gson.fromJson(sDate, type);
                    onUpdate.applyNoMap(o);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String finalSDate = sDate;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (isShowLoading){
                        LoadDialogFactory.getInstance().destroy(context);
                    }
                    if (onUpdate != null) {
                        try {
                            if (i != null) {
                                // Serializes the fresh result with a default Gson and compares MD5
                                // hashes with the cached text. If they match, onNext is skipped
                                // and the cache is not rewritten, so the screen keeps what
                                // onUpdate already showed.
                                if (!StringUtil.md5(new Gson().toJson(i)).equals(StringUtil.md5(finalSDate))) {
                                    onNext.applyNoMap(i);
                                    // The cache is written only after onNext returns normally. If
                                    // onNext throws, the old cache stays and the next call sees
                                    // the result as changed again.
                                    FileUtil.setCache(new Gson().toJson(i), context, chcheKey, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            onNext.applyNoMap(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    if (isShowLoading){
                        LoadDialogFactory.getInstance().destroy(context);
                    }
                    // ErrorUniteHandler always runs first. The caller's callback is then filtered
                    // by the message check below.
                    ErrorUniteHandler.handler(throwable, context);
                    if (onThrowable != null) {
                        // The callback fires when the message is empty or does not contain "html".
                        // For example, a message holding an HTML page is handled by
                        // ErrorUniteHandler alone.
                        if (TextUtils.isEmpty(throwable.getMessage()) || !throwable.getMessage().contains("html")) {
                            onThrowable.onError(throwable);
                        }
                    }
                });
    }

    /**
     * These overloads use isShowLoading both as the dialog flag and as isShowErrorInfo, so a
     * request without a dialog also asks ErrorUniteHandler not to show error info. cancelable is
     * always true here.
     */
    public static <T> void buildRequest2(Observable<T> observable, onNext<T> onNext, onThrowable onThrowable, Context context, String waitingMessage, boolean isShowLoading) {
        buildRequest2(observable, onNext, null, onThrowable, context, null, null, waitingMessage, isShowLoading, true, isShowLoading);
    }

    public static <T> void buildRequest2(Observable<T> observable, onNext<T> onNext, Context context, String waitingMessage, boolean isShowLoading) {
        buildRequest2(observable, onNext, null, null, context, null, null, waitingMessage, isShowLoading, true, isShowLoading);
    }

    public static <T> void buildRequest2(Observable<T> observable, onNext<T> onNext, onThrowable onThrowable, Context context, String waitingMessage) {
        // Passes loading true and cancelable true; the ten-argument form then supplies true for
        // isShowErrorInfo.
        buildRequest2(observable, onNext, null, onThrowable, context, null, null, waitingMessage, true, true);
    }

    public static <T> void buildRequest2(Observable<T> observable, onNext<T> onNext, onNext<T> onUpdate, onThrowable onThrowable, Context context, String chcheKey, TypeToken<T> typeToken, String waitingMessage, boolean isShowLoading, boolean cancelable) {
        buildRequest2(observable, onNext, onUpdate, onThrowable, context, chcheKey, typeToken, waitingMessage, isShowLoading, cancelable, true);
    }


    public static <T> void buildRequest2(Observable<T> observable, onNext<T> onNext, onNext<T> onUpdate, onThrowable onThrowable, Context context, String chcheKey, TypeToken<T> typeToken, String waitingMessage, boolean isShowLoading, boolean cancelable, boolean isShowErrorInfo) {
        // Adapts the void onThrowable into an onThrowable3. The caller's callback is optional, and
        // the lambda returns isShowErrorInfo.
        buildRequest3(observable, onNext, onUpdate, throwable -> {
            if (onThrowable != null) {
                onThrowable.onError(throwable);
            }
            return isShowErrorInfo;
        }, context, chcheKey, typeToken, waitingMessage, isShowLoading, cancelable, isShowErrorInfo);
    }

    public static <T> void buildRequest3(Observable<T> observable, onNext<T> onNext, onThrowable3 onThrowable, Context context, String waitingMessage) {
        buildRequest3(observable, onNext, null, onThrowable, context, null, null, waitingMessage, true, true, true);
    }

    /**
     * Differs from the nine-argument buildRequest in four ways: the dialog is built by build2 with
     * cancelable, it is closed through the cancelable-aware destroy, the caller's error callback
     * runs before ErrorUniteHandler, and isShowErrorInfo is passed on to the handler.
     */
    public static <T> void buildRequest3(Observable<T> observable, onNext<T> onNext, onNext<T> onUpdate, onThrowable3 onThrowable, Context context, String chcheKey, TypeToken<T> typeToken, String waitingMessage, boolean isShowLoading, boolean cancelable, boolean isShowErrorInfo) {
        if (isShowLoading) {
            LoadDialogFactory.getInstance().build2(context, waitingMessage, cancelable, false);
        }
        String sDate = "";
        if (onUpdate != null) {
            try {
                sDate = FileUtil.getCache(context, chcheKey, 0);
                if (!TextUtils.isEmpty(sDate)) {
                    Gson gson = new Gson();
                    Type type = typeToken.getType();
                    T o = gson.fromJson(sDate, type);
                    onUpdate.applyNoMap(o);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String finalSDate = sDate;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (isShowLoading) {
                        LoadDialogFactory.getInstance().destroy(context, cancelable);
                    }
                    if (onUpdate != null) {
                        try {
                            if (i != null) {
                                if (!StringUtil.md5(new Gson().toJson(i)).equals(StringUtil.md5(finalSDate))) {
                                    onNext.applyNoMap(i);
                                    FileUtil.setCache(new Gson().toJson(i), context, chcheKey, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            onNext.applyNoMap(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    if (isShowLoading) {
                        LoadDialogFactory.getInstance().destroy(context, cancelable);
                    }

                    // Any boolean returned by onThrowable is not read here. The same "html"
                    // message filter as in buildRequest decides whether it is called.
                    if (onThrowable != null) {
                        if (TextUtils.isEmpty(throwable.getMessage()) || !throwable.getMessage().contains("html")) {
                            onThrowable.onError(throwable);
                        }
                    }
                    ErrorUniteHandler.handler(throwable, context, isShowErrorInfo);
                });
    }

    /**
     * applyNoMap may throw a checked exception. The cache-aware methods catch and print it;
     * elsewhere RxJava passes it to the error consumer.
     */
    public interface onNext<T> {
        void applyNoMap(T t) throws Exception;
    }

    /**
     * Used together with map by the mapping overloads: map turns each item into R, and apply then
     * receives that R on the main thread.
     */
    public interface onMapNext<R> {
        void apply(R r);
    }

    public interface map<T, R> {
        R apply(T t);
    }


    /**
     * A class rather than an interface, so a lambda given to buildRequest(observable, ...) still
     * means onNext.
     */
    public abstract static class OnResultCallback<T> {
        public abstract void onResult(T t);
    }

    public interface onThrowable {
        void onError(Throwable throwable);
    }

    /**
     * Like onThrowable, but it returns a boolean. buildRequest2 fills that boolean with its
     * isShowErrorInfo flag.
     */
    public interface onThrowable3 {
        boolean onError(Throwable throwable);
    }

}
