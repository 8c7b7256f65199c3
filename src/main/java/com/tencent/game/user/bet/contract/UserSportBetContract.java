/*
 * Defines the sport bet record screen's presenter and view. getData pages through sport orders
 * filtered by time range, game type, status and bet type, and cancel withdraws an order by id. The
 * whole SportBetOrders result goes to notifyDataChanged.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.SportBetOrders;

public interface UserSportBetContract {

    interface Presenter extends BasePresenter {
        /**
         * In the implementation, gameType 1 maps to "bk", 2 maps to "ft", and any other value maps
         * to "all".
         */
        void getData(int page, String startTime, String endTime, Integer gameType, Integer status, int type);
        void cancel(String orderId);
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();

        public void refresh();

        void notifyDataChanged(SportBetOrders list);

        void showSelector();

        void showTimePicker(TextView tv, String format);
    }

}
