/*
 * Defines the bet-record screen's presenter and view. The view drives paged queries and order
 * cancellation, and the presenter reports back through notifyDataChanged and cancelSuccess. The
 * view also exposes hooks for refreshing, reading the game filter, opening a selector and showing
 * a time picker bound to a TextView.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;

public interface UserBetContract {

    interface Presenter extends BasePresenter {
        /**
         * The boxed Integer filters can be passed as null, and the implementation forwards gameId,
         * model, status, account and dataType to the request as they are.
         */
        void getData(
                int page,
                String startTime,
                String endTime,
                Integer status,
                Integer gameId,
                Integer model,
                String account,
                Integer dataType);
        void cancel(String orderId);
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();

        void notifyDataChanged(PageData<UserBetRep> userBetRepPageData);

        void cancelSuccess();

        void refresh();

        Integer getGameFilter();

        void showSelector();

        void showTimePicker(TextView view, String defaultValue);
    }

}
