package com.tencent.game.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.message;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.game.R;
import com.tencent.game.service.UserManager;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;
import server.SportRoutes;

import com.tencent.game.testing.Jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sports and eSports jobs against the server stand-in, each screen opened the way
 * the app opens it: a single bet and a parlay on the crown sports screen, the results of the day
 * and the rules screen, and an eSports bet with the results of a match.
 */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void singleBetLowersTheBalanceAndEmptyStakeIsRefused() throws Exception {
        login();
        double before = server.state.users.get("demo").balance;
        // The lobby opens the screen with the sport it was tapped for.
        SportActivity sport = Robolectric.buildActivity(SportActivity.class,
                new Intent(app, SportActivity.class).putExtra("sportType", "ft")).setup().visible().get();
        RecyclerView list = sport.findViewById(R.id.sport_recycler);
        waitFor(() -> list.getChildCount() > 1);
        View match = list.getChildAt(1);
        String odds = ((TextView) match.findViewById(R.id.line_1_1)).getText().toString();
        match.findViewById(R.id.line_1_1).performClick();
        FrameLayout slip = sport.getHfFrameLayout();
        waitFor(() -> slip.findViewById(R.id.sport_bet_submit) != null);
        assertTrue(text(slip), text(slip).contains("独赢"));

        slip.findViewById(R.id.sport_bet_submit).performClick();
        idle();
        assertEquals("请输入投注金额", message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) slip.findViewById(R.id.sport_bet_money)).setText("100");
        slip.findViewById(R.id.sport_bet_submit).performClick();
        waitFor(() -> slip.findViewById(R.id.sport_bet_result_info) != null);
        String result = ((TextView) slip.findViewById(R.id.sport_bet_result_info)).getText().toString();
        assertTrue(result, result.contains("投注金额：100"));
        assertTrue(result + " / " + odds, result.contains("@ " + odds.split("\n")[0]));
        assertEquals(before - 100, server.state.users.get("demo").balance, 0.001);
        List<Map<String, Object>> bets = SportRoutes.of(server).sportBets("demo");
        assertEquals(1, bets.size());
        assertEquals(100.0, (Double) bets.get(0).get("money"), 0.001);
    }

    @Test
    public void parlayOfThreeMatchesNeedsEnoughMoney() throws Exception {
        login();
        SportActivity sport = Robolectric.buildActivity(SportActivity.class,
                new Intent(app, SportActivity.class).putExtra("sportType", "ft")).setup().visible().get();
        RecyclerView list = sport.findViewById(R.id.sport_recycler);
        waitFor(() -> list.getChildCount() > 1);
        choose(sport, "今日综合过关");
        waitFor(() -> list.getAdapter().getClass().getSimpleName().equals("SportP3Adapter") && list.getChildCount() > 1);
        int picked = 0;
        for (int p = 0; p < list.getAdapter().getItemCount() && picked < 3; p++) {
            if (list.getAdapter().getItemViewType(p) != 1) {
                continue;
            }
            list.scrollToPosition(p);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            holder.itemView.findViewById(R.id.line_1_1).performClick();
            idle();
            picked++;
        }
        assertEquals("综合过关 已选3场", ((TextView) sport.findViewById(R.id.sport_p3_count)).getText().toString());
        sport.findViewById(R.id.sport_p3_bet).performClick();
        FrameLayout slip = sport.getHfFrameLayout();
        waitFor(() -> slip.findViewById(R.id.sport_bet_submit) != null);

        // The demo user has 1000: a stake of 5000 is refused by the server.
        ((EditText) slip.findViewById(R.id.sport_bet_money)).setText("5000");
        slip.findViewById(R.id.sport_bet_submit).performClick();
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = toast()) != null);
        assertTrue(shown[0], shown[0].contains("余额不足"));

        ((EditText) slip.findViewById(R.id.sport_bet_money)).setText("20");
        slip.findViewById(R.id.sport_bet_submit).performClick();
        waitFor(() -> slip.findViewById(R.id.sport_bet_result_info) != null);
        assertEquals(980, server.state.users.get("demo").balance, 0.001);
        Map<String, Object> order = SportRoutes.of(server).sportBets("demo").get(0);
        assertEquals(3, ((List<?>) order.get("listChuan")).size());
    }

    @Test
    public void resultsOfTheDayAndTheRulesScreen() throws Exception {
        SportActivity sport = Robolectric.buildActivity(SportActivity.class,
                new Intent(app, SportActivity.class).putExtra("sportType", "bk")).setup().visible().get();
        RecyclerView list = sport.findViewById(R.id.sport_recycler);
        waitFor(() -> list.getChildCount() > 1);
        choose(sport, "赛果");
        waitFor(() -> list.getAdapter().getClass().getSimpleName().equals("BkResultAdapter"));
        assertTrue(list.getAdapter().getItemCount() >= 1);

        // The rules screen shows the rules of the chosen game and bets on it.
        HowToPlayActivity rules = Robolectric.buildActivity(HowToPlayActivity.class).setup().visible().get();
        View decor = rules.getWindow().getDecorView();
        // The first page's bar: the game chooser and the way to bet.
        View page = (View) find(decor, "选择游戏").getParent().getParent();
        find(decor, "选择游戏").performClick();
        waitFor(() -> find(decor, "皇冠篮球") != null);
        ((View) find(decor, "皇冠篮球").getParent()).performClick();
        idle();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(server.url() + "/sports/Rule/data/lq.html", shadowOf(web).getLastLoadedUrl());
        find(decor, "去投注").performClick();
        Intent started = shadowOf(rules).getNextStartedActivity();
        assertEquals(SportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("bk", started.getStringExtra("sportType"));
    }

    @Test
    public void eSportsBetLowersTheBalanceAndResultsShowEachRound() throws Exception {
        login();
        WzryActivity wzry = Robolectric.buildActivity(WzryActivity.class).setup().visible().get();
        FrameLayout slip = Jobs.eSportsBetSlip(wzry);

        // Neither an empty amount nor a lone decimal point is an amount.
        for (String amount : new String[]{"", "."}) {
            ((EditText) slip.findViewById(R.id.wzry_bet_money)).setText(amount);
            slip.findViewById(R.id.wzry_bet_submit).performClick();
            idle();
            Dialog refused = ShadowDialog.getLatestDialog();
            assertTrue(refused.isShowing());
            assertEquals("输入金额错误", message(refused));
            refused.dismiss();
        }

        ((EditText) slip.findViewById(R.id.wzry_bet_money)).setText("100");
        slip.findViewById(R.id.wzry_bet_submit).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> slip.findViewById(R.id.sport_bet_result_info) != null);
        assertEquals(900, server.state.users.get("demo").balance, 0.001);
        assertEquals(1, SportRoutes.of(server).eSportBets("demo").size());

        // A finished match of today shows its result round by round.
        ((ViewPager) wzry.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView results = wzry.findViewById(R.id.wzry_result_rv);
        waitFor(() -> results.getChildCount() > 1);
        results.getChildAt(1).performClick();
        waitFor(() -> ((ViewGroup) results.getChildAt(1).findViewById(R.id.ll_query_match)).getChildCount() > 1);
        assertTrue(text(results.getChildAt(1)), text(results.getChildAt(1)).contains("第1场"));
    }

    // ------------------------------------------------------------------ helpers

    private void login() throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(server.url() + "/v/user/login")
                .post(new FormBody.Builder().add("account", "demo").add("password", "demo123").build()).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            String token = body.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
            UserManager.getInstance().updateCookie("token=" + token);
        }
    }

    /** Picks a play type in the sports screen's type chooser. */
    private static void choose(SportActivity sport, String name) throws Exception {
        sport.findViewById(R.id.sport_type_btn).performClick();
        idle();
        RecyclerView chooser = sport.findViewById(R.id.simple_choose_rv);
        View decor = sport.getWindow().getDecorView();
        for (int p = 0; p < chooser.getAdapter().getItemCount() && find(decor, name) == null; p++) {
            chooser.scrollToPosition(p);
            idle();
        }
        ((View) find(decor, name).getParent()).performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
