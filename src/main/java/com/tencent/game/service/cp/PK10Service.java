/*
 * Builds the PK10 betting panel on top of CPService and adds two synthetic categories, "zhenghe"
 * and "yidaoshi", whose items are put together from static PlayCateSimple tables. makeShowPlayMap
 * walks a table group by group. It prefixes each child base code with gameId, asks CPService for
 * that play's item, and merges the children's plays into one item that takes the group's name,
 * type and hideTitle. Any other category goes straight to CPService. getShowPlayItemType marks the
 * eleven base codes in colorBallBaseCode as PK10_BALL and defers to the parent for the rest.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.PlayCateSimple;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.stream.Stream;

import java.util.List;
import java.util.Map;

public class PK10Service extends CPService {

  /**
   * Eleven base codes, 101101 through 111101. Only getShowPlayItemType checks membership, and any
   * code in the list is shown as PK10_BALL.
   */
  private static final String[] colorBallBaseCode = new String[] {
      "101101", "102101", "103101", "104101", "105101", "106101",
      "107101", "108101", "109101", "110101", "111101"
  };

  /**
   * Ten groups, one for each finishing position. Each has a single ball child code from 102101 to
   * 111101, a false flag and the explicit type PK10_BALL.
   */
  private static final PlayCateSimple[] yidaoshi = {
      new PlayCateSimple(
          "冠军",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("冠军", "102101")
          }
      ),
      new PlayCateSimple(
          "亚军",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("亚军", "103101")
          }
      ),
      new PlayCateSimple(
          "第三名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第三名", "104101")
          }
      ),
      new PlayCateSimple(
          "第四名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第四名", "105101")
          }
      ),
      new PlayCateSimple(
          "第五名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第五名", "106101")
          }
      ),
      new PlayCateSimple(
          "第六名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第六名", "107101")
          }
      ),
      new PlayCateSimple(
          "第七名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第七名", "108101")
          }
      ),
      new PlayCateSimple(
          "第八名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第八名", "109101")
          }
      ),
      new PlayCateSimple(
          "第九名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第九名", "110101")
          }
      ),
      new PlayCateSimple(
          "第十名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第十名", "111101")
          }
      )
  };

  /**
   * Twenty groups that alternate between a position's ball group and a flagged group for its side
   * bets, which has no type argument. Positions one to five have three side codes (xx102, xx103,
   * xx104), while positions six to ten have only xx102 and xx103.
   */
  private static final PlayCateSimple[] zhenghe = {
      new PlayCateSimple(
          "冠军",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("冠军", "102101")
          }
      ),
      new PlayCateSimple(
          "冠军",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("冠军单双", "102102"),
              new PlayCateSimple("冠军大小", "102103"),
              new PlayCateSimple("冠军龙虎", "102104")
          }
      ),
      new PlayCateSimple(
          "亚军",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("亚军", "103101")
          }
      ),
      new PlayCateSimple(
          "亚军",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("亚军单双", "103102"),
              new PlayCateSimple("亚军大小", "103103"),
              new PlayCateSimple("亚军龙虎", "103104")
          }
      ),
      new PlayCateSimple(
          "第三名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第三名", "104101")
          }
      ),
      new PlayCateSimple(
          "第三名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第三名单双", "104102"),
              new PlayCateSimple("第三名大小", "104103"),
              new PlayCateSimple("第三名龙虎", "104104")
          }
      ),
      new PlayCateSimple(
          "第四名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第四名", "105101")
          }
      ),
      new PlayCateSimple(
          "第四名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第四名单双", "105102"),
              new PlayCateSimple("第四名大小", "105103"),
              new PlayCateSimple("第四名龙虎", "105104")
          }
      ),
      new PlayCateSimple(
          "第五名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第五名", "106101")
          }
      ),
      new PlayCateSimple(
          "第五名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第五名单双", "106102"),
              new PlayCateSimple("第五名大小", "106103"),
              new PlayCateSimple("第五名龙虎", "106104")
          }
      ),
      new PlayCateSimple(
          "第六名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第六名", "107101")
          }
      ),
      new PlayCateSimple(
          "第六名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第六名单双", "107102"),
              new PlayCateSimple("第六名大小", "107103")
          }
      ),
      new PlayCateSimple(
          "第七名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第七名", "108101")
          }
      ),
      new PlayCateSimple(
          "第七名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第七名单双", "108102"),
              new PlayCateSimple("第七名大小", "108103")
          }
      ),
      new PlayCateSimple(
          "第八名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第八名", "109101")
          }
      ),
      new PlayCateSimple(
          "第八名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第八名单双", "109102"),
              new PlayCateSimple("第八名大小", "109103")
          }
      ),
      new PlayCateSimple(
          "第九名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第九名", "110101")
          }
      ),
      new PlayCateSimple(
          "第九名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第九名单双", "110102"),
              new PlayCateSimple("第九名大小", "110103")
          }
      ),
      new PlayCateSimple(
          "第十名",
          false,
          ShowPlayItemType.PK10_BALL,
          new PlayCateSimple[] {
              new PlayCateSimple("第十名", "111101")
          }
      ),
      new PlayCateSimple(
          "第十名",
          true,
          new PlayCateSimple[] {
              new PlayCateSimple("第十名单双", "111102"),
              new PlayCateSimple("第十名大小", "111103")
          }
      )
  };

  public PK10Service() {
    // The "zhenghe" list holds the same 25 side-bet codes as the zhenghe table (5×3 + 5×2). A
    // separate "101" key lists 101102 and 101103.
    lmclPlayCodePlayCateCode = "{\n"
        + "      'zhenghe': [\n"
        + "        '102102', '102103', '102104',\n"
        + "        '103102', '103103', '103104',\n"
        + "        '104102', '104103', '104104',\n"
        + "        '105102', '105103', '105104',\n"
        + "        '106102', '106103', '106104',\n"
        + "        '107102', '107103', '108102',\n"
        + "        '108103', '109102', '109103',\n"
        + "        '110102', '110103', '111102', '111103'\n"
        + "      ],\n"
        + "      '101': ['101102', '101103']\n"
        + "    }";
  }

  @Override public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCateEntities) {
    // Inserting both entries at index 0 means "zhenghe" ends up first and "yidaoshi" second, ahead
    // of the parent's categories. This requires the parent to return a list that allows insertion.
    List<PlayCate> playCateForShow = super.getShowPlayCateInfo(playCateEntities);
    playCateForShow.add(0, new PlayCate("yidaoshi", "1-10名"));
    playCateForShow.add(0, new PlayCate("zhenghe", "整合"));
    return playCateForShow;
  }

  @Override public ShowPlayItem[] getShowPlayMap(PlayCate playCateEntity, Map<String, Play[]> playMap) {
    return makeShowPlayMap(playCateEntity, playMap);
  }

  private ShowPlayItem[] makeShowPlayMap(PlayCate superPlayCate, Map<String, Play[]> playMap) {
    ShowPlayItem[] showPlayItems;
    // The result array has one slot per table group, and group i fills slot i.
    if ("zhenghe".equals(superPlayCate.code)) {
      showPlayItems = new ShowPlayItem[zhenghe.length];
    } else if ("yidaoshi".equals(superPlayCate.code)) {
      showPlayItems = new ShowPlayItem[yidaoshi.length];
    } else {
      return super.getShowPlayMap(superPlayCate, playMap);
    }
    PlayCateSimple[] playCateSimples = "zhenghe".equals(superPlayCate.code) ? zhenghe : yidaoshi;
    if ("zhenghe".equals(superPlayCate.code) || "yidaoshi".equals(superPlayCate.code)){
      // 把每个分组下的子玩法合并成一个展示项
      Stream.of(playCateSimples)
          .forEach((parent, i) -> {
            // A one-element array acts as a holder that the inner lambda can assign to.
            ShowPlayItem[] item = new ShowPlayItem[] { null };
            Stream.of(parent.childPlayCates)
                .forEach(showPlayCate -> {
                  // Builds the full play code from the decimal gameId followed by the base code;
                  // for example, gameId 50 and "102101" give "50102101".
                  String playCode = String.format("%d%s", gameId, showPlayCate.baseCode);
                  if (item[0] == null) {
                    PlayCate playCate = new PlayCate(playCode, parent.name);
                    // The first child's item becomes the group's item. Each later child adds only
                    // its showPlays, in table order, so for example the plays for 102102, then
                    // 102103, then 102104 end up in one item.
                    item[0] = super.getShowPlayMap(playCate, playMap)[0];
                  } else {
                    PlayCate playCate = new PlayCate(playCode, parent.name);
                    ShowPlayItem another = super.getShowPlayMap(playCate, playMap)[0];
                    item[0].showPlays =
                        ArrayUtil.concat(ShowPlay.class, item[0].showPlays, another.showPlays);
                  }
                });
            // Name, type and hide flag come from the group and overwrite whatever the parent set
            // for the first child.
            item[0].type = parent.type;
            item[0].name = parent.name;
            item[0].hideTitle = parent.hideTitle;
            showPlayItems[i] = item[0];
          });
    }
    return showPlayItems;
  }

  @Override protected ShowPlayItemType getShowPlayItemType(String playCode) {
    // The base code is taken from the full play code first, because colorBallBaseCode holds base
    // codes without the gameId prefix.
    if (ArrayUtil.isContain(colorBallBaseCode, getPlayBaseCode(playCode))) {
      return ShowPlayItemType.PK10_BALL;
    } else {
      return super.getShowPlayItemType(playCode);
    }
  }
}
