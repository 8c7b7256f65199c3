/*
 * Pairs a view that receives a PrmtRecordEntity, an ActivityRecord and a MyActivityRecordEntity
 * with a presenter. The presenter loads an activity record by id, or data for a start and end
 * time.
 */
package com.tencent.game.user.yhhd.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.ActivityRecord;
import com.tencent.game.entity.MyActivityRecordEntity;
import com.tencent.game.entity.PrmtRecordEntity;

public interface HddtContract {
    interface View extends BaseView<HddtContract.Presenter> {

        void setPrmtRecord(PrmtRecordEntity entity);

        void setActivityRecord(ActivityRecord entity);

        void setMyActivityRecord(MyActivityRecordEntity entity);

        Context getViewContext();
    }

    interface Presenter extends BasePresenter {
        void getActivityRecord(int id);

        void getData(String startTime, String endTime);
    }
}
