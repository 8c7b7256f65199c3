/*
 * Pairs a view that receives a QueryMyActivityQuaEntity through setMyActivityQualification with a
 * presenter that loads data by start time, end time and account id.
 */
package com.tencent.game.user.yhhd.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.QueryMyActivityQuaEntity;

public interface WdhdContract {
    interface View extends BaseView<HddtContract.Presenter> {

        void setMyActivityQualification(QueryMyActivityQuaEntity entity);

        Context getViewContext();
    }

    interface Presenter extends BasePresenter {
        void getData(String startTime, String endTime, String accountId);
    }
}
