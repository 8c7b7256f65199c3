/*
 * Builds a web-view Intent for a live game from its live code, game type and first kind, then
 * decides from the current user's state whether and how to open it. The URL overload pulls those
 * three values out of a query string with getReg and hands them to the five-argument method. For
 * logged-in users who are neither test nor promotion accounts, the system config's transfer status
 * decides whether a free-transfer request runs before Router opens the page. For everyone else,
 * the live-game kind list decides between a verification-code dialog that fetches a free-play URL
 * and a message dialog.
 */
package com.tencent.game.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.game.App;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.entity.AllFirstKind;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.LoginActivity;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivePermissionsAccessUtils {
    /**
     * Live codes; each call to the five-argument method sorts this shared array in place.
     */
    private static String[] freePlayList = {"ag", "agby", "aglive", "agLive", "cq9", "qly", "ky", "jb", "bbin", "dg", "gg", "hb", "jdb", "mg", "pg", "pt2", "og", "lmg", "ds", "vr", "kgqp"};

    /**
     * Any key missing from urls arrives as an empty string, so an absent liveCode lands in the
     * switch's default branch.
     */
    public static void checkLivePermissionsAccess(Context mContext, String name, String urls) {
        String mgametype = getReg(urls, "gameType");
        String mliveCode = getReg(urls, "liveCode");
        String firstKind = getReg(urls, "firstKind");
        checkLivePermissionsAccess(mContext, name, mgametype, mliveCode, firstKind);
    }

    /**
     * Searches only the text after the first '?'. For example, body "x?a=1&gameType=SL&b=2" with
     * key "gameType" returns "SL". A body with no '?' makes array[1] throw, and a null body also
     * throws; both are caught and give "". The key is put into the pattern as regex text, not as a
     * literal.
     */
    private static String getReg(String body, String regex) {
        // The (^|&) anchor keeps key "liveCode" from matching inside a longer name such as
        // "xliveCode"; group 2 is the value up to the next '&'.
        Pattern mpattern = Pattern.compile("(^|&)" + regex + "=([^&]*)(&|$)");
        try {
            String[] array = body.split("\\?");
            Matcher m = mpattern.matcher(array[1]);
            if (m.find()) {
                m.start();
                m.end();
                return m.group(2);
            }
        } catch (Exception e) {
            //没有匹配到
        }
        return "";
    }

    /**
     * mliveCode must not be null, because a switch on a null String throws NullPointerException.
     * firstKind must not be null on the branch that calls equals on it.
     */
    public static void checkLivePermissionsAccess(final Context mContext, String name, String mgametype, String mliveCode, String firstKind) {
        Arrays.sort(freePlayList);
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        // Only pt and ptNew use the /api/live/play URL and force the app's own web view. Every
        // other code gets a /liveRedirect.html URL carrying the same three query values.
        switch (mliveCode) {
            case "pt":
            case "ptNew": {
                intent.putExtra(CommonWebViewActivity.URL, App.getBaseUrl() + "/api/live/play?liveCode=" +
                        mliveCode + "&gameType=" + mgametype + "&firstKind=" + firstKind);
                intent.putExtra(CommonWebViewActivity.OPEN_WITH_SELF_WEB_VIEW, true);
                intent.putExtra(CommonWebViewActivity.SCREEN_ORIENTATION_LANDSCAPE, false);
            }
            break;
            case "ky":
            case "wz":
            case "qly":
            case "nw":
            case "lucky":
            case "kgqp":
            case "jb":{
                intent.putExtra(CommonWebViewActivity.OPEN_WITH_SELF_WEB_VIEW, false);
                intent.putExtra(CommonWebViewActivity.URL, App.getBaseUrl() + "/liveRedirect.html?liveCode=" +
                        mliveCode + "&gameType=" + mgametype + "&firstKind=" + firstKind);
                intent.putExtra(CommonWebViewActivity.SCREEN_ORIENTATION_LANDSCAPE, false);
            }
            break;
            // This case has no break, so ag sets open_init_url and then runs the shared mg…bbin
            // branch as well.
            case "ag": {
                intent.putExtra("open_init_url", true);
            }
            case "mg":
            case "og":
            case "lmg":
            case "dg":
            case "ds":
            case "avia":
            case "bbin":{
                // Only first kind "HUNTER" opens in landscape; for example, ag with HUNTER gets
                // landscape plus open_init_url.
                if (firstKind.equals("HUNTER")) {
                    intent.putExtra(CommonWebViewActivity.SCREEN_ORIENTATION_LANDSCAPE, true);
                } else {
                    intent.putExtra(CommonWebViewActivity.SCREEN_ORIENTATION_LANDSCAPE, false);
                }
                intent.putExtra(CommonWebViewActivity.URL, App.getBaseUrl() + "/liveRedirect.html?liveCode=" +
                        mliveCode + "&gameType=" + mgametype + "&firstKind=" + firstKind);
            }
            break;
            // cq9 differs from the default only in hiding the browser icon.
            case "cq9": {
                intent.putExtra(CommonWebViewActivity.URL, App.getBaseUrl() + "/liveRedirect.html?liveCode=" +
                        mliveCode + "&gameType=" + mgametype + "&firstKind=" + firstKind);
                intent.putExtra(CommonWebViewActivity.SHOW_BROWSER_ICON, false);
            }
            break;
            default: {
                intent.putExtra(CommonWebViewActivity.URL, App.getBaseUrl() + "/liveRedirect.html?liveCode=" +
                        mliveCode + "&gameType=" + mgametype + "&firstKind=" + firstKind);
            }
            break;
        }
        // These two extras apply to every live code, whichever switch branch ran.
        intent.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
        intent.putExtra(CommonWebViewActivity.IS_4_PAY, true);
        //游戏规则1.不是试玩用户和营销用户,直接进入2.试玩用户，点击之前判断试玩码有没有，没有的话，去输入3.营销用户，直接去弹框提醒。
        if (UserManager.getInstance().isLogin() && !UserManager.getInstance().isTest() && !UserManager.getInstance().isPromotion()) {
            if (!UserManager.getInstance().isLogin()) {
                new LBDialog.BuildMessage(mContext).creat("请登入后再进入游戏!", "提示", null);
                return;
            }
            if (UserManager.getInstance().isTest()) {
                new LBDialog.BuildMessage(mContext).creat("试玩账号不能进入游戏,请注册会员!", "提示", null);
                return;
            }
            if (UserManager.getInstance().isPromotion()) {
                new LBDialog.BuildMessage(mContext).creat("您的账号没有权限，请联系您的上级开通!", "提示", null);
                return;
            }
            ConstantManager.getInstance().getSystemConfig(null, new ConstantManager.OnSystemConfigSuccess() {
                @Override
                public void onSuccess(SystemConfig successData) {
                    // Status "1" always runs a free transfer first, "2" runs it only when the
                    // user's own transferStatus is 1, and any other value opens the page directly.
                    // Game type "SP" sends "self" as the transfer code; every other type sends the
                    // live code. The page opens only from the transfer request's success callback.
                    if (successData.userTransferStatus.equals("1")) {
                        String code = "";
                        if (mgametype.equals("SP")) {
                            code = "self";
                        } else {
                            code = mliveCode;
                        }
                        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).freeTransfer(code),
                                (o -> Router.startWebViewActivity(mContext, intent, name)),
                                mContext,
                                "加载中...");
                    } else if (successData.userTransferStatus.equals("2")) {
                        String mliveCode2 = mliveCode;
                        UserManager.getInstance().getUserInfo(null, null, v -> {
                            if (v.getUserInfo().getTransferStatus() == 1) {
                                String code = "";
                                if (mgametype.equals("SP")) {
                                    code = "self";
                                } else {
                                    code = mliveCode2;
                                }
                                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).freeTransfer(code),
                                        (o -> Router.startWebViewActivity(mContext, intent, name)),
                                        mContext,
                                        "加载中...");
                            } else {
                                Router.startWebViewActivity(mContext, intent, name);
                            }
                        });
                    } else {
                        Router.startWebViewActivity(mContext, intent, name);
                    }
                }
            });
        } else {
            // The callback receives the kind list; a null list leaves open false.
            ConstantManager.getInstance().getLiveGameKindBeanList(mContext, allFirstKinds -> {
                boolean open = false;
                if (allFirstKinds != null) {
                    for (AllFirstKind kind : allFirstKinds) {
                        if (kind.getFirstKind() != null && kind.getFirstKind().equals(firstKind)) {
                            // Trial play is offered only when an entry matches both firstKind and
                            // the live code and has testOpen 2. For example, an entry (firstKind
                            // "LIVE", game "ag", testOpen 2) opens it for an ag/LIVE request.
                            if (kind.getGame().equals(mliveCode) && kind.getTestOpen() == 2) {
                                open = true;
                                break;
                            }
                        }
                    }
                }
                if (open) {
                    String finalGametype = mgametype;
                    String finalLiveCode = mliveCode;
                    // After the user enters a code, the URL returned by getFreePlay replaces the
                    // URL extra set by the switch. The error handler is empty, so on failure no
                    // page opens.
                    new LBDialog.VailCodeDialog(mContext).create((Dialog, vailCode) -> {
                        RequestObserver.buildRequest(RetrofitFactory.get(Api.class)
                                        .getFreePlay(finalLiveCode, finalGametype, true, vailCode),
                                (RequestObserver.onNext<String>) mUrl -> {
                                    intent.putExtra(CommonWebViewActivity.URL, mUrl);
                                    Router.startWebViewActivity(mContext, intent, name);
                                }, e -> {}, Dialog, "加载中...");
                    });
                } else {
                    // Test and promotion users get a refusal. Anyone else here (not logged in) is
                    // sent to LoginActivity by the dialog callback, using the context that
                    // callback receives.
                    if (UserManager.getInstance().isTest()) {
                        new LBDialog.BuildMessage(mContext).creat("试玩账号不能进入游戏,请注册会员!", "提示", null);
                    } else if (UserManager.getInstance().isPromotion()) {
                        new LBDialog.BuildMessage(mContext).creat("您的账号没有权限，请联系您的上级开通!", "提示", null);
                    } else {
                        new LBDialog.BuildMessage(mContext).creat("请登入后再进入游戏!", "提示", Dialog -> {
                            Dialog.startActivity(new Intent(Dialog, LoginActivity.class));
                        });
                    }
                }
            });
        }
    }
}
