/*
 * Loads the rules text for one lottery game: loadRule derives the code the rules endpoint is
 * queried with, fetches the rules, widens short hex colors in their HTML descriptions and hands
 * them to the view. loadRule also stores the game id and official flag, which startPrepareGame
 * later uses to open the game screen, so loadRule must run first for that call to target the right
 * game.
 */
package com.tencent.game.main.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.game.entity.Categories;
import com.tencent.game.entity.LotteryItem;
import com.tencent.game.entity.Rule;
import com.tencent.game.main.contract.LotteryRulesContract;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LotteryRulesPresenterImpl implements LotteryRulesContract.Presenter {
    /**
     * Open types whose rules are fetched with "100" appended to the game code; loadRule sorts this
     * array before searching it.
     */
    String[] fc3dPl100List = new String[]{"fc3d60", "fc3d180", "fc3d300"
            , "pl360", "pl3180", "pl3300"};
    private LotteryRulesContract.View mView;
    private int mCurrentGameId;
    private boolean mIsOfficial;

    public LotteryRulesPresenterImpl(LotteryRulesContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void init(Intent intent) {

    }

    @Override
    public void loadRule(String tvGame, String gameCode, int gameId, boolean isOfficial, String openType) {
        mCurrentGameId = gameId;
        mIsOfficial = isOfficial;
        // Only ids 71 to 73 of the "lhc" code get "300" appended, so id 72 yields "lhc300" while
        // 70 and 74 do not.
        if (gameCode.equals("lhc") && 70 < gameId && gameId < 74) {
            gameCode = gameCode + "300";
        }

        // binarySearch needs sorted input, so the array is sorted first; openType must be
        // non-null, since comparing a String with null throws.
        Arrays.sort(fc3dPl100List);
        if (Arrays.binarySearch(fc3dPl100List, openType) >= 0) {
            gameCode = gameCode + "100";
        }

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).loadRule(gameCode), loadRuleBean -> {
            changeSpanColorCode(loadRuleBean);
            mView.getLoadRule(loadRuleBean);
            if (loadRuleBean.getGameDesc() != null && !TextUtils.isEmpty(loadRuleBean.getGameDesc().get(gameId))) {
                mView.setGameDesc(loadRuleBean.getGameDesc().get(gameId));
            }
        });
        // Runs right away, before the asynchronous rule request returns.
        mView.setCurrentTvGame(tvGame);
    }

    /**
     * Treats a null list as empty so the loops below need no null checks.
     */
    private static <T> List<T> safe(List<T> other) {
        return other == null ? Collections.<T>emptyList() : other;
    }

    private void changeSpanColorCode(LotteryItem loadRuleBean) {
        for (Categories categories : safe(loadRuleBean.getCategories())) {
            for (Rule rule : safe(categories.getRules())) {
                String desc = rule.getDesc();
                if (desc != null) {
                    if (desc.contains("<span style=\"color")) {
                        // Three-digit colors followed by a quote are expanded to six digits, so
                        // #f0a" becomes #ff00aa"; six-digit values do not match because the quote
                        // must follow the third digit.
                        desc = desc.replaceAll("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])\"", "#$1$1$2$2$3$3\"");
                        rule.setDesc(desc);
                    }
                }
            }
        }
    }

    @Override
    public void startPrepareGame() {
        Router.startCPGameActivity(mView.getViewContext(), mCurrentGameId, mIsOfficial, null);

    }

}
