/*
 * Adapts a lottery play catalogue of eight balls, each numbered 01 to 20, for display and betting,
 * on top of the shared CPService logic. getShowPlayCateInfo builds the category list,
 * getShowPlayMap turns a category into show items, updateOdds fills their odds, getShowBetList
 * expands the user's selections into individual bets, and clearBet undoes a selection when a bet
 * is removed. These steps share the bet and betEnable flags held on the ShowPlay objects that
 * getShowPlayMap creates. getShowBetList reads those flags, clearBet resets them through a weak
 * reference, and it relies on the "01,05"-style bet names that getShowBetList writes.
 */
package com.tencent.game.service.cp;

import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemMultiple;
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

public class GDKLSFService extends CPService {
  //广东快乐十分
  public GDKLSFService() {
    // Inherited field: lists, under the key "lianmian", the per-ball 102 to 105 plays of all eight
    // balls plus the 106101 to 106104 total plays, which are the same codes the lianmian branch of
    // getShowPlayMap merges.
    lmclPlayCodePlayCateCode = "{\n" +
      "      'lianmian': ['101101102', '101101103', '101101104', '101101105', '101102102', '101102103', '101102104', '101102105', '101103102', '101103103', '101103104', '101103105', '101104102', '101104103', '101104104', '101104105', '101105102', '101105103', '101105104', '101105105', '101106102', '101106103', '101106104', '101106105', '101107102', '101107103', '101107104', '101107105', '101108102', '101108103', '101108104', '101108105', '106101', '106102', '106103', '106104']\n" +
      "    }";//两面玩法包含的玩法Code
  }


  /**
   * 把来自服务器的玩法分级列表筛选一下 与玩法显示列表进行适配
   *
   * @param playCates 从服务器获取的原始玩法分级列表
   * @return 应用内的玩法分级列表
   */
  @Override
  public List<PlayCate> getShowPlayCateInfo(PlayCate[] playCates) {
    //过滤不用的玩法
    List<PlayCate> realResult = Stream.of(playCates)
      .filter((playCate) -> !"106".equals(getPlayBaseCode(playCate.code)))
      .collect(Collectors.toList());
    //加入新增的玩法
    realResult.add(0, new PlayCate("lianmian", "两面"));
    // Categories with base code 106 are dropped because their total plays reappear inside the
    // lianmian item, and index 0 puts the lianmian category first in the list.
    return realResult;
  }


  /**
   * Only the eight ball-number plays (base code 101xxx101) are typed BALL; every other code,
   * including the merged lianmian parts, falls to NORMAL.
   */
  @Override
  protected ShowPlayItemType getShowPlayItemType(String playCode) {
    String playBaseCode = getPlayBaseCode(playCode);
    if (ArrayUtil.isContain(new String[]{"101101101", "101102101", "101103101", "101104101", "101105101", "101106101", "101107101", "101108101"}, playBaseCode)) { //填入“第?球码”的玩法码
      return ShowPlayItemType.BALL;
    } else {
      return ShowPlayItemType.NORMAL;
    }
  }

  /**
   * Builds each of the four sub-items through the parent, with a code of gameId followed by
   * ballCode and a 102 to 105 suffix; for example, gameId 60 and ballCode "101101" give
   * "60101101102" for odd/even. Only the first item the parent returns for each code is used.
   */
  private ShowPlayItem makeLianmianPlayItem(String ballCode, String ballName, Map<String, Play[]> playMap) {
    ShowPlayItem dsItem = super.getShowPlayMap(new PlayCate(String.format(Locale.CHINA, "%d%s102", gameId, ballCode), String.format("%s单双", ballName)), playMap)[0];
    ShowPlayItem dxItem = super.getShowPlayMap(new PlayCate(String.format(Locale.CHINA, "%d%s103", gameId, ballCode), String.format("%s大小", ballName)), playMap)[0];
    ShowPlayItem wdxItem = super.getShowPlayMap(new PlayCate(String.format(Locale.CHINA, "%d%s104", gameId, ballCode), String.format("%s尾大小", ballName)), playMap)[0];
    ShowPlayItem zhdsItem = super.getShowPlayMap(new PlayCate(String.format(Locale.CHINA, "%d%s105", gameId, ballCode), String.format("%s合单双", ballName)), playMap)[0];

    // The odd/even item is reused as the container, so its plays come first, followed by
    // big/small, tail big/small and sum odd/even, and the item is renamed to the plain ball name.
    dsItem.showPlays = ArrayUtil.concat(ShowPlay.class, dsItem.showPlays, dxItem.showPlays, wdxItem.showPlays, zhdsItem.showPlays);
    dsItem.name = ballName;
    return dsItem;
  }


  @Override
  public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> playMap) {
    // The virtual lianmian category has no plays of its own; it yields nine items, one merged item
    // per ball plus a total item built by combinePlayItem from the four 106 plays.
    if ("lianmian".equals(playCate.code)) {
      return new ShowPlayItem[]{
        makeLianmianPlayItem("101101", "第一球", playMap),
        makeLianmianPlayItem("101102", "第二球", playMap),
        makeLianmianPlayItem("101103", "第三球", playMap),
        makeLianmianPlayItem("101104", "第四球", playMap),
        makeLianmianPlayItem("101105", "第五球", playMap),
        makeLianmianPlayItem("101106", "第六球", playMap),
        makeLianmianPlayItem("101107", "第七球", playMap),
        makeLianmianPlayItem("101108", "第八球", playMap),
        //总和
        combinePlayItem("总和", new PlayCate[]{new PlayCate(getPlayCode("106101"), "总和单双"), new PlayCate(getPlayCode("106102"), "总和大小"), new PlayCate(getPlayCode("106103"), "总和尾数大小"), new PlayCate(getPlayCode("106104"), "总和龙虎")}, playMap)
      };
    }
    // A ball category (base 101101 to 101108) is swapped for its ball-number play 101xxx101, so
    // getShowPlayItemType types the result BALL.
    String playBaseCode = getPlayBaseCode(playCate.code);
    if ("101101".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101101101"), "第一球码"), playMap);//重定向
    } else if ("101102".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101102101"), "第二球码"), playMap);//重定向
    } else if ("101103".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101103101"), "第三球码"), playMap);//重定向
    } else if ("101104".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101104101"), "第四球码"), playMap);//重定向
    } else if ("101105".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101105101"), "第五球码"), playMap);//重定向
    } else if ("101106".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101106101"), "第六球码"), playMap);//重定向
    } else if ("101107".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101107101"), "第七球码"), playMap);//重定向
    } else if ("101108".equals(playBaseCode)) {
      return super.getShowPlayMap(new PlayCate(getPlayCode("101108101"), "第八球码"), playMap);//重定向
    } else if (ArrayUtil.isContain(new String[]{"102101", "102103", "103101", "103103", "104101", "105101"}, playBaseCode)) {
      return new ShowPlayItem[]{new ShowPlayItemOddPlay(playCate.name, playCate.code, ShowPlayItemType.BALL_NO_ODDS, makeBallPlayList(), playMap.get(playCate.code))};
    } else if ("102102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = new ShowPlayItemMultiple(playCate.code, playCate.name, playMap.get(playCate.code), ShowPlayItemType.BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[]{
        new ShowPlayItemMultiple.LayBall("第一位", makeBallPlayList()),
        new ShowPlayItemMultiple.LayBall("第二位", makeBallPlayList())
      });
      // Keeps the two positions from holding the same number: picking 05 in the first position
      // disables 05 in the second, and unpicking it enables that 05 again. Both loops run after
      // every change, so the flags always mirror the current picks.
      showPlayItemMultiple.betContentChangeListener = (p) -> { //投注号码唯一监听器
        for (int i = 0; i < p.layBalls[0].plays.length; i++) {
          p.layBalls[1].plays[i].betEnable = !p.layBalls[0].plays[i].bet;
        }
        for (int i = 0; i < p.layBalls[1].plays.length; i++) {
          p.layBalls[0].plays[i].betEnable = !p.layBalls[1].plays[i].bet;
        }
      };
      return new ShowPlayItem[]{showPlayItemMultiple};
    } else if ("103102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = new ShowPlayItemMultiple(playCate.code, playCate.name, playMap.get(playCate.code), ShowPlayItemType.BALL_NO_ODDS, new ShowPlayItemMultiple.LayBall[]{
        new ShowPlayItemMultiple.LayBall("第一位", makeBallPlayList()),
        new ShowPlayItemMultiple.LayBall("第二位", makeBallPlayList()),
        new ShowPlayItemMultiple.LayBall("第三位", makeBallPlayList())
      });
      // The bound of 20 matches the size of makeBallPlayList. A number that no position holds is
      // enabled in all three positions; once one position holds it, only that position stays
      // enabled. For example, picking 07 in the second position disables 07 in the first and
      // third.
      showPlayItemMultiple.betContentChangeListener = (p) -> { //投注号码唯一监听器
        for (int i = 0; i < 20; i++) {
          if (!p.layBalls[0].plays[i].bet && !p.layBalls[1].plays[i].bet && !p.layBalls[2].plays[i].bet) {
            p.layBalls[0].plays[i].betEnable = true;
            p.layBalls[1].plays[i].betEnable = true;
            p.layBalls[2].plays[i].betEnable = true;
          } else {
            for (int j = 0; j < 3; j++) {
              p.layBalls[j].plays[i].betEnable = p.layBalls[j].plays[i].bet;
            }
          }
        }
      };
      return new ShowPlayItem[]{showPlayItemMultiple};
    }
    return super.getShowPlayMap(playCate, playMap);
  }


  /**
   * 生成组选基数玩法号码列表
   *
   * @return 基码列表
   */
  public ShowPlay[] makeBallPlayList() {
    // Returns a new array on each call, so every position and item gets its own ShowPlay objects
    // and bet flags; names run "01" to "20", and array index = number − 1.
    ShowPlay[] showPlays = new ShowPlay[20];
    for (int i = 1; i < 21; i++) {
      showPlays[i - 1] = new ShowPlay("", String.format(Locale.CHINA, "%02d", i), "");
    }
    return showPlays;
  }

  /**
   * 更新ShowPlayItem中ShowPlay的赔率
   *
   * @param showPlayItem 要更新赔率的玩法子项
   * @param referenceA   备用参考值一
   * @param referenceB   备用参考值二
   */
  @Override
  public void updateOdds(ShowPlayItem showPlayItem, double referenceA, double referenceB) {
    // The odd-play combination items take odds from oddPlays, the server plays, rather than from
    // the twenty selectable balls, which carry no odds.
    String playBaseCode = getPlayBaseCode(showPlayItem.code);
    if (ArrayUtil.isContain(new String[]{"102101", "102103", "103101", "103103", "104101", "105101"}, playBaseCode)) {
      ShowPlayItemOddPlay showPlayItemOddPlay = (ShowPlayItemOddPlay) showPlayItem; //不具备各个球各自赔率的ShowPlayItem类型
      for (ShowPlay showPlay : showPlayItemOddPlay.oddPlays) {
        showPlay.odds = calculateOdds(showPlay, referenceA, referenceB);
      }
    } else if ("103102".equals(playBaseCode) || "102102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = (ShowPlayItemMultiple) showPlayItem;
      // For the positional combination plays, odds are set on the item's plays, and getShowBetList
      // later reads plays[0].
      for (ShowPlay showPlay : showPlayItemMultiple.plays) {
        showPlay.odds = calculateOdds(showPlay, referenceA, referenceB);
      }
    } else {
      super.updateOdds(showPlayItem, referenceA, referenceB);
    }
  }


  @Override
  public List<BetItemForShow> getShowBetList(ShowPlayItem showPlayItem) throws BetException {
    String playBaseCode = getPlayBaseCode(showPlayItem.code);
    if (ArrayUtil.isContain(new String[]{"102101", "102103", "103101", "103103", "104101", "105101"}, playBaseCode)) {
      // least is both the minimum pick count and the size of each combination produced below; both
      // bounds stay 0 only for codes outside the list, which this branch never receives.
      int least = 0; //至少选择
      int most = 0;  //最多选择
      if ("102101".equals(playBaseCode) || "102103".equals(playBaseCode)) {
        least = 2;
        most = 5;
      } else if ("103101".equals(playBaseCode) || "103103".equals(playBaseCode)) {
        least = 3;
        most = 8;
      } else if ("104101".equals(playBaseCode)) {
        least = 4;
        most = 8;
      } else if ("105101".equals(playBaseCode)) {
        least = 5;
        most = 8;
      }

      ShowPlayItemOddPlay showPlayItemOddPlay = (ShowPlayItemOddPlay) showPlayItem;
      List<String> playBetList = getSelectedBall(showPlayItemOddPlay.showPlays);

      // No selection returns null rather than an empty list, unlike the too-few and too-many
      // cases, which throw.
      if (playBetList.size() == 0) { //未选择
        return null;
      }
      //判断选择的号码数是否合格
      if (playBetList.size() < least) {
        throw new BetException(String.format(Locale.CHINA, "%s 至少需要选择 %d 个号码", showPlayItem.name, least));
      } else if (playBetList.size() > most) {
        throw new BetException(String.format(Locale.CHINA, "%s 最多不能超过 %d 个号码", showPlayItem.name, most));
      }

      //获得组合的结果
      List<List<String>> combineResult = MathUtil.combine(playBetList, least);

      List<BetItemForShow> result = new ArrayList<>();
      for (List<String> r : combineResult) {
        BetItemForShow betItemForShow = new BetItemForShow();
        betItemForShow.name = StringUtil.join(r, ",");
        betItemForShow.code = showPlayItemOddPlay.code;
        // All bets of the item share the odds of the first server play.
        betItemForShow.odds = showPlayItemOddPlay.oddPlays[0].odds;
        betItemForShow.betName = String.format(Locale.CHINA, "%s\r\n%s", showPlayItemOddPlay.name, betItemForShow.name);
        betItemForShow.betCount = 1;
        betItemForShow.playCateName = showPlayItemOddPlay.name;
        // The weak reference lets clearBet reach this item later to reset its flags, and get()
        // returns null once the item has been collected.
        betItemForShow.forRemoveBetDataRef = new WeakReference<>(showPlayItemOddPlay);
        result.add(betItemForShow);
      }
      return result;
    } else if ("102102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = (ShowPlayItemMultiple) showPlayItem;
      List<String> playBetList1 = getSelectedBall(showPlayItemMultiple.layBalls[0].plays);
      List<String> playBetList2 = getSelectedBall(showPlayItemMultiple.layBalls[1].plays);
      // An empty first or second position is an error only when the other position has picks; when
      // both are empty, the method returns null.
      if (playBetList1.size() == 0 && playBetList2.size() == 0) {  //未选择
        return null;
      } else if (playBetList1.size() == 0) {
        throw new BetException(String.format("%s 第一位必须选择一球", showPlayItem.name));
      } else if (playBetList2.size() == 0) {
        throw new BetException(String.format("%s 第二位必须选择一球", showPlayItem.name));
      } else if (playBetList1.size() + playBetList2.size() > 15) {
        throw new BetException(String.format("%s 选球数请勿超过15个", showPlayItem.name));
      }
      //获得组合的结果
      List<BetItemForShow> result = new ArrayList<>();
      for (String r1 : playBetList1) {
        for (String r2 : playBetList2) {
          BetItemForShow betItemForShow = new BetItemForShow();
          betItemForShow.name = String.format("%s,%s", r1, r2);
          betItemForShow.code = showPlayItemMultiple.code;
          betItemForShow.odds = showPlayItemMultiple.plays[0].odds;
          betItemForShow.betName = String.format(Locale.CHINA, "%s\r\n%s", showPlayItemMultiple.name, betItemForShow.name);
          betItemForShow.betCount = 1;
          betItemForShow.playCateName = showPlayItemMultiple.name;
          betItemForShow.forRemoveBetDataRef = new WeakReference<>(showPlayItemMultiple);
          result.add(betItemForShow);
        }
      }
      return result;
    } else if ("103102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = (ShowPlayItemMultiple) showPlayItem;
      List<String> playBetList1 = getSelectedBall(showPlayItemMultiple.layBalls[0].plays);
      List<String> playBetList2 = getSelectedBall(showPlayItemMultiple.layBalls[1].plays);
      List<String> playBetList3 = getSelectedBall(showPlayItemMultiple.layBalls[2].plays);
      if (playBetList1.size() == 0 && playBetList2.size() == 0 && playBetList3.size() == 0) {  //未选择
        return null;
      } else if (playBetList1.size() == 0) {
        throw new BetException(String.format("%s 第一位必须选择一球", showPlayItem.name));
      } else if (playBetList2.size() == 0) {
        throw new BetException(String.format("%s 第二位必须选择一球", showPlayItem.name));
      } else if (playBetList3.size() == 0) {
        throw new BetException(String.format("%s 第三位必须选择一球", showPlayItem.name));
      } else if (playBetList1.size() + playBetList2.size() + playBetList3.size() > 12) {
        throw new BetException(String.format("%s 选球数请勿超过12个", showPlayItem.name));
      }
      //获得组合的结果
      List<BetItemForShow> result = new ArrayList<>();
      // Nested loops keep the position order in each name, so clearBet can read the first, second
      // and third numbers back by index.
      for (String r1 : playBetList1) {
        for (String r2 : playBetList2) {
          for (String r3 : playBetList3) {
            BetItemForShow betItemForShow = new BetItemForShow();
            betItemForShow.name = String.format("%s,%s,%s", r1, r2, r3);
            betItemForShow.code = showPlayItemMultiple.code;
            betItemForShow.odds = showPlayItemMultiple.plays[0].odds;
            betItemForShow.betName = String.format(Locale.CHINA, "%s\r\n%s", showPlayItemMultiple.name, betItemForShow.name);
            betItemForShow.betCount = 1;
            betItemForShow.playCateName = showPlayItemMultiple.name;
            betItemForShow.forRemoveBetDataRef = new WeakReference<>(showPlayItemMultiple);
            result.add(betItemForShow);
          }
        }
      }
      return result;
    } else {
      return super.getShowBetList(showPlayItem);
    }
  }

  /**
   * Names are parsed and reformatted to two digits, so every bet name uses the "01"-style form
   * that clearBet parses back; a non-numeric name makes Integer.parseInt throw.
   */
  private List<String> getSelectedBall(ShowPlay[] showPlays) {
    return Stream.of(showPlays)
      .filter((p) -> p.bet)
      .map((p) -> String.format(Locale.CHINA, "%02d", Integer.parseInt(p.name)))
      .collect(Collectors.toList());
  }

  @Override
  public void clearBet(BetItemForShow removeBetItem) {
    String playBaseCode = getPlayBaseCode(removeBetItem.code);
    if (ArrayUtil.isContain(new String[]{"102101", "102103", "103101", "103103", "104101", "105101"}, playBaseCode)) {
      // If the referenced item has already been collected, nothing is reset.
      ShowPlayItemOddPlay showPlayItemOddPlay = (ShowPlayItemOddPlay) removeBetItem.forRemoveBetDataRef.get();
      if (showPlayItemOddPlay != null) {
        // The bet name holds the picked numbers, such as "03,11", and number n sits at showPlays[n
        // − 1].
        int[] indexes = StringUtil.parse2IntArray(removeBetItem.name);
        for (int index : indexes) {
          showPlayItemOddPlay.showPlays[index - 1].bet = false;
        }
      }
    } else if ("102102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = (ShowPlayItemMultiple) removeBetItem.forRemoveBetDataRef.get();
      if (showPlayItemMultiple != null) {
        int[] indexes = StringUtil.parse2IntArray(removeBetItem.name);
        // For a two-position bet "03,11", this clears 03 in the first position and 11 in the
        // second, then re-enables 03 in the second and 11 in the first, which the listener had
        // disabled.
        showPlayItemMultiple.layBalls[0].plays[indexes[0] - 1].bet = false;
        showPlayItemMultiple.layBalls[1].plays[indexes[1] - 1].bet = false;
        showPlayItemMultiple.layBalls[1].plays[indexes[0] - 1].betEnable = true;
        showPlayItemMultiple.layBalls[0].plays[indexes[1] - 1].betEnable = true;
      }
    } else if ("103102".equals(playBaseCode)) {
      ShowPlayItemMultiple showPlayItemMultiple = (ShowPlayItemMultiple) removeBetItem.forRemoveBetDataRef.get();
      if (showPlayItemMultiple != null) {
        int[] indexes = StringUtil.parse2IntArray(removeBetItem.name);
        showPlayItemMultiple.layBalls[0].plays[indexes[0] - 1].bet = false;
        showPlayItemMultiple.layBalls[1].plays[indexes[1] - 1].bet = false;
        showPlayItemMultiple.layBalls[2].plays[indexes[2] - 1].bet = false;
        // For each of the three numbers, this re-enables it in the two positions that did not hold
        // it, reversing the listener's lock for this bet only.
        showPlayItemMultiple.layBalls[1].plays[indexes[0] - 1].betEnable = true;
        showPlayItemMultiple.layBalls[2].plays[indexes[0] - 1].betEnable = true;
        showPlayItemMultiple.layBalls[0].plays[indexes[1] - 1].betEnable = true;
        showPlayItemMultiple.layBalls[2].plays[indexes[1] - 1].betEnable = true;
        showPlayItemMultiple.layBalls[0].plays[indexes[2] - 1].betEnable = true;
        showPlayItemMultiple.layBalls[1].plays[indexes[2] - 1].betEnable = true;
      }
    } else {
      // Any code outside the combination plays is cleared by the parent logic.
      super.clearBet(removeBetItem);
    }
  }

}
