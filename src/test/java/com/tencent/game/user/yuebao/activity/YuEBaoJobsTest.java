package com.tencent.game.user.yuebao.activity;

import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.login;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.R;
import com.tencent.game.main.activity.LoanActivity;
import com.tencent.game.main.activity.LoanFAQActivity;
import com.tencent.game.main.activity.LoanOrRepayActivity;
import com.tencent.game.main.activity.LoanRecordActivity;
import com.tencent.game.main.activity.LoanRecordDetailActivity;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.testing.Jobs;
import com.tencent.game.view.linechart.LineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.GameServer;
import server.LotteryRoutes;
import server.WalletRoutes;

/**
 * The 余额宝 and loan jobs against the server stand-in, each screen opened by its route:
 * the balance, rates and earnings, transfers in and out, the interest history; the credit limit,
 * borrowing and repaying through the loan-or-repay screen, the loan records with a record's detail,
 * and the FAQ.
 */
@RunWith(RobolectricTestRunner.class)
public class YuEBaoJobsTest {

    private GameServer server;

    @Before
    public void setUp() throws IOException {
        server = Jobs.start();
        login("demo", "demo123");
        server.state.users.get("demo").fundPassword = "1234";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ 余额宝

    @Test
    public void yuebaoShowsItsBalanceRatesAndTheEarningsOfItsHistory() {
        YuEBaoActivity yuebao = openYuebao();
        // The demo user moved 3000 and 2000 in and 1000 out; all else is interest.
        double interest = Double.parseDouble(textOf(yuebao, R.id.tv_totalInterest));
        assertTrue(interest > 0);
        assertEquals("总余额 " + money(4000 + interest), textOf(yuebao, R.id.tv_allMoney));
        assertEquals("0.05", textOf(yuebao, R.id.tv_interestBaseRate));
        assertEquals("0.02", textOf(yuebao, R.id.tv_interestActiveRate));

        // The history lists every day's interest: together they are the total.
        yuebao.findViewById(R.id.tv_LastInterestMoney).performClick();
        View history = yuebao.findViewById(R.id.dialog_hf_container);
        waitFor(() -> history.findViewById(R.id.recyclerView) instanceof RecyclerView
                && ((RecyclerView) history.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        double sum = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            TextView row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_money);
            sum += Double.parseDouble(row.getText().toString().replace("元", ""));
        }
        assertEquals(interest, sum, 0.001);
    }

    @Test
    public void transferInRefusesMoreThanTheBalanceThenMovesTheAmount() {
        YuEBaoActivity yuebao = openYuebao();
        double inYuebao = yuebaoMoney(yuebao);
        assertEquals("余额不足", transfer(yuebao, R.id.btn_transfer, "2000"));
        assertEquals("转入成功", transfer(yuebao, R.id.btn_transfer, "300"));
        assertEquals(700, server.state.users.get("demo").balance, 0.001);
        waitFor(() -> Math.abs(yuebaoMoney(yuebao) - (inYuebao + 300)) < 0.001);
    }

    @Test
    public void transferOutMovesTheAmountBackToTheBalance() {
        YuEBaoActivity yuebao = openYuebao();
        double inYuebao = yuebaoMoney(yuebao);
        // A touch at the chart's right end picks the latest day of interest.
        int latest = touchRightEnd(yuebao.lineChartView);
        assertTrue(latest > 0);
        assertEquals("转出成功", transfer(yuebao, R.id.btn_transfer_out, "250.5"));
        assertEquals(1250.5, server.state.users.get("demo").balance, 0.001);
        waitFor(() -> Math.abs(yuebaoMoney(yuebao) - (inYuebao - 250.5)) < 0.001);
        // The chart drawn again from the refreshed info still does.
        assertEquals(latest, touchRightEnd(yuebao.lineChartView));
    }

    // ------------------------------------------------------------------ loans

    @Test
    public void theCreditLimitFollowsTheGrowthLevel() throws IOException {
        // 150 of lottery bets reach level 2, whose credit is 1000.
        bet(server, 150);
        View loan = openLoan();
        assertTrue(text(loan), text(loan).contains("1000\n总额度（元）：\n1000"));
    }

    @Test
    public void borrowingAddsTheAmountToTheBalance() throws IOException {
        bet(server, 150);
        LoanOrRepayActivity screen = loanOrRepay("我要借钱");
        View root = screen.getWindow().getDecorView();
        assertEquals("本次最多可借1000元", ((EditText) root.findViewById(R.id.et)).getHint().toString());
        shown(root, "去借钱").performClick();
        idle();
        assertTrue(text(root), text(root).contains("请输入金额"));

        ((EditText) root.findViewById(R.id.et)).setText("400");
        shown(root, "去借钱").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("借款成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(850 + 400, server.state.users.get("demo").balance, 0.001);
    }

    @Test
    public void repayingTakesTheAmountFromTheBalanceAndWhatIsOwed() throws IOException {
        bet(server, 150);
        borrow("600");
        LoanOrRepayActivity screen = loanOrRepay("我要还钱");
        View root = screen.getWindow().getDecorView();
        assertEquals("本次最多可还600元", ((EditText) root.findViewById(R.id.et)).getHint().toString());
        ((EditText) root.findViewById(R.id.et)).setText("700");
        shown(root, "去还钱").performClick();
        idle();
        assertTrue(text(root), text(root).contains("还款金额超出"));

        ((EditText) root.findViewById(R.id.et)).setText("250");
        shown(root, "去还钱").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("还款成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(850 + 600 - 250, server.state.users.get("demo").balance, 0.001);
        assertEquals(600 - 250, WalletRoutes.of(server).owing(server.state.users.get("demo")), 0.001);
    }

    @Test
    public void theLoanRecordsListTheLoansAndOpenOnesDetail() throws IOException {
        bet(server, 150);
        borrow("120.5");
        borrow("80");
        ARouter.getInstance().build("/activity/loanRecord").navigation();
        LoanRecordActivity records = Robolectric.buildActivity(LoanRecordActivity.class, started(LoanRecordActivity.class))
                .setup().visible().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() >= 2);
        // newest first
        assertEquals("80", ((TextView) list.getChildAt(0).findViewById(R.id.tvLoanMoney)).getText().toString());
        assertEquals("120.5", ((TextView) list.getChildAt(1).findViewById(R.id.tvLoanMoney)).getText().toString());

        list.getChildAt(1).performClick();
        Intent detail = started(LoanRecordDetailActivity.class);
        View root = Robolectric.buildActivity(LoanRecordDetailActivity.class, detail).setup().visible().get()
                .getWindow().getDecorView();
        String shown = text(root);
        assertTrue(shown, shown.contains("借款人\n演示用户"));
        assertTrue(shown, shown.contains("借款金额\n120.5"));
        assertTrue(shown, shown.contains("未结清"));
    }

    @Test
    public void theFaqAnswersTheLoanQuestions() {
        View loan = openLoan();
        shown(loan, "常见问题").performClick();
        LoanFAQActivity faq = Robolectric.buildActivity(LoanFAQActivity.class, started(LoanFAQActivity.class))
                .setup().visible().get();
        String shown = text(faq.getWindow().getDecorView());
        assertTrue(shown, shown.contains("借呗利息如何计算\n借呗是平台为会员提供的福利，您不需要为借款支付利息"));
    }

    // ------------------------------------------------------------------ helpers

    private YuEBaoActivity openYuebao() {
        Router.startActivity(RuntimeEnvironment.getApplication(), "#/yubao");
        YuEBaoActivity yuebao = Robolectric.buildActivity(YuEBaoActivity.class, started(YuEBaoActivity.class))
                .setup().visible().get();
        // Until the server's answer the bound fields show zeros; the demo user has earned interest.
        waitFor(() -> textOf(yuebao, R.id.tv_totalInterest).length() > 0
                && Double.parseDouble(textOf(yuebao, R.id.tv_totalInterest)) > 0);
        return yuebao;
    }

    private static double yuebaoMoney(Activity yuebao) {
        return Double.parseDouble(textOf(yuebao, R.id.tv_allMoney).replace("总余额 ", ""));
    }

    /** Opens a transfer, types the amount and the fund password, confirms and returns the toast. */
    private static String transfer(YuEBaoActivity yuebao, int button, String amount) {
        int toasts = ShadowToast.shownToastCount();
        yuebao.findViewById(button).performClick();
        idle();
        ViewGroup dialog = yuebao.findViewById(R.id.dialog_hf_container);
        ((EditText) dialog.findViewById(R.id.et_money)).setText(amount);
        ((EditText) dialog.findViewById(R.id.et_password)).setText("1234");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Touches the chart at its right end and returns the index of the point it picked. */
    private static int touchRightEnd(LineChartView chart) {
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, chart.getHeight() / 2f, 0));
        idle();
        return chart.mTouchIndex;
    }

    private View openLoan() {
        ARouter.getInstance().build("/activity/loan").navigation();
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, started(LoanActivity.class)).setup().visible().get();
        View root = loan.getWindow().getDecorView();
        waitFor(() -> shown(root, "我要借钱") != null || text(root).contains("\n0\n"));
        return root;
    }

    /** From the loan screen, opens the loan-or-repay screen with the given button. */
    private LoanOrRepayActivity loanOrRepay(String button) {
        shown(openLoan(), button).performClick();
        Intent intent = started(LoanOrRepayActivity.class);
        LoanOrRepayActivity screen = Robolectric.buildActivity(LoanOrRepayActivity.class, intent).setup().visible().get();
        idle();
        return screen;
    }

    private void borrow(String amount) {
        LoanOrRepayActivity screen = loanOrRepay("我要借钱");
        View root = screen.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et)).setText(amount);
        shown(root, "去借钱").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** A lottery bet of the logged-in user: lottery bets give growth and meet activity conditions. */
    public static void bet(GameServer server, double money) throws IOException {
        LotteryRoutes.of(server).setPeriod(66, 600, 10);
        String turn = LotteryRoutes.of(server).currentTurnNum(66);
        String json = "{\"gameId\":66,\"turnNum\":\"" + turn + "\",\"betBean\":[{\"code\":\"6610201\","
                + "\"cateName\":\"波色\",\"betInfo\":\"红波\",\"odds\":\"2.9\",\"money\":" + money
                + ",\"multiple\":1,\"betModel\":0}]}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/bet")
                .header("Cookie", "token=" + UserManager.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String money(double value) {
        return com.tencent.game.util.MathUtil.formatDecimal(value, 2);
    }

    /** The shown view under root whose text is the given one, or null. */
    private static View shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
