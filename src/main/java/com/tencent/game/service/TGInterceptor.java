package com.tencent.game.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.entity.HttpErrorMessage;
import com.tencent.game.exception.UniteException;
import com.tencent.game.service.sconverter.SConvertFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The interceptor of the app's main OkHttp client (App.getSSLOkHttpClient). For the app's server
 * it sends the stored session cookie and keeps every Set-Cookie of the answers (so a login answer
 * logs the user in, see UserManager). An answer with an error status becomes a UniteException:
 * with the server's code and msg when the body is its JSON error ({"code":..,"msg":..}), else with
 * the status as code and the body (for example an HTML error page) as message. It also records
 * each request's URL in the converter factory, whose failure logs name it.
 */
public class TGInterceptor implements Interceptor {

    private final SConvertFactory mConvertFactory;
    private final Gson mGson = new Gson();

    public TGInterceptor(SConvertFactory convertFactory) {
        mConvertFactory = convertFactory;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        mConvertFactory.setUrl(request.url().toString());

        boolean appServer = isAppServer(request.url());
        if (appServer && request.header("Cookie") == null) {
            String cookie = UserManager.getInstance().getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
        }

        Response response = chain.proceed(request);

        if (appServer) {
            for (String setCookie : response.headers("Set-Cookie")) {
                UserManager.getInstance().appandJsessionId(setCookie);
            }
        }

        if (!response.isSuccessful()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            int status = response.code();
            String reason = response.message();
            response.close();
            throw toException(status, reason, text);
        }
        return response;
    }

    /**
     * The app's server is the host of the current base URL; before a base URL is chosen every
     * request goes to the app's default server.
     */
    private static boolean isAppServer(HttpUrl url) {
        String baseUrl = App.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return true;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        return base == null || base.host().equalsIgnoreCase(url.host());
    }

    private UniteException toException(int status, String reason, String body) {
        String trimmed = body == null ? "" : body.trim();
        if (trimmed.startsWith("{")) {
            try {
                HttpErrorMessage error = mGson.fromJson(trimmed, HttpErrorMessage.class);
                if (error != null && !TextUtils.isEmpty(error.code)) {
                    return new UniteException(error.code, error.msg);
                }
            } catch (RuntimeException ignored) {
                // not the server's error JSON: reported with the status below
            }
        }
        String message = trimmed.isEmpty() ? status + " " + reason : trimmed;
        return new UniteException(String.valueOf(status), message);
    }
}
