package com.tencent.game.cp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.cp.adapter.DragonMixListAdapter;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.cp.GamePlayInfo;
import com.tencent.game.entity.cp.LmclRankEntity;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.main.activity.LotteryRulesActivity;
import com.tencent.game.main.activity.TrendDetailActivity;
import com.tencent.game.service.Router;
import com.tencent.game.testing.Jobs;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.DataUtils;
import com.tencent.game.util.LhcUtil;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;
import server.LotteryRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The draw results and trends jobs against the server stand-in: a lottery's draw
 * history, its trend chart, the long streak list, the lottery rules and the play limits; and the
 * lunar calendar the mark-six draws' zodiac signs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawHistoryJobsTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
        // What the splash screen loads at start and the draw lists read: the zodiac table.
        ConstantData data = new ConstantData();
        data.lhcSx = new Gson().fromJson(get("/data/json/lhc_sx.json"), String[][].class);
        ConstantManager.getInstance().setConstantData(data);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawHistoryListsTheDrawsNewestFirst() throws Exception {
        DataUtils.getInstance().setValue("game", game(1, "重庆时时彩", "ssc", "cqssc"));
        OpenHistoryActivity history = Robolectric.buildActivity(OpenHistoryActivity.class).setup().visible().get();
        waitFor(() -> {
            ListView found = history.findViewById(R.id.viewPager).findViewById(R.id.listView);
            return found != null && found.getAdapter() != null && found.getAdapter().getCount() > 2;
        });
        ListView list = history.findViewById(R.id.viewPager).findViewById(R.id.listView);
        List<Map<String, Object>> draws = LotteryRoutes.of(server).draws(1, 2);
        Adapter rows = list.getAdapter();
        // Row 0 is the head (draw hours and number modes).
        assertEquals(draws.get(0).get("turnNum"), ((TrophyIssue) rows.getItem(1)).issue);
        assertEquals(draws.get(1).get("turnNum"), ((TrophyIssue) rows.getItem(2)).issue);
        assertEquals("开奖时间：全天 00:00-24:00，120秒一期",
                ((TextView) history.findViewById(R.id.tv_openTimeHead)).getText().toString());
    }

    @Test
    public void elevenFromFiveHistoryChartsEachBallAndKeepsTheChosenModeOnRefresh() throws Exception {
        LotteryRoutes.of(server).add11x5Lottery(21, "广东11选5", "gd11x5");
        LotteryRoutes.of(server).setPeriod(21, 600, 10);
        // the screen's 20-s refresh runs on this clock
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            DataUtils.getInstance().setValue("game", game(21, "广东11选5", "11x5", "gd11x5"));
            OpenHistoryActivity history = Robolectric.buildActivity(OpenHistoryActivity.class).setup().visible().get();
            ViewPager pager = history.findViewById(R.id.viewPager);
            waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);

            // 第二球: per draw, how long each of 01..11 has been missing at the second place, the drawn one as its ball
            Jobs.find(history.findViewById(R.id.magic_indicator), "第二球").performClick();
            idle();
            assertEquals(2, pager.getCurrentItem());
            List<String> expected = Jobs.newestSecondPlace(server, "gd11x5");
            assertEquals(expected, Jobs.drawn(shownPage(pager).findViewById(R.id.trendView)).stream()
                    .filter(line -> line.get(0).equals(expected.get(0))).findFirst().orElse(null));

            // 单双 shows each ball's parity, and stays when the refresh brings the next draw
            pager.setCurrentItem(0, false);
            ListView list = pager.findViewById(R.id.listView);
            ((RadioGroup) list.findViewById(R.id.rb_lotteryType)).getChildAt(1).performClick();
            LotteryRoutes.of(server).drawNow(21);
            Map<String, Object> next = LotteryRoutes.of(server).draws(21, 1).get(0);
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            waitFor(() -> ((TrophyIssue) list.getAdapter().getItem(1)).issue.equals(next.get("turnNum")));
            idle();
            StringBuilder parities = new StringBuilder();
            for (String n : String.valueOf(next.get("openNum")).split(",")) {
                parities.append(Integer.parseInt(n) % 2 == 0 ? "双" : "单").append('\n');
            }
            assertEquals(parities.toString(), text(list.getChildAt(1).findViewById(R.id.trend_open_num)));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void trendChartsEachPositionAndListsOtherGamesDraws() throws Exception {
        TrendDetailActivity pk10 = Robolectric.buildActivity(TrendDetailActivity.class,
                new Intent(app, TrendDetailActivity.class).putExtra("TrendDetailActivity.data", game(50, "北京赛车", "pk10", "bjpk10")))
                .setup().visible().get();
        View chart = pk10.findViewById(R.id.trend_detail_chart_layout);
        waitFor(() -> chart.getVisibility() == View.VISIBLE);
        LinearLayout positions = pk10.findViewById(R.id.trend_detail_position_layout);
        assertEquals(10, positions.getChildCount());
        assertEquals("冠军", ((TextView) positions.getChildAt(0)).getText().toString());
        positions.getChildAt(9).performClick();
        idle();
        assertTrue(pk10.findViewById(R.id.trend_detail_chart).getMeasuredHeight() > 0);

        // PC蛋蛋 has no chart: its draws are listed, and the show edition has no way to bet.
        TrendDetailActivity pcdd = Robolectric.buildActivity(TrendDetailActivity.class,
                new Intent(app, TrendDetailActivity.class).putExtra("TrendDetailActivity.data", game(66, "PC蛋蛋", "pcdd", "pcdd"))
                        .putExtra("IS4SHOW", true)).setup().visible().get();
        ListView list = pcdd.findViewById(R.id.trend_detail_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(LotteryRoutes.of(server).draws(66, 1).get(0).get("turnNum"), ((TrendEntity) list.getAdapter().getItem(0)).getIssue());
        assertEquals(View.GONE, pcdd.findViewById(R.id.trend_detail_bet).getVisibility());
    }

    @Test
    public void dragonListShowsEachGamesStreaksAndTheRanking() throws Exception {
        // no draw between the app's ranking and the one read here
        for (int id : new int[]{1, 50, 66}) {
            LotteryRoutes.of(server).setPeriod(id, 600, 10);
        }
        DragonListActivity dragons = Robolectric.buildActivity(DragonListActivity.class).setup().visible().get();
        ExpandableListView games = dragons.findViewById(R.id.dragon_classification_list);
        waitFor(() -> games.getExpandableListAdapter() != null && games.getExpandableListAdapter().getGroupCount() == 3);
        RecyclerView ranking = dragons.findViewById(R.id.dragon_rank_list);
        waitFor(() -> ranking.getAdapter().getItemCount() > 0);
        List<LmclRankEntity> rows = ((DragonMixListAdapter) ranking.getAdapter()).getDataList();
        String rank = get("/v/lottery/lmcl_rank");
        assertEquals(new Gson().fromJson(rank, List.class).size(), rows.size());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getRepeatCount() >= rows.get(i).getRepeatCount());
        }

        // a streak's bet opens its game at the streak's own category of plays
        android.widget.ExpandableListAdapter streaks = games.getExpandableListAdapter();
        int g = 0;
        while (streaks.getChildrenCount(g) == 0) {
            g++;
        }
        streaks.getChildView(g, 0, false, null, games).findViewById(R.id.btn_bet).performClick();
        Intent bet = Jobs.started(com.tencent.game.cp.GameActivity.class);
        GamePlayInfo plays = new Gson().fromJson(get("/data/json/" + bet.getIntExtra("gameId", 0) + ".json"), GamePlayInfo.class);
        assertTrue(bet.getStringExtra("code"), plays.plyCateByCodeMap.containsKey(bet.getStringExtra("code")));
    }

    @Test
    public void lotteryRulesShowTheGamesRules() throws Exception {
        LotteryRulesActivity rules = Robolectric.buildActivity(LotteryRulesActivity.class,
                new Intent(app, LotteryRulesActivity.class).putExtra("gameId", 1)).setup().visible().get();
        ListView list = rules.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("重庆时时彩[官方]游戏规则", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(text(list), text(list).contains("龙虎"));

        // the credit entry of the chooser: the credit rules (without 定位胆), and 去投注 opens the credit mode
        int officialRules = list.getAdapter().getCount();
        rules.findViewById(R.id.choseCp).performClick();
        ExpandableListView games = rules.findViewById(R.id.expand_choose_rv);
        android.widget.ExpandableListAdapter cps = games.getExpandableListAdapter();
        for (int g = 0; g < cps.getGroupCount(); g++) {
            for (int c = 0; c < cps.getChildrenCount(g); c++) {
                if ("重庆时时彩[信用]".equals(((Game) cps.getChild(g, c)).name)) {
                    cps.getChildView(g, c, false, null, games).performClick();
                }
            }
        }
        waitFor(() -> list.getAdapter().getCount() == officialRules - 1);
        rules.findViewById(R.id.goBet).performClick();
        assertEquals(false, Jobs.started(com.tencent.game.cp.GameActivity.class).getBooleanExtra("isOfficial", true));
    }

    @Test
    public void playLimitsShowTheServersLimitsOfEachPlayOfTheChosenType() throws Exception {
        // 万定位 of 重庆时时彩's credit plays, 五星直选复式 of its official plays
        LotteryRoutes.of(server).setLimits(1, "1102101", 2, 3000, 9000);
        LotteryRoutes.of(server).setLimits(1, "1201101", 5, 800, 1600);
        Router.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "#/playCateLimit");
        PlayCateLimitActivity limits = Robolectric.buildActivity(PlayCateLimitActivity.class,
                Jobs.started(PlayCateLimitActivity.class)).setup().visible().get();
        RecyclerView list = limits.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // the first game's credit plays: a row for each category that holds plays
        assertEquals("重庆时时彩[信]", ((TextView) limits.findViewById(R.id.type)).getText().toString());
        assertEquals(playCategories("/data/json/1.json"), list.getAdapter().getItemCount());
        assertEquals("万定位 2 3000 9000", row(list.getChildAt(0)));

        limits.findViewById(R.id.type).performClick();
        AlertDialog selector = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("重庆时时彩[官]", selector.getListView().getAdapter().getItem(1));
        selector.getListView().performItemClick(null, 1, 1);
        waitFor(() -> list.getChildCount() > 0 && row(list.getChildAt(0)).startsWith("五星"));
        assertEquals("重庆时时彩[官]", ((TextView) limits.findViewById(R.id.type)).getText().toString());
        assertEquals(playCategories("/data/json/official/1.json"), list.getAdapter().getItemCount());
        assertEquals("五星直选复式 5 800 1600", row(list.getChildAt(0)));

        // 北京赛车's credit plays: each place's plays have their row too
        limits.findViewById(R.id.type).performClick();
        int pk10 = 0;
        while (!"北京赛车[信]".equals(selector.getListView().getAdapter().getItem(pk10))) {
            pk10++;
        }
        selector.getListView().performItemClick(null, pk10, pk10);
        int pk10Categories = playCategories("/data/json/50.json");
        waitFor(() -> list.getAdapter().getItemCount() == pk10Categories && row(list.getChildAt(0)).startsWith("冠亚和值"));
        list.scrollToPosition(pk10Categories - 1);
        idle();
    }

    @Test
    public void lunarCalendarGivesTheLunarDateAndTheMarkSixZodiacOfADraw() {
        // 2023 has a leap second month from 22 March; 10 February 2024 begins the year of the dragon
        Lunar leap = LunarSolarConverter.SolarToLunar(solar(2023, 3, 22));
        assertEquals("2023-2-1 true", leap.lunarYear + "-" + leap.lunarMonth + "-" + leap.lunarDay + " " + leap.isleap);
        Lunar eve = LunarSolarConverter.SolarToLunar(solar(2024, 2, 9));
        assertEquals("2023-12-30 false", eve.lunarYear + "-" + eve.lunarMonth + "-" + eve.lunarDay + " " + eve.isleap);
        // number 1 is the sign of the draw's lunar year, each next number one sign back
        assertEquals("兔", new LhcUtil().getLhcZodiac("2024-02-09 21:30:00", "1"));
        assertEquals("龙", new LhcUtil().getLhcZodiac("2024-02-10 21:30:00", "1"));
        assertEquals("兔", new LhcUtil().getLhcZodiac("2024-02-10 21:30:00", "2"));
        assertEquals("蛇", new LhcUtil().getLhcZodiac("2024-02-10 21:30:00", "12"));
        assertEquals("龙", new LhcUtil().getLhcZodiac("2024-02-10 21:30:00", "49"));
    }

    // ------------------------------------------------------------------ helpers

    /** The page the pager shows: the one laid out at its current item. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static Solar solar(int year, int month, int day) {
        Solar solar = new Solar();
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
        return solar;
    }

    /** The play categories of a play settings file: the keys of its playMap. */
    private int playCategories(String path) throws Exception {
        return new Gson().fromJson(get(path), GamePlayInfo.class).playMap.size();
    }

    /** A limits row as shown, left to right: the play, least and most a bet, most an issue. */
    private static String row(View row) {
        return text(row).trim().replace('\n', ' ');
    }

    private static Game game(int id, String name, String type, String code) {
        Game game = new Game();
        game.id = id;
        game.name = name;
        game.type = type;
        game.code = code;
        game.isCredit = 1;
        return game;
    }

    private String get(String path) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).build()).execute()) {
            return response.body().string();
        }
    }
}
