/*
 * Adapts the base lottery service to one game's ball-picking plays: certain play categories show
 * 80 numbered balls instead of the plain play list. getShowPlayMap builds those ball items, the UI
 * marks balls through each ShowPlay's bet flag, and getShowBetList reads the flags and produces
 * one bet per ball combination. Each bet keeps a weak reference back to its item, so clearBet can
 * unset the same flags later. The five base codes 101102 to 101106 form one group; the "zhidong"
 * item picks a code from that group by how many balls are chosen.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BJKL8Service extends CPService {
	
	public BJKL8Service(){
		// JSON read by the inherited findPlayCateByCode: any play whose base code is contained in
		// one of the four listed values resolves to the category whose code or base code is "102".
		lmclPlayCodePlayCateCode = "{\n" + 
				"      '102': ['102107', '102108', '102110', '102111']\n" + 
				"    }";
	}
	
	@Override
	public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> allPlayMap) {
		String baseCode = getPlayBaseCode(playCate.code);
		// For base code 102107 the first item is the "zhidong" picker, and the ordinary item from
		// the base class follows it as the second element.
		if("102107".equals(baseCode)) {
			Map<String, ShowPlay[]> playMap = new HashMap<String, ShowPlay[]>();
			Stream.of(new String[] {"101102", "101103", "101104", "101105", "101106"})
				.forEach(b -> {
					String code = getPlayCode(b);
					Play[] plays = allPlayMap.get(code);
					// Each group code gets its own ShowPlay wrappers with an empty category name,
					// so updateOdds can rewrite the odds of this map without touching other items.
					ShowPlay[] ps = new ShowPlay[plays.length];
					for(int i = 0;i < plays.length;i ++) {
						ps[i] = new ShowPlay(plays[i], "");
					}
					playMap.put(code, ps);
				});
			ShowPlayItem[] showItems = new ShowPlayItem[] {
				new ShowPlayItemPlayMap("自动", "zhidong", ShowPlayItemType.SMALL_RED_BALL, makeBallPlay(playCate.code), playMap),
				super.getShowPlayMap(playCate, allPlayMap)[0],
			};
			return showItems;
		}else if(ArrayUtil.isContain(new String[] {"101102", "101103", "101104", "101105", "101106"}, baseCode)) {
			ShowPlayItem[] showItems = new ShowPlayItem[] {
				new ShowPlayItemOddPlay(playCate.name, playCate.code, ShowPlayItemType.SMALL_RED_BALL, makeBallPlay(playCate.code), allPlayMap.get(playCate.code)),
			};
			return showItems;
		}else{
			return super.getShowPlayMap(playCate, allPlayMap);
		}
	}
	
	@Override
	public List<BetItemForShow> getShowBetList(ShowPlayItem showPlayItem) throws BetException {
		String baseCode = getPlayBaseCode(showPlayItem.code);
		// "zhidong" is tested by its raw code, since stripping a game prefix from it would not
		// give a group code.
		if("zhidong".equals(showPlayItem.code) || ArrayUtil.isContain(new String[] {"101102", "101103", "101104", "101105", "101106"}, baseCode)) {
			List<String> ballNames = getSelectedPlayName(showPlayItem.showPlays);
			if(ballNames.size() == 0) {
				return null;
			}else {
				String playCateName = showPlayItem.name;
				ShowPlay[] oddPlays;
				if("zhidong".equals(showPlayItem.code)) {
					// In "zhidong" the ball count picks the play, and five or more balls always
					// map to 101106. For example, 7 balls give 101106 (limits 5 to 9), which
					// produces C(7,5) = 21 bets.
					if(ballNames.size() == 1) {
						playCateName = "选一";
						baseCode = "101102";
					}else if(ballNames.size() == 2){
						playCateName = "选二";
						baseCode = "101103";
					}else if(ballNames.size() == 3) {
						playCateName = "选三";
						baseCode = "101104";
					}else if(ballNames.size() == 4) {
						playCateName = "选四";
						baseCode = "101105";
					}else if(ballNames.size() >= 5) {
						playCateName = "选五";
						baseCode = "101106";
					}
					ShowPlayItemPlayMap m = (ShowPlayItemPlayMap) showPlayItem;
					oddPlays = m.playMap.get(getPlayCode(baseCode));
				}else {
					ShowPlayItemOddPlay m = (ShowPlayItemOddPlay) showPlayItem;
					oddPlays = m.oddPlays;
				}
				
				// Every path that reaches here has a base code from the group, so the limits are
				// always set. The minimum also sets the size of each combination.
				int maxSelectCount = 0;
				int minSelectCount = 0;
				if("101102".equals(baseCode)) {
					maxSelectCount = 20;
					minSelectCount = 1;
				}else if("101103".equals(baseCode)) {
					maxSelectCount = 15;
					minSelectCount = 2;
				}else if("101104".equals(baseCode)) {
					maxSelectCount = 10;
					minSelectCount = 3;
				}else if("101105".equals(baseCode)) {
					maxSelectCount = 9;
					minSelectCount = 4;
				}else if("101106".equals(baseCode)) {
					maxSelectCount = 9;
					minSelectCount = 5;
				}
				if(ballNames.size() < minSelectCount) {
					throw new BetException(String.format(Locale.CHINA, "%s选球数不足%d个", playCateName, minSelectCount));
				}else if(ballNames.size() > maxSelectCount) {
					throw new BetException(String.format(Locale.CHINA, "%s选球数不能超过%d个", playCateName, maxSelectCount));
				}
				// Three balls under 101103 (minimum 2) give three pairs, and each pair becomes one
				// bet.
				List<List<String>> combinations = MathUtil.combine(ballNames, minSelectCount);
				// Every bet carries the full comma-joined odds of all the odd plays, in array
				// order, not a single value.
				String odds = StringUtil.join(Stream.of(oddPlays).map(p -> p.odds).collect(Collectors.toList()), ",");
				List<BetItemForShow> items = new ArrayList<BetItemForShow>();
				for(List<String> s : combinations) {
					String name = StringUtil.join(s, ",");
					BetItemForShow item = new BetItemForShow();
					item.name = name;
					// The code is rebuilt from the group base code, so clearBet recognises both
					// "zhidong" bets and direct bets.
					item.code = getPlayCode(baseCode);
					item.odds = odds;
					item.betName = String.format("%s\r\n%s", playCateName, item.name);
					item.betCount = 1;
					item.playCateName = playCateName;
					// The reference points at the whole item, not at a ShowPlay. clearBet follows
					// it to reach the 80-ball array.
					item.forRemoveBetDataRef = new WeakReference<Object>(showPlayItem);
					items.add(item);
				}
				return items;
			}
		}else {
			return super.getShowBetList(showPlayItem);
		}
	}
	
	@Override
	public void updateOdds(ShowPlayItem playItem, double min, double max) {
		String baseCode = getPlayBaseCode(playItem.code);
		// Only the odd plays get new odds; the ball plays are created with empty odds and stay
		// that way.
		if(ArrayUtil.isContain(new String[] {"101102", "101103", "101104", "101105", "101106"}, baseCode)){
			ShowPlayItemOddPlay m = (ShowPlayItemOddPlay) playItem;
			for(ShowPlay p : m.oddPlays) {
				p.odds = calculateOdds(p, min, max);
			}
		}else if("zhidong".equals(playItem.code)){
			ShowPlayItemPlayMap m = (ShowPlayItemPlayMap) playItem;
			// Every array in the map is recalculated, because the play that will be bet is only
			// chosen when the bet list is built.
			for(String code : m.playMap.keySet()) {
				ShowPlay[] ps = m.playMap.get(code);
				for(ShowPlay p : ps) {
					p.odds = calculateOdds(p, min, max);
				}
			}
		} else{
			super.updateOdds(playItem, min, max);
		}
	}
	
	private ShowPlay[] makeBallPlay(String playCode) {
		// Ball i sits at index i - 1 and is formatted with two digits (ball 7 as "07"). clearBet
		// relies on this when it parses names back into indexes.
		ShowPlay[] showPlays = new ShowPlay[80];
		for(int i = 1;i <= 80;i ++) {
			ShowPlay play = new ShowPlay(playCode, String.format(Locale.CHINA, "%02d", i), "");
			showPlays[i - 1] = play;
		}
		return showPlays;
	}
	
	private List<String> getSelectedPlayName(ShowPlay[] showPlays){
		return Stream.of(showPlays).filter(p -> p.bet)
				.map(p -> p.name)
				.collect(Collectors.toList());
	}
	
	@Override
	public void clearBet(BetItemForShow betItemForShow) {
		String baseCode = getPlayBaseCode(betItemForShow.code);
		if(ArrayUtil.isContain(new String[] {"101102", "101103", "101104", "101105", "101106"}, baseCode)) {
			// If the item has already been collected, the flags cannot be reset and only the base
			// clearing runs.
			ShowPlayItem p = (ShowPlayItem) betItemForShow.forRemoveBetDataRef.get();
			if(p != null) {
				String[] names = betItemForShow.name.split(",");
				
				for(String name : names) {
					// A name like "07" parses to 7 and clears showPlays[6].
					int v = Integer.parseInt(name);
					p.showPlays[v - 1].bet = false;
				}
			}
		}
		
		// Still called for group bets, but the base only clears ShowPlay referents, so it has no
		// effect when the reference points at an item.
		super.clearBet(betItemForShow);
	}
	
	/**
	 * Holds the "zhidong" odds arrays keyed by full play code. getShowBetList picks one array from
	 * it by ball count.
	 */
	private class ShowPlayItemPlayMap extends ShowPlayItem {
		private Map<String, ShowPlay[]> playMap;
		
		public ShowPlayItemPlayMap(String playItemName, String firstPlayCode,
                                   ShowPlayItemType type, ShowPlay[] showPlays, Map<String, ShowPlay[]> playMap) {
			super(playItemName, firstPlayCode, type, showPlays);
			this.playMap = playMap;
		}
	}
}
