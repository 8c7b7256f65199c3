package com.tencent.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.main.activity.NetCheckActivity;
import com.tencent.game.main.activity.ShowDetailGameListActivity;

import com.tencent.game.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import server.GameServer;

/** Router's web-style paths onto the ARouter routes, as the app's menus and links call it. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void aHashPathOpensItsRouteAndAQueryBecomesExtras() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.startActivity(from, "#/netcheck");
        assertEquals(NetCheckActivity.class.getName(), awaitStarted(from).getComponent().getClassName());

        Router.startActivity(from, "/showdetailgame?type=ele");
        Intent started = awaitStarted(from);
        assertEquals(ShowDetailGameListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ele", started.getStringExtra("type"));
    }

    @Test
    public void aRouteThatNeedsLoginOpensLoginFirst() throws Exception {
        GameServer server = Jobs.start();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.startActivity(from, "#/personalData");
            assertEquals(LoginActivity.class.getName(), awaitStarted(from).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    private static Intent awaitStarted(Activity from) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // SToast is the app's toast, not a screen.
            if (next != null && !next.getComponent().getClassName().endsWith(".SToast")) {
                return next;
            }
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("nothing started", false);
        return null;
    }
}
