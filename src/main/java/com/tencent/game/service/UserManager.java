package com.tencent.game.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.game.App;
import com.tencent.game.common.ContextHolder;
import com.tencent.game.entity.UserInfo;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.exception.UniteException;
import com.tencent.game.rxevent.MessageEvent;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.stream.Stream;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The logged-in user. The login lives in the session cookie: the server answers a login with a
 * Set-Cookie that carries "token", TGInterceptor merges every Set-Cookie into the stored cookie
 * and sends the stored cookie with every request. A user is logged in while the stored cookie has
 * a non-empty token; when the token appears, changes or goes, a UserStatusChangeEvent (LOGIN or
 * LOGOUT) is posted on the main thread. The cookie is kept in the "data" preferences under
 * "cookie", so the login survives a restart.
 * <p>
 * The user's data (/api/user/info) is cached here and refreshed on request and, while title bars
 * listen for it, every 30 seconds.
 */
public class UserManager {

    private static final String PREFS = "data";
    private static final String KEY_COOKIE = "cookie";
    /**
     * Set when the current login is a trial account made by registerTest.
     */
    private static final String KEY_TEST = "is_test_account";
    private static final String KEY_HIDE_ACCOUNT = "hide_user_account";
    private static final String TOKEN = "token";
    /**
     * Seconds between the user-info refreshes while callbacks are registered.
     */
    private static final int REFRESH_SECONDS = 30;

    private volatile UserInfoV0 mUserInfo;
    private final List<OnRefreshUserInfo> mCallbacks = new CopyOnWriteArrayList<>();
    private Disposable mRefreshDisposable;
    private String mVerToken = "";
    /**
     * Set while registerTest waits for its answer.
     */
    private volatile boolean mTestPending;

    private UserManager() {
    }

    private static class Holder {
        private static final UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Receives the user's data whenever it has been loaded; null when nobody is logged in.
     */
    public interface OnRefreshUserInfo {
        void onRefresh(UserInfoV0 userInfo);
    }

    /**
     * Receives the user's unread message count.
     */
    public interface OnRefreshUserCount {
        void onRefresh(String unReadCount);
    }

    // ---------------------------------------------------------------- cookie and login state

    private static SharedPreferences prefs(Context context) {
        Context c = context;
        if (c == null) {
            c = ContextHolder.getContext();
        }
        if (c == null) {
            c = App.getContext();
        }
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored cookie, "name=value;" pairs, for a Cookie request header; "" when there is none.
     */
    public String getCookie() {
        return getCookie(null);
    }

    /**
     * Same as getCookie, read through the given context's preferences.
     */
    public String getCookie(Context context) {
        return prefs(context).getString(KEY_COOKIE, "");
    }

    /**
     * Replaces the stored cookie with the cookie pairs of the given text, which may be a Cookie
     * header ("a=1; b=2") or a Set-Cookie header ("a=1; Path=/; HttpOnly"); the attributes of a
     * Set-Cookie are dropped. Null stores an empty cookie.
     */
    public void updateCookie(String cookie) {
        saveCookie(parse(cookie));
    }

    /**
     * Adds the cookie pairs of a Set-Cookie header (such as a new JSESSIONID) to the stored
     * cookie; a pair replaces a stored one of the same name, and the other stored pairs stay.
     */
    public void appandJsessionId(String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        synchronized (this) {
            Map<String, String> pairs = parse(getCookie());
            pairs.putAll(parse(cookie));
            saveCookie(pairs);
        }
    }

    /**
     * The cookie of the captcha session (see RequestObserver.buildRequestForVcodeToken); "" when
     * there is none.
     */
    public String getVerToken() {
        return mVerToken;
    }

    public void setVerToken(String verToken) {
        mVerToken = join(parse(verToken));
    }

    /**
     * The login token from the stored cookie; "" when not logged in.
     */
    public String getToken() {
        String token = parse(getCookie()).get(TOKEN);
        return token == null ? "" : token;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The login is no longer valid (the server answered UC/TOKEN_INVALID): the token is dropped
     * from the cookie, which logs the user out here.
     */
    public void loginFail() {
        synchronized (this) {
            Map<String, String> pairs = parse(getCookie());
            pairs.remove(TOKEN);
            saveCookie(pairs);
        }
    }

    /**
     * Logs out at the server, then here, whether or not the server answered; callback then gets
     * the server's answer (null when the request failed).
     */
    public void logout(Context context, Stream.Consumer<String> callback) {
        RequestObserver.onNext<String> onNext = result -> {
            loginFail();
            if (callback != null) {
                callback.accept(result);
            }
        };
        RequestObserver.onThrowable onError = throwable -> {
            loginFail();
            if (callback != null) {
                callback.accept(null);
            }
        };
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).logout(), onNext, onError, context, "正在退出...");
    }

    /**
     * Registers a trial account and logs in with it (the server's answer sets the login cookie).
     * Afterwards the user's data is loaded and the local broadcast
     * "com.tencent.game.main.index.test_register_success" is sent.
     */
    public void registerTest(Context context) {
        // The login cookie arrives with the answer; the login it starts is marked as a trial
        // before the LOGIN event goes out.
        mTestPending = true;
        RequestObserver.onNext<UserInfo> onNext = userInfo -> {
            mTestPending = false;
            manualUpdate(context, info ->
                    BroadcastUtil.localSend(context, "com.tencent.game.main.index.test_register_success"));
        };
        RequestObserver.onThrowable onError = throwable -> mTestPending = false;
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).registerTest(), onNext, onError, context, "正在注册试玩账号...");
    }

    /**
     * The login that the next answer brings is a trial account made elsewhere than registerTest
     * (the trial code screen); false again when that request failed.
     */
    public void setTestPending(boolean pending) {
        mTestPending = pending;
    }

    /**
     * A trial account made by registerTest or marked by setTestPending.
     */
    public boolean isTest() {
        return isLogin() && prefs(null).getBoolean(KEY_TEST, false);
    }

    /**
     * An agent account (it has members under it).
     */
    public boolean isAgent() {
        UserInfoV0 info = mUserInfo;
        return isLogin() && info != null && info.getUserInfo() != null && info.getUserInfo().isDl();
    }

    /**
     * A promotion (marketing) account, which may not play live games. None of the user data the
     * app receives marks such accounts, so no login is one.
     */
    public boolean isPromotion() {
        return false;
    }

    /**
     * A full member login, allowed everywhere: logged in and neither a trial nor a promotion
     * account.
     */
    public boolean isAccess() {
        return isLogin() && !isTest() && !isPromotion();
    }

    /**
     * Whether userId (as the chat sends it) is the logged-in user's id.
     */
    public boolean isTheSameUser(String userId) {
        UserInfoV0 info = mUserInfo;
        if (userId == null || info == null || info.getUserInfo() == null || info.getUserInfo().getUserId() == null) {
            return false;
        }
        return String.valueOf(info.getUserInfo().getUserId()).equals(userId);
    }

    /**
     * Whether the account name and balance are masked in the title bars.
     */
    public boolean isHideUserAccount() {
        return prefs(null).getBoolean(KEY_HIDE_ACCOUNT, false);
    }

    public void saveHideUserAccountSet(boolean hide) {
        prefs(null).edit().putBoolean(KEY_HIDE_ACCOUNT, hide).apply();
    }

    /**
     * Stores the cookie pairs; when the token appeared, changed or went, the cached user data is
     * dropped (a changed login is a new account) and the change is announced.
     */
    private synchronized void saveCookie(Map<String, String> pairs) {
        String oldToken = getToken();
        prefs(null).edit().putString(KEY_COOKIE, join(pairs)).apply();
        String newToken = pairs.get(TOKEN);
        if (newToken == null) {
            newToken = "";
        }
        if (!oldToken.equals(newToken)) {
            mUserInfo = null;
            boolean test = !newToken.isEmpty() && mTestPending;
            mTestPending = false;
            prefs(null).edit().putBoolean(KEY_TEST, test).apply();
            UserStatusChangeEvent.UserStatus status = newToken.isEmpty()
                    ? UserStatusChangeEvent.UserStatus.LOGOUT : UserStatusChangeEvent.UserStatus.LOGIN;
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                RxBus.getInstance().post(new UserStatusChangeEvent(status));
                if (status == UserStatusChangeEvent.UserStatus.LOGOUT) {
                    notifyCallbacks(null);
                }
            });
        }
    }

    /**
     * The name=value pairs of a Cookie or Set-Cookie header, in order; cookie attributes and
     * pieces without '=' are left out.
     */
    private static Map<String, String> parse(String cookie) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return pairs;
        }
        for (String piece : cookie.split(";")) {
            int eq = piece.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = piece.substring(0, eq).trim();
            String value = piece.substring(eq + 1).trim();
            switch (name.toLowerCase(Locale.ROOT)) {
                case "path":
                case "domain":
                case "expires":
                case "max-age":
                case "samesite":
                case "secure":
                case "httponly":
                    break;
                default:
                    if (!name.isEmpty()) {
                        pairs.put(name, value);
                    }
                    break;
            }
        }
        return pairs;
    }

    /**
     * "a=1;b=2;": every pair ends with ';'.
     */
    private static String join(Map<String, String> pairs) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            sb.append(pair.getKey()).append('=').append(pair.getValue()).append(';');
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- user data

    /**
     * The user's data as last loaded; null before the first load and when logged out.
     */
    public UserInfoV0 getUserInfo() {
        return mUserInfo;
    }

    /**
     * Gives callback the user's data: at once when it is loaded already, else after loading it,
     * with a loading dialog when both context and waitingMessage are given. Logged out, callback
     * gets null at once. A failed load does not call callback.
     */
    public void getUserInfo(Context context, String waitingMessage, Stream.Consumer<UserInfoV0> callback) {
        getUserInfo(context, waitingMessage, callback, false);
    }

    /**
     * As getUserInfo(Context, String, Consumer); with refresh the data is loaded again even when
     * it is loaded already (for example after the user changed it), and the registered callbacks
     * get the new data too.
     */
    public void getUserInfo(Context context, String waitingMessage, Stream.Consumer<UserInfoV0> callback, boolean refresh) {
        if (!isLogin()) {
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }
        UserInfoV0 info = mUserInfo;
        if (info != null && !refresh) {
            if (callback != null) {
                callback.accept(info);
            }
            return;
        }
        load(context, waitingMessage, callback);
    }

    /**
     * Loads the user's data again now and hands it to the registered callbacks.
     */
    public void manualUpdate(Context context) {
        manualUpdate(context, null);
    }

    /**
     * Loads the user's data again now, hands it to the registered callbacks, then to callback.
     * Logged out, the callbacks get null at once.
     */
    public void manualUpdate(Context context, Stream.Consumer<UserInfoV0> callback) {
        if (!isLogin()) {
            notifyCallbacks(null);
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }
        load(context, null, callback);
    }

    private void load(Context context, String waitingMessage, Stream.Consumer<UserInfoV0> callback) {
        Observable<UserInfoV0> request = RetrofitFactory.get(Api.class).getUserInfo();
        String token = getToken();
        RequestObserver.onNext<UserInfoV0> onNext = info -> {
            synchronized (this) {
                if (!token.equals(getToken())) {
                    return;
                }
                mUserInfo = info;
            }
            // The unread count goes to the main screen's dot and the Mine tab's 站内信 badge.
            RxBus.getInstance().post(new MessageEvent(TextUtils.isEmpty(info.getUnReadCount()) ? 0 : Double.parseDouble(info.getUnReadCount())));
            notifyCallbacks(info);
            if (callback != null) {
                callback.accept(info);
            }
        };
        if (context != null && !TextUtils.isEmpty(waitingMessage)) {
            RequestObserver.buildRequest(request, onNext, null, context, waitingMessage);
        } else {
            // Quiet load: only server errors (such as an expired login) are handled.
            RequestObserver.buildRequest(request, onNext, throwable -> {
                if (throwable instanceof UniteException) {
                    ErrorUniteHandler.handler(throwable, context, false);
                }
            });
        }
    }

    private void notifyCallbacks(UserInfoV0 info) {
        for (OnRefreshUserInfo callback : mCallbacks) {
            callback.onRefresh(info);
        }
    }

    /**
     * Adds a callback for the user's data and gives it the current data at once (null while none
     * is loaded). While callbacks are registered, the data is reloaded every 30 seconds until
     * stopRequestUserInfo.
     */
    public void registerUserInfoCallback(OnRefreshUserInfo callback) {
        if (callback == null) {
            return;
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        callback.onRefresh(mUserInfo);
        synchronized (this) {
            if (mRefreshDisposable == null || mRefreshDisposable.isDisposed()) {
                mRefreshDisposable = Observable.interval(REFRESH_SECONDS, REFRESH_SECONDS, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            if (isLogin() && !mCallbacks.isEmpty()) {
                                load(null, null, null);
                            }
                        });
            }
        }
    }

    public void unRegisterUserInfoCallback(OnRefreshUserInfo callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Stops the periodic reload of the user's data.
     */
    public synchronized void stopRequestUserInfo() {
        if (mRefreshDisposable != null && !mRefreshDisposable.isDisposed()) {
            mRefreshDisposable.dispose();
        }
        mRefreshDisposable = null;
    }
}
