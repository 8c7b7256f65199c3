/*
 * Pairs a presenter that loads per-game report rows for a time range and member id with a view.
 * The view supplies a Context for the request and receives the UserBetType list through
 * setGameReportList.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserBetType;

import java.util.List;

public interface UserBetTypeContract {

    interface Presenter extends BasePresenter {
        void getGameReportList(String startTime, String endTime, String memberID);
    }

    interface View extends BaseView<Presenter> {

        Context getViewContext();

        void setGameReportList(List<UserBetType> userReportDaysList);
    }

}
