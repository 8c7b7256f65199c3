package com.tencent.game.cp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;
import server.LotteryRoutes;
import server.RecordRoutes;

/** The betting jobs of the game screen, opened as Router.startCPGameActivity opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    GameServer server;
    List<String> toasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = com.tencent.game.testing.Jobs.start();
        com.tencent.game.testing.Jobs.login("demo", "demo123");
        LotteryRoutes.of(server).setPeriod(1, 600, 5);
        LotteryRoutes.of(server).setPeriod(50, 600, 5);
    }

    @After
    public void tearDown() throws Exception {
        com.tencent.game.testing.Jobs.dropGameList();
        server.stop();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getStringExtra("message") != null) toasts.add(i.getStringExtra("message"));
        }
    }

    void waitFor(String what, BooleanSupplier cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(30);
        }
        fail("timed out: " + what + " toasts=" + toasts);
    }

    /** The dragon list of the popup the game shows last. */
    static RecyclerView dragonList() {
        android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pw == null ? null : pw.getContentView().findViewById(R.id.cp_game_credit_bottom_rv);
    }

    static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    static View findById(View root, int id, List<View> out) {
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findById(((ViewGroup) root).getChildAt(i), id, out);
        return out.isEmpty() ? null : out.get(0);
    }

    GameActivity open(int gameId, boolean official) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        intent.putExtra("gameId", gameId).putExtra("isOfficial", official);
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return c.get();
    }

    String text(GameActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    void confirmLatestDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void creditBetSsc() throws Exception {
        GameActivity a = open(1, false);
        RecyclerView creditRv = a.findViewById(R.id.cp_game_credit_rv);
        waitFor("plays shown", () -> creditRv.getChildCount() > 0 && text(a, R.id.cp_game_open_info_countdown_tv).startsWith("距封盘"));
        System.out.println("title=" + text(a, R.id.cp_game_title_tv) + " cur=" + text(a, R.id.cp_game_open_info_cur_turn_num_tv) + " countdown=" + text(a, R.id.cp_game_open_info_countdown_tv) + " pre=" + text(a, R.id.cp_game_open_info_pre_turn_num_tv) + " balance=" + text(a, R.id.cp_game_balance_tv));
        // no choice
        a.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv).performClick();
        waitFor("no choice message", () -> toasts.contains("请选择投注内容"));
        // pick the first ball of the first category
        List<View> cells = new ArrayList<>();
        findById(creditRv, R.id.cp_game_credit_play_item_normal_checked_v, cells);
        System.out.println("cells " + cells.size());
        View cell = (View) cells.get(0).getParent();
        List<View> odds = new ArrayList<>(); findById(cell, R.id.cp_game_credit_play_item_normal_odd_tv, odds);
        System.out.println("odds shown " + ((TextView) odds.get(0)).getText());
        cell.performClick();
        waitFor("count 1", () -> text(a, R.id.cp_game_bottom_credit_bet_count_tv).contains("1"));
        System.out.println("count " + text(a, R.id.cp_game_bottom_credit_bet_count_tv));
        // empty amount
        a.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv).performClick();
        waitFor("no money message", () -> toasts.contains("请输入下注金额"));
        ((EditText) a.findViewById(R.id.cp_game_bottom_credit_bet_money_et)).setText("10");
        a.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv).performClick();
        idle();
        confirmLatestDialog();
        waitFor("bet placed", () -> toasts.contains("下注成功"));
        waitFor("balance lowered", () -> text(a, R.id.cp_game_balance_tv).contains("990"));
        assertEquals(990.0, server.state.users.get("demo").balance, 0.001);
        assertEquals(1, LotteryRoutes.of(server).bets().size());
        // The answer lets the app offer to share the bet: shared, it is in the chat room.
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_dialog_confirm).performClick();
        waitFor("shared", () -> toasts.contains("分享成功！"));
        try (okhttp3.Response room = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/api/chat/post/w_room_historyMessage?roomId=1").build()).execute()) {
            assertTrue(room.body().string().contains("\"orderNo\":\"" + LotteryRoutes.of(server).bets().get(0).orderNo + "\""));
        }
        System.out.println("bet " + LotteryRoutes.of(server).bets().get(0).betInfo + " " + LotteryRoutes.of(server).bets().get(0).cateName + " " + LotteryRoutes.of(server).bets().get(0).odds);
        // too little money
        cells.clear(); findById(creditRv, R.id.cp_game_credit_play_item_normal_checked_v, cells);
        ((View) cells.get(1).getParent()).performClick();
        idle();
        ((EditText) a.findViewById(R.id.cp_game_bottom_credit_bet_money_et)).setText("5000");
        a.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv).performClick();
        idle();
        confirmLatestDialog();
        waitFor("refused", () -> toasts.stream().anyMatch(t -> t.contains("余额不足")));
        System.out.println("toasts " + toasts);
        // today's bets
        a.findViewById(R.id.rl_record).performClick();
        waitFor("records", () -> { List<View> l = new ArrayList<>(); findById(a.getWindow().getDecorView(), R.id.detail_order_num, l); return !l.isEmpty(); });
        List<View> l = new ArrayList<>(); findById(a.getWindow().getDecorView(), R.id.detail_content, l);
        System.out.println("record " + ((TextView) l.get(0)).getText());
    }

    @Test
    public void creditBetPk10() throws Exception {
        GameActivity a = open(50, false);
        RecyclerView creditRv = a.findViewById(R.id.cp_game_credit_rv);
        waitFor("plays shown", () -> creditRv.getChildCount() > 0 && text(a, R.id.cp_game_open_info_countdown_tv).startsWith("距封盘"));
        List<View> cells = new ArrayList<>();
        findById(creditRv, R.id.cp_game_credit_play_item_normal_checked_v, cells);
        ((View) cells.get(0).getParent()).performClick();
        ((View) cells.get(2).getParent()).performClick();
        waitFor("count 2", () -> text(a, R.id.cp_game_bottom_credit_bet_count_tv).contains("2"));
        // A picked cell shows its frame, and its name and odds show through the frame's tint.
        assertEquals(View.VISIBLE, cells.get(0).getVisibility());
        assertTrue(android.graphics.Color.alpha(((android.graphics.drawable.GradientDrawable) cells.get(0).getBackground()).getColor().getDefaultColor()) < 128);
        ((EditText) a.findViewById(R.id.cp_game_bottom_credit_bet_money_et)).setText("5");
        a.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv).performClick();
        idle();
        confirmLatestDialog();
        waitFor("bet placed", () -> toasts.contains("下注成功"));
        assertEquals(990.0, server.state.users.get("demo").balance, 0.001);
        System.out.println("pk10 bets " + LotteryRoutes.of(server).bets().size() + " " + LotteryRoutes.of(server).bets().get(0).cateName + " " + LotteryRoutes.of(server).bets().get(0).betInfo);
    }

    @Test
    public void officialBetAndChase() throws Exception {
        GameActivity a = open(1, true);
        ViewGroup tplLay = a.findViewById(R.id.cp_game_official_tpl_lay);
        waitFor("template", () -> tplLay.getChildCount() > 1 && text(a, R.id.cp_game_open_info_countdown_tv).startsWith("距封盘"));
        System.out.println("play " + text(a, R.id.cp_game_official_play_tv) + " odds " + text(a, R.id.cp_game_bottom_official_input_odds_tv));
        a.findViewById(R.id.cp_game_bottom_official_bet_btn).performClick();
        waitFor("no numbers", () -> toasts.contains("请选择投注号码"));
        List<View> rows = new ArrayList<>(); collect(tplLay, com.tencent.game.cp.official.NumRowView.class, rows);
        System.out.println("rows " + rows.size());
        for (View r : rows) ((com.tencent.game.cp.official.NumRowView) r).selectNum("3");
        ((com.tencent.game.cp.official.NumRowView) rows.get(0)).selectNum("4");
        List<View> btns = new ArrayList<>(); collect(rows.get(1), com.tencent.game.cp.official.NumRectButton.class, btns);
        btns.get(7).performClick();
        waitFor("count", () -> text(a, R.id.cp_game_bottom_official_input_count_tv).contains("共计 4 注") || text(a, R.id.cp_game_bottom_official_input_count_tv).contains(">4<"));
        System.out.println("count " + text(a, R.id.cp_game_bottom_official_input_count_tv));
        a.findViewById(R.id.cp_game_bottom_official_bet_btn).performClick();
        idle();
        List<View> l = new ArrayList<>();
        findById(a.getWindow().getDecorView(), R.id.cp_game_official_order_dialog_total_tv, l);
        System.out.println("orders " + ((TextView) l.get(0)).getText() + " badge " + text(a, R.id.cp_game_bottom_official_input_order_count_tv));
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_order_dialog_random_btn, l); l.get(0).performClick();
        idle();
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_order_dialog_total_tv, l);
        System.out.println("orders after random " + ((TextView) l.get(0)).getText());
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_order_dialog_bet_btn, l); l.get(0).performClick();
        idle();
        confirmLatestDialog();
        waitFor("official bet", () -> toasts.contains("下注成功"));
        double after = server.state.users.get("demo").balance;
        System.out.println("balance after official " + after + " bets " + LotteryRoutes.of(server).bets().size());
        assertEquals(1000 - 8 - 2, after, 0.001);
        // chase: one order over 5 issues
        for (View r : rows) ((com.tencent.game.cp.official.NumRowView) r).selectNum("5");
        idle();
        a.findViewById(R.id.cp_game_bottom_official_bet_btn).performClick();
        idle();
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_order_dialog_chase_btn, l); l.get(l.size() - 1).performClick();
        waitFor("chase issues", () -> { List<View> x = new ArrayList<>(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_chase_item_turn_num_tv, x); return !x.isEmpty(); });
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_chase_dialog_create_btn, l); l.get(0).performClick();
        idle();
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_chase_dialog_total_money_tv, l);
        System.out.println("chase " + ((TextView) l.get(0)).getText());
        l.clear(); findById(a.getWindow().getDecorView(), R.id.cp_game_official_chase_dialog_bottom_ok, l); l.get(0).performClick();
        idle();
        confirmLatestDialog();
        waitFor("chase placed", () -> toasts.contains("追号下注成功"));
        System.out.println("balance after chase " + server.state.users.get("demo").balance + " toasts " + toasts);
    }

    @Test
    public void drawArrives() throws Exception {
        LotteryRoutes.of(server).setPeriod(1, 6, 2);
        GameActivity a = open(1, false);
        RecyclerView creditRv = a.findViewById(R.id.cp_game_credit_rv);
        waitFor("open, 2 s to pick", () -> creditRv.getChildCount() > 0
                && text(a, R.id.cp_game_open_info_countdown_tv).matches("距封盘 00:00:0[2-9]"));
        String pre = text(a, R.id.cp_game_open_info_pre_turn_num_tv);
        String cur = text(a, R.id.cp_game_open_info_cur_turn_num_tv);
        System.out.println("pre " + pre + " cur " + cur + " " + text(a, R.id.cp_game_open_info_countdown_tv));
        // A play picked while the issue takes bets is dropped at its close.
        List<View> cells = new ArrayList<>();
        findById(creditRv, R.id.cp_game_credit_play_item_normal_checked_v, cells);
        ((View) cells.get(0).getParent()).performClick();
        assertEquals(View.VISIBLE, cells.get(0).getVisibility());
        waitFor("closed", () -> text(a, R.id.cp_game_open_info_countdown_tv).equals("已封盘"));
        cells.clear();
        findById(creditRv, R.id.cp_game_credit_play_item_normal_checked_v, cells);
        assertNotEquals(View.VISIBLE, cells.get(0).getVisibility());
        waitFor("next draw", () -> !text(a, R.id.cp_game_open_info_pre_turn_num_tv).equals(pre));
        System.out.println("pre now " + text(a, R.id.cp_game_open_info_pre_turn_num_tv) + " cur " + text(a, R.id.cp_game_open_info_cur_turn_num_tv) + " shown " + (a.findViewById(R.id.cp_game_open_info_pre_open_num_v).getVisibility() == View.VISIBLE));
        assertEquals(cur, text(a, R.id.cp_game_open_info_pre_turn_num_tv));
    }

    @Test
    public void officialTemplates() throws Exception {
        GameActivity a = open(1, true);
        ViewGroup tplLay = a.findViewById(R.id.cp_game_official_tpl_lay);
        waitFor("template", () -> tplLay.getChildCount() > 1 && text(a, R.id.cp_game_open_info_countdown_tv).startsWith("距封盘"));
        java.lang.reflect.Method load = GameActivity.class.getDeclaredMethod("loadOfficialPlay", com.tencent.game.entity.cp.PlayCate.class);
        load.setAccessible(true);
        String[][] plays = {{"1201101","五星直选复式"},{"1201102","五星直选单式"},{"1201103","五星组选120"},{"1202101","前三直选复式"},{"1202102","前三直选和值"},{"1202103","前三组三"},{"1202104","前三组六"},{"1203101","定位胆"},{"1204101","任二直选复式"},{"1204102","任二组选"},{"1204103","任二直选和值"},{"1204104","任二直选单式"},{"1205101","龙虎万千"},{"1206101","后二大小单双"}};
        for (String[] p : plays) {
            load.invoke(a, new com.tencent.game.entity.cp.PlayCate(p[0], p[1]));
            idle();
            View tpl = tplLay.getChildAt(1);
            View shake = tplLay.getChildAt(0);
            String count = "-";
            if (shake.getVisibility() == View.VISIBLE) {
                shake.performClick();
                idle();
                count = text(a, R.id.cp_game_bottom_official_input_count_tv);
            } else {
                List<View> ets = new ArrayList<>(); collect(tpl, EditText.class, ets);
                ((EditText) ets.get(0)).setText("12345 67890 12");
                if (tpl instanceof com.tencent.game.cp.official.TplDanShi2) {
                    ((EditText) ets.get(0)).setText("12 34 56");
                    List<View> cbs = new ArrayList<>(); collect(tpl, android.widget.CheckBox.class, cbs);
                    ((android.widget.CheckBox) cbs.get(0)).setChecked(true); ((android.widget.CheckBox) cbs.get(2)).setChecked(true); ((android.widget.CheckBox) cbs.get(3)).setChecked(true);
                    BroadcastUtilKick.kick(a);
                }
                idle();
                count = text(a, R.id.cp_game_bottom_official_input_count_tv);
            }
            System.out.println(p[1] + " [" + tpl.getClass().getSimpleName() + "] -> " + count.replace("\n", " ") + " odds " + text(a, R.id.cp_game_bottom_official_input_odds_tv));
        }
        System.out.println("toasts " + toasts);
    }

    static class BroadcastUtilKick { static void kick(android.content.Context c) { com.tencent.game.util.BroadcastUtil.localSend(c, "com.tencent.game.cp.game.official_bet_content_change"); } }

    @Test
    public void menus() throws Exception {
        GameActivity a = open(1, false);
        RecyclerView creditRv = a.findViewById(R.id.cp_game_credit_rv);
        waitFor("plays shown", () -> creditRv.getChildCount() > 0);
        a.findViewById(R.id.cp_game_title_tv).performClick();
        waitFor("chooser", () -> a.findViewById(R.id.expand_choose_rv) != null && ((android.widget.ExpandableListView) a.findViewById(R.id.expand_choose_rv)).getCount() > 0);
        android.widget.ExpandableListView ev = a.findViewById(R.id.expand_choose_rv);
        System.out.println("groups " + ev.getExpandableListAdapter().getGroupCount() + " first " + ((com.tencent.game.entity.cp.CPTypeList) ev.getExpandableListAdapter().getGroup(0)).getGameName());
        a.findViewById(R.id.simple_choose_back_v).performClick();
        idle();
        a.findViewById(R.id.rl_road).performClick();
        idle();
        android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + (pw != null && pw.isShowing()));
        waitFor("road tabs", () -> { RecyclerView t = pw.getContentView().findViewById(R.id.title_recycleView); return t.getAdapter().getItemCount() > 0; });
        RecyclerView t = pw.getContentView().findViewById(R.id.title_recycleView);
        idle();
        System.out.println("road tabs " + t.getAdapter().getItemCount() + " first " + (t.getChildCount() > 0 ? ((TextView) t.getChildAt(0)).getText() : "?"));
        pw.dismiss();
        a.findViewById(R.id.rl_dragon).performClick();
        waitFor("dragons", () -> { RecyclerView d = dragonList(); return d != null && d.getChildCount() > 0 && d.getChildAt(0) instanceof ViewGroup; });
        RecyclerView d = dragonList();
        System.out.println("dragon row " + ((TextView) ((ViewGroup) d.getChildAt(0)).getChildAt(0)).getText() + " " + ((TextView) ((ViewGroup) d.getChildAt(0)).getChildAt(1)).getText() + " " + ((TextView) ((ViewGroup) d.getChildAt(0)).getChildAt(2)).getText());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        a.findViewById(R.id.cp_game_open_info_pre_lay).performClick();
        idle();
        a.onBackPressed();
        idle();
        a.findViewById(R.id.cp_game_mode_tv).performClick();
        ViewGroup tplLay = a.findViewById(R.id.cp_game_official_tpl_lay);
        waitFor("official", () -> tplLay.getChildCount() > 1);
        System.out.println("mode " + text(a, R.id.cp_game_title_tv) + " toasts " + toasts);
        RecyclerView cates = a.findViewById(R.id.cp_game_play_cate_rv);
        waitFor("cates", () -> cates.getChildCount() > 2);
        System.out.println("cates " + cates.getChildCount() + "/" + cates.getAdapter().getItemCount() + " " + ((TextView) cates.getChildAt(1)).getText());
        cates.getChildAt(1).performClick();
        idle();
        System.out.println("official cate 3 play " + text(a, R.id.cp_game_official_play_tv));
        a.findViewById(R.id.cp_game_official_play_tv).performClick();
        waitFor("play chooser", () -> a.findViewById(R.id.simple_choose_rv) != null && ((RecyclerView) a.findViewById(R.id.simple_choose_rv)).getChildCount() > 1);
        ((RecyclerView) a.findViewById(R.id.simple_choose_rv)).getChildAt(1).performClick();
        idle();
        System.out.println("chosen play " + text(a, R.id.cp_game_official_play_tv));
    }

    @Test
    public void creditKlsfThreeInOrderLimit() throws Exception {
        // 快乐十分's 选三前直 (三连): a row of balls for each of the first three places, 12 balls at
        // most in all; 5 + 5 + 3 are refused before the bet is offered.
        LotteryRoutes.of(server).addGdklsfLottery(60, "广东快乐十分", "gdklsf");
        com.tencent.game.testing.Jobs.dropGameList();
        GameActivity a = open(60, false);
        RecyclerView creditRv = a.findViewById(R.id.cp_game_credit_rv);
        waitFor("plays shown", () -> creditRv.getChildCount() > 0 && text(a, R.id.cp_game_open_info_countdown_tv).startsWith("距封盘"));
        com.tencent.game.testing.Jobs.find(a.findViewById(R.id.cp_game_play_cate_rv), "三连").performClick();
        idle();
        creditRv.scrollToPosition(1);
        idle();
        View item = null;
        for (int i = 0; i < creditRv.getChildCount(); i++) {
            if (com.tencent.game.testing.Jobs.find(creditRv.getChildAt(i), "选三前直") != null) item = creditRv.getChildAt(i);
        }
        RecyclerView rows = item.findViewById(R.id.cp_game_credit_play_cate_rv);
        int[] counts = {5, 5, 3};
        int ball = 0;
        for (int place = 0; place < 3; place++) {
            RecyclerView balls = rows.getChildAt(place).findViewById(R.id.cp_game_credit_play_cate_sub_ball_lay_play_rv);
            for (int n = 0; n < counts[place]; n++) balls.getChildAt(ball++).performClick();
        }
        idle();
        ((EditText) a.findViewById(R.id.cp_game_bottom_credit_bet_money_et)).setText("1");
        a.findViewById(R.id.cp_game_bottom_credit_bet_btn_tv).performClick();
        waitFor("refused", () -> toasts.contains("选三前直 选球数请勿超过12个"));
    }

    @Test
    public void creditRebateSeekBar() throws Exception {
        // A member the agent added with a rebate of 0.5%: 30% along the bar gives 0.35%, shown
        // rounded half up.
        com.tencent.game.testing.Jobs.login(RecordRoutes.AGENT, RecordRoutes.AGENT_PASSWORD);
        java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
        fields.put("userInfo.dl", false);
        fields.put("userInfo.account", "member05");
        fields.put("userInfo.password", "abc12345");
        fields.put("userInfo.rebate", 0.5);
        com.tencent.game.service.RetrofitFactory.get(com.tencent.game.service.Api.class).agentAddUser(fields).blockingFirst();
        com.tencent.game.testing.Jobs.login("member05", "abc12345");
        int progress = com.tencent.game.App.getSeekBarProgress();
        GameActivity a = open(1, false);
        android.widget.SeekBar bar = a.findViewById(R.id.cp_game_bottom_credit_rebate_seek_bar);
        waitFor("user's data", () -> text(a, R.id.cp_game_balance_tv).startsWith("余额"));
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 30 / 100;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
        assertEquals(30, bar.getProgress());
        assertEquals("0.4%", text(a, R.id.cp_game_bottom_credit_rebate_show_tv));
        com.tencent.game.App.setSeekBarProgress(progress);
    }
}
