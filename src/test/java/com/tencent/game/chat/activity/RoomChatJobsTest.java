package com.tencent.game.chat.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.find;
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
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.client.Stomp;
import com.tencent.game.chat.client.StompClient;
import com.tencent.game.chat.client.StompHeader;
import com.tencent.game.chat.client.StompMessage;
import com.tencent.game.chat.entity.ChatMessage;
import com.tencent.game.chat.entity.RedPacketEntity;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.ChatServiceManaeger;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.view.EmojiView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ChatRoutes;
import server.GameServer;
import server.LotteryRoutes;

/**
 * The chat room's jobs against the server stand-in and its chat socket: entering a room
 * and another user's join, sending text with an emoji, grabbing a red packet and its detail, a room
 * with a password, following a shared bet, and a private message's unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatJobsTest {

    private GameServer server;
    private ChatRoutes chat;
    private Application app;
    private final List<StompClient> others = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = GameServer.start();
        chat = ChatRoutes.of(server);
        app = RuntimeEnvironment.getApplication();
        App.setBaseUrl(server.url());
        UserManager.getInstance().updateCookie(null);
        ConstantManager.getInstance().setFirstInChat(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ChatServiceManaeger.getInstance().stopService(app);
        // ChatService is one for the process: let it take in its connection's end (which empties
        // its message list) before the next test's server starts.
        idle();
        for (StompClient client : others) {
            client.disconnect();
        }
        chat.stop();
        server.stop();
    }

    @Test
    public void enteringARoomShowsItsMessagesAndAnotherUsersJoin() {
        RoomChatActivity room = enter(1);
        assertEquals("彩票大厅", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertTrue(types(room).contains("RedPacketMessage"));
        assertEquals("欢迎来到彩票大厅聊天室，文明聊天，理性投注[微笑]", room.getChatMessageList().get(0).getContent().getText());
        // demo and the service staff are in the room.
        assertEquals("2", ((TextView) room.findViewById(R.id.tv_online_num)).getText().toString());

        // The service staff joins from another client: the room greets them.
        StompClient kefu = client("kefu01", "kefu123");
        send(kefu, "", "destination", "/app/joinRoom", "requestId", "j1", "password", "undefined", "roomId", "1");
        ViewGroupText join = new ViewGroupText(room.findViewById(R.id.joinLayout));
        waitFor(() -> join.text().contains("欢迎客服小美加入聊天室"));
    }

    @Test
    public void sendingTextWithAnEmojiReachesTheRoom() {
        RoomChatActivity room = enter(1);
        EditText input = room.findViewById(R.id.editText);

        // An empty message is refused with the screen's own message.
        input.setText("   ");
        room.findViewById(R.id.sendMsg).performClick();
        assertEquals("请输入聊天内容", toast());

        input.setText("大家好");
        EmojiView emojiView = room.findViewById(R.id.emojiView);
        GridView firstPage = ((View) ((androidx.viewpager.widget.ViewPager) emojiView.findViewById(R.id.viewPager))
                .getAdapter().instantiateItem(emojiView.findViewById(R.id.viewPager), 0)).findViewById(R.id.gridView);
        firstPage.getAdapter().getView(0, null, firstPage).findViewById(R.id.iv_emoji).performClick();
        assertEquals("大家好[微笑]", input.getText().toString());
        room.findViewById(R.id.sendMsg).performClick();

        waitFor(() -> chat.texts(1).contains("大家好[微笑]"));
        waitFor(() -> last(room).getContent() != null && "大家好[微笑]".equals(last(room).getContent().getText()));
        assertEquals(chat.userIdOf("demo"), last(room).getUserId());
        // The row shows the emoji tag as a picture.
        RecyclerView list = room.findViewById(R.id.rv_msgList);
        layout(room);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(row);
        CharSequence shown = ((TextView) row.itemView.findViewById(R.id.tv_msgitem_message)).getText();
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void grabbingARedPacketCreditsTheUserAndShowsItsDetail() {
        RoomChatActivity room = enter(1);
        double before = server.state.users.get("demo").balance;
        clickRow(room, "RedPacketMessage", R.id.ll_red_packet);
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        open.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent detail = started(RedPackageDetailActivity.class);
        RedPacketEntity entity = detail.getParcelableExtra(RedPackageDetailActivity.RED_PACKET);
        assertEquals(1, entity.getActivityChatRedpacket().getConsumeCount());
        double got = entity.getDetails().get(0).getMoney();
        assertEquals(before + got, server.state.users.get("demo").balance, 0.001);

        RedPackageDetailActivity page = start(RedPackageDetailActivity.class, detail);
        assertEquals(String.format("%.2f元", got), ((TextView) page.findViewById(R.id.tv_red_packet_money)).getText().toString());
        assertEquals("已领取1/5个，共" + String.format("%.2f", got) + "/10.00元",
                ((TextView) page.findViewById(R.id.tv_red_packet_summary)).getText().toString());

        // The packet is kept as opened: a second tap shows the detail without grabbing again.
        layout(room);
        clickRow(room, "RedPacketMessage", R.id.ll_red_packet);
        assertNotNull(started(RedPackageDetailActivity.class));
        assertEquals(before + got, server.state.users.get("demo").balance, 0.001);
    }

    @Test
    public void aRoomWithAPasswordAsksForItUntilItIsRight() {
        RoomChatActivity room = open(2);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("房间密码不正确", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        editTextOf(ask).setText("123456");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextOf(again).setText("888888");
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView online = room.findViewById(R.id.tv_online_num);
        waitFor(() -> "2".equals(online.getText().toString()));
        assertEquals("VIP房间", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
    }

    @Test
    public void aSharedBetCanBeFollowed() throws IOException {
        LotteryRoutes.of(server).setPeriod(66, 600, 10);
        RoomChatActivity room = enter(1);
        // The service staff bets and shares the bet to the room.
        server.state.users.get("kefu01").balance = 100;
        String kefu = loginToken("kefu01", "kefu123");
        String turn = LotteryRoutes.of(server).currentTurnNum(66);
        post("/api/bet", kefu, "{\"gameId\":66,\"turnNum\":\"" + turn + "\",\"betBean\":[{\"code\":\"6610201\","
                + "\"cateName\":\"波色\",\"betInfo\":\"红波\",\"odds\":\"2.9\",\"money\":10,\"multiple\":1,\"betModel\":0}]}");
        String orderNo = LotteryRoutes.of(server).bets().get(0).orderNo;
        get("/api/bet/shareBet?orderNo=" + orderNo, kefu);
        waitFor(() -> types(room).contains("PushCPBetMessage"));

        clickRow(room, "PushCPBetMessage", R.id.rl_msgitem_photo);
        Dialog betDialog = ShadowDialog.getLatestDialog();
        assertEquals("第" + turn + "期", ((TextView) betDialog.findViewById(R.id.lb_chat_cp_turn_num)).getText().toString());
        betDialog.findViewById(R.id.lb_chat_cp_follow).performClick();

        AlertDialog follow = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextOf(follow).setText("0");
        follow.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入正确的倍数", toast());

        clickRow(room, "PushCPBetMessage", R.id.rl_msgitem_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_chat_cp_follow).performClick();
        follow = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextOf(follow).setText("3");
        follow.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> LotteryRoutes.of(server).bets().size() == 2);
        LotteryRoutes.Bet heel = LotteryRoutes.of(server).bets().get(1);
        assertEquals("demo", heel.account);
        assertEquals(30, heel.totalMoney, 0.001);
        assertEquals(1000 - 30, server.state.users.get("demo").balance, 0.001);
        // The room is told who followed whom, and for how much.
        waitFor(() -> "客服小美".equals(last(room).getContent().getHeelNickName()));
        assertEquals(30, last(room).getContent().getTotalMoney(), 0.001);
    }

    @Test
    public void aPrivateMessageShowsItsUnreadCount() {
        RoomChatActivity room = enter(1);
        StompClient kefu = client("kefu01", "kefu123");
        send(kefu, "{\"content\":\"您好，有什么可以帮您？\",\"messageId\":\"p1\",\"type\":\"text\"}",
                "destination", "/app/sendToUser", "userId", chat.userIdOf("demo"));
        RecyclerView privateList = room.findViewById(R.id.rv_private);
        waitFor(() -> room.getPrivateChatCountAdapter().getUnreadCount() == 1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_private).getVisibility());
        layout(room);
        TextView count = privateList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_private_count);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void theRoomListOpensTheRoomPicked() {
        ChatRoomsActivity rooms = start(ChatRoomsActivity.class, new Intent(app, ChatRoomsActivity.class));
        RecyclerView list = rooms.findViewById(R.id.rv_chatroom);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(rooms);
        assertEquals("VIP房间", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.roomName)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent room = started(RoomChatActivity.class);
        assertEquals(2, room.getIntExtra("roomId", 0));
    }

    @Test
    public void theRoomsLotteryHeaderShowsTheLastDraws() {
        LotteryRoutes.of(server).setPeriod(1, 3600, 10);
        RoomChatActivity room = enter(1);
        androidx.viewpager.widget.ViewPager header = room.findViewById(R.id.vp_game_header);
        View page = (View) header.getAdapter().instantiateItem(header, 0);
        TextView name = page.findViewById(R.id.trend_gameName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("重庆时时彩", name.getText().toString());
        android.view.ViewGroup balls = (android.view.ViewGroup) ((android.view.ViewGroup)
                ((android.view.ViewGroup) page.findViewById(R.id.cp_game_open_info_pre_turn_num_open_lay)).getChildAt(0)).getChildAt(0);
        String openNum = com.tencent.game.service.LotteryManager.getInstance().getOpenInfo().get(0).getCurPre().pre.openNum;
        assertEquals(openNum.split(",")[0], ((TextView) balls.getChildAt(0)).getText().toString());

        // A tap lists the game's last draws, as the server keeps them.
        page.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog draws = (AlertDialog) ShadowDialog.getLatestDialog();
        Object first = draws.getListView().getAdapter().getItem(0);
        Object expected = LotteryRoutes.of(server).draws(1, 1).get(0).get("openNum");
        assertTrue(first + " / " + expected, String.valueOf(first).endsWith(String.valueOf(expected)));
    }

    @Test
    public void aGifAndAPictureGoToTheRoom() throws IOException {
        RoomChatActivity room = enter(1);
        String[] key = new String[1];
        waitFor(() -> {
            ConstantManager.getInstance().getImageKey(k -> key[0] = k);
            return key[0] != null && !key[0].isEmpty();
        });
        // The gif search: the first gif found is sent.
        room.findViewById(R.id.add).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_send_emoticons_more).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        GridView gifs = search.findViewById(R.id.lb_chat_emoticons_grid);
        waitFor(() -> gifs.getAdapter().getCount() == 12);
        gifs.performItemClick(null, 0, 0);
        waitFor(() -> "ImageMessage".equals(last(room).getChatType()));
        assertEquals("/chat/gif/1.gif", last(room).getContent().getImg());

        // A picture from the album: sent with its size.
        java.io.File picture = new java.io.File(app.getCacheDir(), "pick.png");
        java.nio.file.Files.write(picture.toPath(), android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        room.findViewById(R.id.add).performClick();
        idle();
        Dialog record = ShadowDialog.getLatestDialog();
        ((GridView) record.findViewById(R.id.lb_send_emoticons_grid)).performItemClick(null, 0, 0);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_photo_album).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        waitFor(() -> "ImageMessage".equals(last(room).getChatType()) && last(room).getContent().getImg().startsWith("/chat/img/"));
        assertEquals(1, last(room).getContent().getImg_width());
        // The room shows the picture's own bytes.
        try (Response shown = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + last(room).getContent().getImg()).build()).execute()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), shown.body().bytes());
        }
    }

    @Test
    public void theChatSettingsChangeTheNickname() {
        RoomChatActivity room = enter(1);
        room.findViewById(R.id.setting).performClick();
        Intent open = started(ChatSettingActivity.class);
        ChatSettingActivity settings = start(ChatSettingActivity.class, open);
        EditText nickName = settings.findViewById(R.id.editNickName);
        assertEquals("demo", nickName.getText().toString());

        // An empty nickname is refused with the server's message.
        nickName.setText("");
        settings.findViewById(R.id.save).performClick();
        waitFor(() -> {
            String toast = toast();
            return toast != null && toast.contains("昵称不能为空");
        });

        nickName.setText("小明");
        settings.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(settings).getResultCode() == 110);
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals("小明", result.getStringExtra("nickName"));
        shadowOf(room).receiveResult(open, 110, result);
        idle();
        assertEquals("小明", ((TextView) room.findViewById(R.id.name)).getText().toString());
        // Others see the new name on what demo says next.
        ((EditText) room.findViewById(R.id.editText)).setText("改名了");
        room.findViewById(R.id.sendMsg).performClick();
        waitFor(() -> "改名了".equals(last(room).getContent().getText()));
        assertEquals("小明", last(room).getContent().getNickName());
    }

    @Test
    public void theDrawersFishingGameOpensTheAgFishingGameEveryTime() {
        RoomChatActivity room = enter(1);
        room.findViewById(R.id.open_drawer).performClick();
        RecyclerView drawer = room.findViewById(R.id.rv_drawer);
        waitFor(() -> drawer.getAdapter().getItemCount() > 0);
        layout(room);
        View fishing = (View) find(drawer, "AG捕鱼").getParent();
        // A member's second tap opens the same game as the first.
        for (int tap = 0; tap < 2; tap++) {
            fishing.performClick();
            Intent web = started(CommonWebViewActivity.class);
            assertEquals(server.url() + "/liveRedirect.html?liveCode=ag&gameType=6",
                    web.getStringExtra(CommonWebViewActivity.URL));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Logs demo in and opens the room the way the route does (int extra "roomId"), joined. */
    private RoomChatActivity enter(int roomId) {
        RoomChatActivity room = open(roomId);
        waitFor(() -> room.getChatMessageList().size() > 0);
        layout(room);
        return room;
    }

    private RoomChatActivity open(int roomId) {
        UserManager.getInstance().updateCookie("token=" + loginToken("demo", "demo123"));
        UserManager.getInstance().manualUpdate(app);
        waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        return start(RoomChatActivity.class, new Intent(app, RoomChatActivity.class).putExtra("roomId", roomId));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static List<String> types(RoomChatActivity room) {
        List<String> types = new ArrayList<>();
        for (ChatMessage message : room.getChatMessageList()) {
            types.add(message.getChatType());
        }
        return types;
    }

    private static ChatMessage last(RoomChatActivity room) {
        List<ChatMessage> list = room.getChatMessageList();
        return list.get(list.size() - 1);
    }

    /** Clicks a view of the last row of that message type. */
    private void clickRow(RoomChatActivity room, String type, int viewId) {
        layout(room);
        List<String> types = types(room);
        int position = types.lastIndexOf(type);
        RecyclerView list = room.findViewById(R.id.rv_msgList);
        list.scrollToPosition(position);
        layout(room);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.findViewById(viewId).performClick();
        idle();
    }

    private static void layout(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    private static EditText editTextOf(Dialog dialog) {
        return (EditText) findFirst(dialog.getWindow().getDecorView(), EditText.class);
    }

    private static View findFirst(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in a layout's children. */
    private static class ViewGroupText {
        private final android.view.ViewGroup group;

        ViewGroupText(android.view.ViewGroup group) {
            this.group = group;
        }

        String text() {
            StringBuilder out = new StringBuilder();
            collect(group, out);
            return out.toString();
        }

        private static void collect(View view, StringBuilder out) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            } else if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) view;
                for (int i = 0; i < g.getChildCount(); i++) {
                    collect(g.getChildAt(i), out);
                }
            }
        }
    }

    /** Another user's chat client, connected with that user's login. */
    private StompClient client(String account, String password) {
        StompClient client = Stomp.over(Stomp.ConnectionProvider.OKHTTP, chat.socketUrl() + "/webchat/websocket");
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("token", loginToken(account, password)));
        client.connect(headers);
        waitFor(client::isConnected);
        client.topic("/user/other/request").subscribe(message -> {
        });
        others.add(client);
        return client;
    }

    private static void send(StompClient client, String body, String... headers) {
        List<StompHeader> list = new ArrayList<>();
        for (int i = 0; i < headers.length; i += 2) {
            list.add(new StompHeader(headers[i], headers[i + 1]));
        }
        client.send(new StompMessage("SEND", list, body)).blockingAwait();
    }

    private String loginToken(String account, String password) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/v/user/login")
                .post(new okhttp3.FormBody.Builder().add("account", account).add("password", password).build())
                .build()).execute()) {
            for (String cookie : response.headers("Set-Cookie")) {
                if (cookie.startsWith("token=")) {
                    return cookie.substring("token=".length(), cookie.indexOf(';') < 0 ? cookie.length() : cookie.indexOf(';'));
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no login token");
    }

    private String post(String path, String token, String json) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path)
                .header("Cookie", "token=" + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build()).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            return body;
        }
    }

    private String get(String path, String token) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + path)
                .header("Cookie", "token=" + token)
                .build()).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            return body;
        }
    }




}
