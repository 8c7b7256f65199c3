/*
 * Builds the betting panel for the single "xy28" category on top of CPService, and gives special
 * handling to the three-position pick whose base code is 104. getShowPlayMap puts four display
 * items together from playMap and attaches a listener to the 104 item that governs which balls
 * stay enabled. updateOdds, getShowBetList and clearBet each check the item's base code and take
 * their own path only for 104; every other code goes to CPService. getShowBetList writes each bet
 * name as "a,b,c", and clearBet parses that name back into ball indexes, so the two methods must
 * keep the same format.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemMultiple;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.exception.BetException;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Collectors;
import com.tencent.game.util.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PCDDService extends CPService {

  public PCDDService() {
    // Sets the inherited lmclPlayCodePlayCateCode to a single-quoted map text that lists base
    // codes 101101 and 101102 under the key "xy28".
    lmclPlayCodePlayCateCode = "{\n"
        + "      'xy28': ['101101', '101102']\n"
        + "    }";
  }

  @Override public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCateEntities) {
    // playCateEntities is ignored: the result is always a new one-element list that holds only the
    // xy28 category.
    List<PlayCate> playCateForShow = new ArrayList<>();
    PlayCate playCateForShow1 = new PlayCate("xy28", "幸运28");
    playCateForShow.add(playCateForShow1);
    return playCateForShow;
  }

  @Override protected ShowPlayItemType getShowPlayItemType(String playCode) {
    return super.getShowPlayItemType(playCode);
  }

  @Override public ShowPlayItem[] getShowPlayMap(PlayCate playCateEntity, Map<String, Play[]> playMap) {
    if ("xy28".equals(playCateEntity.code)) {
      PlayCate playCate = new PlayCate(getPlayCode("103"), "特码");
      // Only the first item the parent builds for code 103 is kept, and its type is switched to
      // PCDD_BALL.
      ShowPlayItem item = super.getShowPlayMap(playCate, playMap)[0];
      item.type = ShowPlayItemType.PCDD_BALL;
      PlayCate playCateT7 = new PlayCate(getPlayCode("104"), "特码三包");
      // Each of the three positions gets its own fresh 28-ball array from makeBallPlayList, so a
      // bet flag set in one position never shows up in another.
      ShowPlayItemMultiple multipleItem =
          new ShowPlayItemMultiple(playCateT7.code, playCateT7.name, playMap.get(playCateT7.code),
              ShowPlayItemType.PCDD_BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[] {
              new ShowPlayItemMultiple.LayBall("第一位", makeBallPlayList()),
              new ShowPlayItemMultiple.LayBall("第二位", makeBallPlayList()),
              new ShowPlayItemMultiple.LayBall("第三位", makeBallPlayList()) });
      // 同一个号码只能在一个位置上选中
      multipleItem.betContentChangeListener = item1 -> {
        // For each number from 0 to 27: if no position has it bet, it is re-enabled everywhere;
        // otherwise only the position that holds it stays enabled. For example, ticking 5 in the
        // second position leaves 5 disabled in the first and third positions until it is unticked.
        for (int i = 0; i < 28; i++) {
          if (!item1.layBalls[0].plays[i].bet
              && !item1.layBalls[1].plays[i].bet
              && !item1.layBalls[2].plays[i].bet) {
            item1.layBalls[0].plays[i].betEnable = true;
            item1.layBalls[1].plays[i].betEnable = true;
            item1.layBalls[2].plays[i].betEnable = true;
            continue;
          }
          for (int b = 0;b < 3;b++) {
            item1.layBalls[b].plays[i].betEnable = item1.layBalls[b].plays[i].bet;
          }
        }
      };
      // Display order is the mixed group of nine 1011xx codes, then the parent's item for code
      // 102, then the 103 ball item, then the three-position item.
      return new ShowPlayItem[] {
          combinePlayItem("混合", new PlayCate[]{
              new PlayCate(getPlayCode("101101"), "大小"),
              new PlayCate(getPlayCode("101102"), "单双"),
              new PlayCate(getPlayCode("101103"), "大单"),
              new PlayCate(getPlayCode("101104"), "小单"),
              new PlayCate(getPlayCode("101105"), "极大"),
              new PlayCate(getPlayCode("101107"), "极小"),
              new PlayCate(getPlayCode("101108"), "小双"),
              new PlayCate(getPlayCode("101109"), "大双"),
              new PlayCate(getPlayCode("101106"), "豹子"),
          }, playMap),
          super.getShowPlayMap(new PlayCate(getPlayCode("102"), "波色"), playMap)[0],
          item,
          multipleItem
      };
    } else {
      return super.getShowPlayMap(playCateEntity, playMap);
    }
  }

  public ShowPlay[] makeBallPlayList() {
    ShowPlay[] plays = new ShowPlay[28];
    for (int i = 0; i < 28; i++) {
      // The name is the index as text ("0" to "27"). clearBet parses these names straight back
      // into array indexes, so ball i must keep name i.
      plays[i] = new ShowPlay("", String.valueOf(i), "");
    }
    return plays;
  }

  // 特码三包：逐个重新计算赔率
  @Override public void updateOdds(ShowPlayItem item, double oddsAverage, double oddsMax) {
    // The cast assumes every item with base code 104 was built as a ShowPlayItemMultiple, as
    // getShowPlayMap does.
    if ("104".equals(getPlayBaseCode(item.code))) {
      ShowPlayItemMultiple itemMultiple = (ShowPlayItemMultiple)item;
      for (ShowPlay play : itemMultiple.plays) {
        play.odds = calculateOdds(play, oddsAverage, oddsMax);
      }
    } else {
      super.updateOdds(item, oddsAverage, oddsMax);
    }
  }

  @Override public List<BetItemForShow> getShowBetList(ShowPlayItem item) throws BetException {
    if ("104".equals(getPlayBaseCode(item.code))) { // 特码三包
      ShowPlayItemMultiple itemMultiple = (ShowPlayItemMultiple)item;
      List<String> s1ListChecked = getSelectedBall(itemMultiple.layBalls[0].plays);
      List<String> s2ListChecked = getSelectedBall(itemMultiple.layBalls[1].plays);
      List<String> s3ListChecked = getSelectedBall(itemMultiple.layBalls[2].plays);
      // If all three positions are empty, it returns null, meaning there is nothing to bet. If
      // only some are empty, it throws for the first empty position, checking positions in the
      // order 1, 2, 3.
      if (s1ListChecked.size() == 0 && s2ListChecked.size() == 0 && s3ListChecked.size() == 0 ) {
        return null;
      } else if (s1ListChecked.size() == 0) {
        throw new BetException("第一位请至少选择一个球");
      } else if (s2ListChecked.size() == 0) {
        throw new BetException("第二位请至少选择一个球");
      } else if (s3ListChecked.size() == 0) {
        throw new BetException("第三位请至少选择一个球");
      } else {
        List<BetItemForShow> list = new ArrayList<>();
        // Builds one bet per combination, so 2, 1 and 3 balls selected give 2×1×3 = 6 bets named
        // like "3,7,12". Every bet takes the odds of plays[0].
        for (String s1 : s1ListChecked) {
          for (String s2 : s2ListChecked) {
            for (String s3 : s3ListChecked) {
              BetItemForShow betItem = new BetItemForShow();
              betItem.name = String.format("%s,%s,%s", s1, s2, s3);
              betItem.code = itemMultiple.code;
              betItem.odds = itemMultiple.plays[0].odds;
              betItem.betName =
                  String.format(Locale.CHINA, "%s\r\n%s", itemMultiple.name, betItem.name);
              betItem.betCount = 1;
              betItem.playCateName = itemMultiple.name;
              // A weak reference lets the panel item be garbage-collected while bets still exist;
              // clearBet then skips unsetting the balls.
              betItem.forRemoveBetDataRef = new WeakReference<>(itemMultiple);
              list.add(betItem);
            }
          }
        }
        return list;
      }
    } else {
      return super.getShowBetList(item);
    }
  }

  private List<String> getSelectedBall(ShowPlay[] plays) {
    // Returns the names of the balls whose bet flag is set, in array order, which is ascending
    // number.
    return Stream
        .of(plays)
        .filter(showPlay -> showPlay.bet)
        .map(play -> play.name).collect(Collectors.toList());
  }

  @Override public void clearBet(BetItemForShow item) {
    if ("104".equals(getPlayBaseCode(item.code))) { // 特码三包
      ShowPlayItemMultiple itemMultiple = (ShowPlayItemMultiple)item.forRemoveBetDataRef.get();
      if (itemMultiple != null) {
        // Turns a name such as "3,7,12" into indexes 3, 7 and 12, one for each position.
        int[] pos = StringUtil.parse2IntArray(item.name);
        itemMultiple.layBalls[0].plays[pos[0]].bet = false;
        itemMultiple.layBalls[1].plays[pos[1]].bet = false;
        itemMultiple.layBalls[2].plays[pos[2]].bet = false;
      }
    }
    // The parent's clearBet runs for every bet, including 104 bets after their balls have been
    // unset.
    super.clearBet(item);
  }
}
