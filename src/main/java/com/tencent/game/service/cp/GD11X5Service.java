/*
 * Adapts the shared lottery play-category service to a game whose balls run from 1 to 11 and whose
 * single-ball plays cover five positions. The caller first gets the tab list from
 * getShowPlayCateInfo, then builds each tab's display items with getShowPlayMap, then fills in
 * odds with updateOdds. The selected balls are then expanded into individual bets by
 * getShowBetList. clearBet later resets a bet's selection through the weak reference that
 * getShowBetList stored on it. The selection state lives in the ShowPlay arrays. The change
 * listeners, the bet expansion and clearBet all read and write the same arrays, so their ball
 * indexes must agree: index i always holds ball i+1.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemTab;
import com.tencent.game.entity.cp.ShowPlayItemTabMultiple;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.exception.BetException;
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Collectors;
import com.tencent.game.util.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GD11X5Service extends CPService {
    public GD11X5Service() {
        // Replaces the inherited mapping string with one that lists, under the 'zhenghe' key, the
        // base codes of all play categories shown on the merged "两面" tab.
        lmclPlayCodePlayCateCode =
                "{\n" +
                        "      'zhenghe': ['101102', '101103', '102102', '102103', '103102', '103103', '104102', '104103', '105102', '105103', '109101', '109102', '109103', '109104']\n" +
                        "    }";
    }

    // 单球、总和类玩法合并为"两面"和"单号"两个分类
    @Override
    public List<PlayCate> getShowPlayCateInfo(PlayCate[] payCateInfo) {
        // Drops every category whose base code is in the seven-entry list. These categories
        // reappear inside the two synthetic tabs added below. For example, input categories with
        // base codes 101, 107 and 108 yield zhenghe, danhao, 107, 108.
        List<PlayCate> playCates = Stream.of(payCateInfo)
                .filter(playCate -> {
                    String baseCode = getPlayBaseCode(playCate.code);
                    return !ArrayUtil.isContain(new String[]{"101", "102", "103", "104", "105", "106", "109"}, baseCode);
                }).collect(Collectors.toList());
        // The insert at index 0 must run before the one at index 1, so that "两面" ends up first and
        // "单号" second, ahead of all remaining categories.
        playCates.add(0, new PlayCate("zhenghe", "两面"));
        playCates.add(1, new PlayCate("danhao", "单号"));
        return playCates;
    }

    @Override
    protected ShowPlayItemType getShowPlayItemType(String playCode) {
        // The list holds full base codes such as "101101", not the three-digit category prefixes
        // used in getShowPlayCateInfo.
        String playBaseCode = getPlayBaseCode(playCode);
        if (ArrayUtil.isContain(new String[]{
                "101101", "106101", "102101", "103101", "104101", "105101"
        }, playBaseCode)) {
            // 标准号码球
            return ShowPlayItemType.BALL;
        }
        // Any other play falls back to the parent's rule for choosing how it is displayed.
        return super.getShowPlayItemType(playCode);
    }

    @Override
    public ShowPlayItem[] getShowPlayMap(PlayCate currentTabPlayCateInfo, Map<String, Play[]> payMap) {
        // Computed before the synthetic-code checks. For "zhenghe" and "danhao" the value is never
        // read.
        String baseCode = getPlayBaseCode(currentTabPlayCateInfo.code);
        if ("zhenghe".equals(currentTabPlayCateInfo.code)) {
            // Each combinePlayItem call groups several play categories, all looked up in payMap,
            // under one heading. The totals and dragon-tiger group comes first, followed by one
            // group per ball position.
            return new ShowPlayItem[]{
                    combinePlayItem("总和、龙虎", new PlayCate[]{new PlayCate(getPlayCode("109101"), "总和单双"), new PlayCate(getPlayCode("109102"), "总和大小"), new PlayCate(getPlayCode("109103"), "总和尾大小"), new PlayCate(getPlayCode("109104"), "龙虎")}, payMap),
                    combinePlayItem("第一球", new PlayCate[]{new PlayCate(getPlayCode("101102"), "第一球大小"), new PlayCate(getPlayCode("101103"), "第一球单双")}, payMap),
                    combinePlayItem("第二球", new PlayCate[]{new PlayCate(getPlayCode("102102"), "第二球大小"), new PlayCate(getPlayCode("102103"), "第二球单双")}, payMap),
                    combinePlayItem("第三球", new PlayCate[]{new PlayCate(getPlayCode("103102"), "第三球大小"), new PlayCate(getPlayCode("103103"), "第三球单双")}, payMap),
                    combinePlayItem("第四球", new PlayCate[]{new PlayCate(getPlayCode("104102"), "第四球大小"), new PlayCate(getPlayCode("104103"), "第四球单双")}, payMap),
                    combinePlayItem("第五球", new PlayCate[]{new PlayCate(getPlayCode("105102"), "第五球大小"), new PlayCate(getPlayCode("105103"), "第五球单双")}, payMap),
            };
        } else if ("danhao".equals(currentTabPlayCateInfo.code)) {
            // Each parent call receives a single category, so only element [0] of its result is
            // kept. The six results become the rows of the "单号" tab.
            return new ShowPlayItem[]{
                    super.getShowPlayMap(new PlayCate(getPlayCode("106101"), "一中一"), payMap)[0]
                    , super.getShowPlayMap(new PlayCate(getPlayCode("101101"), "第一球"), payMap)[0]
                    , super.getShowPlayMap(new PlayCate(getPlayCode("102101"), "第二球"), payMap)[0]
                    , super.getShowPlayMap(new PlayCate(getPlayCode("103101"), "第三球"), payMap)[0]
                    , super.getShowPlayMap(new PlayCate(getPlayCode("104101"), "第四球"), payMap)[0]
                    , super.getShowPlayMap(new PlayCate(getPlayCode("105101"), "第五球"), payMap)[0]
            };
        } else if ("107101".equals(baseCode)) {
            // 连码: 按当前标签限制最多可选的号码数
            ShowPlayItemTab.OnBetContentChangeListener listener = item -> {
                // The listener runs on every selection change and works out the cap for the active
                // tab. Its tab indexes follow the order of the Tab array built below, so
                // reordering those tabs requires changing these cases.
                int maxCount;
                switch (item.tabIndex) {
                    case 2:
                    case 3:
                    case 4:
                        // 任选四中四、任选五中五、任选六中五 最多选9个
                        maxCount = 9;
                        break;
                    case 1:
                    case 5:
                    case 6:
                    case 8:
                        // 任选三中三、任选七中五、任选八中五、前三组选 最多选10个
                        maxCount = 10;
                        break;
                    default:
                        // 任选二中二、前二组选
                        maxCount = 11;
                        break;
                }
                // Selection stays open only while the selected count is strictly below the cap.
                // For example, on 任选四中四 (cap 9), 8 selected balls leave the rest enabled, but a
                // ninth selection disables them all.
                boolean betEnable = Stream.of(item.plays).filter(play -> play.bet).count() < maxCount;
                // Only unselected balls are touched, so the user can still deselect balls that are
                // already chosen.
                Stream.of(item.plays).filter(play -> !play.bet).forEach(play -> play.betEnable = betEnable);
            };
            // A single ball list from makeBallPlayList backs all nine tabs. As a result, switching
            // tabs keeps the current selection, and clearBet can clear it through one array.
            return new ShowPlayItem[]{
                    new ShowPlayItemTab("连码", "lianma", new ShowPlayItemTab.Tab[]{
                            new ShowPlayItemTab.Tab("任选二中二", payMap.get(getPlayCode("107101")), true),
                            new ShowPlayItemTab.Tab("任选三中三", payMap.get(getPlayCode("107102")), true),
                            new ShowPlayItemTab.Tab("任选四中四", payMap.get(getPlayCode("107103")), true),
                            new ShowPlayItemTab.Tab("任选五中五", payMap.get(getPlayCode("107105")), true),
                            new ShowPlayItemTab.Tab("任选六中五", payMap.get(getPlayCode("107106")), true),
                            new ShowPlayItemTab.Tab("任选七中五", payMap.get(getPlayCode("107107")), true),
                            new ShowPlayItemTab.Tab("任选八中五", payMap.get(getPlayCode("107108")), true),
                            new ShowPlayItemTab.Tab("前二组选", payMap.get(getPlayCode("107109")), true),
                            new ShowPlayItemTab.Tab("前三组选", payMap.get(getPlayCode("107110")), true),
                    }, makeBallPlayList(), ShowPlayItemType.BALL, false, listener)
            };
        } else if ("108101".equals(baseCode)) {
            // 直选: 同一号码在不同位置之间互斥
            ShowPlayItemTabMultiple.OnBetContentChangeListener listener = item -> {
                // Enforces that a ball number can be chosen in only one position of the active
                // tab. For example, picking ball 3 in the first position disables plays[2] in
                // every other position. The index j is shared across positions, which assumes
                // every LayBall holds the same 11-ball list.
                ShowPlayItemTabMultiple.LayBall[] layBalls = item.tabs[item.tabIndex].layBalls;
                for (int i = 0; i < layBalls.length; i++) {
                    ShowPlay[] layBall = layBalls[i].plays;
                    for (int j = 0; j < layBall.length; j++) {
                        if (!layBall[j].bet) {
                            boolean betEnable = true;
                            for (int k = 0; k < layBalls.length; k++) {
                                // One selection in any other position is enough to disable this
                                // ball, so the scan stops at the first one found.
                                if (k != i && layBalls[k].plays[j].bet) {
                                    betEnable = false;
                                    break;
                                }
                            }
                            // Selected balls are skipped, so their own enabled flag is left
                            // unchanged.
                            layBall[j].betEnable = betEnable;
                        }
                    }
                }
            };
            // Unlike the 连码 tab, each position gets its own ball list, because a ball's selection
            // must be tracked per position.
            return new ShowPlayItem[]{
                    new ShowPlayItemTabMultiple("直选", "zhixuan", new ShowPlayItemTabMultiple.Tab[]{
                            new ShowPlayItemTabMultiple.Tab("前二直选", true, payMap.get(getPlayCode("108101")), new ShowPlayItemTabMultiple.LayBall[]{
                                    new ShowPlayItemTabMultiple.LayBall("第一球", makeBallPlayList()),
                                    new ShowPlayItemTabMultiple.LayBall("第二球", makeBallPlayList()),
                            }),
                            new ShowPlayItemTabMultiple.Tab("前三直选", true, payMap.get(getPlayCode("108102")), new ShowPlayItemTabMultiple.LayBall[]{
                                    new ShowPlayItemTabMultiple.LayBall("第一球", makeBallPlayList()),
                                    new ShowPlayItemTabMultiple.LayBall("第二球", makeBallPlayList()),
                                    new ShowPlayItemTabMultiple.LayBall("第三球", makeBallPlayList()),
                            }),
                    }, ShowPlayItemType.BALL, false, listener)
            };
        } else if (ArrayUtil.isContain(new String[]{
                "107102", "107103", "107104", "107105", "107106", "107107"
                , "107108", "107109", "107110"
                , "108102"
        }, baseCode)) {
            // 这些玩法已在连码、直选的标签中展示
            return null;
        }
        // Every category not handled above uses the parent's standard display.
        return super.getShowPlayMap(currentTabPlayCateInfo, payMap);
    }

    @Override
    public void updateOdds(ShowPlayItem showPlayItem, double highestPlayOdds, double lowestPlayOdds) {
        // The two composite items hold their plays per tab rather than as a flat list, so the
        // parent's odds update does not cover them.
        if ("lianma".equals(showPlayItem.code)) {
            ShowPlayItemTab showPlayItemTab = (ShowPlayItemTab) showPlayItem;
            // This pass must run first. The next line reads the per-play odds it has just written.
            Stream.of(showPlayItemTab.tabs).forEach(tab -> Stream.of(tab.play).forEach(play -> play.odds = calculateOdds(play, highestPlayOdds, lowestPlayOdds)));
            // Each tab's odds become a comma-joined string of its plays' odds, in play order. For
            // example, two plays with odds 9.5 and 19 give "9.5,19".
            Stream.of(showPlayItemTab.tabs).forEach(tab -> tab.odds = StringUtil.join(Stream.of(tab.play).map(play -> play.odds).collect(Collectors.toList()), ","));
        } else if ("zhixuan".equals(showPlayItem.code)) {
            ShowPlayItemTabMultiple showPlayItemTabMultiple = (ShowPlayItemTabMultiple) showPlayItem;
            Stream.of(showPlayItemTabMultiple.tabs).forEach(tab -> Stream.of(tab.play).forEach(play -> play.odds = calculateOdds(play, highestPlayOdds, lowestPlayOdds)));
            // Same two-pass order as for 连码: compute each play's odds, then join them into the
            // tab's odds string.
            Stream.of(showPlayItemTabMultiple.tabs).forEach(tab -> tab.odds = StringUtil.join(Stream.of(tab.play).map(play -> play.odds).collect(Collectors.toList()), ","));
        } else {
            super.updateOdds(showPlayItem, highestPlayOdds, lowestPlayOdds);
        }
    }

    /**
     * Builds 11 plays named "1" to "11", with ball i stored at index i-1. The listeners,
     * getSelectedBall and clearBet all rely on this mapping.
     */
    public ShowPlay[] makeBallPlayList() {
        ShowPlay[] result = new ShowPlay[11];
        for (int i = 1; i < 12; i++) {
            ShowPlay play = new ShowPlay("", String.valueOf(i), "");
            result[i - 1] = play;
        }
        return result;
    }

    @Override
    public List<BetItemForShow> getShowBetList(ShowPlayItem showPlayItem) throws BetException {
        if ("lianma".equals(showPlayItem.code)) {
            ShowPlayItemTab lianma = (ShowPlayItemTab) showPlayItem;
            List<String> selectedBall = null;
            String playcode;
            // These defaults are used by 任选二中二. minCount is also the group size passed to
            // MathUtil.combine below, so it fixes how many balls each bet contains.
            int minCount = 0, maxCount = 11;
            switch (lianma.tabIndex) {
                case 0:
                    // 任选二中二 最少选2个 最多11个
                    playcode = getPlayCode("107101");
                    minCount = 2;
                    break;
                case 1:
                    // 任选三中三 最少选3个 最多10个
                    playcode = getPlayCode("107102");
                    minCount = 3;
                    maxCount = 10;
                    break;
                case 2:
                    // 任选四中四 最少选4个 最多9个
                    playcode = getPlayCode("107103");
                    minCount = 4;
                    maxCount = 9;
                    break;
                case 3:
                    // 任选五中五 最少选5个 最多9个
                    playcode = getPlayCode("107105");
                    minCount = 5;
                    maxCount = 9;
                    break;
                case 4:
                    // 任选六中五 最少选6个 最多9个
                    playcode = getPlayCode("107106");
                    minCount = 6;
                    maxCount = 9;
                    break;
                case 5:
                    // 任选七中五 最少选7个 最多10个
                    playcode = getPlayCode("107107");
                    minCount = 7;
                    maxCount = 10;
                    break;
                case 6:
                    // 任选八中五 最少选8个 最多10个
                    playcode = getPlayCode("107108");
                    minCount = 8;
                    maxCount = 10;
                    break;
                case 7:
                    // 前二组选 最少选2个 最多11个
                    playcode = getPlayCode("107109");
                    minCount = 2;
                    maxCount = 11;
                    break;
                case 8:
                    // 前三组选 最少选3个 最多10个
                    playcode = getPlayCode("107110");
                    minCount = 3;
                    maxCount = 10;
                    break;
                default:
                    // An unknown tab index leaves playcode null and minCount 0.
                    playcode = null;
                    break;
            }
            // 连码 stores its selection in a single array shared by all tabs, so this reads whatever
            // is selected regardless of which tab is active.
            selectedBall = getSelectedBall(lianma.plays);
            // An empty selection produces no bets and no error. Only a partial selection raises a
            // BetException.
            if (selectedBall.size() == 0) {
                return null;
            }
            String playName = lianma.tabs[lianma.tabIndex].name;
            // Checked against the same limits that the change listener enforces while balls are
            // being picked.
            if (selectedBall.size() < minCount) {
                throw new BetException(String.format(Locale.CHINA, "%s 最少要选择 %d 个号码", playName, minCount));
            } else if (selectedBall.size() > maxCount) {
                throw new BetException(String.format(Locale.CHINA, "%s 最多只能选择 %d 个号码", playName, maxCount));
            }
            String odds = lianma.tabs[lianma.tabIndex].odds;
            // 所选号码按玩法所需个数组合, 每个组合为一注
            List<List<String>> betGroup = MathUtil.combine(selectedBall, minCount);
            List<BetItemForShow> result = new ArrayList<>();
            for (List<String> group : betGroup) {
                BetItemForShow item = new BetItemForShow();
                item.betCount = 1;
                item.code = playcode;
                item.name = StringUtil.join(group, ",");
                // Every bet in the batch takes the tab's joined odds string from updateOdds,
                // unchanged.
                item.odds = odds;
                String s = String.format(Locale.CHINA, "%s\r\n%s", playName, item.name);
                item.betName = s;
                item.playCateName = playName;
                // clearBet later casts this reference back to ShowPlay[]. Holding it weakly means
                // a bet does not keep the display arrays alive.
                item.forRemoveBetDataRef = new WeakReference<>(lianma.plays);
                result.add(item);
            }
            return result;
        } else if ("zhixuan".equals(showPlayItem.code)) {
            ShowPlayItemTabMultiple zhixuan = (ShowPlayItemTabMultiple) showPlayItem;
            ShowPlayItemTabMultiple.Tab tab = zhixuan.tabs[zhixuan.tabIndex];
            // Tab 0 has two positions. Any other index is treated as the three-position tab.
            if (zhixuan.tabIndex == 0) {
                // 前二直选
                List<String> ball1 = getSelectedBall(tab.layBalls[0].plays);
                List<String> ball2 = getSelectedBall(tab.layBalls[1].plays);
                // No selection at all returns null. A position left empty while another position
                // has a selection is an error.
                if (ball1.size() == 0 && ball2.size() == 0) {
                    return null;
                } else if (ball1.size() == 0) {
                    throw new BetException(String.format("%s 第一球至少需要选择一个号码", tab.name));
                } else if (ball2.size() == 0) {
                    throw new BetException(String.format("%s 第二球至少需要选择一个号码", tab.name));
                }
                List<BetItemForShow> result = new ArrayList<>();
                // One bet per ordered pair across the two positions. For example, 2 balls in the
                // first position and 3 in the second give 6 bets.
                for (String v1 : ball1) {
                    for (String v2 : ball2) {
                        BetItemForShow item = new BetItemForShow();
                        item.betCount = 1;
                        item.code = getPlayCode("108101");
                        item.name = String.format("%s,%s", v1, v2);
                        item.odds = tab.odds;
                        String s = String.format(Locale.CHINA, "%s\r\n%s", tab.name, item.name);
                        item.betName = s;
                        item.playCateName = tab.name;
                        // Here the Tab itself is referenced, not a play array, because clearBet
                        // needs every position's ball list.
                        item.forRemoveBetDataRef = new WeakReference<>(tab);
                        result.add(item);
                    }
                }
                return result;
            } else {
                // 前三直选
                List<String> ball1 = getSelectedBall(tab.layBalls[0].plays);
                List<String> ball2 = getSelectedBall(tab.layBalls[1].plays);
                List<String> ball3 = getSelectedBall(tab.layBalls[2].plays);
                // Same rule as the two-position case: either nothing is selected, or every
                // position holds at least one ball.
                if (ball1.size() == 0 && ball2.size() == 0 && ball3.size() == 0) {
                    return null;
                } else if (ball1.size() == 0) {
                    throw new BetException(String.format("%s 第一球至少需要选择一个号码", tab.name));
                } else if (ball2.size() == 0) {
                    throw new BetException(String.format("%s 第二球至少需要选择一个号码", tab.name));
                } else if (ball3.size() == 0) {
                    throw new BetException(String.format("%s 第三球至少需要选择一个号码", tab.name));
                }
                List<BetItemForShow> result = new ArrayList<>();
                // This is the full product of the three positions. For example, 2×2×2 selections
                // produce 8 bets, each with betCount 1.
                for (String v1 : ball1) {
                    for (String v2 : ball2) {
                        for (String v3 : ball3) {
                            BetItemForShow item = new BetItemForShow();
                            item.betCount = 1;
                            item.code = getPlayCode("108102");
                            item.name = String.format("%s,%s,%s", v1, v2, v3);
                            item.odds = tab.odds;
                            String s = String.format(Locale.CHINA, "%s\r\n%s", tab.name, item.name);
                            item.betName = s;
                            item.playCateName = tab.name;
                            item.forRemoveBetDataRef = new WeakReference<>(tab);
                            result.add(item);
                        }
                    }
                }
                return result;
            }
        }
        // Items other than 连码 and 直选 are expanded by the parent.
        return super.getShowBetList(showPlayItem);
    }

    @Override
    public void clearBet(BetItemForShow betRaw) {
        String baseCode = getPlayBaseCode(betRaw.code);
        if ("108101".equals(baseCode)) {
            // 前二直选: 取消选中并恢复另一位置上被互斥禁用的号码
            ShowPlayItemTabMultiple.Tab tab = (ShowPlayItemTabMultiple.Tab) betRaw.forRemoveBetDataRef.get();
            if (tab != null) {
                // The bet name "03,07" becomes [3,7]. Each number is then used as a ball index
                // minus one.
                int[] ignoreBet = StringUtil.parse2IntArray(betRaw.name);
                // Ball 3 is deselected in the first position and re-enabled in the second. Ball 7
                // gets the mirror treatment in the following two lines, which lifts the exclusion
                // the 直选 listener had applied.
                tab.layBalls[0].plays[ignoreBet[0] - 1].bet = false;
                tab.layBalls[1].plays[ignoreBet[0] - 1].betEnable = true;
                tab.layBalls[0].plays[ignoreBet[1] - 1].betEnable = true;
                tab.layBalls[1].plays[ignoreBet[1] - 1].bet = false;
            }
        } else if ("108102".equals(baseCode)) {
            // 前三直选: 取消选中并恢复其它位置上被互斥禁用的号码
            ShowPlayItemTabMultiple.Tab tab = (ShowPlayItemTabMultiple.Tab) betRaw.forRemoveBetDataRef.get();
            if (tab != null) {
                int[] ignoreBet = StringUtil.parse2IntArray(betRaw.name);
                // For each of the three balls, the ball is deselected in the position it occupied
                // in the bet and re-enabled in the other two positions.
                tab.layBalls[0].plays[ignoreBet[0] - 1].bet = false;
                tab.layBalls[1].plays[ignoreBet[0] - 1].betEnable = true;
                tab.layBalls[2].plays[ignoreBet[0] - 1].betEnable = true;
                tab.layBalls[0].plays[ignoreBet[1] - 1].betEnable = true;
                tab.layBalls[1].plays[ignoreBet[1] - 1].bet = false;
                tab.layBalls[2].plays[ignoreBet[1] - 1].betEnable = true;
                tab.layBalls[0].plays[ignoreBet[2] - 1].betEnable = true;
                tab.layBalls[1].plays[ignoreBet[2] - 1].betEnable = true;
                tab.layBalls[2].plays[ignoreBet[2] - 1].bet = false;
            }
        } else if (ArrayUtil.isContain(new String[]{
                "107101", "107102", "107103", "107105", "107106", "107107"
                , "107108", "107109", "107110"
        }, baseCode)) {
            // The array is the single ball list shared by every 连码 tab, so clearing it affects
            // whichever tab is showing.
            ShowPlay[] tab = (ShowPlay[]) betRaw.forRemoveBetDataRef.get();
            if (tab != null) {
                int[] ignoreBet = StringUtil.parse2IntArray(betRaw.name);
                // Only the balls named in this bet are deselected.
                for (int v : ignoreBet) {
                    tab[v - 1].bet = false;
                }
                // All balls are re-enabled. This lifts the cap the 连码 listener set when the
                // selection reached its maximum.
                for (ShowPlay play : tab) {
                    play.betEnable = true;
                }
            }
        } else {
            // Other play codes are cleared the parent's way.
            super.clearBet(betRaw);
        }
    }

    private List<String> getSelectedBall(ShowPlay[] ball) {
        // Returns selected balls in array order, which is ascending ball order, padded to two
        // digits. For example, a play named "5" becomes "05". Each name must parse as an integer,
        // which holds for plays from makeBallPlayList.
        return Stream.of(ball).filter(play -> play.bet).map(play -> String.format(Locale.CHINA, "%02d", Integer.parseInt(play.name))).collect(Collectors.toList());
    }
}
