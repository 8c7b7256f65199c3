package com.tencent.game.user.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.find;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.message;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.text;
import static com.tencent.game.testing.Jobs.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.R;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.testing.Jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;
import server.MoneyRoutes;

/**
 * The deposit jobs against the server stand-in, each screen opened the way the app
 * opens it: choosing a pay type and channel with the channel's limits, the order's detail and
 * paying it (QR code, pay page, bank transfer), a digital wallet recharge, a recharge card, and
 * the recharge records with the order just made.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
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
        assertEquals(120.0, ((BasePayEntity) detail.getSerializableExtra("pay_entity")).getMoney(), 0.001);

        RechargeDetailActivity page = Robolectric.buildActivity(RechargeDetailActivity.class, detail).setup().visible().get();
        assertEquals("充值金额：120元", ((TextView) page.findViewById(R.id.tv_amount)).getText().toString());
        page.findViewById(R.id.btn_submit).performClick();
        Intent qr = started(RechargeShowQrcodeActivity.class);
        MoneyRoutes.Order order = MoneyRoutes.of(server.state).orders.get(0);
        assertEquals(120.0, order.amount, 0.001);
        assertEquals(1, order.status);
        assertTrue(qr.getStringExtra("qrcode"), qr.getStringExtra("qrcode").contains(order.orderNo));
    }

    @Test
    public void anOrderIsPaidByBankTransferByQrCodeOrOnAPayPage() throws Exception {
        RechargeActivity recharge = open("/activity/recharge", RechargeActivity.class);
        ExpandableListView list = recharge.findViewById(R.id.recharge_expand_view);
        MoneyRoutes.Money money = MoneyRoutes.of(server.state);

        // A bank account: the transfer asks who paid it, and the order waits for the finance staff.
        type(chooseEntry(recharge, list, "银行卡转账", "收款账号：6222020200001234567"), "500");
        RechargeDetailActivity bank = Robolectric.buildActivity(RechargeDetailActivity.class,
                started(RechargeDetailActivity.class)).setup().visible().get();
        assertEquals("收款户名：张三", ((TextView) bank.findViewById(R.id.owner)).getText().toString());
        bank.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入存款人姓名", message(ShadowDialog.getLatestDialog()));
        ((EditText) bank.findViewById(R.id.et_recharge_person)).setText("王五");
        bank.findViewById(R.id.btn_submit).performClick();
        confirm();
        waitFor(() -> "提交成功，财务核实到账后将为您加入额度".equals(message(ShadowDialog.getLatestDialog())));
        confirm();
        started(RechargeRecordActivity.class);
        assertEquals(500.0, money.orders.get(0).amount, 0.001);
        assertEquals("工商银行转账", money.orders.get(0).payTypeName);

        // A QR code account takes one of its fixed amounts and shows its account beside the code.
        View sheet = chooseEntry(recharge, list, "支付宝", "支付宝扫码转账");
        View chip = find(sheet, "200元");
        while (!(chip.getParent() instanceof RecyclerView)) {
            chip = (View) chip.getParent();
        }
        chip.performClick();
        sheet.findViewById(R.id.btn_recharge).performClick();
        RechargeDetailActivity detail = Robolectric.buildActivity(RechargeDetailActivity.class,
                started(RechargeDetailActivity.class)).setup().visible().get();
        detail.findViewById(R.id.btn_submit).performClick();
        RechargeShowQrcodeActivity qr = Robolectric.buildActivity(RechargeShowQrcodeActivity.class,
                started(RechargeShowQrcodeActivity.class)).setup().visible().get();
        assertTrue(text(qr.findViewById(R.id.layout_account)),
                text(qr.findViewById(R.id.layout_account)).contains("充值金额：200元\n收款账号：pay@example.com"));
        qr.findViewById(R.id.btn_submit).performClick();
        confirm();
        waitFor(() -> money.orders.size() == 2);
        assertEquals(200.0, money.orders.get(1).amount, 0.001);

        // An online channel whose answer is a pay page: paying there deposits the amount.
        type(chooseEntry(recharge, list, "微信支付", "微信在线支付"), "300");
        RechargeDetailActivity online = Robolectric.buildActivity(RechargeDetailActivity.class,
                started(RechargeDetailActivity.class)).setup().visible().get();
        online.findViewById(R.id.btn_submit).performClick();
        Intent web = started(CommonWebViewActivity.class);
        assertTrue(web.getBooleanExtra(CommonWebViewActivity.IS_4_PAY, false));
        String html = web.getStringExtra(CommonWebViewActivity.HTML);
        assertTrue(html, html.contains("支付 300 元"));
        String payUrl = html.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(payUrl).build()).execute()) {
            assertTrue(response.body().string().contains("已支付 300 元"));
        }
        assertEquals(1300, server.state.users.get("demo").balance, 0.001);
    }

    @Test
    public void aDigitalWalletRechargeAsksForTheCoinsAtTheLiveRate() {
        RechargeActivity recharge = open("/activity/recharge", RechargeActivity.class);
        ExpandableListView list = recharge.findViewById(R.id.recharge_expand_view);
        type(chooseEntry(recharge, list, "USDT", "收款账号：TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE"), "710");
        RechargeDigitalWalletActivity wallet = Robolectric.buildActivity(RechargeDigitalWalletActivity.class,
                started(RechargeDigitalWalletActivity.class)).setup().visible().get();
        TextView count = wallet.findViewById(R.id.tv_count);
        // 710 at the rate of 7.1 is 100 coins.
        waitFor(() -> count.getText().toString().startsWith("需转入数量："));
        assertEquals(100.0, Double.parseDouble(count.getText().toString().substring(6)), 0.0001);

        wallet.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入交易哈希", message(ShadowDialog.getLatestDialog()));
        ((EditText) wallet.findViewById(R.id.et_trace)).setText("0xabc123");
        wallet.findViewById(R.id.btn_submit).performClick();
        confirm();
        waitFor(() -> message(ShadowDialog.getLatestDialog()) != null && message(ShadowDialog.getLatestDialog()).contains("3分钟"));
        confirm();
        started(RechargeRecordActivity.class);
        MoneyRoutes.Order order = MoneyRoutes.of(server.state).orders.get(0);
        assertEquals(710.0, order.amount, 0.001);
        assertEquals("USDT-TRC20", order.payTypeName);
    }

    @Test
    public void aRechargeCardPaysItsAmountOnce() {
        RechargeActivity recharge = open("/activity/recharge", RechargeActivity.class);
        ExpandableListView list = recharge.findViewById(R.id.recharge_expand_view);
        waitFor(() -> find(list, "充值卡") != null);
        View group = (View) find(list, "充值卡").getParent();
        int position = list.getPositionForView(group);
        list.performItemClick(group, position, list.getItemIdAtPosition(position));
        idle();
        list.getChildAt(position + 1 - list.getFirstVisiblePosition()).performClick();
        RechargeableCardActivity card = Robolectric.buildActivity(RechargeableCardActivity.class,
                started(RechargeableCardActivity.class)).setup().visible().get();

        card.findViewById(R.id.btnRecharge).performClick();
        assertEquals("充值卡卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.edCardNum)).setText("CARD0002");
        ((EditText) card.findViewById(R.id.edCardPwd)).setText("654321");
        card.findViewById(R.id.btnRecharge).performClick();
        waitFor(() -> "充值成功，到账500元".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(card.isFinishing());
        assertEquals(1500, server.state.users.get("demo").balance, 0.001);
    }

    @Test
    public void theRecordsShowTheOrderJustMadeAndItsDetail() {
        Map<String, Object> bo = new HashMap<>();
        bo.put("payAccountId", 1);
        bo.put("amount", 345.0);
        bo.put("rechargePerson", "王五");
        bo.put("remark", "午间转账");
        RetrofitFactory.get(Api.class).transfer(bo).blockingFirst();
        MoneyRoutes.Order order = MoneyRoutes.of(server.state).orders.get(0);
        MoneyRoutes.settle(server.state, order.orderNo, true);

        RechargeRecordActivity records = open("/activity/recharge-record", RechargeRecordActivity.class);
        ListView list = records.findViewById(R.id.recharge_record_list);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(text(list.getChildAt(0)), text(list.getChildAt(0)).contains("345.0元\n已入款"));
        list.getChildAt(0).performClick();
        RechargeRecordDetailActivity detail = Robolectric.buildActivity(RechargeRecordDetailActivity.class,
                started(RechargeRecordDetailActivity.class)).setup().visible().get();
        assertEquals(order.orderNo, ((TextView) detail.findViewById(R.id.order_num)).getText().toString());
        assertEquals("转账汇款", ((TextView) detail.findViewById(R.id.recharge_model)).getText().toString());
        assertEquals("工商银行转账", ((TextView) detail.findViewById(R.id.pay_type)).getText().toString());
        assertEquals("午间转账", ((TextView) detail.findViewById(R.id.remark)).getText().toString());
        assertEquals(1345, server.state.users.get("demo").balance, 0.001);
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
        // Scrolled so that the group's entries come into view below it.
        waitFor(() -> {
            list.setSelection(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(index(list, type))));
            return find(list, entry) != null;
        });
        View row = find(list, entry);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // Each tap adds a new sheet under the same tag (earlier ones stay).
        Object before = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        row.performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != before);
        idle();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        return dialog.findViewById(R.id.btn_recharge).getRootView();
    }

    /** The position of the group of that name. */
    private static int index(ExpandableListView list, String name) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((PayType) list.getExpandableListAdapter().getGroup(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types an amount into the sheet and asks to recharge. */
    private static void type(View sheet, String amount) {
        ((EditText) sheet.findViewById(R.id.recharge_money)).setText(amount);
        sheet.findViewById(R.id.btn_recharge).performClick();
        idle();
    }
}
