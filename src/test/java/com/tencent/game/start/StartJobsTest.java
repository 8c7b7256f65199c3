package com.tencent.game.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$activity;
import com.jakewharton.processphoenix.ProcessPhoenix;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.cp.GameActivity;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.activity.NetCheckActivity;
import com.tencent.game.main.fragment.ChessFragment;
import com.tencent.game.main.fragment.IndexFragment;
import com.tencent.game.main.fragment.LotteryFragment;
import com.tencent.game.main.fragment.MineFragment;
import com.tencent.game.main.fragment.TrendFragment;
import com.tencent.game.main.fragment.TrophyFragment;
import com.tencent.game.service.UserManager;
import com.tencent.game.main.view.ClearCacheDialog;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.testing.Jobs;
import com.tencent.game.user.bet.activity.UserBetRecordActivity;
import com.tencent.game.user.bet.activity.UserSportBetRecordActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;
import server.LotteryRoutes;

/**
 * The start's jobs against the server stand-in: a cold start from the launcher reaches
 * the main screen with the config fetched and the initial data loaded, a second start reuses the
 * cached data, and each tab of the main screen opens; with the server unreachable the net-check
 * prompt leads to the line check, whose back restarts the app; a lottery of the Lottery tab opens
 * its game, the Mine tab asks for login first and its menu opens its screen; the header's menu
 * clears the cache; and every route of the activity group opens its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private GameServer server;

    @Before
    public void setUp() throws IOException {
        // Jobs.start also points ARouter and its login check at this test's application.
        server = Jobs.start();
        System.setProperty("game.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("game.server");
        server.stop();
    }

    @Test
    public void coldStartReachesMainAndSecondStartReusesTheCache() throws InterruptedException {
        // no line chosen yet (Jobs.start points the app at the stand-in): the start picks it
        App.setBaseUrl("");
        Intent first = start();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertFalse(first.getBooleanExtra("isCache", true));
        // the config's line is the stand-in, and the initial data came from it
        assertEquals(server.url(), App.getBaseUrl());
        assertFalse(TextUtils.isEmpty(FileUtil.getCache(RuntimeEnvironment.getApplication(), "initialization.data", 0)));
        assertTrue(ConstantManager.getInstance().getConstantData().isComplete());

        MainActivity main = open(first);
        assertTrue(text(main.getWindow().getDecorView()).contains(server.state.notices.get(0).content));

        Intent second = start();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        assertTrue(second.getBooleanExtra("isCache", false));
    }

    @Test
    public void eachTabOpens() throws InterruptedException {
        MainActivity main = open(start());
        UserManager.getInstance().updateCookie("token=" + loginToken());
        ViewPager pager = main.findViewById(R.id.viewPager);
        List<Integer> tabs = Arrays.asList(R.id.indexLayout, R.id.chessLayout, R.id.lotteryLayout, R.id.trophyLayout,
                R.id.trendLayout, R.id.userLayout);
        // the order of MainActivity's pages: the trophy tab opens page 3, the trend tab page 4
        List<Class<?>> pages = Arrays.asList(IndexFragment.class, ChessFragment.class, LotteryFragment.class,
                TrendFragment.class, TrophyFragment.class, MineFragment.class);
        for (int i = 0; i < tabs.size(); i++) {
            main.findViewById(tabs.get(i)).performClick();
            settle(500);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages.get(i), page.getClass());
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
            if (page instanceof TrendFragment) {
                // a refresh shows each game once
                android.widget.ListView games = page.getView().findViewById(R.id.listView);
                int shown = games.getAdapter().getCount();
                ((TrendFragment) page).fetchData();
                settle(500);
                assertTrue(shown > 0);
                assertEquals(shown, games.getAdapter().getCount());
            }
            if (page instanceof TrophyFragment) {
                // the trend tab's go-bet and refresh controls show their words; the first number
                // row (冠–五 for pk10) stands above the second
                View trophy = page.getView();
                assertEquals("去投注", ((TextView) trophy.findViewById(R.id.goBet)).getText().toString());
                assertEquals("刷新", ((TextView) trophy.findViewById(R.id.refresh)).getText().toString());
                ViewGroup column = (ViewGroup) trophy.findViewById(R.id.trophyNumLayout).getParent();
                assertTrue(column.indexOfChild(trophy.findViewById(R.id.trophyNumLayout))
                        < column.indexOfChild(trophy.findViewById(R.id.trophyNum2Layout)));
            }
        }
        // the Mine tab shows the user centre's menus of the stand-in
        assertTrue(text(main.getWindow().getDecorView()).contains("投注记录"));
    }

    @Test
    public void theTrendTabChartsThePlaceTappedOfTheChosenElevenFromFiveGame() throws Exception {
        LotteryRoutes.of(server).add11x5Lottery(21, "广东11选5", "gd11x5");
        LotteryRoutes.of(server).setPeriod(21, 600, 10);
        // the game list an earlier test's start loaded is kept for the run: this server has one more
        Jobs.dropGameList();
        MainActivity main = open(start());
        main.findViewById(R.id.trendLayout).performClick();
        settle(500);
        View trophy = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(4).getView();
        trophy.findViewById(R.id.choseCp).performClick();
        GridView games = ShadowDialog.getLatestDialog().findViewById(R.id.gameGridView);
        waitFor(() -> Jobs.find(games, "广东11选5") != null);
        Jobs.find(games, "广东11选5").performClick();
        ViewGroup places = trophy.findViewById(R.id.trophyNumLayout);
        waitFor(() -> places.getChildCount() == 5 && "一".equals(((TextView) places.getChildAt(0)).getText().toString()));

        // 二: per draw, how long each of 01..11 has been missing at the second place, the drawn one as its ball
        places.getChildAt(1).performClick();
        settle(100);
        List<String> expected = Jobs.newestSecondPlace(server, "gd11x5");
        assertEquals(expected, Jobs.drawn(trophy.findViewById(R.id.trophyView)).stream()
                .filter(line -> line.get(0).equals(expected.get(0))).findFirst().orElse(null));
    }

    @Test
    public void unreachableServerAsksForTheNetCheckWhoseBackRestartsTheApp() throws Exception {
        // neither the config host nor any line answers
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络连接失败，是否需要进行网络检测？", Jobs.message(prompt));

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NetCheckActivity check = Robolectric.buildActivity(NetCheckActivity.class, Jobs.started(NetCheckActivity.class)).setup().get();
        TextView result = check.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().toString().startsWith("检测完成"));
        assertEquals("检测完成：所有线路均无法连接，请检查您的网络", result.getText().toString());

        // the title's back restarts the app from its launcher, with the cache cleared
        File cached = cacheFile(1024);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        check.findViewById(R.id.realTitle).performClick();
        Intent rebirth = Jobs.started(ProcessPhoenix.class);
        List<Intent> next = rebirth.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(SplashActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertFalse(cached.exists());
    }

    @Test
    public void aPullToRefreshWithoutTheConfigReloadsTheHomePage() throws Exception {
        MainActivity main = open(start());
        View home = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0).getView();
        RecyclerView modules = home.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = home.findViewById(R.id.mSwipeLayout);
        // neither the config host nor the cache has a config
        server.route("/api/app/config", call -> {
            throw new GameServer.Fail(500, "500", "down");
        });
        RuntimeEnvironment.getApplication().deleteFile("app_config.json");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(5, modules.getAdapter().getItemCount());
    }

    @Test
    public void aHomePageMadeAnewAsksForTheNoticesOfATrialRegistrationOnce() throws Exception {
        Intent intent = start();
        Robolectric.buildActivity(MainActivity.class, intent).setup().pause().stop().destroy();
        MainActivity main = open(intent);
        AtomicInteger asked = new AtomicInteger();
        server.route("/api/notice/noticeList", call -> {
            asked.incrementAndGet();
            return new ArrayList<>();
        });
        UserManager.getInstance().registerTest(main);
        waitFor(() -> asked.get() > 0);
        settle(1_000);
        assertEquals(1, asked.get());
    }

    @Test
    public void aTapOnALotteryOfTheLotteryTabOpensItsGame() throws InterruptedException {
        MainActivity main = open(start());
        main.findViewById(R.id.lotteryLayout).performClick();
        waitFor(() -> Jobs.find(main.findViewById(R.id.viewPager), "北京赛车") != null);
        // a credit-only lottery opens in its credit mode, one with official plays in the official one
        clickable(Jobs.find(main.findViewById(R.id.viewPager), "北京赛车")).performClick();
        Intent game = Jobs.started(GameActivity.class);
        assertEquals(50, game.getIntExtra("gameId", 0));
        assertFalse(game.getBooleanExtra("isOfficial", true));
        clickable(Jobs.find(main.findViewById(R.id.viewPager), "重庆时时彩")).performClick();
        game = Jobs.started(GameActivity.class);
        assertEquals(1, game.getIntExtra("gameId", 0));
        assertTrue(game.getBooleanExtra("isOfficial", false));
    }

    @Test
    public void theMineTabAsksForLoginFirstAndItsMenuOpensItsScreen() throws InterruptedException {
        MainActivity main = open(start());
        main.findViewById(R.id.userLayout).performClick();
        Intent login = Jobs.started(LoginActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        Jobs.login("demo", "demo123");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> pager.getCurrentItem() == 5 && Jobs.find(pager, "充值记录") != null);
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView();
        clickable(Jobs.find(mine, "投注记录")).performClick();
        Jobs.started(UserBetRecordActivity.class);
    }

    @Test
    public void theHomeEntryRowOpensThePromotionsTheMinePageAndTheBetRecords() throws Exception {
        MainActivity main = open(start());
        Jobs.login("demo", "demo123");
        // 优惠活动: the site's promotions page, made from its activities
        main.findViewById(R.id.tv_activity).performClick();
        String url = Jobs.started(CommonWebViewActivity.class).getStringExtra(CommonWebViewActivity.URL);
        assertTrue(url, url.startsWith(server.url() + "/views/yhhd.html?_t="));
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("新人礼包"));
        }
        // the account shortcut opens the Mine page
        main.findViewById(R.id.tv_account).performClick();
        settle(500);
        assertEquals(5, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // 投注记录 offers the kinds of bets, and a choice opens its records
        main.findViewById(R.id.tv_free_play).performClick();
        waitFor(() -> main.findViewById(R.id.simple_choose_rv) != null && Jobs.find(main.findViewById(R.id.simple_choose_rv), "体育") != null);
        clickable(Jobs.find(main.findViewById(R.id.simple_choose_rv), "体育")).performClick();
        Jobs.started(UserSportBetRecordActivity.class);
    }

    @Test
    public void theHeadersMenuClearsTheCache() throws Exception {
        MainActivity main = open(start());
        Jobs.login("demo", "demo123");
        main.findViewById(R.id.userLayout).performClick();
        File cached = cacheFile(3 * 1024 * 1024);
        main.findViewById(R.id.menu).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_menu);
        waitFor(() -> Jobs.find(menu, "清除缓存") != null);
        clickable(Jobs.find(menu, "清除缓存")).performClick();
        // The Mine tab's own loading dialog may come up after it.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ClearCacheDialog));
        ClearCacheDialog dialog = (ClearCacheDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ClearCacheDialog).findFirst().get();
        assertEquals("3MB", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        Jobs.find(dialog.getWindow().getDecorView(), "确定清除").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(cached.exists());
    }

    @Test
    public void everyRouteOfTheActivityGroupOpensItsActivity() throws InterruptedException {
        // demo as an agent: the agents' routes (interceptor flag 4) check the user's data
        server.state.users.get("demo").agent = 1;
        Jobs.login("demo", "demo123");
        boolean[] loaded = new boolean[1];
        UserManager.getInstance().getUserInfo(null, null, info -> loaded[0] = true, true);
        waitFor(() -> loaded[0]);
        assertTrue(UserManager.getInstance().isAgent());
        // an activity the manifest does not declare cannot be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Map<String, RouteMeta> routes = new TreeMap<>();
        new ARouter$$Group$$activity().loadInto(routes);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            ARouter.getInstance().build(route.getKey()).navigation(from);
            Intent started;
            try {
                started = Jobs.started();
            } catch (AssertionError e) {
                wrong.add(route.getKey() + " opened nothing");
                continue;
            }
            if (!route.getValue().getDestination().getName().equals(started.getComponent().getClassName())) {
                wrong.add(route.getKey() + " opened " + started.getComponent().getClassName());
            }
        }
        assertEquals(56, routes.size());
        assertEquals(new ArrayList<String>(), wrong);
    }

    // ------------------------------------------------------------------ helpers

    /** A file of the given size in the app's cache directory. */
    private static File cacheFile(int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** The view that takes the clicks for the given text: it or the nearest parent with a listener. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Launches SplashActivity and returns the screen it opens. */
    private static Intent start() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // a screen of the system (MainActivity's permission request) is not the app's
            if (next != null && next.getComponent() != null) {
                return next;
            }
            settle(100);
        }
        throw new AssertionError("the splash screen opened nothing");
    }

    private static MainActivity open(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(2_000);
        return main;
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs demo in at the stand-in the way the app does (the answer's cookie holds the token). */
    private String loginToken() {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/v/user/login")
                .post(new okhttp3.FormBody.Builder().add("account", "demo").add("password", "demo123").build())
                .build()).execute()) {
            for (String cookie : response.headers("Set-Cookie")) {
                if (cookie.startsWith("token=")) {
                    int end = cookie.indexOf(';');
                    return cookie.substring("token=".length(), end < 0 ? cookie.length() : end);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no login token");
    }
}
