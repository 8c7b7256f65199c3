/*
 * Presenter and view pair for lottery rules: the presenter is set up from an Intent and loads
 * rules by game code, lottery type, play id and two flags, while the view receives a LotteryItem
 * plus title and description strings.
 */
package com.tencent.game.main.contract;

import android.content.Context;
import android.content.Intent;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.LotteryItem;

public interface LotteryRulesContract {

    interface Presenter extends BasePresenter {

        void init(Intent intent);

        void startPrepareGame();
        /**
         * isAll is an int while isFirst is a boolean, so the two flags are passed differently.
         */
        void loadRule(String gameCode, String lottery_type, int isAll, boolean isFirst,String playId);
    }

    interface View extends BaseView<Presenter> {

        void setCurrentTvGame(String currTitle);


        Context getViewContext();

        void setGameDesc(String msg);

        void getLoadRule(LotteryItem ruleRoot);
    }

}
