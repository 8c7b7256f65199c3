/*
 * Base service that turns play categories into display items, recalculates their odds, turns
 * selected plays into bet items and then into post items. The usual order is getShowPlayMap,
 * updateOdds, getShowBetList, then getPostBetItem; clearBet undoes a selection through the bet's
 * weak reference. Codes are prefixed with gameId, so setGameId must be called before any code
 * conversion. Subclasses change behaviour through the overridable methods and through the
 * lmclPlayCodePlayCateCode JSON.
 */
package com.tencent.game.service.cp;

import com.google.gson.Gson;
import com.tencent.game.entity.cp.BetItemForPost;
import com.tencent.game.entity.cp.BetItemForShow;
import com.tencent.game.entity.cp.Play;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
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
import java.util.Map;

public class CPService{
	/**
	 * Static, so it is shared by all instances, and every findPlayCateByCode call replaces it.
	 */
	private static HashMap<String, List<String>> lmclPlayCodePlayCateCodeMap = new HashMap<String, List<String>>();
	protected int gameId;
	protected boolean lhcTmb;
	protected String lmclPlayCodePlayCateCode;
	/**
	 * Categories listed here are built with showOdds set to false.
	 */
	protected List<String> hideOddsInPlayItemCateCodes = new ArrayList<>();
	
	public List<PlayCate> getShowPlayCateInfo(PlayCate[] allPlayCateArr){
		return Stream.of(allPlayCateArr).collect(Collectors.toList());
	}
	
	public PlayCate findPlayCateByCode(String code, List<PlayCate> matchedPlayCate) {
		// The JSON is parsed again on each call from this instance's string, which can differ
		// between subclasses.
		lmclPlayCodePlayCateCodeMap = new Gson().fromJson(lmclPlayCodePlayCateCode, lmclPlayCodePlayCateCodeMap.getClass());
		String baseCode = getPlayBaseCode(code);
		for(Map.Entry<String, List<String>> e : lmclPlayCodePlayCateCodeMap.entrySet()) {
			for(String v : e.getValue()) {
				// This is a substring match: a value containing the base code counts as a hit, and
				// the first matching category is returned.
				if(v.indexOf(baseCode) > -1) {
					for(PlayCate pc : matchedPlayCate) {
						if(pc.code.equals(e.getKey()) || getPlayBaseCode(pc.code).equals(e.getKey())) {
							return pc;
						}
					}
				}
			}
		}
		return null;
	}
	
	public ShowPlayItem[] getShowPlayMap(PlayCate playCate, Map<String, Play[]> allPlayMap) {
		ShowPlayItem showPlayItem = _defaultShowPlayMap(playCate, allPlayMap, getShowPlayItemType(playCate.code), !this.hideOddsInPlayItemCateCodes.contains(playCate.code));
		if(showPlayItem != null) {
			return new ShowPlayItem[] {
				showPlayItem
			};
		}else {
			return null;
		}
	}
	
	protected String calculateOdds(ShowPlay p, double min, double max){
		double x = p.minOdds, y = p.maxOdds, z = p.rebate, a = max - min;
		// v = minOdds + (maxOdds - minOdds) / rebate * (max - min) / 100. For example, 1.9 + (2.0
		// - 1.9) / 0.1 * 5 / 100 = 1.95, which oddFix then formats.
		double v = x + (y - x) / z * a / 100;
		return MathUtil.oddFix(v);
	}
	
	public void updateOdds(ShowPlayItem playItem, double min, double max) {
		if(playItem.showPlays != null) {
			Stream.of(playItem.showPlays).forEach(p -> {
				p.odds = calculateOdds(p, min, max);
			});
		}
	}
	
	public List<BetItemForShow> getShowBetList(ShowPlayItem showPlayItem) throws BetException {
		// Returns null when the item or its plays are missing, and an empty list when nothing is
		// selected. Each selected play becomes exactly one bet.
		if(showPlayItem != null && showPlayItem.showPlays != null) {
			List<BetItemForShow> result = new ArrayList<BetItemForShow>();
			Stream.of(showPlayItem.showPlays)
					.forEach(s -> {
						if(s.bet) {
							BetItemForShow betItem = new BetItemForShow();
							betItem.code = s.code;
							betItem.betName = String.format("%s %s", s.cateName, s.value);
							betItem.value = s.value;
							betItem.betMoney = null;
							betItem.betCount = 1;
							betItem.odds = s.odds;
							betItem.playCateName = s.cateName;
							betItem.forRemoveBetDataRef = new WeakReference<Object>(s);
							result.add(betItem);
						}
					});
			return result;
		}else {
			return null;
		}
	}
	
	public BetItemForPost[] getPostBetItem(BetItemForShow betItem, double rebate) {
		double originMoney = Double.parseDouble(betItem.betMoney);
		String betCnt = betItem.value;
		// Combination bets have no value, so their ball list in name is sent instead.
		if(betCnt == null) {
			betCnt = betItem.name;
		}
		
		BetItemForPost postItem = new BetItemForPost();
		int length = 0;
		// The number of decimals in the money string selects the unit. For "2.5": 1 decimal gives
		// unit 0.1, multiple 25, odds divided by 10, and a total of 2.5. Three or more decimals
		// fall through to unit 1, while betModel still records that count.
		if (betItem.betMoney.indexOf('.') >= 0) {
			length = betItem.betMoney.substring(betItem.betMoney.indexOf('.') + 1).length();
		}
		if (length == 1) {
			double money = 0.1;
			postItem.multiple = String.valueOf(MathUtil.moneyFix(originMoney * 10));
			postItem.money = money;
			postItem.odds = creatOdds(betItem.odds, 1);
		} else if (length == 2) {
			double money = 0.01;
			postItem.money = money;
			postItem.multiple = String.valueOf(MathUtil.moneyFix(originMoney * 100));
			postItem.odds = creatOdds(betItem.odds, 2);
		} else {
			double money = 1;
			postItem.multiple = String.valueOf(MathUtil.moneyFix(originMoney));
			postItem.money = money;
			postItem.odds = creatOdds(betItem.odds, 0);
		}
		postItem.multiple = StringUtil.subZeroAndDot(postItem.multiple);
		postItem.code = betItem.code;
		postItem.betInfo = betCnt;
		postItem.rebate = rebate;
		postItem.betModel = length;
		postItem.totalNums = 1;
		postItem.totalMoney = MathUtil.moneyFix(Double.parseDouble(postItem.multiple) * postItem.money);
		postItem.cateName = betItem.playCateName;
		return new BetItemForPost[] {
				postItem
		};
	}
	
	/**
	 * Scales each comma-separated odd by 1, 1/10 or 1/100 to match the unit, then drops the
	 * trailing comma. With b = 1, "19.5,9" becomes oddFix(1.95), oddFix(0.9).
	 */
	private String creatOdds(String odds, int b) {
		String[] arr;
		if (odds.contains(",")) {
			arr = odds.split(",");
		} else {
			arr = new String[] {odds};
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < arr.length; i++) {
			if (b == 0) {
				sb.append(arr[i]).append(",");
			} else if (b == 1) {
				sb.append(MathUtil.oddFix(Float.parseFloat(arr[i]) / 10)).append(",");
			} else if (b == 2) {
				sb.append(MathUtil.oddFix(Float.parseFloat(arr[i]) / 100)).append(",");
			}
		}

		String returnData;
		if (sb.toString().endsWith(",")) {
			returnData = sb.toString().substring(0, sb.toString().length() - 1);
		} else {
			returnData = sb.toString();
		}
		return returnData;
	}
	
	protected ShowPlayItemType getShowPlayItemType(String playCateCode) {
		return ShowPlayItemType.NORMAL;
	}
	
	private ShowPlayItem _defaultShowPlayMap(PlayCate playCate, Map<String, Play[]> allPlayMap, ShowPlayItemType type, boolean showOdds) {
		// No plays, or an empty array, gives null, which getShowPlayMap passes on as a null array.
		Play[] plays = allPlayMap.get(playCate.code);
		if(plays != null && plays.length > 0) {
			ShowPlayItem showPlayItem = new ShowPlayItem();
			showPlayItem.name = playCate.name;
			showPlayItem.code = playCate.code;
			showPlayItem.type = type;
			showPlayItem.showOdds = showOdds;
			showPlayItem.showPlays = new ShowPlay[plays.length];
			for(int i = 0;i < plays.length;i ++) {
				showPlayItem.showPlays[i] = new ShowPlay(plays[i], playCate.name);
			}
			return showPlayItem;
		}else{
			return null;
		}
	}
	
	public void clearBet(BetItemForShow betItem) {
		// A collected referent, or one that is not a ShowPlay, leaves everything unchanged.
		if(betItem.forRemoveBetDataRef != null) {
			Object obj = betItem.forRemoveBetDataRef.get();
			if(obj == null) {
				return;
			}
			if(obj instanceof ShowPlay) {
				ShowPlay s = (ShowPlay) obj;
				s.bet = false;
			}
		}
	}
	
	protected String getPlayCode(String baseCode) {
		// gameId 50 with "102107" gives "50102107".
		return String.format("%d%s", gameId, baseCode);
	}
	
	protected String getPlayBaseCode(String code) {
		// Strips the gameId prefix when one is present; otherwise, or when gameId is 0, it removes
		// the first two characters. So "50102107" becomes "102107" for gameId 50.
		return code.substring(gameId != 0 && code.startsWith(String.valueOf(gameId)) ? String.valueOf(gameId).length() : 2);
	}
	
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	
	public void setLhcTmb(boolean lhcTmb) {
		this.lhcTmb = lhcTmb;
	}
	
	protected ShowPlayItem combinePlayItem(String playItemName, PlayCate[] playCates, Map<String, Play[]> allPlayMap) {
		// Takes only the first item of each category and fails on a null result. The first item is
		// changed in place and receives the concatenated plays and the new name.
		List<ShowPlayItem> items = Stream.of(playCates).map(p -> {
			ShowPlayItem[] ss = getShowPlayMap(p, allPlayMap);
			return ss[0]; 
		}).collect(Collectors.toList());
		ShowPlayItem base = items.get(0);
		int size = items.size();
		for(int i = 1;i < size;i ++) {
			ShowPlay[] m = items.get(i).showPlays;
			base.showPlays = ArrayUtil.concat(ShowPlay.class, new ShowPlay[][] {base.showPlays, m});
		}
		base.name = playItemName;
		return base;
	}
}
