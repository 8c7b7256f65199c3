/*
 * Pairs a view and a presenter for the growth-value list. The presenter fetches one page of
 * records for a time range and hands the result to the view through setGrowthList. The view
 * supplies the Context used for the request.
 */
package com.tencent.game.user.growthvalue.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.GrowthListEntity;

public interface GrowthValueContract {
    interface View extends BaseView<Presenter> {
        void showTimePicker(TextView textView, String time);

        void setGrowthList(GrowthListEntity growthListEntity);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void getGrowthList(CharSequence startTime, CharSequence endTime, int pageNumber);
    }
}
