package com.tencent.game.main.activity;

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
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.exception.UniteException;
import com.tencent.game.main.fragment.ChessFragment;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.main.impl.ShowDetailGameListPresenterImpl;
import com.tencent.game.service.ErrorUniteHandler;
import com.tencent.game.service.NetErrorDialogFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.gamecenter.activity.GameCenterActivity;
import com.tencent.game.user.gamecenter.adapter.NextMenuAdapter;

import com.tencent.game.testing.Jobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;

/**
 * The game centre's jobs against the server stand-in, each opened the way the app opens
 * it: the game lists of a platform and their search, opening a game in the web view (and a trial
 * account refused), the game centre, fish games, the net check, the error page and the online
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCentreJobsTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ game list and search

    @Test
    public void eleGameListSearchNarrowsThePlatformsGamesByName() {
        // The electronic games screen (type 5) opens a platform's list from its entry.
        ShowDetailGameListActivity detail = Robolectric.buildActivity(ShowDetailGameListActivity.class,
                new Intent(app, ShowDetailGameListActivity.class)
                        .putExtra(ShowDetailGameListPresenterImpl.SHOW_GAME_TYPE, 5)).setup().get();
        detail.findViewById(R.id.vg_cq9).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(EleGameListSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cq9", started.getStringExtra("gameLiveCode"));

        EleGameListSearchActivity list = Robolectric.buildActivity(EleGameListSearchActivity.class, started).setup().get();
        GridView grid = list.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("跳高高", ((VideoGameItem) grid.getAdapter().getItem(0)).chineseName);

        // An empty search is refused with the sheet's own message; a name narrows the list.
        VideoGameSearchFragment sheet = openSearch(list);
        sheet.getView().findViewById(R.id.btn_search).performClick();
        assertEquals("请输入游戏名称", toast());

        ((EditText) sheet.getView().findViewById(R.id.et_search)).setText("跳");
        sheet.getView().findViewById(R.id.btn_search).performClick();
        idle();
        assertEquals(2, grid.getAdapter().getCount());

        sheet = openSearch(list);
        ((EditText) sheet.getView().findViewById(R.id.et_search)).setText("捕鱼");
        sheet.getView().findViewById(R.id.btn_search).performClick();
        idle();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("没有找到“捕鱼”相关的游戏", ((TextView) list.findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void chessTypeListsThePlatformsChessGames() {
        // The chat menu's "开元棋牌"-style entry: type 3 shows the ky platform's games.
        ShowDetailGameListActivity detail = Robolectric.buildActivity(ShowDetailGameListActivity.class,
                new Intent(app, ShowDetailGameListActivity.class)
                        .putExtra(ShowDetailGameListPresenterImpl.SHOW_GAME_TYPE, 3)).setup().get();
        GridView grid = detail.findViewById(R.id.gameLayout).findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((VideoGameItem) grid.getAdapter().getItem(i)).chineseName);
        }
        assertTrue(names.toString(), names.contains("德州扑克") && names.contains("炸金花"));
    }

    // ------------------------------------------------------------------ opening a game

    @Test
    public void openingAGameShowsTheServersPlayAddressInTheWebView() throws Exception {
        login();
        // The balance moves into the game's platform first: CQ9 has its wallet as well.
        String cq9 = play("cq9", 3, 2);
        assertTrue(cq9, cq9.contains("CQ9电子 - 金鸡报喜") && cq9.contains("平台余额：1000.00"));
        String html = play("ky", 4, 0);
        assertTrue(html, html.contains("开元棋牌 - 德州扑克") && html.contains("玩家：demo"));
    }

    /** Opens a platform's game from its list (of that many games), as the app does; the play page. */
    private String play(String liveCode, int games, int index) throws Exception {
        EleGameListSearchActivity list = Robolectric.buildActivity(EleGameListSearchActivity.class,
                new Intent(app, EleGameListSearchActivity.class).putExtra("gameLiveCode", liveCode)).setup().get();
        GridView grid = list.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == games);
        grid.getAdapter().getView(index, null, grid).performClick();
        Intent web = started(CommonWebViewActivity.class);
        String url = web.getStringExtra(CommonWebViewActivity.URL);
        assertTrue(url, url.contains("/liveRedirect.html?liveCode=" + liveCode + "&gameType="
                + ((VideoGameItem) grid.getAdapter().getItem(index)).gameType));

        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String playUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(playUrl, playUrl.startsWith(server.url() + "/game/play.html?ticket="));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(playUrl).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aTrialAccountIsRefusedAGameThatIsNotOpenForTrial() {
        EleGameListSearchActivity list = Robolectric.buildActivity(EleGameListSearchActivity.class,
                new Intent(app, EleGameListSearchActivity.class).putExtra("gameLiveCode", "cq9")).setup().get();
        UserManager.getInstance().registerTest(list);
        waitFor(() -> UserManager.getInstance().isTest());
        GridView grid = list.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(0, null, grid).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("试玩账号不能进入游戏,请注册会员!", message(ShadowDialog.getLatestDialog()));
    }

    // ------------------------------------------------------------------ game centre, fish

    @Test
    public void gameCentreShowsTheServersTabsAndTheHotGames() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/activity/gameCenter").navigation(from);
        Intent intent = started(GameCenterActivity.class);
        GameCenterActivity centre = Robolectric.buildActivity(GameCenterActivity.class, intent).setup().get();
        ViewGroup pager = centre.findViewById(R.id.viewPager);
        // The first tab ("热门") lists the hot games of the nav's hot entry.
        GridView[] hot = new GridView[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                GridView grid = pager.getChildAt(i).findViewById(R.id.videoGameGridView);
                if (grid != null && grid.getAdapter() instanceof NextMenuAdapter) {
                    hot[0] = grid;
                    return true;
                }
            }
            return false;
        });
        assertEquals(3, hot[0].getAdapter().getCount());
        View entry = hot[0].getAdapter().getView(0, null, hot[0]);
        assertEquals("AG国际馆", ((TextView) entry.findViewById(R.id.live_game_name)).getText().toString());
    }

    @Test
    public void gameLobbyListsTheGamesOfTheChosenCategory() {
        login();
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/activity/gameLobby").navigation(from);
        Intent intent = started(GameLobbyActivity.class);
        GameLobbyActivity lobby = Robolectric.buildActivity(GameLobbyActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView categories = lobby.findViewById(R.id.firstTitleRecycle);
        waitFor(() -> categories.getAdapter().getItemCount() == 5 && categories.getChildCount() == 5);
        // "棋牌": its platforms as sub-tabs, and the first platform's games below.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        LinearLayout games = lobby.findViewById(R.id.gameLayout);
        waitFor(() -> games.getChildCount() == 1 && games.getChildAt(0).findViewById(R.id.gridView) != null
                && ((GridView) games.getChildAt(0).findViewById(R.id.gridView)).getAdapter().getCount() == 4);
        GridView grid = games.getChildAt(0).findViewById(R.id.gridView);
        assertEquals("德州扑克", ((VideoGameItem) grid.getAdapter().getItem(0)).chineseName);
    }

    @Test
    public void fishGamesListTheFishGamesOfEveryPlatform() {
        login();
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/activity/fish").navigation(from);
        Intent intent = started(FishVideoGameActivity.class);
        FishVideoGameActivity fish = Robolectric.buildActivity(FishVideoGameActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = fish.findViewById(R.id.rv_fish);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // AG's fishing game (firstKind HUNTER) opens in landscape.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_convertView).performClick();
        Intent web = started(CommonWebViewActivity.class);
        assertTrue(web.getStringExtra(CommonWebViewActivity.URL).contains("liveCode=ag&gameType=6&firstKind=HUNTER"));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    @Test
    public void chessTabListsTheChessGames() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChessFragment chess = ChessFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chess).commitNow();
        androidx.recyclerview.widget.RecyclerView rv = chess.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void maintenanceScreenShowsTheSitesPage() {
        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class,
                new Intent(app, MaintainActivity.class)).setup().get();
        WebView webView = maintain.findViewById(R.id.maintainWebView);
        assertEquals(server.url(), shadowOf(webView).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ web pages and net check

    @Test
    public void netCheckShowsWhichLinesAnswerAndHowFast() throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        App.setUrls(server.url() + ",http://127.0.0.1:" + closed);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The time-out dialog's "去检测" opens the check.
        NetErrorDialogFactory.getInstance().build(from);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NetCheckActivity.class.getName(), intent.getComponent().getClassName());

        NetCheckActivity check = Robolectric.buildActivity(NetCheckActivity.class, intent).setup().get();
        TextView result = check.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().toString().startsWith("检测完成"));
        LinearLayout lines = check.findViewById(R.id.ll_lines);
        assertEquals(2, lines.getChildCount());
        String first = ((TextView) lines.getChildAt(0).findViewById(R.id.tv_line_state)).getText().toString();
        assertTrue(first, first.matches("\\d+ms"));
        assertEquals("无法连接", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_line_state)).getText().toString());
        assertEquals("检测完成：1条线路可用，最快为线路1（" + first + "）", result.getText().toString());
    }

    @Test
    public void aServerErrorPageOpensInTheErrorScreen() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String html = "<html><body>blocked, see https://errorpage.example/error_page</body></html>";
        ErrorUniteHandler.handler(new UniteException("403", html), from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ErrorHtmlActivity.class.getName(), intent.getComponent().getClassName());
        ErrorHtmlActivity page = Robolectric.buildActivity(ErrorHtmlActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void onlineServiceShowsTheServicePage() {
        String osu = server.url() + "/views/online_service.html";
        OnLineServiceActivity service = Robolectric.buildActivity(OnLineServiceActivity.class,
                new Intent(app, OnLineServiceActivity.class).putExtra("osu", osu)).setup().get();
        WebView webView = service.findViewById(R.id.layout).findViewById(R.id.webView);
        assertNotNull(webView);
        assertEquals(osu, shadowOf(webView).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ helpers

    private void login() {
        String token = loginToken();
        UserManager.getInstance().updateCookie("token=" + token);
    }

    /** Logs demo in at the server the way the app does (the answer's cookie holds the token). */
    private String loginToken() {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/v/user/login")
                .post(new okhttp3.FormBody.Builder().add("account", "demo").add("password", "demo123").build())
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

    private VideoGameSearchFragment openSearch(EleGameListSearchActivity list) {
        list.findViewById(R.id.rtTitle).performClick();
        idle();
        VideoGameSearchFragment sheet = (VideoGameSearchFragment) list.getSupportFragmentManager()
                .findFragmentByTag("VideoGameSearchFragment");
        assertNotNull(sheet);
        return sheet;
    }





}
