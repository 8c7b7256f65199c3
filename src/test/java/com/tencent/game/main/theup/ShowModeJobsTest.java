package com.tencent.game.main.theup;

import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.R;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.testing.Jobs;
import com.tencent.game.util.ConstantManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import server.GameServer;
import server.LotteryRoutes;

/**
 * The show mode's jobs against the server stand-in: when the server's config asks for
 * it the start opens TheUPActivity instead of the main screen, and its tabs show the server's
 * lotteries, news and draws; the Mine tab opens the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowModeJobsTest {

    /** A lottery of the show mode's list (its ids); the stand-in's own lotteries are not on it. */
    private static final int SHOWN_GAME = 21;

    private GameServer server;
    private Application app;
    private TheUPActivity show;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
        LotteryRoutes.of(server).addSscLottery(SHOWN_GAME, "幸运时时彩", "xyssc");
        dropGameList();
        server.state.show = 1;
        System.setProperty("game.server", server.url());
    }

    @After
    public void tearDown() throws Exception {
        dropGameList();
        System.clearProperty("game.server");
        server.stop();
    }

    @Test
    public void startOpensTheShowModeInsteadOfTheMainScreen() {
        // The launcher screen; the config's show == 1 (any channel) sends it to the show mode.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = started();
        assertEquals(TheUPActivity.class.getName(), next.getComponent().getClassName());
        show = Robolectric.buildActivity(TheUPActivity.class, next).setup().visible().get();
        assertTrue(tab(HomeFragment.class).isVisible());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeTabShowsTheServersShownLotteries() {
        startInShowMode();
        GridView grid = show.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(text(grid), text(grid).contains("幸运时时彩"));
        String notice = ((TextView) show.findViewById(R.id.tv_notice)).getText().toString();
        assertTrue(notice, notice.contains(app.getString(R.string.app_name)));
    }

    @Test
    public void newsTabListsTheServersNewsNewestFirstAndOpensOne() {
        startInShowMode();
        server.state.addNotice("roll_notice", "双色球第100期开奖", "红球 01 05 12 18 22 30，蓝球 07");
        show.findViewById(R.id.rb_news).performClick();
        ListView list = tab(NewsFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == server.state.notices.size());
        assertEquals("双色球第100期开奖", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0评", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // A link for any viewer: an intent with no screen of the app in it.
        Intent open = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        long id = server.state.notices.get(server.state.notices.size() - 1).id;
        assertEquals(server.url() + "/news/" + id + ".html", open.getDataString());
    }

    @Test
    public void drawResultsTabShowsTheLastDraw() {
        startInShowMode();
        show.findViewById(R.id.rb_open).performClick();
        ListView list = tab(OpenFragment.class).getView().findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        Map<String, Object> last = LotteryRoutes.of(server).draws(SHOWN_GAME, 1).get(0);
        TextView period = list.getChildAt(0).findViewById(R.id.trend_period);
        assertEquals("幸运时时彩", ((TextView) list.getChildAt(0).findViewById(R.id.trend_gameName)).getText().toString());
        assertEquals("第" + last.get("turnNum") + "期", period.getText().toString());
    }

    @Test
    public void mineTabShowsTheAppAndItsUpdateCheck() {
        startInShowMode();
        show.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> show.findViewById(R.id.tv_app) != null);
        assertEquals(app.getString(R.string.app_name), ((TextView) show.findViewById(R.id.tv_app)).getText().toString());
        show.findViewById(R.id.rl_update).performClick();
        assertEquals("已经是最新版本", toast());
    }

    @Test
    public void aboutScreenFromTheMineTab() throws Exception {
        startInShowMode();
        show.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> show.findViewById(R.id.rl_aboutme) != null);
        show.findViewById(R.id.rl_aboutme).performClick();
        Intent intent = started(AboutMeActivity.class);
        assertEquals(0, intent.getIntExtra("type", -1));
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, intent).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("版本号：" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app)).getText().toString());
    }

    /**
     * The app holds the game list it loaded once: one of an earlier test's server lacks the lottery
     * added here, and this one must not reach later tests.
     */
    private static void dropGameList() throws ReflectiveOperationException {
        Field games = ConstantManager.class.getDeclaredField("gameList");
        games.setAccessible(true);
        games.set(ConstantManager.getInstance(), null);
    }

    /** Starts the app from its launcher screen and opens the show mode it reaches. */
    private void startInShowMode() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        show = Robolectric.buildActivity(TheUPActivity.class, started(TheUPActivity.class)).setup().visible().get();
    }

    /** The tab's fragment, once it is added and has its view. */
    private <T extends Fragment> T tab(Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : show.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
