/*
 * Fills the routing library's route table with every screen in the "activity" group, so that a
 * path string such as "/activity/login" can be resolved to an Activity class. The library hands
 * loadInto its map, and each put adds one RouteMeta keyed by the exact string callers navigate
 * with. Each RouteMeta holds the route type, the target class, a stored path, the group name, an
 * optional map of parameter names to type codes, a priority, and a per-route integer in the extra
 * slot. The method keeps no state of its own and writes only into the map it is given, so calling
 * it again just rewrites the same entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.game.chat.activity.ChatRoomsActivity;
import com.tencent.game.chat.activity.RedPackageDetailActivity;
import com.tencent.game.chat.activity.RoomChatActivity;
import com.tencent.game.cp.GameActivity;
import com.tencent.game.cp.activity.DragonListActivity;
import com.tencent.game.cp.activity.PlayCateLimitActivity;
import com.tencent.game.main.activity.EleGameListSearchActivity;
import com.tencent.game.main.activity.FishVideoGameActivity;
import com.tencent.game.main.activity.GameLobbyActivity;
import com.tencent.game.main.activity.HowToPlayActivity;
import com.tencent.game.main.activity.LoanActivity;
import com.tencent.game.main.activity.LoanFAQActivity;
import com.tencent.game.main.activity.LoanOrRepayActivity;
import com.tencent.game.main.activity.LoanRecordActivity;
import com.tencent.game.main.activity.LoanRecordDetailActivity;
import com.tencent.game.main.activity.LotteryRulesActivity;
import com.tencent.game.main.activity.LuckyMoneyActivity;
import com.tencent.game.main.activity.NetCheckActivity;
import com.tencent.game.main.activity.ShowDetailGameListActivity;
import com.tencent.game.main.activity.SportActivity;
import com.tencent.game.main.activity.TrendDetailActivity;
import com.tencent.game.main.activity.WzryActivity;
import com.tencent.game.user.agent.activity.AddUserActivity;
import com.tencent.game.user.agent.activity.AgentSubUserActivity;
import com.tencent.game.user.agent.activity.SpreadLinkActivity;
import com.tencent.game.user.agent_center.AgentDesActivity;
import com.tencent.game.user.bet.activity.BetHistoryActivity;
import com.tencent.game.user.bet.activity.UserBankInfoActivity;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.bet.activity.UserBetRecordActivity;
import com.tencent.game.user.bet.activity.UserBetTraceRecordActivity;
import com.tencent.game.user.bet.activity.UserBetTypeActivity;
import com.tencent.game.user.bet.activity.UserBetWzryRecordActivity;
import com.tencent.game.user.bet.activity.UserRealManBetRecordActivity;
import com.tencent.game.user.bet.activity.UserSportBetRecordActivity;
import com.tencent.game.user.bet.activity.UserWithDrawActivity;
import com.tencent.game.user.gamecenter.activity.GameCenterActivity;
import com.tencent.game.user.growthvalue.activity.GrowthValueActivity;
import com.tencent.game.user.info.PersonalInfoActivity;
import com.tencent.game.user.info.PersonalOverviewActivity;
import com.tencent.game.user.login.activity.ForgetPwdActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.login.activity.RegisterActivity;
import com.tencent.game.user.money.activity.CreditConversionActivity;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.money.activity.MoneyRecordActivity;
import com.tencent.game.user.money.activity.RechargeActivity;
import com.tencent.game.user.money.activity.RechargeRecordActivity;
import com.tencent.game.user.money.activity.UserBankSetActivity;
import com.tencent.game.user.notice.activity.MessageActivity;
import com.tencent.game.user.yhhd.activity.CjjgActivity;
import com.tencent.game.user.yhhd.activity.HddtActivity;
import com.tencent.game.user.yhhd.activity.WdcjActivity;
import com.tencent.game.user.yhhd.activity.WdhdActivity;
import com.tencent.game.user.yhhd.activity.YhApplicationActivity;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every key below starts with "/activity/" and every entry names "activity" as its group, so the
 * two agree; a new entry should keep both, or it will not sit in the same group as its neighbours.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Entries go in through Map.put, so a second entry with an existing key silently replaces the
   * first and only the later screen stays reachable under that path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two trailing ints are the priority and the extra value. The priority is -1 on every
    // entry in this method. Here the extra is -2147483648, which is Integer.MIN_VALUE, while other
    // entries use 1, 2 or 4; the value is stored unchanged on the RouteMeta.
    atlas.put("/activity/activity/activity_hall", RouteMeta.build(RouteType.ACTIVITY, YhApplicationActivity.class, "/activity/activity/activity_hall", "activity", null, -1, -2147483648));
    atlas.put("/activity/activity/my_activity", RouteMeta.build(RouteType.ACTIVITY, WdhdActivity.class, "/activity/activity/my_activity", "activity", null, -1, 1));
    atlas.put("/activity/activity/my_lottery", RouteMeta.build(RouteType.ACTIVITY, WdcjActivity.class, "/activity/activity/my_lottery", "activity", null, -1, 1));
    atlas.put("/activity/activity/my_redenvelope", RouteMeta.build(RouteType.ACTIVITY, CjjgActivity.class, "/activity/activity/my_redenvelope", "activity", null, -1, 1));
    // The key keeps its capital R, but the stored path is all lower case. Lookups go by the key,
    // so callers must use the mixed-case form, and the RouteMeta's own path will not equal its
    // key. addUser, subList, chaseRecord and many later entries follow the same pattern.
    atlas.put("/activity/activity/winningRecord", RouteMeta.build(RouteType.ACTIVITY, HddtActivity.class, "/activity/activity/winningrecord", "activity", null, -1, 1));
    atlas.put("/activity/agent/addUser", RouteMeta.build(RouteType.ACTIVITY, AddUserActivity.class, "/activity/agent/adduser", "activity", null, -1, 2));
    // This is the only entry whose extra value is 4; its neighbours in the agent section use 2.
    atlas.put("/activity/agent/declare", RouteMeta.build(RouteType.ACTIVITY, AgentDesActivity.class, "/activity/agent/declare", "activity", null, -1, 4));
    atlas.put("/activity/agent/spread", RouteMeta.build(RouteType.ACTIVITY, SpreadLinkActivity.class, "/activity/agent/spread", "activity", null, -1, 2));
    atlas.put("/activity/agent/subList", RouteMeta.build(RouteType.ACTIVITY, AgentSubUserActivity.class, "/activity/agent/sublist", "activity", null, -1, 2));
    atlas.put("/activity/bills", RouteMeta.build(RouteType.ACTIVITY, MoneyRecordActivity.class, "/activity/bills", "activity", null, -1, 1));
    atlas.put("/activity/chaseRecord", RouteMeta.build(RouteType.ACTIVITY, UserBetTraceRecordActivity.class, "/activity/chaserecord", "activity", null, -1, 1));
    // The ".html" suffix is part of the literal key, so navigation has to include it, dot and all,
    // to reach RoomChatActivity.
    atlas.put("/activity/chat/index.html", RouteMeta.build(RouteType.ACTIVITY, RoomChatActivity.class, "/activity/chat/index.html", "activity", null, -1, -2147483648));
    atlas.put("/activity/chatRoom", RouteMeta.build(RouteType.ACTIVITY, ChatRoomsActivity.class, "/activity/chatroom", "activity", null, -1, -2147483648));
    atlas.put("/activity/conver", RouteMeta.build(RouteType.ACTIVITY, CreditConversionActivity.class, "/activity/conver", "activity", null, -1, 1));
    atlas.put("/activity/draw", RouteMeta.build(RouteType.ACTIVITY, DrawActivity.class, "/activity/draw", "activity", null, -1, 2));
    atlas.put("/activity/eleDelite", RouteMeta.build(RouteType.ACTIVITY, EleGameListSearchActivity.class, "/activity/eledelite", "activity", null, -1, -2147483648));
    atlas.put("/activity/fish", RouteMeta.build(RouteType.ACTIVITY, FishVideoGameActivity.class, "/activity/fish", "activity", null, -1, -2147483648));
    atlas.put("/activity/forget", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/activity/forget", "activity", null, -1, -2147483648));
    atlas.put("/activity/game", RouteMeta.build(RouteType.ACTIVITY, GameActivity.class, "/activity/game", "activity", null, -1, -2147483648));
    atlas.put("/activity/gameCenter", RouteMeta.build(RouteType.ACTIVITY, GameCenterActivity.class, "/activity/gamecenter", "activity", null, -1, -2147483648));
    atlas.put("/activity/gameLobby", RouteMeta.build(RouteType.ACTIVITY, GameLobbyActivity.class, "/activity/gamelobby", "activity", null, -1, 2));
    atlas.put("/activity/growthValueDetailed", RouteMeta.build(RouteType.ACTIVITY, GrowthValueActivity.class, "/activity/growthvaluedetailed", "activity", null, -1, 1));
    atlas.put("/activity/liveBetRecord", RouteMeta.build(RouteType.ACTIVITY, UserRealManBetRecordActivity.class, "/activity/livebetrecord", "activity", null, -1, 1));
    atlas.put("/activity/loan", RouteMeta.build(RouteType.ACTIVITY, LoanActivity.class, "/activity/loan", "activity", null, -1, -2147483648));
    atlas.put("/activity/loanFAQ", RouteMeta.build(RouteType.ACTIVITY, LoanFAQActivity.class, "/activity/loanfaq", "activity", null, -1, -2147483648));
    // This entry and the loan record detail entry are the only ones that pass a parameter map; all
    // others pass null. The map is an anonymous HashMap subclass filled in an instance
    // initializer, so a new map and a new class instance are built each time loadInto runs, and
    // being created in an instance method it also holds a reference to this group object. Three
    // names share type code 8 and "isLoan" has code 0, so the first three are declared with one
    // type and isLoan with another.
    atlas.put("/activity/loanOrRepay", RouteMeta.build(RouteType.ACTIVITY, LoanOrRepayActivity.class, "/activity/loanorrepay", "activity", new HashMap<String, Integer>() {{put("loanMoney", 8); put("totalMoney", 8); put("currentMoney", 8); put("isLoan", 0); }}, -1, -2147483648));
    atlas.put("/activity/loanRecord", RouteMeta.build(RouteType.ACTIVITY, LoanRecordActivity.class, "/activity/loanrecord", "activity", null, -1, -2147483648));
    // "bean" is the only parameter declared for this route; its code 9 differs from every code on
    // the loan-or-repay route, so it is declared with a different type from those four.
    atlas.put("/activity/loanRecordDetail", RouteMeta.build(RouteType.ACTIVITY, LoanRecordDetailActivity.class, "/activity/loanrecorddetail", "activity", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", null, -1, -2147483648));
    atlas.put("/activity/lotteryHistory", RouteMeta.build(RouteType.ACTIVITY, TrendDetailActivity.class, "/activity/lotteryhistory", "activity", null, -1, -2147483648));
    atlas.put("/activity/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/activity/message", "activity", null, -1, 1));
    atlas.put("/activity/netcheck", RouteMeta.build(RouteType.ACTIVITY, NetCheckActivity.class, "/activity/netcheck", "activity", null, -1, -2147483648));
    atlas.put("/activity/personalData", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/activity/personaldata", "activity", null, -1, 1));
    atlas.put("/activity/personalOverView", RouteMeta.build(RouteType.ACTIVITY, PersonalOverviewActivity.class, "/activity/personaloverview", "activity", null, -1, -2147483648));
    atlas.put("/activity/playCateLimit", RouteMeta.build(RouteType.ACTIVITY, PlayCateLimitActivity.class, "/activity/playcatelimit", "activity", null, -1, -2147483648));
    atlas.put("/activity/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/activity/recharge", "activity", null, -1, 2));
    // The hyphen is part of the key, and unlike the camel-case keys this one already matches its
    // stored path exactly.
    atlas.put("/activity/recharge-record", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/activity/recharge-record", "activity", null, -1, 2));
    atlas.put("/activity/record/cp-bet-list", RouteMeta.build(RouteType.ACTIVITY, UserBetRecordActivity.class, "/activity/record/cp-bet-list", "activity", null, -1, 1));
    atlas.put("/activity/record/cp-history-report", RouteMeta.build(RouteType.ACTIVITY, BetHistoryActivity.class, "/activity/record/cp-history-report", "activity", null, -1, 1));
    // The trailing slash is part of the key, so "/activity/record/live-report" without it is a
    // different string and will not find this entry. The stored path keeps the slash too.
    atlas.put("/activity/record/live-report/", RouteMeta.build(RouteType.ACTIVITY, UserBetTypeActivity.class, "/activity/record/live-report/", "activity", null, -1, 1));
    atlas.put("/activity/redPag", RouteMeta.build(RouteType.ACTIVITY, LuckyMoneyActivity.class, "/activity/redpag", "activity", null, -1, -2147483648));
    atlas.put("/activity/redpackagedetail", RouteMeta.build(RouteType.ACTIVITY, RedPackageDetailActivity.class, "/activity/redpackagedetail", "activity", null, -1, 1));
    atlas.put("/activity/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/activity/register", "activity", null, -1, -2147483648));
    atlas.put("/activity/rules", RouteMeta.build(RouteType.ACTIVITY, LotteryRulesActivity.class, "/activity/rules", "activity", null, -1, -2147483648));
    atlas.put("/activity/showdetailgame", RouteMeta.build(RouteType.ACTIVITY, ShowDetailGameListActivity.class, "/activity/showdetailgame", "activity", null, -1, -2147483648));
    atlas.put("/activity/sportBetRecord", RouteMeta.build(RouteType.ACTIVITY, UserSportBetRecordActivity.class, "/activity/sportbetrecord", "activity", null, -1, 1));
    // As with live-report, the trailing slash belongs to the key. "/activity/sports/rules" is a
    // separate key that shares the "/activity/sports/" prefix, and it maps to HowToPlayActivity
    // instead.
    atlas.put("/activity/sports/game/", RouteMeta.build(RouteType.ACTIVITY, SportActivity.class, "/activity/sports/game/", "activity", null, -1, -2147483648));
    atlas.put("/activity/sports/rules", RouteMeta.build(RouteType.ACTIVITY, HowToPlayActivity.class, "/activity/sports/rules", "activity", null, -1, -2147483648));
    atlas.put("/activity/tulongbang", RouteMeta.build(RouteType.ACTIVITY, DragonListActivity.class, "/activity/tulongbang", "activity", null, -1, -2147483648));
    // "userBank" and "userBank1" are two distinct keys that lead to different classes,
    // UserBankManagerActivity and UserBankInfoActivity. Dropping the trailing 1 while navigating
    // reaches the other screen rather than failing.
    atlas.put("/activity/userBank", RouteMeta.build(RouteType.ACTIVITY, UserBankManagerActivity.class, "/activity/userbank", "activity", null, -1, 2));
    atlas.put("/activity/userBank1", RouteMeta.build(RouteType.ACTIVITY, UserBankInfoActivity.class, "/activity/userbank1", "activity", null, -1, 2));
    atlas.put("/activity/userBankSet", RouteMeta.build(RouteType.ACTIVITY, UserBankSetActivity.class, "/activity/userbankset", "activity", null, -1, 2));
    atlas.put("/activity/withdrawalOrder", RouteMeta.build(RouteType.ACTIVITY, UserWithDrawActivity.class, "/activity/withdrawalorder", "activity", null, -1, 2));
    atlas.put("/activity/wzGlory", RouteMeta.build(RouteType.ACTIVITY, WzryActivity.class, "/activity/wzglory", "activity", null, -1, -2147483648));
    atlas.put("/activity/wzryBetRecord", RouteMeta.build(RouteType.ACTIVITY, UserBetWzryRecordActivity.class, "/activity/wzrybetrecord", "activity", null, -1, 1));
    // This is the last entry; like the other money and bank screens it carries extra value 2.
    atlas.put("/activity/yubao", RouteMeta.build(RouteType.ACTIVITY, YuEBaoActivity.class, "/activity/yubao", "activity", null, -1, 2));
  }
}
