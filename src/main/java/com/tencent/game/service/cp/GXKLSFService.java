/*
 * Builds the 广西快乐十分 betting screens on top of CPService: it adds a synthetic "lianmian" (两面)
 * category, regroups play categories into display items, and turns ball selections into bet items.
 * getShowPlayMap decides each item's shape by base code, and updateOdds, getShowBetList and
 * clearBet branch on the same 103101–103105 codes, because those items are ShowPlayItemOddPlay
 * objects with 21 selectable balls. A bet built by getShowBetList keeps a weak reference to its
 * item so that clearBet can later untick the balls it used.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemOddPlay;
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

/**
 * 广西快乐十分
 */
public class GXKLSFService extends CPService {
    public GXKLSFService() {
        // Inherited mapping, written as a quoted-key object literal, from the synthetic "lianmian"
        // category to the base play codes grouped under it.
        lmclPlayCodePlayCateCode = "{\n" + "      'lianmian': ['101101102', '101101103', '101101104'," +
                " '101101105', '101102102', '101102103', '101102104', '101102105', '101103102', '101103103', '101103104'," +
                " '101103105', '101104102', '101104103', '101104104', '101104105', '101105102', '101105103'," +
                " '101105104', '101105105', '102102', '102103']\n" + "    }";
    }

    @Override
    public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCateList) {
        // The list is grown by inserting at index 0, so "lianmian" is always the first category
        // shown, ahead of every server-supplied one.
        List<PlayCate> showCateList = Stream.of(playCateList).collect(Collectors.toList());
        //手动添加两面
        showCateList.add(0, new PlayCate("lianmian", "两面"));
        return showCateList;
    }

    @Override
    protected ShowPlayItemType getShowPlayItemType(String playCode) {
        String playBaseCode = getPlayBaseCode(playCode);
        // These six base codes are shown as number balls; every other code falls back to the
        // NORMAL layout.
        if (ArrayUtil.isContain(new String[] {"101101101", "101102101", "101103101", "101104101",
                "101105101", "102101"}, playBaseCode)) {
            return ShowPlayItemType.BALL;
        }
        return ShowPlayItemType.NORMAL;
    }

    /**
     * Groups six sub-categories under one title: each code is gameId, then code, then a suffix
     * from 102 to 107, and each name is the prefix plus a label. For example, code "101102" with
     * prefix "正码一" gives a first sub-category named "正码一大小" whose code ends in "101102102".
     */
    private ShowPlayItem makeLianmianPlayItem(String code, String namePrefix, Map<String, Play[]> playMap) {
        return combinePlayItem(namePrefix, new PlayCate[] {
                new PlayCate(String.format(Locale.CHINA, "%d%s102", gameId, code), String.format("%s大小", namePrefix)),
                new PlayCate(String.format(Locale.CHINA, "%d%s103", gameId, code), String.format("%s单双", namePrefix)),
                new PlayCate(String.format(Locale.CHINA, "%d%s104", gameId, code), String.format("%s尾大小", namePrefix)),
                new PlayCate(String.format(Locale.CHINA, "%d%s105", gameId, code), String.format("%s合单双", namePrefix)),
                new PlayCate(String.format(Locale.CHINA, "%d%s106", gameId, code), String.format("%s半特", namePrefix)),
                new PlayCate(String.format(Locale.CHINA, "%d%s107", gameId, code), String.format("%s色波", namePrefix))
        }, playMap);
    }

    @Override
    public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> playMap) {
        if ("lianmian".equals(playCate.code)) {
            //拼装两面
            return new ShowPlayItem[] {
                    makeLianmianPlayItem("101101", "特码", playMap),
                    makeLianmianPlayItem("101102", "正码一", playMap),
                    makeLianmianPlayItem("101103", "正码二", playMap),
                    makeLianmianPlayItem("101104", "正码三", playMap),
                    makeLianmianPlayItem("101105", "正码四", playMap),
                    combinePlayItem("总和", new PlayCate[] {
                            new PlayCate(getPlayCode("102102"), "总和单双"),
                            new PlayCate(getPlayCode("102103"), "总和大小")
                    }, playMap)
            };
        } else {
            String playBaseCode = getPlayBaseCode(playCate.code);
            if (ArrayUtil.isContain(new String[] {"101101", "101102", "101103", "101104", "101105"}, playBaseCode)) {
                // For these categories the play list is filed under the category code with "101"
                // appended, so the base class is handed that derived code and keeps the original
                // name.
                return super.getShowPlayMap(new PlayCate(String.format("%s101", playCate.code), playCate.name), playMap);
            } else if (ArrayUtil.isContain(new String[] {"103101", "103102", "103103", "103104", "103105"}, playBaseCode)) {
                // Multi-ball categories get a single item: 21 tickable balls with no per-ball
                // odds, plus the category's own plays from playMap as its odd plays.
                return new ShowPlayItem[] {
                        new ShowPlayItemOddPlay(playCate.name, playCate.code, ShowPlayItemType.BALL_NO_ODDS,
                                makeBallPlayList(), playMap.get(playCate.code))
                };
            } else if (ArrayUtil.isContain(new String[] {"104101", "104102", "104103", "104104", "104105"}, playBaseCode)) {
                // These become one combined item with two sub-groups, 四季 and 五行, whose codes are
                // the category code plus 101 and 102.
                return new ShowPlayItem[] {combinePlayItem(playCate.name, new PlayCate[] {
                        new PlayCate(String.format("%s101", playCate.code), String.format("%s四季", playCate.name)),
                        new PlayCate(String.format("%s102", playCate.code), String.format("%s五行", playCate.name))
                }, playMap)};
            } else {
                return super.getShowPlayMap(playCate, playMap);
            }
        }
    }

    @Override
    public void updateOdds(ShowPlayItem showPlayItem, double oddsPool, double categoryOddsPool) {
        String playBaseCode = getPlayBaseCode(showPlayItem.code);
        if (ArrayUtil.isContain(new String[] {"103101", "103102", "103103", "103104", "103105"}, playBaseCode)) {
            // The cast depends on getShowPlayMap having built a ShowPlayItemOddPlay for these
            // codes. Odds are recalculated on each odd play, because the balls themselves carry
            // none.
            for (ShowPlay oddPlay : ((ShowPlayItemOddPlay) showPlayItem).oddPlays) {
                oddPlay.odds = calculateOdds(oddPlay, oddsPool, categoryOddsPool);
            }
        } else {
            super.updateOdds(showPlayItem, oddsPool, categoryOddsPool);
        }
    }

    public ShowPlay[] makeBallPlayList() {
        // Ball "01" sits at index 0 and ball "21" at index 20. clearBet relies on this layout when
        // it maps a ball number n back to index n − 1.
        ShowPlay[] ball = new ShowPlay[21];
        for (int i = 1; i < 22; ++i) {
            ball[i - 1] = new ShowPlay("", String.format(Locale.CHINA, "%02d", i), "");
        }
        return ball;
    }

    @Override
    public List<BetItemForShow> getShowBetList(ShowPlayItem showPlayItem) throws BetException {
        String playBaseCode = getPlayBaseCode(showPlayItem.code);
        if (ArrayUtil.isContain(new String[] {"103101", "103102", "103103", "103104", "103105"}, playBaseCode)) {
            // The minimum is also the size of every generated combination. For example, 103102
            // accepts 3 to 8 balls and each bet uses exactly 3 of them.
            int minCount = 0, maxCount = 0;
            if ("103101".equals(playBaseCode)) {
                minCount = 2;
                maxCount = 12;
            } else if ("103102".equals(playBaseCode) || "103103".equals(playBaseCode)) {
                minCount = 3;
                maxCount = 8;
            } else if ("103104".equals(playBaseCode)) {
                minCount = 4;
                maxCount = 8;
            } else if ("103105".equals(playBaseCode)) {
                minCount = 5;
                maxCount = 8;
            }
            ShowPlayItemOddPlay item = (ShowPlayItemOddPlay) showPlayItem;
            List<String> selectedBall = getSelectedBall(item.showPlays);
            // With nothing ticked the method returns null rather than an empty list. A count
            // outside [minCount, maxCount] aborts with a BetException whose message names the
            // item.
            if (selectedBall.size() == 0) return null;
            else if (selectedBall.size() < minCount)
                throw new BetException(String.format(Locale.CHINA, "%s 至少选择 %d 个号码", item.name, minCount));
            else if (selectedBall.size() > maxCount)
                throw new BetException(String.format(Locale.CHINA, "%s 不能超过 %d 个号码", item.name, maxCount));
            // Each list returned by MathUtil.combine becomes one bet item with a count of 1, named
            // by its balls joined with commas.
            List<List<String>> combineList = MathUtil.combine(selectedBall, minCount);
            List<BetItemForShow> result = new ArrayList<>();
            for (List<String> list : combineList) {
                BetItemForShow betItemForShow = new BetItemForShow();
                betItemForShow.name = StringUtil.join(list, ",");
                betItemForShow.code = item.code;
                // Every combination takes the odds of the first odd play, so oddPlays must not be
                // empty.
                betItemForShow.odds = item.oddPlays[0].odds;
                betItemForShow.betName = String.format(Locale.CHINA, "%s\r\n%s", item.name, betItemForShow.name);
                betItemForShow.betCount = 1;
                betItemForShow.playCateName = item.name;
                // The reference is weak, so holding a bet does not keep its display item alive.
                betItemForShow.forRemoveBetDataRef = new WeakReference<>(item);
                result.add(betItemForShow);
            }
            return result;
        } else {
            return super.getShowBetList(showPlayItem);
        }
    }

    /**
     * 获取已经选择的球
     *
     * @param allBets 所有的投注项
     * @return 已选择项的name列表
     */
    private List<String> getSelectedBall(ShowPlay[] allBets) {
        return Stream.of(allBets).filter(showPlay -> showPlay.bet).map(showPlay -> showPlay.name).collect(Collectors.toList());
    }

    @Override
    public void clearBet(BetItemForShow betInfo) {
        String playBaseCode = getPlayBaseCode(betInfo.code);
        if (ArrayUtil.isContain(new String[] {"103101", "103102", "103103", "103104", "103105"}, playBaseCode)) {
            // If the item has already been collected, the bet is dropped without touching any ball
            // state.
            ShowPlayItemOddPlay item = (ShowPlayItemOddPlay) betInfo.forRemoveBetDataRef.get();
            if (item != null) {
                for (int i : StringUtil.parse2IntArray(betInfo.name)) {
                    // The bet name holds comma-joined ball numbers such as "03,07". Each parsed
                    // number n clears the bet flag at index n − 1.
                    item.showPlays[i - 1].bet = false;
                }
            }
        } else {
            super.clearBet(betInfo);
        }
    }
}
