package com.tencent.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tencent.game.App;
import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.exception.UniteException;
import com.tencent.game.util.PingTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.GameServer;

/** The app's own config, line choice and login calls against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    private GameServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = GameServer.start();
        System.setProperty("game.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("game.server");
        server.stop();
    }

    /** As SplashPresenterImpl joins them: the cloud config, then the ping task picks the line that answers. */
    @Test
    public void configAndPingEndWithTheBaseUrlOnTheStandIn() throws Exception {
        server.state.domains.add("http://127.0.0.1:1");
        server.state.domains.add(server.url());
        AtomicReference<AppAdminBean> picked = new AtomicReference<>();
        CacheManager.getInstance().loadConfigFromCloud(context, "bwzz",
                bean -> PingTaskManager.getInstance().newPingTask(bean, context, picked::set), Throwable::printStackTrace);
        await(picked);
        assertEquals(server.url(), App.getBaseUrl());
        assertTrue(picked.get().domain.contains(server.url()));
    }

    /** With the config server gone, the config cached by the last load is used. */
    @Test
    public void anUnreachableConfigServerFallsBackToTheCachedConfig() throws Exception {
        AtomicReference<AppAdminBean> first = new AtomicReference<>();
        CacheManager.getInstance().loadConfigFromCloud(context, "bwzz", first::set, Throwable::printStackTrace);
        await(first);
        server.stop();
        AtomicReference<AppAdminBean> second = new AtomicReference<>();
        CacheManager.getInstance().loadConfigFromCloud(context, "bwzz", second::set, e -> { });
        await(second);
        assertEquals(first.get().domain, second.get().domain);
        server = GameServer.start();
    }

    /** Login through the app's Api: the right password logs in and opens the user's data; a wrong one is refused with the server's message. */
    @Test
    public void loginChecksThePasswordAndOpensTheUsersData() throws Exception {
        App.setBaseUrl(server.url());
        Api api = RetrofitFactory.get(Api.class);
        assertTrue(!UserManager.getInstance().isLogin());
        api.login("demo", "demo123", null, null, null, null, null, null).blockingFirst();
        assertTrue(UserManager.getInstance().isLogin());
        UserInfoV0 info = api.getUserInfo().blockingFirst();
        assertEquals("demo", info.getUserInfo().getAccount());
        try {
            api.login("demo", "wrong", null, null, null, null, null, null).blockingFirst();
            throw new AssertionError("a wrong password logged in");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof UniteException);
        }
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", ref.get() != null);
    }
}
