/*
 * Application subclass that runs process-wide setup at launch and holds static state that other
 * code reads. That state covers server hosts and URLs, the shared LiteOrm database and lazily
 * built OkHttp clients. onCreate returns at once in the ProcessPhoenix restart process, so the
 * instance, context and database stay unset there. setAppGoBackGround watches for a
 * background-to-foreground change, then refreshes the origin IP through a content provider and
 * reloads cloud config, whose result starts a ping task. rebootApp clears caches before
 * ProcessPhoenix restarts the process.
 */
package com.tencent.game;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.fm.openinstall.OpenInstall;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.tencent.game.LiteOrmTable.HongBaoModel;
import com.tencent.game.common.ContextHolder;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.service.AppActivityLifeCycleCallback;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.GrayKeepAliveService;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.TGInterceptor;
import com.tencent.game.service.sconverter.SConvertFactory;
import com.tencent.game.swipebacklayout.BGASwipeBackHelper;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.CrashHandler;
import com.tencent.game.util.DataCleanManager;
import com.tencent.game.util.PingTaskManager;
import com.zxy.tiny.Tiny;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Set in onCreate, so it is null before that runs and in the restart process.
     */
    private static App sInstance;
    private List<Game> gameList;
    private static boolean isLotteryInit = false;
    private AllNotice allNotice;
    private SystemConfig systemConfig;
    /**
     * These start as empty strings rather than null, so callers can concatenate them before any
     * setter has run.
     */
    private static String mUrls = "";
    private static String mBaseUrl = "";

    /**
     * Stays null until setSwitchUrl is called; getSwitchUrl then falls back to a fixed admin
     * address.
     */
    private static String mSwitchUrl;
    private static String uploadHost = "";
    private static String imageHost = "";
    private static String chatUrl = "";

    private static Context sContext;
    /**
     * Each client is built on its first request and the same instance is returned afterwards.
     */
    private static OkHttpClient mainHttpClient;
    private static OkHttpClient testHttpClient;

    private String[][] LHC_SX;

    /**
     * Holds the last value given to setAppGoBackGround, so the next call can tell when the app has
     * come back to the foreground.
     */
    private static boolean appGoBackGround;

    @Override
    public void onCreate() {
        super.onCreate();
        // ProcessPhoenix restarts the app in a separate short-lived process; returning here keeps
        // that process from starting the SDKs, the database and the keep-alive service.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return;
        }
        sContext = App.this;
        sInstance = this;
        // This reads the installed APK's debuggable flag, not BuildConfig.DEBUG, so router
        // debugging follows how the package was signed and built.
        if (isApkInDebug(this)) {
            //供ARouter调试使用 必须在初始化之前声明
            ARouter.openLog();
            ARouter.openDebug();
        }
        //ARouter初始化
        ARouter.init(this);
        //崩溃日志记录
        CrashHandler.getInstance().init(this);
        // An exception thrown by the push or analytics SDK is printed and swallowed, so the rest
        // of onCreate still runs.
        try {
            //极光推送
            JPushInterface.setDebugMode(BuildConfig.DEBUG);
            JPushInterface.init(this);
            //极光统计
            JAnalyticsInterface.init(this);
            JAnalyticsInterface.setDebugMode(BuildConfig.DEBUG);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BGASwipeBackHelper.init(this, null);
        //监听Activity生命周期
        registerActivityLifecycleCallbacks(new AppActivityLifeCycleCallback());
        //本地数据库初始化
        if (sLiteOrm == null) {
            // 2592000000 ms is 30 × 86,400,000 ms, so rows whose time is earlier than now minus 30
            // days are removed once per process start.
            sLiteOrm = LiteOrm.newSingleInstance(this, "chatHb.db");
            //删除30天前的本地红包缓存数据
            sLiteOrm.delete(new WhereBuilder(HongBaoModel.class).lessThan("time", (System.currentTimeMillis() - 2592000000L)));
        }
        // 调试模式开关
        sLiteOrm.setDebugged(false);

        //图片压缩框架
        Tiny.getInstance().init(this);

        //启动灰色进程保活
        startService(new Intent(this, GrayKeepAliveService.class));

        // From Android 9 two processes may not share one WebView data directory, so any process
        // whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // OpenInstall starts only when the build flag is on and the code is running in the main
        // process, so it is not initialised twice.
        if (hasOpenInstall() && isMainProcess()) {
            OpenInstall.init(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so ContextHolder is ready even for components that are created
        // before onCreate runs.
        ContextHolder.init(this);
    }

    /**
     * Uses reflection to swap Glide's static default connection factory in HttpUrlFetcher for a
     * dynamic proxy. This assumes the factory's first interface declares exactly one method, and
     * that method is the one that builds the connection. If any reflection step throws, the error
     * is printed and Glide keeps its original factory.
     */
    private void initGlide() {
        try {
            Field field = HttpUrlFetcher.class.getDeclaredField("DEFAULT_CONNECTION_FACTORY");
            field.setAccessible(true);
            Object value = field.get(HttpUrlFetcher.class);
            Class<?> valueClass = Objects.requireNonNull(value).getClass();
            Class<?> urlConnectionFactoryClass = valueClass.getInterfaces()[0];

            final Method buildUrlConnectionMethod = urlConnectionFactoryClass.getDeclaredMethods()[0];
            InvocationHandler handler = new InvocationHandler() {

                // 实现https的安全链接
                SSLSocketFactory s = null;
                // Target for calls that are not the connection-building method, such as toString,
                // equals or hashCode on the proxy.
                final Object zombie = new Object();
                final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

                public void handleSSLHandshake(HttpsURLConnection urlConnection) {

                    try {
                        // The factory is created once under a lock and reused for every https
                        // connection. Passing null key and trust managers to SSLContext.init
                        // selects the platform defaults.
                        if (s == null) {
                            synchronized (this) {
                                if (s == null) {
                                    SSLContext sLContext = SSLContext.getInstance("TLS");
                                    sLContext.init(null, null, new SecureRandom());
                                    s = sLContext.getSocketFactory();
                                }
                            }
                        }
                        urlConnection.setSSLSocketFactory(s);
                        urlConnection.setHostnameVerifier(hostnameVerifier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // The single factory method takes the URL as its first argument. Plain http
                    // connections are returned without any TLS setup.
                    if (buildUrlConnectionMethod.equals(method)) {
                        URL url = (URL) args[0];
                        URLConnection urlConnection = url.openConnection();

                        if ("https".equalsIgnoreCase(url.getProtocol())) {
                            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) urlConnection;
                            handleSSLHandshake(httpsUrlConnection);
                            return httpsUrlConnection;
                        } else {
                            return (HttpURLConnection) urlConnection;
                        }
                    } else {
                        // Any other call on the proxy is forwarded to the zombie object.
                        return method.invoke(zombie, args);
                    }
                }
            };
            // The field is static, so the object argument to field.set is ignored and the proxy
            // replaces the factory for every fetcher.
            Object newProxyInstance = Proxy.newProxyInstance(urlConnectionFactoryClass.getClassLoader(),
                    new Class<?>[]{urlConnectionFactoryClass},
                    handler);
            field.set(HttpUrlFetcher.class, newProxyInstance);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getImageHost() {
        return imageHost;
    }

    public static void setImageHost(String imageHost) {
        App.imageHost = imageHost;
    }

    public static String getUploadHost() {
        return uploadHost;
    }

    public static void setUploadHost(String uploadHost) {
        App.uploadHost = uploadHost;
    }

    public static String getChatUrl() {
        return chatUrl;
    }

    public static void setChatUrl(String chatUrl) {
        App.chatUrl = chatUrl;
    }

    /**
     * Reads an optional OPENINSTALL constant by reflection, so the code compiles whether or not
     * the build defines it. The result is true only when its string form is exactly "1". The
     * BuildConfig in this package has no such field, so the lookup throws NoSuchFieldException and
     * the method returns false.
     */
    public static boolean hasOpenInstall() {
        try {
            Field field = BuildConfig.class.getField("OPENINSTALL");
            Object result = field.get(BuildConfig.class);
            return TextUtils.equals(Objects.requireNonNull(result).toString(), "1");
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return false;
    }

    /**
     * Returns whatever comes before "dl" followed by digits in a whole word, or the input
     * unchanged when nothing matches. For example, "abcdl12" gives "abc", and "xyz" is returned as
     * it is. Because \w+ is greedy, "adldl3" gives "adl".
     */
    public static String getCodeForDL(String code) {
        // 定义正则表达式
        String regex = "\\b(\\w+)dl\\d+\\b";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(code);
        // 检查模式是否匹配
        if (matcher.find()) {
            // 如果匹配成功，获取前缀
            return matcher.group(1);
        } else {
            return code;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getUrls() {
        return mUrls;
    }

    public static void setUrls(String urls) {
        mUrls = urls;
    }

    public static String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Besides storing the URL, this persists it through ConstantManager using sContext, which is
     * still null if the method is called before onCreate.
     */
    public static void setBaseUrl(String baseUrl) {
        Log.d("App", "baseUrl: " + baseUrl);
        mBaseUrl = baseUrl;
        ConstantManager.getInstance().setBaseUrl(sContext, mBaseUrl);
    }

    public static String getSwitchUrl() {
        if (TextUtils.isEmpty(mSwitchUrl)) {
            return "https://admin.example";
        }
        return mSwitchUrl;
    }

    public static void setSwitchUrl(String switchUrl) {
        mSwitchUrl = switchUrl;
    }

    /**
     * Defaults to 100 until a caller sets another value.
     */
    private static int seekBarProgress = 100;

    public static void setSeekBarProgress(int i) {
        seekBarProgress = i;
    }

    public static int getSeekBarProgress() {
        return seekBarProgress;
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    public static App getApp() {
        return sInstance;
    }

    /**
     * Does a linear scan by id and returns null when the list has not been loaded or no game
     * matches.
     */
    public Game getGame(int gameId) {
        if (gameList == null) {
            return null;
        }
        for (Game game : gameList) {
            if (game.id == gameId) {
                return game;
            }
        }

        return null;
    }

    public AllNotice getAllNotice() {
        return allNotice;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public List<Game> getGameList() {
        return gameList;
    }

    public String[][] getLHC_SX() {
        return LHC_SX;
    }

    public static boolean getLotteryInit() {
        return isLotteryInit;
    }

    public static void setLotteryInit(Boolean init) {
        isLotteryInit = init;
    }


    /**
     * The refresh runs only on a true-to-false change, which means background to foreground. A
     * call with false after false, or any call with true, just records the new state.
     */
    public static void setAppGoBackGround(boolean change) {
        //实现APP从后台到前台门时执行的代码
        if (appGoBackGround && !change) {
            getIPFromProvider(App.getContext());
            loadCloudConfig();
        }
        appGoBackGround = change;
    }

    /**
     * Fetches config for the fixed code from getCode. On success it starts a ping task with the
     * result and an empty callback. Async errors are printed, and an IOException thrown
     * synchronously is logged.
     */
    private static void loadCloudConfig() {
        try {
            CacheManager.getInstance().loadConfigFromCloud(App.getContext(), App.getCode(),
                    bean -> {
                        PingTaskManager.getInstance().newPingTask(bean, App.getContext(), bean1 -> {
                        });
                    }, Throwable::printStackTrace);
        } catch (IOException e) {
            Log.e("App", "IOException - " + e.getMessage());
        }
    }

    public static boolean getAppGoBackGround() {
        return appGoBackGround;
    }

    private static LiteOrm sLiteOrm;

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; any exception counts as not
     * debuggable.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static LiteOrm getLiteOrm() {
        return sLiteOrm;
    }

    /**
     * 该应用的默认入口是否运行在主进程中
     */
    public boolean isMainProcess() {
        // Finds this pid among the running processes and compares that process's name with the
        // package name; the result is false when the pid is not listed.
        final int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean state = false;
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : activityManager.getRunningAppProcesses()) {
            if (appProcessInfo.pid == pid) {
                state = getApplicationInfo().packageName.equals(appProcessInfo.processName);
                break;
            }
        }
        return state;
    }

    /**
     * Shared client with 30-second connect, read and whole-call timeouts, the TLS socket factory
     * from RetrofitFactory, and TGInterceptor applied to every request.
     */
    public static OkHttpClient getSSLOkHttpClient() {
        if (mainHttpClient == null) {
            SConvertFactory sconverterFactory = SConvertFactory.create(RetrofitFactory.buildGson());

            RetrofitFactory.TLSSocketFactory mTlsSslSocketFactory = new RetrofitFactory.TLSSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(mTlsSslSocketFactory, mTlsSslSocketFactory.getTrustMananger())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .callTimeout(30, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .retryOnConnectionFailure(true);
            builder.addInterceptor(new TGInterceptor(sconverterFactory));

            mainHttpClient = builder.build();
        }

        return mainHttpClient;
    }

    /**
     * Builds a new client on every call and keeps none. The one timeout value, in seconds, is
     * applied to connect, read and the whole call, and no custom socket factory is set.
     */
    public static OkHttpClient getClientForQrCode(int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .callTimeout(timeout, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true);

        return builder.build();
    }

    /**
     * Shared client for ping tasks with 10-second timeouts and no interceptor.
     */
    public static OkHttpClient getHttpClientForPingTask() {
        if (testHttpClient == null) {
            RetrofitFactory.TLSSocketFactory mTlsSslSocketFactory = new RetrofitFactory.TLSSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(mTlsSslSocketFactory, mTlsSslSocketFactory.getTrustMananger())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .callTimeout(10, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .retryOnConnectionFailure(true);

            testHttpClient = builder.build();
        }

        return testHttpClient;
    }

    /**
     * Stays null until the provider returns a non-empty original_ip value.
     */
    private static String originIP;
    public static boolean vpnRunning = false;

    /**
     * Returns true only while a network is connected and some interface whose name contains tun,
     * ppp or tap reports an MTU of exactly 1501. For example, "tun0" with an MTU of 1500 gives
     * false.
     */
    private static boolean isVPNRunning() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            try {
                Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces();
                while (niEnum.hasMoreElements()) {
                    NetworkInterface intf = niEnum.nextElement();
                    String name = intf.getName();
                    if ((name.contains("tun") || name.contains("ppp") || name.contains("tap")) && intf.getMTU() == 1501) {
                        return true;
                    }
                }
            } catch (SocketException e) {
                Log.e("OriIP", "SocketException: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Queries the provider only when isVPNRunning is true, reading original_ip from the first row.
     * vpnRunning becomes true only when the cursor has a row, and an empty result leaves the flag
     * as it was. A missing column makes getColumnIndexOrThrow throw, and that exception is caught
     * and logged.
     */
    public static void getIPFromProvider(Context context) {
        if (isVPNRunning()) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = Uri.parse("content://io.github.slv/IP");
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String originalIP = cursor.getString(cursor.getColumnIndexOrThrow("original_ip"));
                    if (!TextUtils.isEmpty(originalIP)) {
                        setOriginIP(originalIP);
                    }
                    cursor.close();
                    vpnRunning = true;
                    Log.d("OriIP", "IP from Content Provider: " + originalIP);
                }
            } catch (Exception e) {
                Log.e("OriIP", "Exception: " + e.getMessage());
            }
        } else {
            vpnRunning = false;
            Log.d("OriIP", "vpnRunning: " + vpnRunning);
        }
    }

    private static void setOriginIP(String originIP) {
        App.originIP = originIP;
    }

    public static String getOriginIP() {
        return originIP;
    }

    /**
     * Caches are cleared first because triggerRebirth ends the current process.
     */
    public static void rebootApp() {
        // 清除缓存
        DataCleanManager.clearAllCache(getContext());
        // 触发应用重启
        ProcessPhoenix.triggerRebirth(getContext());
    }


    /**
     * Fixed code that loadCloudConfig sends to the cloud config loader.
     */
    public static String getCode() {
        return "bwzz";
    }

}
