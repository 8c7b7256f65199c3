/*
 * Creates Retrofit service proxies and keeps one per interface class, rebuilding it when App's
 * base URL changes. get() sets up each proxy with a String converter, then SConvertFactory built
 * on buildGson, then the RxJava2 call adapter, all on App's SSL OkHttp client. TLSSocketFactory
 * wraps a TLS context that uses the system trust store and enables only TLSv1.2 on every socket it
 * creates. getYbcsid lazily reads the ybcsid value from the cookie saved in SharedPreferences and
 * adds it to UserManager's cookie when it is missing.
 */
package com.tencent.game.service;

import android.content.Context;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.game.App;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.gson.DateTypeAdapter;
import com.tencent.game.gson.GameOfficialConfigAdapter;
import com.tencent.game.service.sconverter.SConvertFactory;
import com.tencent.game.util.BeanUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    /**
     * Pairs a created proxy with the base URL it was built for. get() compares that URL to decide
     * whether the proxy is out of date.
     */
    static class UrlApi {
        Object obj;
        String url;
    }

    /**
     * Keyed by the service interface class. Being a WeakHashMap, an entry can be dropped once its
     * class is no longer strongly reachable, and the next get() then builds a new proxy.
     */
    private static final Map<Class, UrlApi> sApiCache = new WeakHashMap<>();

    public static <T> T get(Class<T> clazz) {
        UrlApi u = sApiCache.get(clazz);
        // Builds a new proxy when none is cached or App.getBaseUrl() differs from the URL stored
        // with it. Otherwise the cached proxy is returned without building a client.
        if (u == null || !u.url.equals(App.getBaseUrl())) {
            u = new UrlApi();
            SConvertFactory factory1 = SConvertFactory.create(buildGson());
            new TLSSocketFactory();

            OkHttpClient okHttpClient = App.getSSLOkHttpClient();
            try {
                // An empty App base URL falls back to the autoGeneral domain. In that case u.url
                // records the empty value, so the next call with an empty base URL still matches
                // the cache.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(TextUtils.isEmpty(App.getBaseUrl())?Objects.requireNonNull(BeanUtil.autoGeneral()).domain:App.getBaseUrl())
                        .client(okHttpClient)
                        .addConverterFactory(StringConverterFactory.create())
                        .addConverterFactory(factory1)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                u.obj = retrofit.create(clazz);
                u.url = App.getBaseUrl();
                sApiCache.put(clazz, u);
            } catch (Exception e) {
                e.printStackTrace();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Objects.requireNonNull(BeanUtil.autoGeneral()).domain)
                        .client(okHttpClient)
                        .addConverterFactory(StringConverterFactory.create())
                        .addConverterFactory(factory1)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                u.obj = retrofit.create(clazz);
                App.setBaseUrl(Objects.requireNonNull(BeanUtil.autoGeneral()).domain);
                u.url = App.getBaseUrl();
                sApiCache.put(clazz, u);
            }
        }
        // The unchecked cast holds because obj was created by retrofit.create with the same class
        // used as the cache key.
        T t = (T) u.obj;
        return t;
    }

    /**
     * serializeNulls writes null fields instead of leaving them out. setLenient lets the parser
     * accept JSON that strict parsing would reject, and Date and GameOfficialConfig are read
     * through their own adapters.
     */
    public static Gson buildGson(){
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(GameOfficialConfig.class,new GameOfficialConfigAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setLenient()
                .create();
    }

    private static class StringConverterFactory extends Converter.Factory {
        private static final StringConverterFactory INSTANCE = new StringConverterFactory();

        private static StringConverterFactory create() {
            return INSTANCE;
        }

        private static class StringConverter implements Converter<ResponseBody, String> {
            private static final StringConverter INSTANCE = new StringConverter();

            @Override
            public String convert(ResponseBody value) throws IOException {
                return value.string();
            }
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                Annotation[] annotations, Retrofit retrofit) {
            // Matches only String exactly. Returning null tells Retrofit to try the next converter
            // factory.
            if (type == String.class) {
                return StringConverter.INSTANCE;
            }

            return null;
        }
    }

    public static class TLSSocketFactory extends SSLSocketFactory {
        private SSLSocketFactory mDelegate;
        /**
         * Applied to every socket the factory creates, so a handshake can only use TLSv1.2.
         */
        private static final String[] PROTOCOL_ARRAY = new String[]{"TLSv1.2"};

        private static void setSupportProtocolAndCipherSuites(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(PROTOCOL_ARRAY);
            }
        }

        /**
         * 使用系统默认的证书校验
         */
        private static final X509TrustManager DEFAULT_TRUST_MANAGERS = systemTrustManager();

        /**
         * Initializing the default TrustManagerFactory with a null KeyStore loads the system
         * certificate authorities, and the first X509TrustManager found is used. Because this runs
         * during static initialization, an AssertionError here stops the class from loading.
         */
        private static X509TrustManager systemTrustManager() {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new AssertionError(e);
            }
            throw new AssertionError();
        }


        /**
         * No key managers are passed, so the context offers no client certificate, and server
         * certificates are checked by the system trust manager.
         */
        public TLSSocketFactory() {
            try {
                final SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{DEFAULT_TRUST_MANAGERS}, new SecureRandom());
                this.mDelegate = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new AssertionError();
            }
        }

        public X509TrustManager getTrustMananger() {
            return DEFAULT_TRUST_MANAGERS;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return mDelegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return mDelegate.getSupportedCipherSuites();
        }

        /**
         * Every createSocket overload follows the same pattern: it delegates to the wrapped
         * factory, then restricts the result to TLSv1.2. This includes the unconnected socket from
         * the no-argument form.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {

            Socket ssl = mDelegate.createSocket(s, host, port, autoClose);
            setSupportProtocolAndCipherSuites(ssl);
            return ssl;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            Socket ssl = mDelegate.createSocket(host, port);
            setSupportProtocolAndCipherSuites(ssl);
            return ssl;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws
                IOException {
            Socket ssl = mDelegate.createSocket(host, port, localHost, localPort);
            setSupportProtocolAndCipherSuites(ssl);
            return ssl;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            Socket ssl = mDelegate.createSocket(host, port);
            setSupportProtocolAndCipherSuites(ssl);
            return ssl;
        }

        @Override
        public Socket createSocket(InetAddress address,
                                   int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            Socket ssl = mDelegate.createSocket(address, port, localAddress, localPort);
            setSupportProtocolAndCipherSuites(ssl);
            return ssl;
        }

        @Override
        public Socket createSocket() throws IOException {
            Socket ssl = mDelegate.createSocket();
            setSupportProtocolAndCipherSuites(ssl);
            return ssl;
        }
    }


    /**
     * The non-greedy group stops at the first ';' after "ybcsid=". For example, "a=1; ybcsid=xyz;
     * b=2" gives "xyz", while a value at the very end with no trailing ';' is not found. A found
     * value is prepended as "ybcsid=xyz;" to UserManager's cookie only if that cookie lacks
     * "ybcsid=".
     */
    private static void analysisYbcsid(String cookie) {
        Pattern p = Pattern.compile("ybcsid=(.*?);");
        Matcher m = p.matcher(cookie);
        if (m.find()) {
            int start = m.start();
            int end = m.end();
            sYbcsid = m.group(1);
            if (!TextUtils.isEmpty(sYbcsid)) {
                String cookie2 = UserManager.getInstance().getCookie();
                if (!cookie2.contains("ybcsid=")) {
                    cookie2 = "ybcsid=" + sYbcsid + ";" + cookie2;
                    UserManager.getInstance().updateCookie(cookie2);
                }
            }
        }
    }

    /**
     * Empty means no value has been found yet. Until one is found, each getYbcsid call parses the
     * saved cookie again.
     */
    private static String sYbcsid = "";

    /**
     * Reads the "cookie" entry of the private "data" preferences, defaulting to an empty string,
     * and returns whatever value has been found, which may still be empty.
     */
    public static String getYbcsid(){
        if (TextUtils.isEmpty(sYbcsid)){
            analysisYbcsid(App.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("cookie",""));
        }
        return sYbcsid;
    }
}
