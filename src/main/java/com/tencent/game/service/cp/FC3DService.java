/*
 * Specializes the lottery service for a three-digit game with hundreds, tens and units positions.
 * It builds display items for each play category, expands the player's ticked balls into bet
 * items, refreshes odds and unticks balls when a bet is removed. Each override reduces the
 * category code with getPlayBaseCode and branches on that base code, handing any other code to
 * CPService. Positional plays (102102–102104, 103104) use ShowPlayItemMultiple rows of digits 0–9
 * from makeNumberPlayList, and clearBet reads the digits back out of the bet name that
 * getShowBetList wrote. The group plays 103102 and 103103 yield one bet whose odds are divided by
 * a value that depends on how many balls are ticked.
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
import com.tencent.game.util.ArrayUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.stream.Collectors;
import com.tencent.game.util.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FC3DService extends CPService {

  public FC3DService() {
    // Sets the inherited lookup of play codes to their category codes: '101' lists the nine codes
    // 101 + (102–104) + (102–104), while '104' and '105' each list two.
    this.lmclPlayCodePlayCateCode = "{\n" +
      "      '101': ['101102102', '101102103', '101102104', '101103102', '101103103', '101103104', '101104102', '101104103', '101104104'],\n" +
      "      '104': ['104102', '104103'],\n" +
      "      '105': ['105102', '105103']\n" +
      "    }";
  }

  @Override
  protected ShowPlayItemType getShowPlayItemType(String playCateCode) {
    String playBaseCode = this.getPlayBaseCode(playCateCode);
    // These base codes are drawn as plain balls; any other code gets the parent's type.
    if ("104101".equals(playBaseCode) || "105101".equals(playBaseCode) || "106".equals(playBaseCode))
      return ShowPlayItemType.BALL;
    return super.getShowPlayItemType(playCateCode);
  }

  @Override
  public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> playMap) {
    String playBaseCode = this.getPlayBaseCode(playCate.code);
    if ("101101".equals(playBaseCode)) {
      // The category code is replaced by the code getPlayCode builds from "101101101". playMap
      // must hold that code with at least one play, or the [0] lookup fails.
      String newPlayCode = this.getPlayCode("101101101");
      String name = playMap.get(newPlayCode)[0].cateName;
      ShowPlayItem[] items = super.getShowPlayMap(new PlayCate(newPlayCode, name), playMap);
      items[0].type = ShowPlayItemType.BALL;
      return items;
    } else if (ArrayUtil.isContain(new String[]{"101102", "101103", "101104"}, playBaseCode)) {
      // Sub-codes are the category code plus a suffix, so category "101102" reads "101102101" for
      // the first row and "101102102" to "101102104" for the merged row.
      String newPlayCode = String.format("%s101", playCate.code);
      String cateName1 = playMap.get(newPlayCode)[0].cateName;
      ShowPlayItem[] items1 = super.getShowPlayMap(new PlayCate(newPlayCode, cateName1), playMap);
      items1[0].type = ShowPlayItemType.BALL;

      newPlayCode = String.format("%s102", playCate.code);
      String name = playMap.get(newPlayCode)[0].cateName;
      ShowPlayItem[] items2 = super.getShowPlayMap(new PlayCate(newPlayCode, name), playMap);
      ShowPlayItem item2 = items2[0];
      // The second item's title is hidden because the 102, 103 and 104 sub-plays are shown as one
      // continuous row under the first item.
      item2.hideTitle = true;

      // 同百十个，需要连成一行显示
      newPlayCode = String.format("%s103", playCate.code);
      String cateName2 = playMap.get(newPlayCode)[0].cateName;
      // Only the first item of each parent result is used; its balls are appended after those
      // already gathered, keeping 102, 103, 104 order.
      item2.showPlays = ArrayUtil.concat(ShowPlay.class, new ShowPlay[][]{
        item2.showPlays,
        super.getShowPlayMap(new PlayCate(newPlayCode, cateName2), playMap)[0].showPlays
      });

      newPlayCode = String.format("%s104", playCate.code);
      String cateName3 = playMap.get(newPlayCode)[0].cateName;
      item2.showPlays = ArrayUtil.concat(ShowPlay.class, new ShowPlay[][]{
        item2.showPlays,
        super.getShowPlayMap(new PlayCate(newPlayCode, cateName3), playMap)[0].showPlays
      });

      // The result is always two items: the 101 row and the merged row.
      return new ShowPlayItem[]{items1[0], item2};
    } else if ("102102".equals(playBaseCode)) {
      // Two digit rows, hundreds and tens, sharing the category's plays; the other two-position
      // plays differ only in which positions they label.
      return new ShowPlayItem[]{new ShowPlayItemMultiple(
        playCate.code, playCate.name, playMap.get(playCate.code), ShowPlayItemType.BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[]{
        new ShowPlayItemMultiple.LayBall("百", this.makeNumberPlayList()),
        new ShowPlayItemMultiple.LayBall("拾", this.makeNumberPlayList())
      }
      )};
    } else if ("102103".equals(playBaseCode)) {
      return new ShowPlayItem[]{new ShowPlayItemMultiple(
        playCate.code, playCate.name, playMap.get(playCate.code), ShowPlayItemType.BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[]{
        new ShowPlayItemMultiple.LayBall("百", this.makeNumberPlayList()),
        new ShowPlayItemMultiple.LayBall("个", this.makeNumberPlayList())
      }
      )};
    } else if ("102104".equals(playBaseCode)) {
      return new ShowPlayItem[]{new ShowPlayItemMultiple(
        playCate.code, playCate.name, playMap.get(playCate.code), ShowPlayItemType.BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[]{
        new ShowPlayItemMultiple.LayBall("拾", this.makeNumberPlayList()),
        new ShowPlayItemMultiple.LayBall("个", this.makeNumberPlayList())
      }
      )};
    } else if ("103104".equals(playBaseCode)) {
      // Three digit rows, hundreds, tens and units, for the three-position play.
      return new ShowPlayItem[]{new ShowPlayItemMultiple(
        playCate.code, playCate.name, playMap.get(playCate.code), ShowPlayItemType.BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[]{
        new ShowPlayItemMultiple.LayBall("百", this.makeNumberPlayList()),
        new ShowPlayItemMultiple.LayBall("拾", this.makeNumberPlayList()),
        new ShowPlayItemMultiple.LayBall("个", this.makeNumberPlayList())
      }
      )};
    } else if ("103102".equals(playBaseCode) || "103103".equals(playBaseCode)) {// 可选号码 0-9，一共 10 个
      // The ten balls are all built from plays[0], so they share one play and its odds; showOdds
      // is set so that odds is displayed despite the no-odds type.
      Play[] plays = playMap.get(playCate.code);
      ShowPlayItem item = new ShowPlayItem();
      item.code = playCate.code;
      item.name = playCate.name;
      item.type = ShowPlayItemType.BALL_NO_ODDS;
      item.showOdds = true;
      item.showPlays = new ShowPlay[10];
      for (int i = 0; i < item.showPlays.length; i++) {
        ShowPlay showPlay = new ShowPlay(plays[0], playCate.name);
        showPlay.name = String.valueOf(i);// 显示名称
        // The value sent for a ball is its digit, the same as its label.
        showPlay.value = showPlay.name;// 实际选择的值
        item.showPlays[i] = showPlay;
      }
      return new ShowPlayItem[]{item};
    }

    return super.getShowPlayMap(playCate, playMap);
  }

  @Override
  public List<BetItemForShow> getShowBetList(ShowPlayItem selection) throws BetException {
    String playBaseCode = this.getPlayBaseCode(selection.code);

    if (ArrayUtil.isContain(new String[]{"102102", "102103", "102104"}, playBaseCode)) {// 两个位置的号码组合
      ShowPlayItemMultiple multi = (ShowPlayItemMultiple) selection;
      List<String> topList = this.getSelectedPlayName(multi.layBalls[0].plays);
      List<String> unList = this.getSelectedPlayName(multi.layBalls[1].plays);
      // Null is returned only when both rows are empty; if just one row is empty the nested loops
      // add nothing and an empty list comes back.
      if (topList.size() == 0 && unList.size() == 0) return null;
      List<BetItemForShow> betList = new ArrayList<>();
      // One bet per pair of digits: tens {1,2} with units {5} gives "1,5" and "2,5", each at the
      // play's single odds.
      for (String top : topList) {
        for (String un : unList) {
          BetItemForShow betItem = new BetItemForShow();
          betItem.name = String.format("%s,%s", top, un);
          betItem.code = multi.code;
          betItem.odds = multi.plays[0].odds;
          betItem.betName = String.format("%s %s", multi.name, betItem.name);
          betItem.betCount = 1;
          betItem.playCateName = multi.name;
          // A weak reference back to the selection lets clearBet untick its balls without keeping
          // the selection alive.
          betItem.forRemoveBetDataRef = new WeakReference<>(multi);
          betList.add(betItem);
        }
      }
      return betList;
    } else if ("103102".equals(playBaseCode)) {// 组选三
      List<String> selectedList = this.getSelectedPlayName(selection.showPlays);
      if (selectedList.size() == 0) return null;
      // Zero ticked balls returns null before this check, so only counts 1 to 4 raise the error.
      if (selectedList.size() < 5) throw new BetException("组选三最少选择五位号码");
      float odd1 = Float.parseFloat(selection.showPlays[0].odds);
      // The odds is the first ball's odds divided by MathUtil.cNxN(ticked count, 2) and formatted
      // by oddFix; all ten balls come from the same play, so the first ball stands for all.
      String odds = MathUtil.oddFix(odd1 / MathUtil.cNxN(selectedList.size(), 2));
      BetItemForShow betItem = new BetItemForShow();
      betItem.name = StringUtil.join(selectedList, ",");
      betItem.code = selection.code;
      betItem.odds = odds;
      // The bet name puts the category name and the joined digits on separate lines using a CRLF
      // break.
      betItem.betName = String.format("%s\r\n%s", selection.name, betItem.name);
      betItem.betCount = 1;
      betItem.playCateName = selection.name;
      betItem.forRemoveBetDataRef = new WeakReference<>(selection);

      List<BetItemForShow> betList = new ArrayList<>();
      betList.add(betItem);
      return betList;
    } else if ("103103".equals(playBaseCode)) {// 组选六
      List<String> selectedList = this.getSelectedPlayName(selection.showPlays);
      if (selectedList.size() == 0)
        return null;
      if (selectedList.size() < 5)
        throw new BetException("组选六玩法选球数不能少于 5 位!");
      // Group six accepts only 5 to 8 ticked balls, and its divisor uses 3 where group three uses
      // 2.
      if (selectedList.size() > 8)
        throw new BetException("组选六玩法选球数不能超过 8 位!");
      float odd1 = Float.parseFloat(selection.showPlays[0].odds);
      String odds = MathUtil.oddFix(odd1 / MathUtil.cNxN(selectedList.size(), 3));
      BetItemForShow betItem = new BetItemForShow();
      betItem.name = StringUtil.join(selectedList, ",");
      betItem.code = selection.code;
      betItem.odds = odds;
      betItem.betName = String.format("%s\r\n%s", selection.name, betItem.name);
      betItem.betCount = 1;
      betItem.playCateName = selection.name;
      betItem.forRemoveBetDataRef = new WeakReference<>(selection);

      List<BetItemForShow> betList = new ArrayList<>();
      betList.add(betItem);
      return betList;
    } else if ("103104".equals(playBaseCode)) {// 百拾个
      ShowPlayItemMultiple multi = (ShowPlayItemMultiple) selection;
      List<String> hList = this.getSelectedPlayName(multi.layBalls[0].plays);
      List<String> dList = this.getSelectedPlayName(multi.layBalls[1].plays);
      List<String> sList = this.getSelectedPlayName(multi.layBalls[2].plays);
      // Null when no position has a ticked ball; if only some positions are ticked, the first
      // empty one is reported.
      if (hList.size() == 0 && dList.size() == 0 && sList.size() == 0) return null;
      if (hList.size() == 0)
        throw new BetException("百拾个定位百位至少选择一位号码");
      if (dList.size() == 0)
        throw new BetException("百拾个定位拾位至少选择一位号码");
      if (sList.size() == 0)
        throw new BetException("百拾个定位个位至少选择一位号码");
      List<BetItemForShow> betList = new ArrayList<>();
      // One bet per digit triple, so 2 hundreds, 1 ten and 3 units give 6 bets, named such as
      // "4,0,7".
      for (String h : hList) {
        for (String d : dList) {
          for (String s : sList) {
            BetItemForShow betItem = new BetItemForShow();
            betItem.name = String.format("%s,%s,%s", h, d, s);
            betItem.code = multi.code;
            betItem.odds = multi.plays[0].odds;
            betItem.betName = String.format("%s %s", multi.name, betItem.name);
            betItem.betCount = 1;
            betItem.playCateName = multi.name;
            betItem.forRemoveBetDataRef = new WeakReference<>(multi);
            betList.add(betItem);
          }
        }
      }
      return betList;
    }
    return super.getShowBetList(selection);
  }

  @Override
  public void updateOdds(ShowPlayItem showPlayItem, double highestOddsRate, double lowestOddsRate) {
    String playBaseCode = this.getPlayBaseCode(showPlayItem.code);
    if (ArrayUtil.isContain(new String[]{"102102", "102103", "102104", "103104"}, playBaseCode)) {
      ShowPlayItemMultiple multi = (ShowPlayItemMultiple) showPlayItem;
      // Positional plays keep their odds on the category's plays array, so each of those plays is
      // recalculated with calculateOdds rather than the per-ball rows.
      Stream.of(multi.plays).forEach(play -> play.odds = this.calculateOdds(play, highestOddsRate, lowestOddsRate));
    } else super.updateOdds(showPlayItem, highestOddsRate, lowestOddsRate);
  }

  @Override
  public void clearBet(BetItemForShow betItem) {
    String playBaseCode = this.getPlayBaseCode(betItem.code);
    if (ArrayUtil.isContain(new String[]{"102102", "102103", "102104"}, playBaseCode)) {
      ShowPlayItemMultiple multi = (ShowPlayItemMultiple) betItem.forRemoveBetDataRef.get();
      // If the selection was already collected, there is nothing to untick.
      if (multi != null) {
        // The name was written as "d,d" by getShowBetList, so the digits sit at characters 0 and
        // 2. Each digit equals its ball's index because makeNumberPlayList orders the balls 0 to
        // 9.
        int topIndex = Integer.parseInt(betItem.name.substring(0, 1));
        int unIndex = Integer.parseInt(betItem.name.substring(2, 3));
        multi.layBalls[0].plays[topIndex].bet = false;
        multi.layBalls[1].plays[unIndex].bet = false;
      }
    } else if ("103104".equals(playBaseCode)) {
      ShowPlayItemMultiple multi = (ShowPlayItemMultiple) betItem.forRemoveBetDataRef.get();
      if (multi != null) {
        // The three-position name "d,d,d" puts its digits at characters 0, 2 and 4.
        int hIndex = Integer.parseInt(betItem.name.substring(0, 1));
        int dIndex = Integer.parseInt(betItem.name.substring(2, 3));
        int sIndex = Integer.parseInt(betItem.name.substring(4, 5));
        multi.layBalls[0].plays[hIndex].bet = false;
        multi.layBalls[1].plays[dIndex].bet = false;
        multi.layBalls[2].plays[sIndex].bet = false;
      }
    } else if ("103102".equals(playBaseCode) || "103103".equals(playBaseCode)) {
      ShowPlayItem showPlayItem = (ShowPlayItem) betItem.forRemoveBetDataRef.get();
      if (showPlayItem != null) {
        // A group bet covers every ticked ball of its selection, so removing it unticks all balls.
        for (ShowPlay showPlay : showPlayItem.showPlays) {
          showPlay.bet = false;
        }
      }
    } else super.clearBet(betItem);
  }

  /**
   * Returns the names of ticked balls in array order; an empty array yields an empty list.
   */
  private List<String> getSelectedPlayName(ShowPlay[] showPlays) {
    return Stream.of(showPlays)
      .filter(showPlay -> showPlay.bet)
      .map(showPlay -> showPlay.name)
      .collect(Collectors.toList());
  }

  /**
   * Same selection rule for a list of balls, keeping list order.
   */
  private List<String> getSelectedPlayName(List<ShowPlay> showPlays) {
    return Stream.of(showPlays)
      .filter(showPlay -> showPlay.bet)
      .map(showPlay -> showPlay.name)
      .collect(Collectors.toList());
  }

  /**
   * A fresh array on each call, so every position row has its own ball objects and its own bet
   * flags; ball i carries the name i.
   */
  private ShowPlay[] makeNumberPlayList() {
    return new ShowPlay[]{
      new ShowPlay("", "0", ""),
      new ShowPlay("", "1", ""),
      new ShowPlay("", "2", ""),
      new ShowPlay("", "3", ""),
      new ShowPlay("", "4", ""),
      new ShowPlay("", "5", ""),
      new ShowPlay("", "6", ""),
      new ShowPlay("", "7", ""),
      new ShowPlay("", "8", ""),
      new ShowPlay("", "9", "")
    };
  }
}
