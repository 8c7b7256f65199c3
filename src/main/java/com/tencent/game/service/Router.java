package com.tencent.game.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.App;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the screens the site's links name. Links come in the web app's forms: "#/userBankSet",
 * "#/record/cp-bet-list", "/loanRecord", "#/chat/index.html#/room/12", or a full http(s) URL.
 * A path P is the ARouter route "/activity" + P (see ARouter$$Group$$activity), so "#/userBankSet"
 * opens "/activity/userBankSet"; the route's login rules are applied by LoginInterceptor. A query
 * ("#/message?pass_type=1") is passed as string extras. A path without a route opens the mobile
 * site at that link in the web view, and an http(s) URL opens in the web view directly.
 */
public class Router {

    private static final String ROUTE_PREFIX = "/activity";
    private static final String CHAT_PATH = "/chat/index.html";
    private static final String CHAT_ROOM = "#/room/";
    private static final String LIVE_REPORT = "/record/live-report/";

    public static void startActivity(Context context, String href) {
        if (context == null || TextUtils.isEmpty(href)) {
            return;
        }
        String link = href.trim();
        if (link.startsWith("http://") || link.startsWith("https://")) {
            openWeb(context, link);
            return;
        }

        String path = link.startsWith("#") ? link.substring(1) : link;
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        Bundle extras = new Bundle();

        // "#/chat/index.html#/room/12": the chat screen, entering room 12.
        if (path.startsWith(CHAT_PATH)) {
            int room = path.indexOf(CHAT_ROOM);
            if (room >= 0) {
                String roomId = path.substring(room + CHAT_ROOM.length());
                try {
                    extras.putInt("roomId", Integer.parseInt(roomId));
                } catch (NumberFormatException e) {
                    extras.putString("roomId", roomId);
                }
            }
            navigate(context, ROUTE_PREFIX + CHAT_PATH, extras, link);
            return;
        }

        int query = path.indexOf('?');
        if (query >= 0) {
            Uri uri = Uri.parse("x://x" + path.substring(query));
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
            path = path.substring(0, query);
        }

        // "#/record/live-report/chess": the bet report of one kind of live games.
        if (path.startsWith(LIVE_REPORT) && path.length() > LIVE_REPORT.length()) {
            startLiveReport(context, path.substring(LIVE_REPORT.length()), extras, link);
            return;
        }

        navigate(context, ROUTE_PREFIX + path, extras, link);
    }

    /**
     * UserBetTypeActivity needs the kind as "gameType" ("sp" for sport) and the platforms to
     * report on as "gameList": the electronic or chess platforms for those kinds, every live
     * platform for the others.
     */
    private static void startLiveReport(Context context, String kind, Bundle extras, String link) {
        ConstantManager.getInstance().getAllLiveGames(context, list -> {
            String[] codes = null;
            if ("electronic".equals(kind)) {
                codes = ConstantManager.electronic;
            } else if ("chess".equals(kind)) {
                codes = ConstantManager.chess;
            }
            ArrayList<AllLiveGamesEntity> games = new ArrayList<>();
            if (list != null) {
                for (AllLiveGamesEntity game : list) {
                    if (codes == null || Arrays.asList(codes).contains(game.getCode())) {
                        games.add(game);
                    }
                }
            }
            extras.putString("gameType", "sport".equals(kind) ? "sp" : kind);
            extras.putSerializable("gameList", games);
            navigate(context, ROUTE_PREFIX + LIVE_REPORT, extras, link);
        });
    }

    private static void navigate(Context context, String route, Bundle extras, String link) {
        Postcard postcard;
        try {
            postcard = ARouter.getInstance().build(route).with(extras);
        } catch (RuntimeException e) {
            openSite(context, link);
            return;
        }
        postcard.navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                openSite(context, link);
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                // LoginInterceptor stops a logged-in account that lacks the route's permission
                // (for example a trial account) with this message; it runs off the main thread.
                // A user who is not logged in was sent to the login screen instead.
                Object reason = postcard.getTag();
                if (reason instanceof Throwable
                        && "need_Account_permissions".equals(((Throwable) reason).getMessage())) {
                    new Handler(Looper.getMainLooper()).post(() -> showNoPermission(context));
                }
            }
        });
    }

    private static void showNoPermission(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new LBDialog.BuildMessage(context)
                    .creat("您的账号没有权限，请联系您的上级开通！",
                            "提示",
                            "去注册",
                            "再瞧瞧",
                            c -> ARouter.getInstance().build("/activity/register").navigation(context), null, null);
        } else {
            AppUtil.showShortToast("您的账号没有权限，请联系您的上级开通！");
        }
    }

    /**
     * A link of the web app that has no screen here: the mobile site at that link.
     */
    private static void openSite(Context context, String link) {
        String baseUrl = App.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        String hash = link.startsWith("#") ? link : "#" + (link.startsWith("/") ? link : "/" + link);
        openWeb(context, baseUrl + "/" + hash);
    }

    private static void openWeb(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.URL, url);
        intent.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
        startWebViewActivity(context, intent, "");
    }

    /**
     * Starts the web view screen with the prepared intent (URL and flags as extras). An intent
     * without a target gets CommonWebViewActivity. Without a URL or HTML to show nothing opens
     * and a toast says that name has no address.
     */
    public static void startWebViewActivity(Context context, Intent intent, String name) {
        if (context == null || intent == null) {
            return;
        }
        List<String> contents = Arrays.asList(CommonWebViewActivity.URL, CommonWebViewActivity.HTML,
                CommonWebViewActivity.HTML_WITH_BASE_URL);
        boolean hasContent = false;
        for (String key : contents) {
            if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                hasContent = true;
                break;
            }
        }
        if (!hasContent) {
            AppUtil.showShortToast((TextUtils.isEmpty(name) ? "该页面" : name) + "暂无地址");
            return;
        }
        if (intent.getComponent() == null) {
            intent.setClass(context, CommonWebViewActivity.class);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a lottery's betting screen (route "/activity/game") with the extras "gameId",
     * "isOfficial" (official play rather than credit play) and, for a 长龙 entry, "code".
     */
    public static void startCPGameActivity(Context context, int gameId, boolean isOfficial, String code) {
        if (context == null) {
            return;
        }
        ARouter.getInstance().build(ROUTE_PREFIX + "/game")
                .withInt("gameId", gameId)
                .withBoolean("isOfficial", isOfficial)
                .withString("code", code)
                .navigation(context);
    }
}
