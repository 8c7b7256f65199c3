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
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.R;
import com.tencent.game.testing.Jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;
import server.MoneyRoutes;

/**
 * The deposit jobs (issue 12) against the server stand-in, each screen opened the way the app
 * opens it: choosing a pay type and channel with the channel's limits, the order's detail and
 * paying it (QR code, pay page, bank transfer), a digital wallet recharge, a recharge card, and
 * the recharge records with the order just made.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
        Jobs.login("demo", "demo123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aChannelsLimitsAreCheckedAndTheAmountGoesToTheOrder() {
        RechargeActivity recharge = open("/activity/recharge", RechargeActivity.class);
        ExpandableListView list = recharge.findViewById(R.id.recharge_expand_view);
        View sheet = chooseEntry(recharge, list, "支付宝", "支付宝在线支付");

        // The channel takes 50..3000: its own 50..3000 narrowed by its config's 50..20000.
        type(sheet, "5000");
        assertEquals("超出最高充值金额3000.0", message(ShadowDialog.getLatestDialog()));
        type(sheet, "120");
        Intent detail = started(RechargeDetailActivity.class);
        assertEquals(120.0, ((com.tencent.game.entity.pay.BasePayEntity) detail.getSerializableExtra("pay_entity")).getMoney(), 0.001);

        RechargeDetailActivity page = Robolectric.buildActivity(RechargeDetailActivity.class, detail).setup().visible().get();
        assertEquals("充值金额：120元", ((android.widget.TextView) page.findViewById(R.id.tv_amount)).getText().toString());
        page.findViewById(R.id.btn_submit).performClick();
        Intent qr = started(RechargeShowQrcodeActivity.class);
        MoneyRoutes.Order order = MoneyRoutes.of(server.state).orders.get(0);
        assertEquals(120.0, order.amount, 0.001);
        assertEquals(1, order.status);
        assertTrue(qr.getStringExtra("qrcode"), qr.getStringExtra("qrcode").contains(order.orderNo));
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T open(String route, Class<T> screen) {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build(route).navigation(from);
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    /** Opens a pay type's group, taps one of its entries and returns the amount sheet. */
    private View chooseEntry(FragmentActivity screen, ExpandableListView list, String type, String entry) {
        waitFor(() -> find(list, type) != null);
        View group = (View) find(list, type).getParent();
        int position = list.getPositionForView(group);
        list.performItemClick(group, position, list.getItemIdAtPosition(position));
        waitFor(() -> find(list, entry) != null);
        View row = find(list, entry);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        idle();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        return dialog.findViewById(R.id.btn_recharge).getRootView();
    }

    /** Types an amount into the sheet and asks to recharge. */
    private static void type(View sheet, String amount) {
        ((EditText) sheet.findViewById(R.id.recharge_money)).setText(amount);
        sheet.findViewById(R.id.btn_recharge).performClick();
        idle();
    }
}
