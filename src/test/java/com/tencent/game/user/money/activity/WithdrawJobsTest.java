package com.tencent.game.user.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.find;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.message;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.game.R;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserBankApi;
import com.tencent.game.testing.Jobs;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.bet.activity.UserWithDrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import server.GameServer;

/**
 * The withdrawal jobs against the server stand-in, each screen opened by its route:
 * a withdrawal, adding a bank card and a digital wallet, the withdrawal records, the money records
 * and credit conversion between the center wallet and a live game's wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        Jobs.login("demo", "demo123");
        server.state.users.get("demo").fundPassword = "1234";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWithdrawalLowersTheBalanceByItsAmount() {
        addCard("6222020200009876543");
        DrawActivity draw = open("/activity/draw", DrawActivity.class);
        Button next = draw.findViewById(R.id.goonDraw);
        // The turnover check arrives first, then the button builds the form.
        waitFor(() -> ((android.view.ViewGroup) draw.findViewById(R.id.layout)).getChildCount() > 0);
        next.performClick();
        waitFor(() -> "确认".equals(next.getText().toString()));
        TextView account = draw.findViewById(R.id.bank_account);
        waitFor(() -> account.getText().toString().endsWith("6543"));

        withdraw(draw, "2000", "1234");
        assertEquals("余额不足", message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        withdraw(draw, "300", "0000");
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = toast()) != null);
        assertTrue(shown[0], shown[0].endsWith("取款密码错误"));
        assertEquals(1000, server.state.users.get("demo").balance, 0.001);

        withdraw(draw, "300", "1234");
        waitFor(() -> "财务将在15分钟内为您拨款!".equals(message(ShadowDialog.getLatestDialog())));
        assertEquals(700, server.state.users.get("demo").balance, 0.001);
    }

    @Test
    public void aLoneDotAsTheDigitalCountAsksForACount() {
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("type", "V");
        wallet.put("subType", "USDT-TRC20");
        wallet.put("bankName", "USDT(TRC20)");
        wallet.put("cardNo", "TXyz1234567890abcdef");
        RetrofitFactory.get(UserBankApi.class).addUserBank(wallet).blockingFirst();
        DrawActivity draw = open("/activity/draw", DrawActivity.class);
        Button next = draw.findViewById(R.id.goonDraw);
        waitFor(() -> ((android.view.ViewGroup) draw.findViewById(R.id.layout)).getChildCount() > 0);
        next.performClick();
        TextView rate = draw.findViewById(R.id.tv_rate);
        waitFor(() -> "7.1".equals(rate.getText().toString()));

        // A lone "." typed into either field, then the other field is tapped.
        EditText digital = draw.findViewById(R.id.et_digital);
        EditText amount = draw.findViewById(R.id.recharge_money);
        digital.requestFocus();
        digital.setText(".");
        amount.requestFocus();
        amount.setText(".");
        digital.requestFocus();
        ((EditText) draw.findViewById(R.id.recharge_password)).setText("1234");
        next.performClick();
        idle();
        assertEquals("请输入数字币数量", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void anAddedBankCardShowsInTheList() {
        UserBankManagerActivity manager = open("/activity/userBank", UserBankManagerActivity.class);
        UserBankSetActivity set = add(manager, UserBankSetActivity.class);

        // The name is the user's own, filled in and fixed.
        assertEquals("演示用户", ((EditText) set.findViewById(R.id.edName)).getText().toString());
        set.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择银行名称", message(ShadowDialog.getLatestDialog()));
        set.findViewById(R.id.draw_bank).performClick();
        pick("中国建设银行");
        ((EditText) set.findViewById(R.id.bank_account)).setText("6217000010001234567");
        set.findViewById(R.id.bank_address).performClick();
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) set.findViewById(R.id.detail_address)).setText("朝阳支行");
        set.findViewById(R.id.btn_save).performClick();
        waitFor(set::isFinishing);

        RecyclerView list = manager.findViewById(R.id.bank_list);
        waitFor(() -> text(list).contains("开户银行：中国建设银行"));
        assertTrue(text(list), text(list).contains("收款账号：6217***********4567"));
        assertTrue(text(list), text(list).contains("银行地址：直辖市 北京 朝阳区 朝阳支行"));
    }

    @Test
    public void anAddedDigitalWalletShowsItsAddress() {
        UserBankManagerActivity manager = open("/activity/userBank", UserBankManagerActivity.class);
        TabLayout tabs = manager.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        idle();
        DigitalWalletSetActivity set = add(manager, DigitalWalletSetActivity.class);

        set.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择币种", message(ShadowDialog.getLatestDialog()));
        set.findViewById(R.id.tv_currency).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(sheet, "USDT(TRC20)") != null);
        ((View) find(sheet, "USDT(TRC20)").getParent()).performClick();
        ((EditText) set.findViewById(R.id.et_wallet_address)).setText("TXyz1234567890abcdef");
        set.findViewById(R.id.btn_save).performClick();
        waitFor(set::isFinishing);

        RecyclerView list = manager.findViewById(R.id.bank_list);
        waitFor(() -> text(list).contains("钱包地址：TXyz1234567890abcdef"));
        assertTrue(text(list), text(list).contains("收款币种：USDT(TRC20)"));
    }

    @Test
    public void theWithdrawalRecordsShowTheRequestJustMade() {
        addCard("6222020200009876543");
        withdrawThroughApi("456");

        UserWithDrawActivity records = open("/activity/withdrawalOrder", UserWithDrawActivity.class);
        ListView list = records.findViewById(R.id.recharge_record_list);
        waitFor(() -> list.getChildCount() > 0);
        String row = text(list.getChildAt(0));
        assertTrue(row, row.contains("456") && row.contains("受理中") && row.contains("订单号  W"));
    }

    @Test
    public void aNewDateLeavesNoOldRecordToTapWhenItsAnswerFails() {
        addCard("6222020200009876543");
        withdrawThroughApi("456");
        UserWithDrawActivity byStart = open("/activity/withdrawalOrder", UserWithDrawActivity.class);
        UserWithDrawActivity byEnd = open("/activity/withdrawalOrder", UserWithDrawActivity.class);
        ListView startList = byStart.findViewById(R.id.recharge_record_list);
        ListView endList = byEnd.findViewById(R.id.recharge_record_list);
        waitFor(() -> startList.getChildCount() > 0 && endList.getChildCount() > 0);

        // The line drops: the new range's rows never come, and the user taps where the old row was.
        server.stop();
        pickDate(byStart, R.id.rl_startTime);
        tap(startList);
        assertEquals(0, startList.getChildCount());
        pickDate(byEnd, R.id.rl_endTime);
        tap(endList);
        assertEquals(0, endList.getChildCount());
    }

    @Test
    public void theMoneyRecordsShowEachMovementWithTheBalanceAfterIt() {
        RetrofitFactory.get(Api.class).getTransfer("self", "ag", "120").blockingFirst();
        MoneyRecordActivity bills = open("/activity/bills", MoneyRecordActivity.class);
        ListView list = bills.findViewById(R.id.money_record_list);
        waitFor(() -> list.getChildCount() > 0);
        String row = text(list.getChildAt(0));
        assertTrue(row, row.contains("支出") && row.contains("120.0") && row.contains("880") && row.contains("额度转出"));
        assertEquals("1笔", ((TextView) bills.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void creditConversionMovesMoneyToALiveGamesWallet() {
        CreditConversionActivity conver = open("/activity/conver", CreditConversionActivity.class);
        ListView games = conver.findViewById(R.id.lv_live_games);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getCount() == 10);

        conver.findViewById(R.id.tv_transfer_in).performClick();
        idle();
        View ag = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AG视讯余额");
        while (!(ag.getParent() instanceof ListView)) {
            ag = (View) ag.getParent();
        }
        ListView chooser = (ListView) ag.getParent();
        chooser.performItemClick(ag, chooser.getPositionForView(ag), 0);
        conver.findViewById(R.id.btn_transfer).performClick();
        assertEquals("请输入转入金额", toast());

        ((EditText) conver.findViewById(R.id.et_money)).setText("250");
        conver.findViewById(R.id.btn_transfer).performClick();
        waitFor(() -> "额度转换成功".equals(toast()));
        assertEquals(750, server.state.users.get("demo").balance, 0.001);
        TextView balance = conver.findViewById(R.id.tv_balance);
        waitFor(() -> "750".equals(balance.getText().toString()));
        waitFor(() -> text(games).contains("AG视讯余额\n250"));
    }

    @Test
    public void aGameUnderMaintenanceSaysSoInsteadOfABalance() {
        CreditConversionActivity conver = open("/activity/conver", CreditConversionActivity.class);
        ListView games = conver.findViewById(R.id.lv_live_games);
        waitFor(() -> find(games, "MG电子余额") != null);
        View mg = (View) find(games, "MG电子余额").getParent();
        while (mg.getParent() != games) {
            mg = (View) mg.getParent();
        }
        find(mg, "维护中").performClick();
        assertEquals("该游戏维护中", toast());
        assertEquals("--", ((TextView) mg.findViewById(R.id.tv_account_money)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T open(String route, Class<T> screen) {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build(route).navigation(from);
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    /** A bank card of the demo user, added through the app's own api. */
    private static void addCard(String number) {
        Map<String, Object> card = new HashMap<>();
        card.put("type", "B");
        card.put("subType", "BANK");
        card.put("bankName", "中国工商银行");
        card.put("cardNo", number);
        card.put("subAddress", "北京");
        RetrofitFactory.get(UserBankApi.class).addUserBank(card).blockingFirst();
    }

    /** A withdrawal to the demo user's first card, made through the app's own api. */
    private static void withdrawThroughApi(String amount) {
        String bankId = String.valueOf(RetrofitFactory.get(UserBankApi.class).getUserBankList("B").blockingFirst().get(0).getId());
        Map<String, Object> request = new HashMap<>();
        request.put("bankId", bankId);
        request.put("cashMoney", amount);
        request.put("cashPassword", "1234");
        request.put("withdrawType", "B");
        RetrofitFactory.get(Api.class).userWithdraw(request).blockingFirst();
    }

    /** Opens a records screen's date picker and confirms the day it offers, then waits for the answer's toast. */
    private static void pickDate(UserWithDrawActivity records, int date) {
        records.findViewById(date).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null);
    }

    /** A finger's tap near the top of a list, where its first row shows: down, held past the tap timeout, up. */
    private static void tap(ListView list) {
        float x = list.getWidth() / 2f;
        float y = 10;
        long at = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 3; i++) {
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the list's add button and opens the screen it starts. */
    private static <T extends Activity> T add(UserBankManagerActivity manager, Class<T> screen) {
        RecyclerView list = manager.findViewById(R.id.bank_list);
        waitFor(() -> list.findViewById(R.id.iv_add) != null);
        list.findViewById(R.id.iv_add).performClick();
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    /** Picks an entry of the selector dialog shown last. */
    private static void pick(String name) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Types the amount and the password into the withdrawal form and confirms. */
    private static void withdraw(DrawActivity draw, String amount, String password) {
        ((EditText) draw.findViewById(R.id.recharge_money)).setText(amount);
        ((EditText) draw.findViewById(R.id.recharge_password)).setText(password);
        ((Button) draw.findViewById(R.id.goonDraw)).performClick();
        idle();
    }
}
