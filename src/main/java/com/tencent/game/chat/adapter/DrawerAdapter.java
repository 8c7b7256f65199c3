/*
 * Fills each row of a chat drawer menu from a ChatMenuEntity and decides what tapping that row
 * does. bindCustomHolder first sets the label and picks an icon: a remote URL when the entity has
 * one, else a bundled image chosen by the entity's type string, else a numeric game image or a
 * base-URL request. It then attaches a click listener that switches on the same type string to
 * open an activity, a web page or a routed path. Several branches first check login, test-account
 * or promotion status through UserManager and show an LBDialog instead. The personal-info branch
 * reads the ChatInitEntity given through setChatEntity.
 */
package com.tencent.game.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.chat.activity.ChatSettingActivity;
import com.tencent.game.chat.activity.RoomChatActivity;
import com.tencent.game.chat.entity.ChatInitEntity;
import com.tencent.game.chat.entity.ChatMenuEntity;
import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.cp.activity.DragonListActivity;
import com.tencent.game.main.activity.EleGameListSearchActivity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.activity.ShowDetailGameListActivity;
import com.tencent.game.main.activity.WzryActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.login.activity.RegisterActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.ViewUtil;

import java.util.List;

/**
 * Binds ChatMenuEntity rows into DrawerHolder views; the type string of each entity drives both
 * its fallback icon and its click action.
 */
public class DrawerAdapter extends ListBaseAdapter<ChatMenuEntity, DrawerAdapter.DrawerHolder> {
    /**
     * Kept as an Activity rather than a plain Context because the personal-info branch calls
     * startActivityForResult, which only an Activity offers.
     */
    private Activity mContext;
    /**
     * One options object, set to automatic disk caching, is shared by every Glide request in
     * bindCustomHolder.
     */
    RequestOptions options;
    /**
     * Read only by the "个人信息" click branch, which dereferences its user info, so setChatEntity
     * must have been called before that row is tapped.
     */
    private ChatInitEntity chatEntity;

    /**
     * bindCustomHolder and the click handlers use mContext and options, and this constructor is
     * where both are assigned.
     */
    public DrawerAdapter(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * Passes the context and list straight to the base adapter and assigns none of this class's
     * own fields.
     */
    public DrawerAdapter(Context context, List<ChatMenuEntity> mList) {
        super(context, mList);
    }

    /**
     * Every holder inflates item_chat_drawer whatever the view type, so all rows share one layout.
     */
    @Override
    public DrawerHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new DrawerHolder(parent, R.layout.item_chat_drawer);
    }

    public void setChatEntity(ChatInitEntity chatEntity) {
        this.chatEntity = chatEntity;
    }

    /**
     * Returns the position itself, so each row reports a different view type value, e.g. row 3
     * reports 3.
     */
    @Override
    public int getCustomViewType(int position) {
        return position;
    }

    /**
     * Holds the icon, label and clickable row container of one drawer item.
     */
    public class DrawerHolder extends BaseHolder {
        /**
         * These field initializers run only after the BaseHolder constructor returns, so getView
         * can find the views inflated from res by then.
         */
        ImageView iv_item_draw = (ImageView) getView(R.id.iv_item_draw);
        TextView tv_item_draw = (TextView) getView(R.id.tv_item_draw);
        LinearLayout convertView = (LinearLayout) getView(R.id.convertView);

        public DrawerHolder(ViewGroup parent, int res) {
            super(parent, res);
        }
    }


    /**
     * Sets the label, then the icon, then the click listener for the entity at this position; a
     * null item leaves the holder untouched.
     */
    @Override
    protected void bindCustomHolder(DrawerHolder holder, int position) {
        ChatMenuEntity chatMenuEntity = getItem(position);
        if (chatMenuEntity != null) {
            holder.tv_item_draw.setText(chatMenuEntity.getName());
            // TextUtils.isEmpty is true for both null and "", so a server-provided icon wins only
            // when it has text; otherwise the type chooses the image.
            if (!TextUtils.isEmpty(chatMenuEntity.getIcon())) {
                // An icon containing "http:" or "https:" anywhere is treated as a full URL; any
                // other value is taken as a path on the app's base URL.
                if (chatMenuEntity.getIcon().contains("http:") || chatMenuEntity.getIcon().contains("https:")) {
                    GlideApp.with(mContext).applyDefaultRequestOptions(options)
                            .load(chatMenuEntity.getIcon())
                            .into(holder.iv_item_draw);
                } else {
                    // For example, an icon of "/img/a.png" is loaded from App.getBaseUrl()
                    // followed by "/img/a.png".
                    GlideApp.with(mContext).applyDefaultRequestOptions(options)
                            .load(App.getBaseUrl() + chatMenuEntity.getIcon())
                            .into(holder.iv_item_draw);
                }
            } else {
                // The switch on a String compares with equals, so matching is exact and
                // case-sensitive; each known type maps to one bundled mipmap.
                switch (chatMenuEntity.getType()) {
                    case "recharge":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_recharge).into(holder.iv_item_draw);
                        break;
                    case "withdraw":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_withdraw).into(holder.iv_item_draw);
                        break;
                    case "ele":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_dianzi).into(holder.iv_item_draw);
                        break;
                    case "wzry":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_wzry).into(holder.iv_item_draw);
                        break;
                    case "tulongbang":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_tlb).into(holder.iv_item_draw);
                        break;
                    case "ag":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_ag).into(holder.iv_item_draw);
                        break;
                    case "lmg":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_lmg).into(holder.iv_item_draw);
                        break;
                    case "ds":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_ds).into(holder.iv_item_draw);
                        break;
                    case "bbin":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_bnin).into(holder.iv_item_draw);
                        break;
                    case "mg":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.mg).into(holder.iv_item_draw);
                        break;
                    case "og":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.icon_game_og).into(holder.iv_item_draw);
                        break;
                    case "dg":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.icon_game_dg).into(holder.iv_item_draw);
                        break;
                    case "live":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_zhengre).into(holder.iv_item_draw);
                        break;
                    case "gcdt":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_lottert).into(holder.iv_item_draw);
                        break;
                    case "yhhd":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.icon_discount).into(holder.iv_item_draw);
                        break;
                    case "qp":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_chess).into(holder.iv_item_draw);
                        break;
                    case "sport":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_tiyu).into(holder.iv_item_draw);
                        break;
                    case "mine":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_me).into(holder.iv_item_draw);
                        break;
                    case "online-customer":
                        GlideApp.with(mContext).applyDefaultRequestOptions(options).load(R.mipmap.chat_online_customer).into(holder.iv_item_draw);
                        break;
                    // These later cases apply the same options after load instead of as defaults;
                    // both forms end up with the shared disk-cache setting.
                    case "lucky":
                        GlideApp.with(mContext).load(R.mipmap.lucky).apply(options).into(holder.iv_item_draw);
                        break;
                    case "avia":
                        GlideApp.with(mContext).load(R.mipmap.avia).apply(options).into(holder.iv_item_draw);
                        break;
                    case "cp-bet-list":
                        GlideApp.with(mContext).load(R.mipmap.cp).apply(options).into(holder.iv_item_draw);
                        break;
                    case "live-report-vr":
                        GlideApp.with(mContext).load(R.mipmap.icon_game_vr).apply(options).into(holder.iv_item_draw);
                        break;
                    case "live-report-live":
                        GlideApp.with(mContext).load(R.mipmap.live).apply(options).into(holder.iv_item_draw);
                        break;
                    case "live-report-sport":
                        GlideApp.with(mContext).load(R.mipmap.sport).apply(options).into(holder.iv_item_draw);
                        break;
                    case "live-report-electronic":
                        GlideApp.with(mContext).load(R.mipmap.electronic).apply(options).into(holder.iv_item_draw);
                        break;
                    case "live-report-chess":
                        GlideApp.with(mContext).load(R.mipmap.chess).apply(options).into(holder.iv_item_draw);
                        break;
                    // Types with no bundled image fall through here.
                    default:
                        // A type such as "game/12" carries a numeric id: removing "game/" must
                        // leave text that Integer.parseInt accepts, here 12, which ViewUtil turns
                        // into the image.
                        if (chatMenuEntity.getType().contains("game/")) {
                            ViewUtil.setImageResource(mContext, holder.iv_item_draw, Integer.parseInt(chatMenuEntity.getType().replace("game/", "")));
                        } else {
                            // The icon is empty on this path, so the request is built from the
                            // base URL plus that empty value.
                            GlideApp.with(mContext).applyDefaultRequestOptions(options)
                                    .load(App.getBaseUrl() + chatMenuEntity.getIcon())
                                    .into(holder.iv_item_draw);
                        }
                        break;
                }
            }
            // The lambda captures this binding's entity, so binding the holder again for another
            // position replaces both the listener and the entity it acts on.
            holder.convertView.setOnClickListener(v -> {
                // The same "game/" rule as the icon: "game/12" starts game 12 through Router with
                // false and no extra data.
                if (chatMenuEntity.getType().contains("game/")) {
                    Router.startCPGameActivity(mContext, Integer.parseInt(chatMenuEntity.getType().replace("game/", "")), false, null);
                } else {
                    switch (chatMenuEntity.getType()) {
                        // Opens the settings screen with the current avatar and nick name;
                        // appending "" turns each value into a String, so a null value is sent as
                        // the text "null".
                        case "个人信息":
                            Intent userIntent = new Intent(mContext, ChatSettingActivity.class);
                            userIntent.putExtra("avatar", chatEntity.getUserInfo().getAvatar() + "");
                            userIntent.putExtra("nickName", chatEntity.getUserInfo().getNickName() + "");
                            // Request code 110 lets the hosting activity recognise the result of
                            // this screen in its onActivityResult.
                            mContext.startActivityForResult(userIntent, 110);
                            break;
                        case "recharge":
                            // Logged-in users continue; others get a login prompt whose button
                            // opens LoginActivity.
                            if (UserManager.getInstance().isLogin() || UserManager.getInstance().isLogin()) {
                                // A test account is stopped with a dialog offering
                                // RegisterActivity; the return leaves the click handler so
                                // RechargeActivity is not opened.
                                if (UserManager.getInstance().isTest()) {
                                    new LBDialog.BuildMessage(v.getContext()).creat("您的账号没有权限，请联系您的上级开通！", "提示", "去注册", "再逛逛", buildMessage -> {
                                        v.getContext().startActivity(new Intent(v.getContext(), RegisterActivity.class));
                                    }, null, null);
                                    return;
                                }
                                mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                            } else {
                                new LBDialog.BuildMessage(v.getContext())
                                        .creat("请登入后再进入游戏!", "提示", context -> {
                                            context.startActivity(new Intent(context, LoginActivity.class));
                                        });
                            }
                            break;
                        case "withdraw":
                            if (UserManager.getInstance().isLogin() || UserManager.getInstance().isLogin()) {
                                if (UserManager.getInstance().isTest()) {
                                    new LBDialog.BuildMessage(v.getContext()).creat("您的账号没有权限，请联系您的上级开通！", "提示", "去注册", "再逛逛", buildMessage -> {
                                        v.getContext().startActivity(new Intent(v.getContext(), RegisterActivity.class));
                                    }, null, null);
                                    return;
                                }
                                // The user info arrives in a callback, so the withdraw screen
                                // opens only after getUserInfo delivers it, not during the click
                                // itself.
                                UserManager.getInstance().getUserInfo(null, null, userInfoV0 -> {
                                    Intent drawIntent = new Intent(mContext, UserBankManagerActivity.class);
                                    // With neither a bank nor a virtual account the user is sent
                                    // to bank management with the fetched info attached.
                                    if (userInfoV0.getUserBank() == null && userInfoV0.getUserVirtual() == null) {
                                        drawIntent.putExtra("userInfoV0", userInfoV0);
                                    } else {
                                        // Otherwise the same intent is redirected to DrawActivity
                                        // by changing its target class, and it carries no extras.
                                        drawIntent.setClass(v.getContext(), DrawActivity.class);
                                    }
                                    mContext.startActivity(drawIntent);
                                });
                            } else {
                                new LBDialog.BuildMessage(v.getContext())
                                        .creat("请登入后再进入游戏!", "提示", context -> {
                                            context.startActivity(new Intent(context, LoginActivity.class));
                                        });
                            }
                            break;
                        case "mine":
                            // MainActivity reads the "position" extra: "mine" asks for 5, while
                            // "购彩" and "gcdt" both ask for 2.
                            mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("position", 5));
                            break;
                        case "购彩":
                            mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("position", 2));
                            break;
                        case "gcdt":
                            mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("position", 2));
                            break;
                        case "yhhd":
                            // The promotions URL is fetched asynchronously and the web view opens
                            // only inside the callback.
                            ConstantManager.getInstance().getPromotionsUrl(mContext, promotionsUrl -> {
                                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                                // The current time in milliseconds is appended as _t, so each open
                                // requests a distinct URL, e.g. ".../promo?_t=12345".
                                intent.putExtra(CommonWebViewActivity.URL, promotionsUrl + "?_t=" + System.currentTimeMillis());
                                Router.startWebViewActivity(mContext, intent, "优惠活动");
                            });
                            break;
                        case "sport":
                            // ShowDetailGameListActivity is opened with show_game_type 2 for
                            // "sport", 5 for "ele", 6 for "qp", and no extra for "live".
                            Intent intentSport = new Intent(mContext, ShowDetailGameListActivity.class);
                            intentSport.putExtra("show_game_type", 2);
                            mContext.startActivity(intentSport);
                            break;
                        // All six types share one web-view launch through liveRedirect.html, after
                        // the account checks below pass.
                        case "ag":
                        case "bbin":
                        case "lmg":
                        case "sb":
                        case "agby":
                        case "ds":
                            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                            // The checks run in this order (login, test account, promotion
                            // account) and the first one that fails shows its dialog and ends the
                            // click.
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
                            // gameType stays null unless a branch sets it, and string
                            // concatenation then writes it as "null" in the URL.
                            String gameType = null;
                            // Starts as the menu type, so "ag" yields liveCode=ag&gameType=1 and
                            // "lmg" yields liveCode=lmg&gameType=null.
                            String liveCode = chatMenuEntity.getType();
                            if (chatMenuEntity.getType().equals("ag")) {
                                gameType = "1";
                            } else if (chatMenuEntity.getType().equals("agby")) {
                                // Only the live code sent in the URL becomes "ag"; the list item
                                // keeps its own type.
                                liveCode = "ag";
                                gameType = "6";
                            } else if (chatMenuEntity.getType().equals("mg")) {
                                gameType = "6883";
                            } else if (chatMenuEntity.getType().equals("bbin")) {
                                // For "bbin" the only extra setting is the IS_4_PAY flag, and
                                // gameType stays null.
                                intent.putExtra(CommonWebViewActivity.IS_4_PAY, true);
                            }
                            intent.putExtra(CommonWebViewActivity.URL, App.getBaseUrl() + "/liveRedirect.html?liveCode=" + liveCode + "&gameType=" + gameType);
                            // IS_SET_COOKIE is set on each web-view launch that needs the user's
                            // session, here and in the red-packet, quick-recharge and
                            // customer-service branches.
                            intent.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
                            Router.startWebViewActivity(mContext, intent, chatMenuEntity.getName());
                            break;
                        case "live":
                            Intent liveIntent = new Intent(mContext, ShowDetailGameListActivity.class);
                            mContext.startActivity(liveIntent);
                            break;
                        case "ele":
                            Intent eleIntent = new Intent(mContext, ShowDetailGameListActivity.class);
                            eleIntent.putExtra("show_game_type", 5);
                            mContext.startActivity(eleIntent);
                            break;
                        case "wzry":
                            Intent intentWzry = new Intent(mContext, WzryActivity.class);
                            mContext.startActivity(intentWzry);
                            break;
                        // Requires login; the prompt's confirm button opens LoginActivity and the
                        // click ends before the page opens.
                        case "抢红包":
                            if (!UserManager.getInstance().isLogin()) {
                                new LBDialog.BuildMessage(mContext).creat("请先登录", "提示", "去登录", "取消", buildMessage -> {
                                    mContext.startActivity(new Intent(v.getContext(), LoginActivity.class));
                                }, null, null);
                                return;
                            }
                            Intent intentRedPager = new Intent(mContext, CommonWebViewActivity.class);
                            // The page URL comes straight from the menu entity rather than from a
                            // constant or a fetched setting.
                            intentRedPager.putExtra(CommonWebViewActivity.URL, chatMenuEntity.getUrl());
                            intentRedPager.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
                            Router.startWebViewActivity(mContext, intentRedPager, "红包页面");
                            break;
                        // No login check here; the entity URL is opened with cookies and IS_4_PAY
                        // both set.
                        case "快速充值":
                            Intent intentQuick = new Intent(mContext, CommonWebViewActivity.class);
                            intentQuick.putExtra(CommonWebViewActivity.URL, chatMenuEntity.getUrl());
                            intentQuick.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
                            intentQuick.putExtra(CommonWebViewActivity.IS_4_PAY, true);
                            Router.startWebViewActivity(mContext, intentQuick, "快速充值");
                            break;
                        case "qp":
                            Intent intentChess = new Intent(mContext, ShowDetailGameListActivity.class);
                            intentChess.putExtra("show_game_type", 6);
                            mContext.startActivity(intentChess);
                            break;
                        // EleGameListSearchActivity takes its game list from gameLiveCode: "ky"
                        // here, "jb", "lucky" and "avia" below.
                        case "开元棋牌":
                            Intent kyIntent = new Intent(mContext, EleGameListSearchActivity.class);
                            kyIntent.putExtra("gameLiveCode", "ky");
                            mContext.startActivity(kyIntent);
                            break;
                        case "金宝棋牌":
                            Intent jbIntent = new Intent(mContext, EleGameListSearchActivity.class);
                            jbIntent.putExtra("gameLiveCode", "jb");
                            mContext.startActivity(jbIntent);
                            break;
                        case "lucky":
                            Intent luckyIntent = new Intent(mContext, EleGameListSearchActivity.class);
                            luckyIntent.putExtra("gameLiveCode", "lucky");
                            mContext.startActivity(luckyIntent);
                            break;
                        case "avia":
                            Intent aviaIntent = new Intent(mContext, EleGameListSearchActivity.class);
                            aviaIntent.putExtra("gameLiveCode", "avia");
                            mContext.startActivity(aviaIntent);
                            break;
                        case "tulongbang":
                            // Starts from the clicked view's context instead of mContext.
                            Intent tlbIntent = new Intent(v.getContext(), DragonListActivity.class);
                            v.getContext().startActivity(tlbIntent);
                            break;
                        // The chat room needs a login and then a live network connection, checked
                        // in that order.
                        case "聊天室":
                            if (!UserManager.getInstance().isLogin()) {
                                new LBDialog.BuildMessage(mContext).creat("请先登录", "提示", "去登录", "取消", buildMessage -> {
                                    mContext.startActivity(new Intent(v.getContext(), LoginActivity.class));
                                }, null, null);
                                return;
                            }
                            if (!NetUtil.isConnected()) {
                                // The dialog cannot be dismissed by back or outside taps; its only
                                // button finishes the current activity and then opens the network
                                // settings.
                                new AlertDialog.Builder(mContext).setMessage("当前无网络，请检查您的网络连接状态").setTitle("提示").setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
                                    ViewUtil.finish(mContext);
                                    NetUtil.openSetting(mContext);
                                }).show();
                                return;
                            }
                            Intent chatIntent = new Intent(v.getContext(), RoomChatActivity.class);
                            v.getContext().startActivity(chatIntent);
                            break;
                        case "online-customer":
                            // Like the promotions branch, the customer-service URL is fetched
                            // first and the web view, titled with the menu name, opens in the
                            // callback.
                            ConstantManager.getInstance().getOnlineServerUrl(mContext, onlineServerUrl -> {
                                Intent tentCustomer = new Intent(mContext, CommonWebViewActivity.class);
                                tentCustomer.putExtra(CommonWebViewActivity.URL, onlineServerUrl);
                                tentCustomer.putExtra(CommonWebViewActivity.IS_SET_COOKIE, true);
                                Router.startWebViewActivity(mContext, tentCustomer, chatMenuEntity.getName());
                            });
                            break;
                        // Record types map to fixed hash routes that Router.startActivity
                        // resolves, e.g. "live-report-vr" becomes "#/record/live-report/vr".
                        case "cp-bet-list":
                            Router.startActivity(mContext, "#/record/cp-bet-list");
                            break;
                        case "live-report-vr":
                            Router.startActivity(mContext, "#/record/live-report/vr");
                            break;
                        case "live-report-live":
                            Router.startActivity(mContext, "#/record/live-report/live");
                            break;
                        case "live-report-sport":
                            Router.startActivity(mContext, "#/record/live-report/sport");
                            break;
                        case "live-report-electronic":
                            Router.startActivity(mContext, "#/record/live-report/electronic");
                            break;
                        case "live-report-chess":
                            Router.startActivity(mContext, "#/record/live-report/chess");
                            break;
                        // Any type not matched above is handed to Router with the entity's own
                        // URL.
                        default:
                            Router.startActivity(mContext, chatMenuEntity.getUrl());
                            break;
                    }
                }
            });
        }
    }
}
