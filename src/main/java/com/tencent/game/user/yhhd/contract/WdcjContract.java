/*
 * Pairs a view that receives a QueryMyActivityQuaEntity with a presenter that loads data for a
 * start time, an end time and an account id.
 */
package com.tencent.game.user.yhhd.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.QueryMyActivityQuaEntity;

public interface WdcjContract {
    interface View extends BaseView<HddtContract.Presenter> {

        void getData(QueryMyActivityQuaEntity entity);

        Context getViewContext();
    }

    interface Presenter extends BasePresenter {
        void getData(String startTime, String endTime, String accountId);
    }
}
