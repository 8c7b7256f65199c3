/*
 * Adapts the CPService play layout for one lottery type by merging several play categories into a
 * built-in 'zhenghe' tab. getShowPlayCateInfo removes the gameId+'110' category from the tab list
 * and puts 'zhenghe' first. getShowPlayMap then rebuilds that tab from the zhenghe table: it asks
 * the base class for each child category and concatenates the plays within each group.
 * getShowPlayItemType marks the categories listed in ballTypePlayCateCodes as BALL items. The
 * inherited gameId must be set before these methods run, because every category code is built by
 * prefixing it.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.PlayCateSimple;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.stream.Collectors;
import com.tencent.game.util.stream.Stream;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SSCService extends CPService {
    /**
     * These are compared with the result of getPlayBaseCode in getShowPlayItemType. A match on any
     * entry makes the item BALL, and anything else is NORMAL.
     */
    private static final String[] ballTypePlayCateCodes = new String[]{"101101", "101102", "101103", "101104", "102101", "103101", "104101", "105101", "106101"};

    /**
     * Each top-level entry becomes one ShowPlayItem. The item takes its name from the first
     * argument and its hideTitle from the boolean, and its children's base codes are prefixed with
     * gameId to find their plays. Entries that share a name, such as the two 万位 groups, stay
     * separate items in this order.
     */
    private static final PlayCateSimple[] zhenghe = new PlayCateSimple[]{
            new PlayCateSimple("万位", false, new PlayCateSimple[]{
                    new PlayCateSimple("万定位", "102101")
            }),
            new PlayCateSimple("万位", true, new PlayCateSimple[]{
                    new PlayCateSimple("万单双", "102102"),
                    new PlayCateSimple("万大小", "102103"),
                    new PlayCateSimple("万质合", "102104")
            }),
            new PlayCateSimple("千位", false, new PlayCateSimple[]{
                    new PlayCateSimple("千定位", "103101")
            }),
            new PlayCateSimple("千位", true, new PlayCateSimple[]{
                    new PlayCateSimple("千单双", "103102"),
                    new PlayCateSimple("千大小", "103103"),
                    new PlayCateSimple("千质合", "103104")
            }),
            new PlayCateSimple("百位", false, new PlayCateSimple[]{
                    new PlayCateSimple("百定位", "104101")
            }),
            new PlayCateSimple("百位", true, new PlayCateSimple[]{
                    new PlayCateSimple("百单双", "104102"),
                    new PlayCateSimple("百大小", "104103"),
                    new PlayCateSimple("百质合", "104104")
            }),
            new PlayCateSimple("十位", false, new PlayCateSimple[]{
                    new PlayCateSimple("十定位", "105101")
            }),
            new PlayCateSimple("十位", true, new PlayCateSimple[]{
                    new PlayCateSimple("十单双", "105102"),
                    new PlayCateSimple("十大小", "105103"),
                    new PlayCateSimple("十质合", "105104")
            }),
            new PlayCateSimple("个位", false, new PlayCateSimple[]{
                    new PlayCateSimple("个定位", "106101")
            }),
            new PlayCateSimple("个位", true, new PlayCateSimple[]{
                    new PlayCateSimple("个单双", "106102"),
                    new PlayCateSimple("个大小", "106103"),
                    new PlayCateSimple("个质合", "106104")
            }),
            new PlayCateSimple("总和、龙虎", false, new PlayCateSimple[]{
                    new PlayCateSimple("总和单双", "110101"),
                    new PlayCateSimple("总和大小", "110102"),
                    new PlayCateSimple("龙1vs虎5", "110103"),
            })
    };


    public SSCService() {
        // Under the 'zhenghe' key, this lists exactly the child base codes of the zhenghe table
        // other than the five 定位 codes.
        lmclPlayCodePlayCateCode = "{\n" +
                "      'zhenghe': ['102102', '102103', '102104', '103102', '103103', '103104', '104102', '104103', '104104', '105102', '105103', '105104', '106102', '106103', '106104', '110101', '110102', '110103']\n" +
                "    }";
    }

    @Override
    public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCates) {
        // For example, gameId 1 gives '1110', the category whose 总和单双, 总和大小 and 龙虎 plays appear
        // inside the 'zhenghe' tab instead of as a tab of their own.
        String raceKindGroup = String.format("%s110", gameId);
        List<PlayCate> playCateList = Stream.of(playCates).filter(playCate -> !raceKindGroup.equals(playCate.code)).collect(Collectors.toList());
        // Inserted at index 0 so the merged tab is listed before every remaining category.
        playCateList.add(0, new PlayCate("zhenghe", "整合"));
        return playCateList;
    }

    @Override
    protected ShowPlayItemType getShowPlayItemType(String playCode) {
        String baseCode = getPlayBaseCode(playCode);
        // This project's findFirst is compared with null, so a non-null result means one of the
        // codes equalled the base code.
        if (Stream.of(ballTypePlayCateCodes).filter(code -> code.equals(baseCode)).findFirst() != null) {
            return ShowPlayItemType.BALL;
        }
        return ShowPlayItemType.NORMAL;
    }


    @Override
    public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> playMap) {
        if ("zhenghe".equals(playCate.code)) {
            PlayCateSimple[] playCateSimples = zhenghe;
            ShowPlayItem[] showPlayItems = new ShowPlayItem[playCateSimples.length];
            // The index from forEach places each group in the same slot it has in the zhenghe
            // table, so the output order follows the table.
            Stream.of(playCateSimples).forEach((playCateSimple, i) -> {
                // A one-element array lets the inner lambda replace the accumulated item, because
                // captured locals must be effectively final.
                final ShowPlayItem[] _showPlayItem = {null};
                Stream.of(playCateSimple.childPlayCates).forEach(childPlayCateSimple -> {
                            String code = String.format(Locale.CHINA, "%d%s", gameId, childPlayCateSimple.baseCode);
                            ShowPlayItem[] showPlayItems1 = null;
                            // The first child's item becomes the group's item, and later children
                            // append their showPlays to it. For example, the second 万位 group with
                            // gameId 1 yields the plays of 1102102, then those of 1102103, then
                            // those of 1102104. Only element [0] of each base-class result is
                            // used.
                            if (_showPlayItem[0] == null) {
                                showPlayItems1 = super.getShowPlayMap(new PlayCate(code, playCateSimple.name), playMap);
                                _showPlayItem[0] = showPlayItems1[0];
                            } else {
                                showPlayItems1 = super.getShowPlayMap(new PlayCate(code, playCateSimple.name), playMap);
                                _showPlayItem[0].showPlays = ArrayUtil.concat(ShowPlay.class, new ShowPlay[][]{_showPlayItem[0].showPlays, showPlayItems1[0].showPlays});
                            }
                        }
                );
                // Set after merging so that the table's name and hideTitle replace whatever the
                // base class put on the first child's item.
                _showPlayItem[0].name = playCateSimple.name;
                _showPlayItem[0].hideTitle = playCateSimple.hideTitle;
                showPlayItems[i] = _showPlayItem[0];
            });
            return showPlayItems;
        } else {
            // Every category other than 'zhenghe' uses the base-class layout unchanged.
            return super.getShowPlayMap(playCate, playMap);
        }
    }
}
