/*
 * Adapts the generic lottery display service to a 49-ball game with zodiac and tail groupings. It
 * reorders and adds play categories, merges several categories into combined 整合 panels, and folds
 * related play codes into tabbed panels whose boards are built here: balls 01-49, the 12 zodiac
 * signs, or tail digits. For the tabbed panels, updateOdds recomputes the odds, and getShowBetList
 * checks how many items are ticked and expands them into one bet per group from MathUtil.combine.
 * Zodiac and tail boards read SXS_N and WEI, so setLhcInfo must run before any 连肖, 合肖 or 连尾 panel
 * is built.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemTab;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.entity.cp.ShowPlayWithDesc;
import com.tencent.game.exception.BetException;
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Collectors;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Uses the inherited gameId, lhcTmb and lmclPlayCodePlayCateCode, and passes every literal code
 * through getPlayCode before comparing it or looking it up in playMap.
 */
public class LhcService extends CPService {

    /**
     * Row i is joined with commas into the description shown under SX[i] on zodiac boards, so it
     * needs a row for every sign; it stays null until setLhcInfo runs.
     */
    private String[][] SXS_N;
    /**
     * Row i becomes the description of tail board entry "i", and the row count sets how many
     * entries makeWeiPlayList builds; null until setLhcInfo runs.
     */
    private String[][] WEI;
    /**
     * Twelve zodiac names in board order; their count sizes zodiac boards and matches the literal
     * 12 in the 合肖不中 odds formula.
     */
    private static final String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * Base codes whose panels get the LHC_BALL style in getShowPlayItemType; every other base code
     * falls back to NORMAL.
     */
    private static final String[] ballTypeBaseCode = {
            "200100",
            "200102", // 正码
            // 特码
            "200101001",
            // 正特码
            "200103005",
            "200104005",
            "200105005",
            "200106005",
            "200107005",
            "200108005",
            // 特码B
            "200110001"
    };

    /**
     * Stores the zodiac and tail tables that the zodiac and tail boards read; both fields start
     * null, so this call must come before those panels are built.
     */
    public void setLhcInfo(String[][] strings, String[][] strings1, String[] strings2) {
        this.SXS_N = strings;
        this.WEI = strings1;
    }

    {
        // Instance initializer that fills the inherited lmclPlayCodePlayCateCode with a
        // single-quoted JSON-like map from the keys tm, ztm and 202 to lists of play codes; it
        // runs before any constructor body of this class.
        lmclPlayCodePlayCateCode = "{\n" +
                "      'tm': ['200101002', '200101003', '200101004', '200101006'],\n" +
                "      'ztm': [\n" +
                "        '200103001', '200103002', '200103004',\n" +
                "        '200104001', '200104002', '200104004',\n" +
                "        '200105001', '200105002', '200105004',\n" +
                "        '200106001', '200106002', '200106004',\n" +
                "        '200107001', '200107002', '200107004',\n" +
                "        '200108001', '200108002', '200108004'\n" +
                "      ],\n" +
                "      '202': ['202104']\n" +
                "    }";
    }

    /**
     * Builds the ordered category list: the incoming categories minus two, then the synthetic zxbz
     * and zxzy, with tm, optional tmb, zm and ztm in front; for game 70 it starts 特码, 特码B, 正码, 正特码
     * and ends 自选不中, 自选中一.
     */
    @Override
    public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCates) {
        // Drops the categories matching the resolved 208 and 200 codes; the 208 plays reappear as
        // tabs of zxbz and zxzy, and the 200 plays reappear under tm, zm and ztm.
        String playDs = getPlayCode("208");
        String zx = getPlayCode("200");
        List<PlayCate> list = Stream.of(playCates)
                .filter(playCate -> !playDs.equals(playCate.code) && !zx.equals(playCate.code))
                .collect(Collectors.toList());

        // These categories have no base code; getShowPlayMap recognises them by these literal
        // codes.
        list.add(new PlayCate("zxbz", "自选不中"));
        list.add(new PlayCate("zxzy", "自选中一"));

        // 特码、正码类玩法放在最前面
        List<PlayCate> top = new ArrayList<>();
        top.add(new PlayCate("tm", "特码"));
        // Game ids 70, 151 and 202 always get 特码B; other games get it only when lhcTmb is set.
        if (gameId == 70 || gameId == 151 || gameId == 202) {
            top.add(new PlayCate("tmb", "特码B"));
        } else if (lhcTmb) {
            top.add(new PlayCate("tmb", "特码B"));
        }
        top.add(new PlayCate("zm", "正码"));
        top.add(new PlayCate("ztm", "正特码"));
        // Inserting at index 0 puts the top entries, in their own order, ahead of everything else.
        list.addAll(0, top);
        return list;
    }

    // 特码 / 正码 整合
    private ShowPlayItem[] makeTMZMShowPlayMap(String code, String ztmName, Map<String, Play[]> playMap, PlayCate[] playCates) {
        // Takes the first category's panel from the base class as root and appends the ShowPlays
        // of each later category, so playCates must hold at least one entry; calling super
        // directly keeps these lookups out of this class's own routing and its null returns.
        ShowPlayItem root = super.getShowPlayMap(playCates[0], playMap)[0];
        Stream.of(playCates).skip(1).forEach(playCate ->
                root.showPlays = ArrayUtil.concat(ShowPlay.class, new ShowPlay[][]{root.showPlays, super.getShowPlayMap(playCate, playMap)[0].showPlays}));

        // The merged panel is renamed, for example to 特码整合, and its title hidden; the caller
        // receives [panel for the main code, merged panel].
        root.name = String.format("%s整合", ztmName);
        root.hideTitle = true;
        return new ShowPlayItem[]{super.getShowPlayMap(new PlayCate(code, ztmName), playMap)[0], root};
    }

    /**
     * Routes a category to its panels, first by the literal codes zm, ztm, tm, tmb, zxbz and zxzy,
     * and otherwise by base code for 正码1-6, 连码, 连肖, 连尾, 合肖 and the codes folded into tabs; all
     * other categories go to the base class. A null result means the category gets no panel of its
     * own.
     */
    @Override
    public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> playMap) {
        String playBaseCode = getPlayBaseCode(playCate.code);
        // The tm entry builds its panels from the 200101xxx codes, so the raw 200101 category
        // returns null.
        if ("200101".equals(playBaseCode)) {
            return null;
        }
        if ("zm".equals(playCate.code)) {
            return super.getShowPlayMap(new PlayCate(getPlayCode("200102"), "正码"), playMap);
        } else if ("ztm".equals(playCate.code)) {
            String[] codes = {"200103", "200104", "200105", "200106", "200107", "200108"};
            // Six 正码 positions with two panels each fill the 12 slots.
            ShowPlayItem[] result = new ShowPlayItem[12];
            Stream.of(codes).forEach((code, i) -> {
                // Calls this override rather than super, so each code is routed to its 正码N branch
                // below, which returns [main, merged]; for the i-th code, elements 0 and 1 fill
                // slots 2i and 2i+1, so the third code, 200105, fills slots 4 and 5.
                result[i * 2] = getShowPlayMap(new PlayCate(getPlayCode(code), ""), playMap)[0];
                result[i * 2 + 1] = getShowPlayMap(new PlayCate(getPlayCode(code), ""), playMap)[1];
            });

            return result;
        } else if ("tm".equals(playCate.code)) {
            // Seven side categories go into one 特码整合 panel; the 200101005 色波 code and the two
            // 200109 半波 codes sit in the same panel.
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200101002"), "特码单双"),
                    new PlayCate(getPlayCode("200101003"), "特码大小"),
                    new PlayCate(getPlayCode("200101004"), "特码合码单双"),
                    new PlayCate(getPlayCode("200101005"), "特码色波"),
                    new PlayCate(getPlayCode("200101006"), "特码合码大小"),
                    new PlayCate(getPlayCode("200109001"), "半波单双"),
                    new PlayCate(getPlayCode("200109002"), "半波大小")
            };
            // Returns the 特码 numbers panel from 200101001 first, then the merged panel.
            return makeTMZMShowPlayMap(getPlayCode("200101001"), "特码", playMap, playCates);
        } else if ("tmb".equals(playCate.code)) {
            return super.getShowPlayMap(new PlayCate(getPlayCode("200110001"), "特码B"), playMap);
        } else if ("200103".equals(playBaseCode)) {
            // Each 正码N branch has the same shape: four side categories (单双, 大小, 色波, 合单双) are
            // merged, and the 2001xx005 code supplies the main panel.
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200103001"), "正码1单双"),
                    new PlayCate(getPlayCode("200103002"), "正码1大小"),
                    new PlayCate(getPlayCode("200103003"), "正码1色波"),
                    new PlayCate(getPlayCode("200103004"), "正码1合单双")
            };

            return makeTMZMShowPlayMap(getPlayCode("200103005"), "正码一", playMap, playCates);
        } else if ("200104".equals(playBaseCode)) {
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200104001"), "正码2单双"),
                    new PlayCate(getPlayCode("200104002"), "正码2大小"),
                    new PlayCate(getPlayCode("200104003"), "正码2色波"),
                    new PlayCate(getPlayCode("200104004"), "正码2合单双")
            };

            return makeTMZMShowPlayMap(getPlayCode("200104005"), "正码二", playMap, playCates);
        } else if ("200105".equals(playBaseCode)) {
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200105001"), "正码3单双"),
                    new PlayCate(getPlayCode("200105002"), "正码3大小"),
                    new PlayCate(getPlayCode("200105003"), "正码3色波"),
                    new PlayCate(getPlayCode("200105004"), "正码3合单双")
            };

            return makeTMZMShowPlayMap(getPlayCode("200105005"), "正码三", playMap, playCates);
        } else if ("200106".equals(playBaseCode)) {
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200106001"), "正码4单双"),
                    new PlayCate(getPlayCode("200106002"), "正码4大小"),
                    new PlayCate(getPlayCode("200106003"), "正码4色波"),
                    new PlayCate(getPlayCode("200106004"), "正码4合单双")
            };

            return makeTMZMShowPlayMap(getPlayCode("200106005"), "正码四", playMap, playCates);
        } else if ("200107".equals(playBaseCode)) {
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200107001"), "正码5单双"),
                    new PlayCate(getPlayCode("200107002"), "正码5大小"),
                    new PlayCate(getPlayCode("200107003"), "正码5色波"),
                    new PlayCate(getPlayCode("200107004"), "正码5合单双")
            };

            return makeTMZMShowPlayMap(getPlayCode("200107005"), "正码五", playMap, playCates);
        } else if ("200108".equals(playBaseCode)) {
            PlayCate[] playCates = {
                    new PlayCate(getPlayCode("200108001"), "正码6单双"),
                    new PlayCate(getPlayCode("200108002"), "正码6大小"),
                    new PlayCate(getPlayCode("200108003"), "正码6色波"),
                    new PlayCate(getPlayCode("200108004"), "正码6合单双")
            };

            return makeTMZMShowPlayMap(getPlayCode("200108005"), "正码六", playMap, playCates);
        } else if ("207101".equals(playBaseCode)) {
            // 连码，四全中、三全中、三中二、二全中、二中特、特串
            ShowPlayItemTab.Tab[] tabs = new ShowPlayItemTab.Tab[]{
                    new ShowPlayItemTab.Tab("四全中", playMap.get(getPlayCode("207101")), true),
                    new ShowPlayItemTab.Tab("三全中", playMap.get(getPlayCode("207102")), true),
                    new ShowPlayItemTab.Tab("三中二", playMap.get(getPlayCode("207103")), true),
                    new ShowPlayItemTab.Tab("二全中", playMap.get(getPlayCode("207105")), true),
                    new ShowPlayItemTab.Tab("二中特", playMap.get(getPlayCode("207106")), true),
                    new ShowPlayItemTab.Tab("特串", playMap.get(getPlayCode("207107")), true)
            };
            // One tabbed panel with code lm, whose tabs all share the 01-49 board; updateOdds and
            // getShowBetList switch on lm, and the tab order 四全中 to 特串 must match tabIndex 0-5
            // there.
            ShowPlayItemTab showPlayItem = new ShowPlayItemTab("连码", "lm",
                    tabs, makePlayList(playCate.code), ShowPlayItemType.LHC_BALL);

            return new ShowPlayItem[]{showPlayItem};
        } else if ("204101".equals(playBaseCode)) {
            // 连肖，二肖、三肖、四肖、五肖
            ShowPlayItemTab.Tab[] tabs = new ShowPlayItemTab.Tab[]{
                    new ShowPlayItemTab.Tab("二肖碰", playMap.get(getPlayCode("204101")), false),
                    new ShowPlayItemTab.Tab("三肖碰", playMap.get(getPlayCode("204102")), false),
                    new ShowPlayItemTab.Tab("四肖碰", playMap.get(getPlayCode("204103")), false),
                    new ShowPlayItemTab.Tab("五肖碰", playMap.get(getPlayCode("204104")), false),
            };
            // 连肖 panel xp on the zodiac board; tabs 二肖碰 to 五肖碰 correspond to tabIndex 0-3 in
            // getShowBetList.
            ShowPlayItemTab showPlayItem = new ShowPlayItemTab("连肖", "xp",
                    tabs, makeSXPlayList(playCate.code), ShowPlayItemType.TEXT_DESC, true);

            return new ShowPlayItem[]{showPlayItem};
        } else if ("205101".equals(playBaseCode)) {
            // 连尾，二连尾、三连尾、四连尾、五连尾
            ShowPlayItemTab.Tab[] tabs = new ShowPlayItemTab.Tab[]{
                    new ShowPlayItemTab.Tab("二连尾", playMap.get(getPlayCode("205101")), false),
                    new ShowPlayItemTab.Tab("三连尾", playMap.get(getPlayCode("205102")), false),
                    new ShowPlayItemTab.Tab("四连尾", playMap.get(getPlayCode("205103")), false),
                    new ShowPlayItemTab.Tab("五连尾", playMap.get(getPlayCode("205104")), false),
            };
            // 连尾 panel lw on the tail board, whose entries are named by digit index; tabs 二连尾 to
            // 五连尾 correspond to tabIndex 0-3.
            ShowPlayItemTab showPlayItem = new ShowPlayItemTab("连尾", "lw",
                    tabs, makeWeiPlayList(playCate.code), ShowPlayItemType.TEXT_DESC);

            return new ShowPlayItem[]{showPlayItem};
        } else if ("206101".equals(playBaseCode)) {
            // 合肖，合肖中，合肖不中
            ShowPlayItemTab.Tab[] tabs = new ShowPlayItemTab.Tab[]{
                    new ShowPlayItemTab.Tab("中", playMap.get(getPlayCode("206101")), true),
                    new ShowPlayItemTab.Tab("不中", playMap.get(getPlayCode("206102")), true)
            };
            // 合肖 panel hx with exactly two tabs; updateOdds depends on that count when it blanks
            // the inactive tab's odds.
            ShowPlayItemTab showPlayItem = new ShowPlayItemTab("合肖", "hx",
                    tabs, makeSXPlayList(playCate.code), ShowPlayItemType.TEXT_DESC, false);

            return new ShowPlayItem[]{showPlayItem};
        } else if ("zxbz".equals(playCate.code)) {
            // 自选不中，五不中、六不中、七不中、八不中、九不中、十不中、十一不中、十二不中
            ShowPlayItemTab.Tab[] tabs = new ShowPlayItemTab.Tab[]{
                    new ShowPlayItemTab.Tab("五不中", playMap.get(getPlayCode("208105")), true),
                    new ShowPlayItemTab.Tab("六不中", playMap.get(getPlayCode("208106")), true),
                    new ShowPlayItemTab.Tab("七不中", playMap.get(getPlayCode("208107")), true),
                    new ShowPlayItemTab.Tab("八不中", playMap.get(getPlayCode("208108")), true),
                    new ShowPlayItemTab.Tab("九不中", playMap.get(getPlayCode("208109")), true),
                    new ShowPlayItemTab.Tab("十不中", playMap.get(getPlayCode("208110")), true),
                    new ShowPlayItemTab.Tab("十一不中", playMap.get(getPlayCode("208111")), true),
                    new ShowPlayItemTab.Tab("十二不中", playMap.get(getPlayCode("208112")), true)
            };
            // Eight tabs, 五不中 to 十二不中, over the ball board; tabIndex 0-7 selects the count limits
            // in getShowBetList.
            ShowPlayItemTab showPlayItem = new ShowPlayItemTab("自选不中", "zxbz",
                    tabs, makePlayList(playCate.code), ShowPlayItemType.LHC_BALL);

            return new ShowPlayItem[]{showPlayItem};
        } else if ("zxzy".equals(playCate.code)) {
            // 自选中一，三中一、四中一、五中一、六中一
            ShowPlayItemTab.Tab[] tabs = new ShowPlayItemTab.Tab[]{
                    new ShowPlayItemTab.Tab("三中一", playMap.get(getPlayCode("208101")), true),
                    new ShowPlayItemTab.Tab("四中一", playMap.get(getPlayCode("208102")), true),
                    new ShowPlayItemTab.Tab("五中一", playMap.get(getPlayCode("208103")), true),
                    new ShowPlayItemTab.Tab("六中一", playMap.get(getPlayCode("208104")), true)
            };
            // Tabs 三中一 to 六中一 correspond to tabIndex 0-3 in getShowBetList.
            ShowPlayItemTab showPlayItem = new ShowPlayItemTab("自选中一", "zxzy",
                    tabs, makePlayList(playCate.code), ShowPlayItemType.LHC_BALL);

            return new ShowPlayItem[]{showPlayItem};
        } else if (ArrayUtil.isContain(new String[]{
                "207102", // 三全中
                "207103", // 三中二
                "207105", // 二全中
                "207106", // 二中特
                "207107", // 特串
                "206102", // 合肖不中
                "205102", // 三连尾
                "205103", // 四连尾
                "205104", // 五连尾
                "204102", // 三肖碰
                "204103", // 四肖碰
                "204104"  // 五肖碰
        }, playBaseCode)) {
            // Each of these base codes already appears as a tab of the 连码, 连肖, 连尾 or 合肖 panels
            // built above, so it gets no separate panel.
            return null;
        } else {
            return super.getShowPlayMap(playCate, playMap);
        }
    }

    // 构建 01 - 49 号码 投注板
    private ShowPlay[] makePlayList(String playCode) {
        // Slot i-1 holds ball i, named with two digits, so 1 becomes "01" and 49 stays "49"; these
        // names are what getSelectedPlayName returns and what appears in bet names.
        ShowPlay[] plays = new ShowPlay[49];
        for (int i = 1; i < 50; i++) {
            plays[i - 1] = new ShowPlay(playCode, String.format(Locale.CHINA, "%02d", i), "0");
        }

        return plays;
    }

    // 构建 生肖 投注板
    private ShowPlay[] makeSXPlayList(String playCode) {
        ShowPlay[] plays = new ShowPlay[SX.length];
        for (int i = 0; i < SX.length; i++) {
            // Uses SXS_N[i] as the description, so SXS_N must be set and hold a row for each of
            // the 12 signs, or this indexing fails.
            plays[i] = new ShowPlayWithDesc(playCode, SX[i], "0", StringUtil.join(SXS_N[i], ","));
        }

        return plays;
    }

    // 构建 尾数 投注板
    private ShowPlay[] makeWeiPlayList(String playCode) {
        ShowPlay[] plays = new ShowPlay[WEI.length];
        for (int i = 0; i < WEI.length; i++) {
            // Entries are named "0", "1", ... by row index, and 连尾 bets later match these names
            // against the tab plays' values.
            plays[i] = new ShowPlayWithDesc(playCode, String.valueOf(i), "0", StringUtil.join(WEI[i], ","));
        }

        return plays;
    }

    // 号码类玩法使用六合彩球样式
    @Override
    protected ShowPlayItemType getShowPlayItemType(String playCode) {
        String playBaseCode = getPlayBaseCode(playCode);

        // Only an exact match on the resolved base code gets the ball style.
        if (ArrayUtil.isContain(ballTypeBaseCode, playBaseCode)) {
            return ShowPlayItemType.LHC_BALL;
        } else {
            return ShowPlayItemType.NORMAL;
        }
    }

    // 赔率更新规则
    @Override
    public void updateOdds(ShowPlayItem showPlayItem, double sinceOdds, double maxOdds) {
        // 更新 自选 & 连码 & 连肖 & 连尾 & 合肖的赔率
        if (ArrayUtil.isContain(
                new String[]{"zxbz", "zxzy", "zx", "lm", "xp", "lw", "hx"},
                showPlayItem.code)
        ) {
            // The code list above implies a ShowPlayItemTab, and this cast fails for any other
            // item carrying one of these codes; every play in every tab has its odds recomputed
            // through calculateOdds.
            ShowPlayItemTab tab = (ShowPlayItemTab) showPlayItem;
            Stream.of(tab.tabs).forEach(item ->
                    Stream.of(item.play).forEach(playItem ->
                            playItem.odds = calculateOdds(playItem, sinceOdds, maxOdds)
                    )
            );

            // 更新 tab 的汇总赔率
            if (ArrayUtil.isContain(new String[]{"zxbz", "zxzy", "lm"}, showPlayItem.code)) {
                // On the number-board panels, each tab's displayed odds become the comma-joined
                // odds of its plays, such as "1.9,2.1"; 连码 bets copy the same kind of string.
                Stream.of(tab.tabs).forEach(item ->
                        item.odds = StringUtil.join(Stream.of(item.play).map(playItem -> playItem.odds).collect(Collectors.toList()), ",")
                );
            }

            if ("hx".equals(showPlayItem.code)) {
                // A BetException, such as one raised for more than 11 ticked signs, is swallowed
                // and leaves both tabs' odds unchanged.
                try {
                    // 更新 合肖赔率 (根据 selected 数目找到赔率)
                    List<BetItemForShow> betList = getShowBetList(showPlayItem);
                    if (betList != null && betList.size() > 0) {
                        tab.tabs[tab.tabIndex].odds = betList.get(0).odds;
                    } else {
                        tab.tabs[tab.tabIndex].odds = "-";
                    }

                    // 更新另外一个 tab 的赔率
                    if (tab.tabIndex == 0) {
                        // Only the active tab shows odds and the other is blanked; indexing tabs 0
                        // and 1 directly relies on the two-tab hx panel.
                        tab.tabs[1].odds = "";
                    } else {
                        tab.tabs[0].odds = "";
                    }
                } catch (BetException ignored) {
                }
            }
        } else {
            // 更新其它的赔率
            super.updateOdds(showPlayItem, sinceOdds, maxOdds);
        }
    }

    /**
     * 特码B ignores the sinceOdds and maxOdds arguments and shows the play's own maxOdds formatted
     * by oddFix; every other play uses the base computation.
     */
    @Override
    protected String calculateOdds(ShowPlay showPlay, double sinceOdds, double maxOdds) {
        // 特码B 直接使用最高赔率
        if ("200110001".equals(getPlayBaseCode(showPlay.code))) {
            return MathUtil.oddFix(showPlay.maxOdds);
        }

        return super.calculateOdds(showPlay, sinceOdds, maxOdds);
    }

    // 构造投注列表
    @Override
    public List<BetItemForShow> getShowBetList(ShowPlayItem showPlayItem) throws BetException {
        // Expands a tabbed panel's ticked items into bets. Each tabbed code returns null when
        // nothing is ticked, a wrong count throws BetException with a message for the player, and
        // any other code goes to the base class.
        if ("xp".equals(showPlayItem.code)) {
            // 连肖
            ShowPlayItemTab tabItem = (ShowPlayItemTab) showPlayItem;
            // Selections are read from the panel's shared board, while odds are read from the
            // active tab's plays, matched by value to the ticked names.
            List<String> selectedItem = getSelectedPlayName(tabItem.plays);
            if (selectedItem.size() == 0) {
                return null;
            }

            String playCode;
            String betName;
            // The default 5 serves 五肖碰, which sets no count of its own.
            int minCount = 5;
            switch (tabItem.tabIndex) {
                case 0:
                    playCode = getPlayCode("204101");
                    betName = "二肖碰";
                    minCount = 2;
                    break;
                case 1:
                    playCode = getPlayCode("204102");
                    betName = "三肖碰";
                    minCount = 3;
                    break;
                case 2:
                    playCode = getPlayCode("204103");
                    betName = "四肖碰";
                    minCount = 4;
                    break;
                case 3:
                    playCode = getPlayCode("204104");
                    betName = "五肖碰";
                    break;
                default:
                    throw new BetException("unkwon bet index");
            }

            // Ticking only two signs under 三肖碰, for example, throws "三肖碰请至少选择“3”个生肖".
            if (selectedItem.size() < minCount) {
                throw new BetException(String.format(Locale.CHINA, "%s请至少选择“%d”个生肖", betName, minCount));
            }

            // Each group of minCount signs from MathUtil.combine becomes one bet with betCount 1.
            List<List<String>> ordered = MathUtil.combine(selectedItem, minCount);
            List<BetItemForShow> betList = new ArrayList<>();
            for (List<String> item : ordered) {
                BetItemForShow bet = new BetItemForShow();
                bet.name = StringUtil.join(item, ",");
                bet.code = playCode;

                // A bet takes the lowest odds among its signs, and 1000 is only the starting
                // ceiling: signs at 2.2 and 1.9 give min(2.2, 1000) = 2.2, then min(1.9, 2.2) =
                // 1.9.
                double odds = 1000;
                for (String name : item) {
                    ShowPlay play = Stream.of(tabItem.tabs[tabItem.tabIndex].play).filter(p -> name.equals(p.value)).findFirst();
                    odds = Math.min(Double.parseDouble(play.odds), odds);
                }
                bet.odds = MathUtil.oddFix(odds);
                bet.betName = String.format("%s %s", betName, bet.name);
                bet.betCount = 1;
                bet.playCateName = betName;

                betList.add(bet);
            }
            return betList;
        } else if ("lw".equals(showPlayItem.code)) {
            // 连尾
            ShowPlayItemTab tabItem = (ShowPlayItemTab) showPlayItem;
            List<String> selectedItem = getSelectedPlayName(tabItem.plays);
            if (selectedItem.size() == 0) {
                return null;
            }

            String playCode;
            String betName;
            // The default 5 serves 五连尾, which sets no count of its own.
            int minCount = 5;
            switch (tabItem.tabIndex) {
                case 0:
                    playCode = getPlayCode("205101");
                    betName = "二连尾";
                    minCount = 2;
                    break;
                case 1:
                    playCode = getPlayCode("205102");
                    betName = "三连尾";
                    minCount = 3;
                    break;
                case 2:
                    playCode = getPlayCode("205103");
                    betName = "四连尾";
                    minCount = 4;
                    break;
                case 3:
                    playCode = getPlayCode("205104");
                    betName = "五连尾";
                    break;
                default:
                    throw new BetException("unknown bet index");
            }

            if (selectedItem.size() < minCount) {
                throw new BetException(String.format(Locale.CHINA, "%s请至少选择“%d”个号码", betName, minCount));
            }

            List<List<String>> ordered = MathUtil.combine(selectedItem, minCount);
            List<BetItemForShow> betList = new ArrayList<>();
            for (List<String> item : ordered) {
                // Unlike 连肖, a bet takes the highest odds among its tails: tails 0 at 2.1 and 5 at
                // 1.8 give 2.1. Matching uses item.contains(play.value), so tab play values must
                // equal the digit names from makeWeiPlayList.
                Double odds = Stream.of(tabItem.tabs[tabItem.tabIndex].play)
                        .filter(play -> item.contains(play.value))
                        .mapToDouble(play -> Double.parseDouble(play.odds))
                        .max();

                BetItemForShow bet = new BetItemForShow();
                bet.name = StringUtil.join(item, ",");
                bet.code = playCode;
                bet.odds = MathUtil.oddFix(odds);
                bet.betName = String.format("%s %s", betName, bet.name);
                bet.betCount = 1;
                bet.playCateName = betName;

                betList.add(bet);
            }
            return betList;
        } else if ("hx".equals(showPlayItem.code)) {
            // 合肖
            ShowPlayItemTab tabItem = (ShowPlayItemTab) showPlayItem;
            List<String> selectedItem = getSelectedPlayName(tabItem.plays);
            int selectedCount = selectedItem.size();
            // Between 1 and 11 signs are accepted; the cap of 11 keeps 12 - selectedCount at least
            // 1 in the 不中 formula.
            if (selectedCount == 0) {
                return null;
            } else if (selectedCount > 11) {
                throw new BetException("最多选择11位");
            }

            String playCode;
            String odds;
            String betName;
            if (tabItem.tabIndex == 0) {
                playCode = getPlayCode("206101");
                // 合肖中 takes the average odds of the ticked signs and divides again by their count,
                // sum / n / n: three signs at 12 each give 36 / 3 / 3 = 4.
                double o = Stream.of(selectedItem).map(item -> (Stream.of(tabItem.tabs[0].play)
                        .filter(tabPlay -> item.equals(tabPlay.value))
                        .findFirst()
                        .odds
                )).mapToDouble(Double::parseDouble).sum() / selectedCount / selectedCount;
                odds = MathUtil.oddFix(o);
                betName = "合肖中";
            } else {
                playCode = getPlayCode("206102");
                // 合肖不中 uses the same formula over the unticked signs: their odds sum is the tab
                // total minus the ticked sum, and their count is 12 - n. With every sign at 11 and
                // n = 10, this gives (132 - 110) / 2 / 2 = 5.5.
                double o = (
                        Stream.of(tabItem.tabs[1].play).mapToDouble(play -> Double.parseDouble(play.odds)).sum() -
                                Stream.of(selectedItem).map(item -> (Stream.of(tabItem.tabs[1].play)
                                        .filter(tabPlay -> item.equals(tabPlay.value))
                                        .findFirst()
                                        .odds
                                )).mapToDouble(Double::parseDouble).sum()
                ) / (12 - selectedCount) / (12 - selectedCount);
                odds = MathUtil.oddFix(o);
                betName = "合肖不中";
            }

            // A single bet covers all the ticked signs; there is no split into combinations here.
            BetItemForShow bet = new BetItemForShow();
            bet.name = StringUtil.join(selectedItem, ",");
            bet.code = playCode;
            bet.playCateName = betName;
            bet.odds = odds;
            bet.betName = String.format("%s %s", betName, bet.name);
            bet.betCount = 1;

            // Double-brace initialisation, an anonymous ArrayList subclass holding the one bet.
            return new ArrayList<BetItemForShow>() {{
                add(bet);
            }};
        } else if ("lm".equals(showPlayItem.code)) {
            // 连码
            String betPlayName = null;
            ShowPlayItemTab tabItem = (ShowPlayItemTab) showPlayItem;
            List<String> selectedItem = getSelectedPlayName(tabItem.plays);
            if (selectedItem.size() == 0) {
                return null;
            }

            // The default 4 serves 四全中; an unexpected tabIndex falls to the default branch, which
            // sets playCode null and minCount 0.
            int minCount = 4;
            String playCode;
            switch (tabItem.tabIndex) {
                case 0:
                    playCode = getPlayCode("207101");
                    betPlayName = "四全中";
                    break;
                case 1:
                    playCode = getPlayCode("207102");
                    betPlayName = "三全中";
                    minCount = 3;
                    break;
                case 2:
                    playCode = getPlayCode("207103");
                    betPlayName = "三中二";
                    minCount = 3;
                    break;
                case 3:
                    playCode = getPlayCode("207105");
                    betPlayName = "二全中";
                    minCount = 2;
                    break;
                case 4:
                    playCode = getPlayCode("207106");
                    betPlayName = "二中特";
                    minCount = 2;
                    break;
                case 5:
                    playCode = getPlayCode("207107");
                    betPlayName = "特串";
                    minCount = 2;
                    break;
                default:
                    playCode = null;
                    minCount = 0;
            }

            if (selectedItem.size() < minCount) {
                throw new BetException(String.format(Locale.CHINA, "%s 请至少选择 %d 个号码", betPlayName, minCount));
            } else if (selectedItem.size() > 8) {
                throw new BetException(String.format(Locale.CHINA, "%s 请最多选择 8 个号码", betPlayName));
            }

            // Groups of minCount numbers from MathUtil.combine each become one bet, so five
            // numbers under 二全中 yield one bet per returned pair.
            List<List<String>> ordered = MathUtil.combine(selectedItem, minCount);
            List<BetItemForShow> betList = new ArrayList<>();

            for (List<String> item : ordered) {
                // Every bet carries the active tab's whole comma-joined odds list rather than a
                // single value; the string does not depend on item, so all groups get the same
                // one.
                String oddValue = StringUtil.join(Stream.of(tabItem.tabs[tabItem.tabIndex].play)
                        .map(play -> play.odds)
                        .collect(Collectors.toList()),
                        ",");
                BetItemForShow bet = new BetItemForShow();
                bet.name = StringUtil.join(item, ",");
                bet.code = playCode;
                bet.odds = oddValue;
                bet.betName = String.format("%s %s", betPlayName, bet.name);
                bet.betCount = 1;
                bet.playCateName = betPlayName;

                betList.add(bet);
            }

            return betList;
        } else if ("zxbz".equals(showPlayItem.code)) {
            // 自选不中
            ShowPlayItemTab tabItem = (ShowPlayItemTab) showPlayItem;
            List<String> selectedItem = getSelectedPlayName(tabItem.plays);
            if (selectedItem.size() == 0) {
                return null;
            }

            String betName = null;
            // The defaults 5 and 9 apply wherever a case does not override them: 五不中 keeps min 5,
            // and 六不中 and 七不中 keep max 9.
            int minCount = 5;
            int maxCount = 9;
            String playCode;
            switch (tabItem.tabIndex) {
                case 0: // 5 不中
                    playCode = getPlayCode("208105");
                    betName = "五不中";
                    maxCount = 8;
                    break;
                case 1: // 6 不中
                    playCode = getPlayCode("208106");
                    betName = "六不中";
                    minCount = 6;
                    break;
                case 2: // 7 不中
                    playCode = getPlayCode("208107");
                    betName = "七不中";
                    minCount = 7;
                    break;
                case 3: // 8 不中
                    playCode = getPlayCode("208108");
                    betName = "八不中";
                    minCount = 8;
                    maxCount = 10;
                    break;
                case 4: // 9 不中
                    playCode = getPlayCode("208109");
                    betName = "九不中";
                    minCount = 9;
                    maxCount = 11;
                    break;
                case 5: // 10 不中
                    playCode = getPlayCode("208110");
                    betName = "十不中";
                    minCount = 10;
                    maxCount = 12;
                    break;
                case 6: // 11 不中
                    playCode = getPlayCode("208111");
                    betName = "十一不中";
                    minCount = 11;
                    maxCount = 13;
                    break;
                case 7: // 12 不中
                    playCode = getPlayCode("208112");
                    betName = "十二不中";
                    minCount = 12;
                    maxCount = 14;
                    break;
                default:
                    playCode = null;
                    minCount = 0;
                    maxCount = 0;
            }

            // Allowed ranges are 五不中 5-8, 六不中 6-9 and 七不中 7-9, then min to min + 2 for 八不中 through
            // 十二不中, so 十不中 accepts 10-12.
            if (selectedItem.size() < minCount) {
                throw new BetException(String.format(Locale.CHINA, "%s 请至少选择 %d 个号码", betName, minCount));
            } else if (selectedItem.size() > maxCount) {
                throw new BetException(String.format(Locale.CHINA, "%s 请最多选择 %d 个号码", betName, maxCount));
            }

            List<List<String>> ordered = MathUtil.combine(selectedItem, minCount);
            List<BetItemForShow> betList = new ArrayList<>();

            for (List<String> item : ordered) {
                BetItemForShow bet = new BetItemForShow();
                bet.name = StringUtil.join(item, ",");
                bet.code = playCode;
                // Odds come from the first play of the active tab, so every bet in the list shares
                // one value.
                bet.odds = tabItem.tabs[tabItem.tabIndex].play[0].odds;
                bet.betName = String.format("%s %s", betName, bet.name);
                bet.betCount = 1;
                bet.playCateName = betName;

                betList.add(bet);
            }

            return betList;
        } else if ("zxzy".equals(showPlayItem.code)) {
            // 自选中一
            ShowPlayItemTab tabItem = (ShowPlayItemTab) showPlayItem;
            List<String> selectedItem = getSelectedPlayName(tabItem.plays);
            if (selectedItem.size() == 0) {
                return null;
            }

            String betName = null;
            // The default 5 serves 五中一, and every 中一 tab caps the selection at 8 numbers.
            int minCount = 5;
            String playCode;
            switch (tabItem.tabIndex) {
                case 0:
                    playCode = getPlayCode("208101");
                    betName = "三中一";
                    minCount = 3;
                    break;
                case 1:
                    playCode = getPlayCode("208102");
                    betName = "四中一";
                    minCount = 4;
                    break;
                case 2:
                    playCode = getPlayCode("208103");
                    betName = "五中一";
                    break;
                case 3:
                    playCode = getPlayCode("208104");
                    betName = "六中一";
                    minCount = 6;
                    break;
                default:
                    playCode = null;
                    minCount = 0;
            }

            if (selectedItem.size() < minCount) {
                throw new BetException(String.format(Locale.CHINA, "%s 请至少选择 %d 个号码", betName, minCount));
            } else if (selectedItem.size() > 8) {
                throw new BetException(String.format(Locale.CHINA, "%s 请最多选择 8 个号码", betName));
            }

            List<List<String>> ordered = MathUtil.combine(selectedItem, minCount);
            List<BetItemForShow> betList = new ArrayList<>();

            for (List<String> item : ordered) {
                BetItemForShow bet = new BetItemForShow();
                bet.name = StringUtil.join(item, ",");
                bet.code = playCode;
                // Shares the active tab's first play odds across all groups, as 自选不中 does.
                bet.odds = tabItem.tabs[tabItem.tabIndex].play[0].odds;
                bet.betName = String.format("%s %s", betName, bet.name);
                bet.betCount = 1;
                bet.playCateName = betName;

                betList.add(bet);
            }

            return betList;
        } else {
            // Panels that are not tabbed use the base class's bet list.
            return super.getShowBetList(showPlayItem);
        }
    }

    /**
     * Returns the names of board plays whose bet flag is set, in board order, and an empty list
     * rather than null when none are set; callers test that case with size() == 0.
     */
    private List<String> getSelectedPlayName(ShowPlay[] plays) {
        return Stream.of(plays)
                .filter(play -> play.bet)
                .map(play -> play.name)
                .collect(Collectors.toList());
    }
}
