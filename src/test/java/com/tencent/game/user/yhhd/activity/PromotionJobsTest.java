package com.tencent.game.user.yhhd.activity;

import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.login;
import static com.tencent.game.testing.Jobs.message;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;
import static com.tencent.game.user.yuebao.activity.YuEBaoJobsTest.bet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.tencent.game.App;
import com.tencent.game.LiteOrmTable.GrowthModel;
import com.tencent.game.R;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.fragment.MineFragment;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.main.activity.LuckyMoneyActivity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.testing.Jobs;
import com.tencent.game.user.growthvalue.activity.GrowthValueActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;

import server.GameServer;

/**
 * The promotion jobs against the server stand-in, each screen opened by its route: the
 * activity hall and applying, the four record lists of activities, draws, red envelopes and
 * winnings between two dates, the lucky money draw, and the growth value: the VIP level and the
 * daily check-in of the Mine tab, and the growth of each bet.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

    private GameServer server;

    @Before
    public void setUp() throws IOException {
        server = Jobs.start();
        login("demo", "demo123");
    }

    @After
    public void tearDown() {
        System.clearProperty("game.server");
        server.stop();
    }

    @Test
    public void applyingInTheHallPaysTheBonusAndAnUnmetConditionIsRefused() {
        YhApplicationActivity hall = open("/activity/activity/activity_hall", YhApplicationActivity.class);
        RecyclerView list = hall.findViewById(R.id.rv_application);
        // the notice header, then the three activities
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);

        // 投注返利 asks for 100 of the day's bets: the demo user has none.
        list.getChildAt(2).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("投注返利"));
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_dialog_confirm).performClick();
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = toast()) != null);
        assertTrue(shown[0], shown[0].contains("今日投注0.00元，未满100.00元，暂不符合申请条件"));

        // 新人礼包 gives 8 at once.
        list.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_dialog_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("申请成功，奖励已发放到您的账户", message(ShadowDialog.getLatestDialog()));
        assertEquals(1008, server.state.users.get("demo").balance, 0.001);
    }

    @Test
    public void theRecordListsShowWhatWasDoneBetweenTheDates() throws IOException {
        bet(server, 60);
        Api api = RetrofitFactory.get(Api.class);
        api.applyActivity("1").blockingFirst();
        double drawn = api.drawRedEnvelope().blockingFirst().getMoney();

        // My activities: the day's 60 meet 新人礼包 (no condition) and 周末加奖 (50), not 投注返利 (100).
        String activities = rows(open("/activity/activity/my_activity", WdhdActivity.class), 3);
        assertTrue(activities, activities.contains("新人礼包\n60.00") && activities.contains("投注返利\n60.00\n")
                && activities.contains("投注满100.00元，已投注60.00元"));
        assertEquals(2, count(activities, "已达成"));
        assertEquals(1, count(activities, "未达成"));
        // My draws: the one draw.
        String draws = rows(open("/activity/activity/my_lottery", WdcjActivity.class), 1);
        assertTrue(draws, draws.startsWith("红包抽奖\n" + money(drawn)));
        // Winning records: the application, then the rewards (the bonus and the draw).
        HddtActivity winningRecords = open("/activity/activity/winningRecord", HddtActivity.class);
        String winnings = rows(winningRecords, 3);
        assertTrue(winnings, winnings.startsWith("新人礼包\n8.00\n"));
        assertTrue(winnings, winnings.contains("红包抽奖\n" + money(drawn)));
        // an application opens its record
        ((RecyclerView) winningRecords.findViewById(R.id.listView)).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        String record = message(ShadowDialog.getLatestDialog());
        assertTrue(record, record.startsWith("活动：新人礼包\n") && record.contains("\n状态：已通过\n金额：8.00"));
        ShadowDialog.getLatestDialog().dismiss();

        // My red envelopes: the money received, with its sum; none of it yesterday.
        CjjgActivity envelopes = open("/activity/activity/my_redenvelope", CjjgActivity.class);
        rows(envelopes, 2);
        assertEquals("合计 " + money(8 + drawn) + " 元", ((TextView) envelopes.findViewById(R.id.tv_total)).getText().toString());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(envelopes, R.id.rl_start, yesterday);
        pick(envelopes, R.id.rl_end, yesterday);
        envelopes.findViewById(R.id.inquire).performClick();
        waitFor(() -> envelopes.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        assertEquals("合计 0.00 元", ((TextView) envelopes.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void aLuckyDrawAddsTheDrawnAmountToTheBalance() {
        // Two of the day's three draws are made already.
        Api api = RetrofitFactory.get(Api.class);
        api.drawRedEnvelope().blockingFirst();
        api.drawRedEnvelope().blockingFirst();
        double before = server.state.users.get("demo").balance;

        LuckyMoneyActivity lucky = open("/activity/redPag", LuckyMoneyActivity.class);
        TextView left = lucky.findViewById(R.id.lucky_money_switch);
        waitFor(() -> left.getText().toString().startsWith("今日剩余抽奖次数 1"));
        lucky.findViewById(R.id.lucky_money_draw).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        String amount = ((TextView) lucky.findViewById(R.id.lucky_money_amount)).getText().toString();
        assertEquals("恭喜您抽中 " + amount + " 元，今日还可抽奖 0 次", message(ShadowDialog.getLatestDialog()));
        assertEquals(before + Double.parseDouble(amount), server.state.users.get("demo").balance, 0.001);

        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> lucky.findViewById(R.id.lucky_money_draw).isEnabled());
        lucky.findViewById(R.id.lucky_money_draw).performClick();
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = toast()) != null);
        assertTrue(shown[0], shown[0].contains("今日抽奖次数已用完"));

        // The rules show the page's text.
        lucky.findViewById(R.id.lucky_money_rule).performClick();
        waitFor(() -> String.valueOf(message(ShadowDialog.getLatestDialog())).startsWith("1. 每日可领取红包一次"));
    }

    @Test
    public void theUserCentreShowsTheVipLevelChecksInOnceADayAndListsTheGrowth() throws IOException {
        bet(server, 60);
        bet(server, 80);
        View head = mineTab().getHeadView();
        TextView checkIn = head.findViewById(R.id.btn_growth);
        waitFor(() -> "签到".equals(checkIn.getText().toString()));
        // 140 of growth: level 2 (from 100) holds 40 of the 400 it takes to level 3
        assertEquals("VIP2会员", ((TextView) head.findViewById(R.id.tv_growthLevel)).getText().toString());
        TextView value = head.findViewById(R.id.tv_growthValue);
        assertEquals("40", value.getText().toString());
        assertEquals("升级还需要360点成长值      40/400", ((TextView) head.findViewById(R.id.tv_progressDetail)).getText().toString());

        // A check-in adds its growth and is kept on the phone for the day; a second one is refused.
        checkIn.performClick();
        waitFor(() -> "已签到".equals(checkIn.getText().toString()) && "41".equals(value.getText().toString()));
        assertEquals(1, App.getLiteOrm().query(new QueryBuilder<>(GrowthModel.class)).size());
        checkIn.performClick();
        idle();
        assertEquals("今日已签到，明天再来", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lb_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The server keeps the check-in's growth: the next load of the user's data has it.
        UserManager.getInstance().manualUpdate(null);
        waitFor(() -> UserManager.getInstance().getUserInfo().getExtInfo().getGrowthValue() == 41);

        // The panel opens the growth of each bet and check-in, newest first, with the level reached.
        head.findViewById(R.id.rl_growth).performClick();
        GrowthValueActivity growth = Robolectric.buildActivity(GrowthValueActivity.class, started(GrowthValueActivity.class))
                .setup().visible().get();
        ListView list = growth.findViewById(R.id.rv_growth_detail);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String checkedIn = text(list.getAdapter().getView(0, null, list));
        assertTrue(checkedIn, checkedIn.contains("成长类型：签到") && checkedIn.contains("成长增加：1") && checkedIn.contains("当前成长值：41"));
        String newest = text(list.getAdapter().getView(1, null, list));
        assertTrue(newest, newest.contains("成长类型：其他") && newest.contains("成长增加：80") && newest.contains("等级：2")
                && newest.contains("当前成长值：40"));
        String oldest = text(list.getAdapter().getView(2, null, list));
        assertTrue(oldest, oldest.contains("成长增加：60") && oldest.contains("等级：1") && oldest.contains("当前成长值：60"));
    }

    @Test
    public void aCheckInMadeElsewhereTodayIsKeptAsDone() {
        // The user checked in today on another phone: this one has no record of it.
        RetrofitFactory.get(Api.class).getCheckIn().blockingFirst();
        TextView checkIn = mineTab().getHeadView().findViewById(R.id.btn_growth);
        waitFor(() -> "签到".equals(checkIn.getText().toString()));
        checkIn.performClick();
        waitFor(() -> "已签到".equals(checkIn.getText().toString()));
        assertEquals(1, App.getLiteOrm().query(new QueryBuilder<>(GrowthModel.class)).size());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a screen by its route, as the user centre's menus do. */
    private static <T extends Activity> T open(String route, Class<T> screen) {
        ARouter.getInstance().build(route).navigation();
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    /** Starts the app from its launcher screen and opens the main screen's Mine tab. */
    private MineFragment mineTab() {
        // The app's store is static and outlives a test's application: no check-ins of earlier tests.
        App.getLiteOrm().delete(new WhereBuilder(GrowthModel.class));
        System.setProperty("game.server", server.url());
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().visible().get();
        main.findViewById(R.id.userLayout).performClick();
        MineFragment[] mine = new MineFragment[1];
        waitFor(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof MineFragment && page.getView() != null) {
                    mine[0] = (MineFragment) page;
                }
            }
            return mine[0] != null;
        });
        return mine[0];
    }

    /** Waits for the record list to show the given number of rows and returns their text. */
    private static String rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return text(list);
    }

    /** Picks a day in the date picker that the given field opens. */
    private static void pick(Activity screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = findDatePicker(dialog.getWindow().getDecorView());
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static DatePicker findDatePicker(View root) {
        if (root instanceof DatePicker) {
            return (DatePicker) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                DatePicker found = findDatePicker(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String money(double value) {
        return new java.text.DecimalFormat("0.00").format(value);
    }

    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }
}
