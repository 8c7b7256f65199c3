package com.tencent.game.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.fragment.ChessFragment;
import com.tencent.game.main.fragment.IndexFragment;
import com.tencent.game.main.fragment.LotteryFragment;
import com.tencent.game.main.fragment.MineFragment;
import com.tencent.game.main.fragment.TrendFragment;
import com.tencent.game.main.fragment.TrophyFragment;
import com.tencent.game.service.UserManager;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;

/**
 * The start's jobs (issue 22) against the server stand-in: a cold start from the launcher reaches
 * the main screen with the config fetched and the initial data loaded, a second start reuses the
 * cached data, and each tab of the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private GameServer server;

    @Before
    public void setUp() throws IOException {
        server = GameServer.start();
        System.setProperty("game.server", server.url());
        UserManager.getInstance().updateCookie(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("game.server");
        server.stop();
    }

    @Test
    public void coldStartReachesMainAndSecondStartReusesTheCache() throws InterruptedException {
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
        }
        // the Mine tab shows the user centre's menus of the stand-in
        assertTrue(text(main.getWindow().getDecorView()).contains("投注记录"));
    }

    // ------------------------------------------------------------------ helpers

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

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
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
