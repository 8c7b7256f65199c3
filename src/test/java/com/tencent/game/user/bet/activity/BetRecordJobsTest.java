package com.tencent.game.user.bet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.game.R;
import com.tencent.game.entity.cp.BetItemForPost;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.main.activity.SportActivity;
import com.tencent.game.main.activity.WzryActivity;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.testing.Jobs;
import com.tencent.game.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.GameServer;
import server.LotteryRoutes;
import server.RecordRoutes;
import server.SportRoutes;

/**
 * The bet records and reports against the server stand-in, each screen opened the way
 * the app opens it (its site link through Router, or the Intent its calling screen builds): the
 * lottery bets with a bet's detail and cancelling it, the chases, the daily history report, and the
 * live-game, sport and eSports bets reached through the record-type chooser or their own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BetRecordJobsTest {

    private GameServer server;
    private Application app;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
        Jobs.login("demo", "demo123");
        // issues long enough that a bet stays cancellable while the test runs
        LotteryRoutes.of(server).setPeriod(1, 600, 5);
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lotteryBetShowsWithItsDetailAndCancellingGivesTheMoneyBack() {
        String orderNo = creditBet(10);
        assertEquals(990, server.state.users.get("demo").balance, 0.001);
        UserBetRecordActivity records = open("#/record/cp-bet-list", UserBetRecordActivity.class);
        ListView list = records.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(list).size() == 1);
        View row = rows(list).get(0);
        String shown = text(row);
        assertTrue(shown, shown.contains("注单编号 " + orderNo) && shown.contains("投注金额 10.0")
                && shown.contains("投注内容 0") && shown.contains("可撤销"));

        row.performClick();
        UserBetRecordDetailActivity detail = Robolectric.buildActivity(UserBetRecordDetailActivity.class,
                started(UserBetRecordDetailActivity.class)).setup().visible().get();
        waitFor(() -> text(detail.getWindow().getDecorView()).contains("可撤销"));
        String details = text(detail.getWindow().getDecorView());
        assertTrue(details, details.contains("注单编号 " + orderNo) && details.contains("奖期 "
                + LotteryRoutes.of(server).bets().get(0).turnNum) && details.contains("倍模 1倍,元"));

        // A long press offers to cancel; the money comes back and the row shows the bet cancelled.
        row.performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String[] said = new String[1];
        waitFor(() -> (said[0] = toast()) != null);
        assertEquals("撤单成功", said[0]);
        assertEquals(1000, server.state.users.get("demo").balance, 0.001);
        waitFor(() -> rows(list).size() == 1 && text(rows(list).get(0)).contains("状态 撤销"));

        // Only won bets: the cancelled bet has not won, so the list is empty.
        records.findViewById(R.id.win_rb).performClick();
        waitFor(() -> records.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chaseShowsItsIssuesAndMoneyAndTheWonFilterLeavesIt() {
        long first = Long.parseLong(LotteryRoutes.of(server).currentTurnNum(1));
        chase(first, 1, 2, 3);
        // 2 yuan a bet, at 1, 2 and 3 times
        assertEquals(1000 - 12, server.state.users.get("demo").balance, 0.001);
        UserBetTraceRecordActivity records = open("#/chaseRecord", UserBetTraceRecordActivity.class);
        ListView list = records.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(list).size() == 1);
        View row = rows(list).get(0);
        String shown = text(row);
        assertTrue(shown, shown.contains("开始期数 " + first) && shown.contains("追号期数 3")
                && shown.contains("总投金额 12.0") && shown.contains("状态 进行中"));

        row.performClick();
        UserBetTraceRecordDetailActivity detail = Robolectric.buildActivity(UserBetTraceRecordDetailActivity.class,
                started(UserBetTraceRecordDetailActivity.class)).setup().visible().get();
        ViewGroup turns = detail.findViewById(R.id.traceLayout);
        waitFor(() -> turns.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals((first + i) + "\n" + (i + 1) + "倍\n进行中\n", text(turns.getChildAt(i)));
        }

        records.findViewById(R.id.win_rb).performClick();
        waitFor(() -> records.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyReportSumsTodaysBetsAndItsDayListsThem() {
        String firstBet = creditBet(10);
        String secondBet = creditBet(25);
        BetHistoryActivity report = open("#/record/cp-history-report", BetHistoryActivity.class);
        ListView days = report.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(days).size() == 7);
        String today = StringUtil.getStringDate(new Date(), "yyyy-MM-dd");
        View row = rows(days).get(0);
        assertEquals(today, ((TextView) row.findViewById(R.id.gameName)).getText().toString());
        assertEquals("35", amount(row));
        assertEquals("-35", ((TextView) row.findViewById(R.id.winAmount)).getText().toString());
        assertEquals("0", amount(rows(days).get(1)));

        days.performItemClick(row, 0, 0);
        Intent intent = started(BetHistoryDetailActivity.class);
        assertEquals(today, intent.getStringExtra("mStartTime"));
        BetHistoryDetailActivity detail = Robolectric.buildActivity(BetHistoryDetailActivity.class, intent).setup().visible().get();
        ListView bets = detail.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(bets).size() == 2);
        // newest first
        assertTrue(text(rows(bets).get(0)).contains("注单编号 " + secondBet));
        assertTrue(text(rows(bets).get(1)).contains("注单编号 " + firstBet));
        assertEquals(today + " 投注明细", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void liveGameReportByPlatformOpensThePlatformsBetsForTheChosenDays() {
        List<Map<String, Object>> bets = RecordRoutes.of(server).liveBets("demo");
        UserBetTypeActivity chooser = open("#/record/live-report/live", UserBetTypeActivity.class);
        ListView platforms = chooser.findViewById(R.id.listView);
        // Today only the live platform that had a bet today shows, with that bet's amount.
        waitFor(() -> rows(platforms).size() == 1);
        assertEquals(money(bets, "ag", 0), amount(rows(platforms).get(0)));

        // From a week ago (the date the picker would write): every live platform with its bets.
        String weekAgo = StringUtil.getStringDate(new Date(System.currentTimeMillis() - 7 * 86_400_000L), "yyyy-MM-dd");
        ((TextView) chooser.findViewById(R.id.tv_startTime)).setText(weekAgo);
        chooser.findViewById(R.id.inquire).performClick();
        waitFor(() -> rows(platforms).size() == 2);
        View ag = rows(platforms).get(0);
        assertEquals("AG视讯", ((TextView) ag.findViewById(R.id.gameName)).getText().toString());
        assertEquals(money(bets, "ag", 7), amount(ag));
        assertEquals(money(bets, "bbin", 7), amount(rows(platforms).get(1)));

        platforms.performItemClick(ag, 0, 0);
        Intent intent = started(UserRealManBetRecordActivity.class);
        assertEquals(weekAgo, intent.getStringExtra("startTime"));
        UserRealManBetRecordActivity records = Robolectric.buildActivity(UserRealManBetRecordActivity.class, intent)
                .setup().visible().get();
        ListView list = records.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(list).size() == 2);
        for (int i = 0; i < 2; i++) {
            String shown = text(rows(list).get(i));
            assertTrue(shown, shown.contains("下注单号 " + bets.get(i).get("billNo")));
        }
        assertEquals("AG视讯投注记录", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void sportBetFromTheSportsScreenShowsInTheSportReportAndItsRecords() {
        SportActivity sport = Robolectric.buildActivity(SportActivity.class,
                new Intent(app, SportActivity.class).putExtra("sportType", "ft")).setup().visible().get();
        RecyclerView matches = sport.findViewById(R.id.sport_recycler);
        waitFor(() -> matches.getChildCount() > 1);
        matches.getChildAt(1).findViewById(R.id.line_1_1).performClick();
        FrameLayout slip = sport.getHfFrameLayout();
        waitFor(() -> slip.findViewById(R.id.sport_bet_submit) != null);
        ((EditText) slip.findViewById(R.id.sport_bet_money)).setText("100");
        slip.findViewById(R.id.sport_bet_submit).performClick();
        waitFor(() -> slip.findViewById(R.id.sport_bet_result_info) != null);
        Map<String, Object> bet = SportRoutes.of(server).sportBets("demo").get(0);

        UserBetTypeActivity chooser = open("#/record/live-report/sport", UserBetTypeActivity.class);
        ListView kinds = chooser.findViewById(R.id.listView);
        waitFor(() -> rows(kinds).size() == 1);
        View row = rows(kinds).get(0);
        assertEquals("皇冠体育", ((TextView) row.findViewById(R.id.gameName)).getText().toString());
        assertEquals("100", amount(row));

        kinds.performItemClick(row, 0, 0);
        UserSportBetRecordActivity records = Robolectric.buildActivity(UserSportBetRecordActivity.class,
                started(UserSportBetRecordActivity.class)).setup().visible().get();
        ListView list = records.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(list).size() == 1);
        String shown = text(rows(list).get(0));
        assertTrue(shown, shown.contains("注单号 " + bet.get("orderID")) && shown.contains("下注金额 100")
                && shown.contains(bet.get("team_h") + " vs " + bet.get("team_c")) && shown.contains("未结算"));

        // The settled bets: none yet.
        records.findViewById(R.id.settlement_rb).performClick();
        waitFor(() -> records.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eSportsBetShowsInTheBetsTabsScreen() {
        WzryActivity wzry = Robolectric.buildActivity(WzryActivity.class).setup().visible().get();
        FrameLayout slip = Jobs.eSportsBetSlip(wzry);
        ((EditText) slip.findViewById(R.id.wzry_bet_money)).setText("60");
        slip.findViewById(R.id.wzry_bet_submit).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> slip.findViewById(R.id.sport_bet_result_info) != null);
        Map<String, Object> bet = SportRoutes.of(server).eSportBets("demo").get(0);

        // The "注单" tab opens the bets' own screen.
        ((ViewPager) wzry.findViewById(R.id.viewPager)).setCurrentItem(2);
        UserBetWzryRecordActivity records = Robolectric.buildActivity(UserBetWzryRecordActivity.class,
                started(UserBetWzryRecordActivity.class)).setup().visible().get();
        ListView list = records.findViewById(R.id.bet_record_list);
        waitFor(() -> rows(list).size() == 1);
        String shown = text(rows(list).get(0));
        assertTrue(shown, shown.contains(String.valueOf(bet.get("orderId"))) && shown.contains("投注金额 60")
                && shown.contains("比赛队伍 " + bet.get("teamH") + " VS " + bet.get("teamC")));

        records.findViewById(R.id.settlement_rb).performClick();
        waitFor(() -> records.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a site link as the app's menus do, and the screen it starts. */
    private <T extends Activity> T open(String link, Class<T> screen) {
        Router.startActivity(from, link);
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    /** A credit bet on the first ball's 0 of lottery 1, posted as GameActivity posts it. */
    private String creditBet(double money) {
        BetItemForPost item = new BetItemForPost();
        item.code = "110210101";
        item.cateName = "万定位";
        item.betInfo = "0";
        item.odds = "9.8";
        item.money = money;
        item.multiple = "1";
        item.totalNums = 1;
        item.totalMoney = String.valueOf(money);
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", 1);
        map.put("turnNum", LotteryRoutes.of(server).currentTurnNum(1));
        map.put("totalNums", 1);
        map.put("totalMoney", item.totalMoney);
        map.put("betBean", Collections.singletonList(item));
        RetrofitFactory.get(CPApi.class).postCreditBet(map).blockingFirst();
        List<LotteryRoutes.Bet> bets = LotteryRoutes.of(server).bets();
        return bets.get(bets.size() - 1).orderNo;
    }

    /** A chase of one 定位胆 bet (2 yuan) over the issues from first on, at the given multiples, as the chase dialog posts it. */
    private void chase(long first, int... multiples) {
        OfficialBetContent content = new OfficialBetContent(1, "1,,,,");
        content.code = "1203101";
        content.cateName = "定位胆";
        content.money = 2;
        content.multiple = 1;
        content.odds = "19.6";
        content.totalMoney = 2;
        List<Object> turns = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < multiples.length; i++) {
            Map<String, Object> turn = new HashMap<>();
            turn.put("turnNum", String.valueOf(first + i));
            turn.put("multiple", multiples[i]);
            turns.add(turn);
            total += 2 * multiples[i];
        }
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", 1);
        map.put("content", Arrays.asList(content));
        map.put("totalMoney", String.valueOf(total));
        map.put("traceTurnList", turns);
        map.put("stopAfterWin", 0);
        RetrofitFactory.get(CPApi.class).postOfficialTrace(map).blockingFirst();
    }

    /** The rows a list shows, each made as the list makes it. */
    private static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(adapter.getView(i, null, list));
        }
        return out;
    }

    /** The bet amount of a chooser row. */
    private static String amount(View row) {
        return ((TextView) row.findViewById(R.id.betAmount)).getText().toString();
    }

    /** The amount of a platform's live bets of the last days (0: today), as the chooser shows it. */
    private static String money(List<Map<String, Object>> bets, String code, int days) {
        String since = StringUtil.getStringDate(new Date(System.currentTimeMillis() - days * 86_400_000L), "yyyy-MM-dd");
        double sum = 0;
        for (Map<String, Object> b : bets) {
            if (code.equals(b.get("gameCode")) && ((String) b.get("statTime")).compareTo(since) >= 0) {
                sum += (Double) b.get("betAmount");
            }
        }
        return new java.text.DecimalFormat("#.##").format(sum);
    }
}
