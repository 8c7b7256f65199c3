/*
 * Defines the presenter and view for a paged bet-history detail screen. The view calls getData
 * with a page number plus date, model, game type and start-time filters, and the presenter hands
 * back one PageData of UserBetRep through notifyDataChanged.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;

public class BetHistoryDetailContract {

    public interface Presenter extends BasePresenter {
        void getData(int page, String date, Integer model, Integer gameType, String startTime);
    }

    public interface View extends BaseView<Presenter> {
        Context getViewContext();
        void notifyDataChanged(PageData<UserBetRep> userBetRepPageData);
    }
}
