package com.tencent.game.user.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.message;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tencent.game.R;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.testing.Jobs;
import com.tencent.game.user.agent.activity.AddUserActivity;
import com.tencent.game.user.agent.activity.AgentSubUserActivity;
import com.tencent.game.user.agent.activity.AgentSubUserSearchActivity;
import com.tencent.game.user.agent.activity.SpreadLinkActivity;
import com.tencent.game.user.agent.activity.SpreadLinkDetailActivity;
import com.tencent.game.user.agent.activity.SpreadQrCodeActivity;
import com.tencent.game.user.agent_center.AgentDesActivity;
import com.tencent.game.user.info.PersonalOverviewActivity;
import com.tencent.game.user.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.GameServer;
import server.RecordRoutes;
import server.State;

/**
 * The agent centre against the server stand-in, each screen opened through Router as
 * the Mine tab's agent menu opens it: adding a sub-user, the sub-users with their search and team
 * report, the promotion links with a link's detail and QR code, the agent declaration, and the
 * routes' checks of LoginInterceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    private GameServer server;
    private Application app;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addSubUserWithTheChosenRebate() {
        loginAgent();
        AddUserActivity add = open("#/agent/addUser", AddUserActivity.class);
        TextView rebate = add.findViewById(R.id.add_user_rebate);
        waitFor(() -> rebate.getText().toString().startsWith("8.0%"));
        type(add, R.id.add_user_nick, "小明");
        type(add, R.id.add_user_full_name, "王小明");
        type(add, R.id.add_user_account, "sub001");
        type(add, R.id.add_user_password, "abc12345");
        type(add, R.id.add_user_confirm_password, "abc12346");
        add.findViewById(R.id.addUserBtn).performClick();
        assertEquals("两次输入的密码不一致", message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        type(add, R.id.add_user_confirm_password, "abc12345");
        rebate.performClick();
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "7.5%");
        assertTrue(rebate.getText().toString(), rebate.getText().toString().startsWith("7.5%"));
        add.findViewById(R.id.addUserBtn).performClick();
        waitFor(() -> "是否确定以该信息注册？".equals(message(ShadowDialog.getLatestDialog())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(add::isFinishing);

        State.User sub = server.state.users.get("sub001");
        assertTrue(sub.checkPassword("abc12345"));
        assertEquals("王小明", sub.fullName);
        assertEquals(7.5, RecordRoutes.of(server).rebate("sub001"), 0.001);
        assertEquals("[sub001]", RecordRoutes.of(server).team(RecordRoutes.AGENT).toString());
    }

    @Test
    public void subUsersListSearchAndTeamReport() {
        loginAgent();
        addSubUser("alpha01", 3.0, false);
        addSubUser("beta02", 5.0, true);
        // beta02 is an agent too, with a sub-user of its own.
        Jobs.login("beta02", "abc12345");
        addSubUser("gamma03", 2.0, false);
        loginAgent();
        server.state.users.get("beta02").balance = 88;
        server.state.users.get("gamma03").balance = 12;
        AgentSubUserActivity list = open("#/agent/subList", AgentSubUserActivity.class);
        ListView rows = list.findViewById(R.id.agentSubUserListView);
        // The list has a header row above the sub-users.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);

        list.findViewById(R.id.search).performClick();
        Intent search = shadowOf(list).getNextStartedActivityForResult().intent;
        AgentSubUserSearchActivity filter = Robolectric.buildActivity(AgentSubUserSearchActivity.class, search).setup().get();
        type(filter, R.id.user_name, "beta");
        filter.findViewById(R.id.search).performClick();
        shadowOf(list).receiveResult(search, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("beta02", ((TextView) row.findViewById(R.id.sub_user_name)).getText().toString());
        assertEquals("88.0", ((TextView) row.findViewById(R.id.sub_money)).getText().toString());

        // The row's menu opens the team report of beta02 and those under it.
        row.performClick();
        waitFor(() -> dialogWith(R.id.d_team_overview) != null);
        dialogWith(R.id.d_team_overview).findViewById(R.id.d_team_overview).performClick();
        Intent intent = started(PersonalOverviewActivity.class);
        PersonalOverviewActivity report = Robolectric.buildActivity(PersonalOverviewActivity.class, intent).setup().get();
        TextView money = report.findViewById(R.id.overview_money);
        waitFor(() -> "100.00".equals(money.getText().toString()));
        assertEquals("2", ((TextView) report.findViewById(R.id.overview_team_count)).getText().toString());
    }

    @Test
    public void spreadLinkIsCreatedAndShowsItsDetailAndQrCode() {
        loginAgent();
        SpreadLinkActivity spread = open("#/agent/spread", SpreadLinkActivity.class);
        waitFor(() -> spread.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        spread.findViewById(R.id.add_spread).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.confirm).performClick();
        assertEquals("请选择返点", message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        create.findViewById(R.id.spread_rebate).performClick();
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "6.5");
        ((EditText) create.findViewById(R.id.spread_code)).setText("777888");
        create.findViewById(R.id.confirm).performClick();
        ListView links = spread.findViewById(R.id.spread_list);
        waitFor(() -> links.getAdapter() != null && links.getAdapter().getCount() == 1);
        assertEquals("创建成功", toast());
        View row = links.getAdapter().getView(0, null, links);
        assertEquals("推广码 777888", ((TextView) row.findViewById(R.id.spread_code)).getText().toString());
        assertEquals("返点 6.5", ((TextView) row.findViewById(R.id.spread_rebate)).getText().toString());

        row.performClick();
        SpreadLinkDetailActivity detail = Robolectric.buildActivity(SpreadLinkDetailActivity.class,
                shadowOf(spread).getNextStartedActivity()).setup().get();
        assertEquals("777888", ((TextView) detail.findViewById(R.id.spread_code)).getText().toString());
        assertEquals("6.5", ((TextView) detail.findViewById(R.id.spread_rebate)).getText().toString());

        row.findViewById(R.id.spread_qrcode).performClick();
        Intent qr = shadowOf(spread).getNextStartedActivity();
        String link = ((TextView) row.findViewById(R.id.spread_link_site)).getText().toString();
        assertEquals(link, qr.getStringExtra("qrcode"));
        SpreadQrCodeActivity code = Robolectric.buildActivity(SpreadQrCodeActivity.class, qr).setup().get();
        ImageView image = code.findViewById(R.id.qrcode);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        assertEquals(View.INVISIBLE, code.findViewById(R.id.msg).getVisibility());
    }

    @Test
    public void agentDeclarationShowsTheSitesTextWithItsLinksOnTheSite() {
        loginAgent();
        AgentDesActivity des = open("#/agent/declare", AgentDesActivity.class);
        WebView web = des.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("代理说明") && html.contains("<a href=\"" + server.url() + "/#/agent/subList\""));
    }

    @Test
    public void routesSendTheLoggedOutToLoginAndTurnAwayTrialAndNonAgents() {
        Router.startActivity(from, "#/agent/spread");
        started(LoginActivity.class);

        // A trial account may not open a route flagged 2.
        UserManager.getInstance().registerTest(from);
        waitFor(() -> UserManager.getInstance().isTest());
        Router.startActivity(from, "#/agent/addUser");
        waitFor(() -> refusal() != null);
        assertEquals("您的账号没有权限，请联系您的上级开通！", message(refusal()));
        refusal().dismiss();

        // A member who is not an agent may not open the declaration (flag 4).
        Jobs.login("demo", "demo123");
        UserManager.getInstance().manualUpdate(null);
        waitFor(() -> UserManager.getInstance().getUserInfo() != null && !UserManager.getInstance().isTest());
        Router.startActivity(from, "#/agent/declare");
        waitFor(() -> refusal() != null);
        assertEquals("您的账号没有权限，请联系您的上级开通！", message(refusal()));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the stand-in's agent in and loads its data, as the app does after a login. */
    private void loginAgent() {
        Jobs.login(RecordRoutes.AGENT, RecordRoutes.AGENT_PASSWORD);
        UserManager.getInstance().manualUpdate(null);
        waitFor(() -> UserManager.getInstance().isAgent());
    }

    /** Opens a link of the agent menu through Router and builds the screen it starts. */
    private <T extends Activity> T open(String link, Class<T> screen) {
        Router.startActivity(from, link);
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    /** A sub-user the logged-in agent added earlier, through the app's Api. */
    private static void addSubUser(String account, double rebate, boolean agent) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("userInfo.dl", agent);
        fields.put("userInfo.account", account);
        fields.put("userInfo.password", "abc12345");
        fields.put("userInfo.rebate", rebate);
        RetrofitFactory.get(Api.class).agentAddUser(fields).blockingFirst();
    }

    /** Chooses the item of a selector whose text starts with the given one. */
    private static void pick(AlertDialog selector, String text) {
        ListView items = selector.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).startsWith(text)) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the selector");
    }

    /** The last message dialog showing (the app's loading dialogs have none). */
    private static Dialog refusal() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && message(dialog) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The last dialog shown that holds the view (the app's loading dialog may have come later). */
    private static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
