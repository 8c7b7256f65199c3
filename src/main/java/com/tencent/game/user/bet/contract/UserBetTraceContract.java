/*
 * Defines the trace-order screen's presenter and view. getData requests one page of TraceOrderInfo
 * filtered by time range, game type, play type and project number, and the view receives the page
 * through notifyDataChanged. The view also offers refresh, a game filter, a selector and a time
 * picker.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.TraceOrderInfo;

public interface UserBetTraceContract {

    interface Presenter extends BasePresenter{
        void getData(int page, String startTime,String endTime,Integer gameType ,Integer typePlay,String projectNo);
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();

        public void refresh();

        void notifyDataChanged(PageData<TraceOrderInfo> list);

        Integer getGameFilter();

        void showSelector();

        void showTimePicker(TextView tv, String format);
    }

}
