/*
 * Pairs a view that receives a MyActivityMoneyEntity with a presenter that loads data for a start
 * time, an end time and an account id.
 */
package com.tencent.game.user.yhhd.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.MyActivityMoneyEntity;

public interface CjjgContract {
    interface View extends BaseView<CjjgContract.Presenter> {

        void getData(MyActivityMoneyEntity entity);

        Context getViewContext();
    }

    interface Presenter extends BasePresenter {
        void getData(String startTime, String endTime, String accountId);
    }
}
