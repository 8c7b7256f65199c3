package com.tencent.game.user.info;

import static com.tencent.game.testing.Jobs.login;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.main.activity.JPushDialogActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.view.NoticeDialog;
import com.tencent.game.service.GrayKeepAliveService;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.testing.Jobs;
import com.tencent.game.user.notice.activity.MessageActivity;
import com.tencent.game.user.notice.activity.MessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;
import server.MessageRoutes;
import server.MoneyRoutes;

/**
 * The personal centre's jobs against the server stand-in, each screen opened the way the app opens
 * it: the personal details with their captcha step, the personal overview, the messages and the game
 * notices, the home screen's notice dialog and scrolling notice, a pushed message and the
 * keep-alive service.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("game.server");
        server.stop();
    }

    @Test
    public void personalInfoChangesThePhoneThroughTheCaptchaAndSmsCode() {
        login("demo", "demo123");
        server.state.userInfoLimit.put("checkPhoneSMSCode", 1);
        server.state.loginCaptcha = "GEETEST";
        // The Mine tab's "个人资料" entry.
        Router.startActivity(app, "#/personalData");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                started(PersonalInfoActivity.class)).setup().visible().get();
        EditText fullName = info.findViewById(R.id.full_name);
        waitFor(() -> "演示用户".equals(fullName.getText().toString()));

        fullName.setText("");
        info.findViewById(R.id.personal_btn).performClick();
        assertEquals("请输入真实姓名", toast());

        fullName.setText("张三");
        ((EditText) info.findViewById(R.id.phone)).setText("13800138000");
        // The server wants the Geetest check before it sends the code: its dialog opens.
        info.findViewById(R.id.btn_send_sms).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "安全验证") != null);
        Dialog geetest = ShadowDialog.getLatestDialog();
        View captcha = geetest.getWindow().getDecorView();
        ((EditText) firstOf(captcha, EditText.class)).setText(server.state.captcha);
        Jobs.find(captcha, "确定").performClick();
        waitFor(() -> "验证码已发送至您的手机".equals(toast()));

        ((EditText) info.findViewById(R.id.sms_code)).setText(server.state.smsCodes.get("13800138000"));
        info.findViewById(R.id.personal_btn).performClick();
        waitFor(() -> "13800138000".equals(server.state.users.get("demo").phone));
        assertEquals("张三", server.state.users.get("demo").fullName);
    }

    @Test
    public void loginPhoneIsBoundThroughTheTencentCaptchaAndSmsCode() {
        login("demo", "demo123");
        server.state.loginCaptcha = "T_CAPTCHA";
        Router.startActivity(app, "#/personalData");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                started(PersonalInfoActivity.class)).setup().visible().get();
        TextView bound = info.findViewById(R.id.personal_login_phone_show);
        waitFor(() -> "未绑定登录手机".equals(bound.getText().toString()));
        info.findViewById(R.id.personal_tab_login_phone).performClick();
        ((EditText) info.findViewById(R.id.personal_login_phone)).setText("13900139000");
        info.findViewById(R.id.personal_login_phone_btn).performClick();
        assertEquals("请输入短信验证码", toast());

        info.findViewById(R.id.personal_phone_sms_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入验证答案") != null);
        View captcha = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) firstOf(captcha, EditText.class)).setText(server.state.captcha);
        Jobs.find(captcha, "确定").performClick();
        waitFor(() -> "验证码已发送至您的手机".equals(toast()));

        ((EditText) info.findViewById(R.id.personal_phone_sms_code)).setText(server.state.smsCodes.get("13900139000"));
        info.findViewById(R.id.personal_login_phone_btn).performClick();
        waitFor(() -> "已绑定登录手机：13900139000".equals(bound.getText().toString()));
        assertEquals("86@13900139000", server.state.users.get("demo").loginPhone);
    }

    @Test
    public void personalOverviewShowsTheDayDepositAndBalance() throws Exception {
        login("demo", "demo123");
        deposit(300);
        Router.startActivity(app, "#/personalOverView");
        PersonalOverviewActivity overview = Robolectric.buildActivity(PersonalOverviewActivity.class,
                started(PersonalOverviewActivity.class)).setup().visible().get();
        TextView money = overview.findViewById(R.id.overview_money);
        waitFor(() -> "1300.00".equals(money.getText().toString()));
        assertEquals("300.00", ((TextView) overview.findViewById(R.id.overview_rech_money)).getText().toString());

        // Yesterday had no deposit.
        overview.findViewById(R.id.overview_yesterday).performClick();
        TextView rech = overview.findViewById(R.id.overview_rech_money);
        waitFor(() -> "0.00".equals(rech.getText().toString()));
    }

    @Test
    public void readingAMessageMarksItReadAtTheServer() {
        MessageRoutes messages = MessageRoutes.of(server);
        messages.send("demo", "旧消息", "<p>first</p>");
        MessageRoutes.Message fresh = messages.send("demo", "中奖通知", "<p>恭喜您中奖 100 元</p>");
        login("demo", "demo123");
        Router.startActivity(app, "#/message?pass_type=1");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class,
                started(MessageActivity.class)).setup().visible().get();
        ListView rows = list.findViewById(R.id.messageListView);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("中奖通知", ((TextView) first.findViewById(R.id.messageTitle)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_unread).getVisibility());

        first.performClick();
        Intent detail = started(MessageDetailActivity.class);
        assertEquals(1, fresh.readStatus);
        assertEquals(1, messages.unread("demo"));
        assertEquals(View.GONE, first.findViewById(R.id.tv_unread).getVisibility());
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("中奖通知", ((TextView) page.findViewById(R.id.messageTitle)).getText().toString());
        assertEquals("<p>恭喜您中奖 100 元</p>", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        // The page's own words copy and delete the message.
        Jobs.find(page.getWindow().getDecorView(), "复制").performClick();
        assertEquals("复制成功", toast());
        Jobs.find(page.getWindow().getDecorView(), "删除").performClick();
        waitFor(page::isFinishing);
        assertFalse(messages.messages.contains(fresh));
    }

    @Test
    public void theUnreadCountMarksTheUserTabAndTheMessageEntryUntilRead() {
        MessageRoutes messages = MessageRoutes.of(server);
        MessageRoutes.Message one = messages.send("demo", "中奖通知", "<p>1</p>");
        MessageRoutes.Message two = messages.send("demo", "充值到账", "<p>2</p>");
        login("demo", "demo123");
        MainActivity main = openMain();
        View dot = main.findViewById(R.id.message_count_dont);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.userLayout).performClick();
        RecyclerView mine = main.findViewById(R.id.rv_mine);
        waitFor(() -> mine.getAdapter().getItemCount() == 4);
        mine.scrollToPosition(3);
        waitFor(() -> Jobs.find(mine, "站内信") != null);
        TextView badge = ((View) Jobs.find(mine, "站内信").getParent()).findViewById(R.id.tv_unreadCount);
        // The Mine tab's menu comes after the first load of the user's data; the next (every 30 s) marks its entry.
        UserManager.getInstance().manualUpdate(main);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // Read, they go with the next load.
        one.readStatus = two.readStatus = 1;
        UserManager.getInstance().manualUpdate(main);
        waitFor(() -> dot.getVisibility() == View.GONE && badge.getVisibility() == View.GONE);
    }

    @Test
    public void gameNoticesListTheLotteryAndSportsNotices() {
        server.state.addNotice("lottery_notice", "重庆时时彩延期开奖", "<p>今日第 20 期延期</p>");
        login("demo", "demo123");
        // The Mine tab's "站内信" entry.
        Router.startActivity(app, "#/message");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class,
                started(MessageActivity.class)).setup().visible().get();
        ListView rows = list.findViewById(R.id.messageListView);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // Only the lottery notice: the roll and index notices of the site are not game notices.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getChildAt(0);
        assertEquals("重庆时时彩延期开奖", ((TextView) row.findViewById(R.id.messageTitle)).getText().toString());
        assertEquals("彩票公告", ((TextView) row.findViewById(R.id.messageType)).getText().toString());

        row.performClick();
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class,
                started(MessageDetailActivity.class)).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("<p>今日第 20 期延期</p>", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        Jobs.find(page.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void homeScreenShowsTheIndexNoticesInTheNoticeDialog() throws Exception {
        server.state.addNotice("index_notice", "春节放假通知", "<p>除夕暂停开奖</p>");
        openMain();
        NoticeDialog[] shownDialog = new NoticeDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof NoticeDialog) {
                    shownDialog[0] = (NoticeDialog) d;
                }
            }
            return shownDialog[0] != null;
        });
        View root = shownDialog[0].getWindow().getDecorView();
        waitFor(() -> Jobs.find(root, "春节放假通知") != null);
        String shown = text(root);
        assertTrue(shown, shown.contains("平台公告") && shown.contains("Opening hours"));
        assertFalse(shown, shown.contains("Welcome"));
        // Tapping a notice's title opens its page under it.
        TextView title = Jobs.find(root, "春节放假通知");
        WebView page = ((View) title.getParent()).findViewById(R.id.webView);
        assertEquals(View.GONE, page.getVisibility());
        title.performClick();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("<p>除夕暂停开奖</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void homeScreenScrollsTheRollNotices() throws Exception {
        server.state.addNotice("roll_notice", "Jackpot", "Tonight's jackpot is 5 million");
        MainActivity main = openMain();
        waitFor(() -> text(main.getWindow().getDecorView()).contains("Tonight's jackpot is 5 million"));
    }

    @Test
    public void pushedMessageOpensTheDialogScreen() throws Exception {
        Intent open = new Intent().setClassName(app, JPushDialogActivity.class.getName())
                .putExtra("title", "充值到账").putExtra("content", "您的 300 元充值已到账");
        assertTrue(JPushInterface.deliver("充值到账", "您的 300 元充值已到账", open.toUri(Intent.URI_INTENT_SCHEME)));
        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        JPushDialogActivity dialog = Robolectric.buildActivity(JPushDialogActivity.class,
                started(JPushDialogActivity.class)).setup().get();
        String shown = text(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("充值到账\n您的 300 元充值已到账"));
    }

    @Test
    public void appStartsTheKeepAliveServiceWhichStopsItself() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(GrayKeepAliveService.class.getName(), intent.getComponent().getClassName());
        ServiceController<GrayKeepAliveService> service = Robolectric.buildService(GrayKeepAliveService.class, intent)
                .create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    // ------------------------------------------------------------------ helpers

    /** A bank transfer of the amount by demo, deposited by the finance staff. */
    private void deposit(double amount) throws Exception {
        Request request = new Request.Builder().url(server.url() + "/api/recharge/transfer")
                .post(new FormBody.Builder().add("payAccountId", "1").add("amount", String.valueOf(amount)).build())
                .header("Cookie", "token=" + token()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
        MoneyRoutes.settle(server.state, MoneyRoutes.of(server.state).orders.get(0).orderNo, true);
    }

    private String token() throws Exception {
        Request request = new Request.Builder().url(server.url() + "/v/user/login")
                .post(new FormBody.Builder().add("account", "demo").add("password", "demo123").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string().replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
        }
    }

    /** Starts the app from its launcher screen as StartJobsTest does and opens the main screen it reaches. */
    private MainActivity openMain() {
        System.setProperty("game.server", server.url());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = started(MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
    }

    private static View firstOf(View root, Class<? extends View> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
