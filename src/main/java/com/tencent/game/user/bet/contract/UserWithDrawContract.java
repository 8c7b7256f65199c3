/*
 * Pairs a presenter that queries a page of withdrawal records for a start and end time with a
 * view. The view supplies a Context and receives the UserWithDrawData through setData.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserWithDrawData;

public interface UserWithDrawContract {

    interface Presenter extends BasePresenter {
        void queryPage(String startTime, String endTime, int page);
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();

        void setData(UserWithDrawData data);
    }

}
