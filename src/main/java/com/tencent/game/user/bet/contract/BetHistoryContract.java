/*
 * Pairs a presenter that requests the day-by-day history report with a view that supplies a
 * Context for the request and receives the resulting list of HistoryDayReport entries.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.HistoryDayReport;

import java.util.List;

public interface BetHistoryContract {

    interface Presenter extends BasePresenter {
        void getHistoryDayReport();
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();
        void setHistoryDayReport(List<HistoryDayReport> list);
    }

}
