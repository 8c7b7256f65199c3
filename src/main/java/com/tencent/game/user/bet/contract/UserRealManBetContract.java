/*
 * Defines the presenter and view for the live-dealer bet record screen. The presenter loads pages
 * of UserBetRealEntity, can cancel an order, and loads a VideoGameBean of game types. The view
 * receives these through notifyDataChanged and setGameTypeQst, and it exposes refresh, a game
 * filter and a time picker.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRealEntity;
import com.tencent.game.main.bean.VideoGameBean;

public interface UserRealManBetContract {

    interface Presenter extends BasePresenter {
        /**
         * The implementation replaces a null kindId with an empty string before building the
         * request.
         */
        void getData(int page, int size, String account, String startTime, String endTime, String kindId);

        void cancel(String orderId);

        void getGameTypeQst(int type, int parentId, String ty);
    }

    interface View extends BaseView<Presenter> {

        Context getViewContext();

        void refresh();

        void notifyDataChanged(PageData<UserBetRealEntity> userBetRepPageData);

        Integer getGameFilter();

        void showTimePicker(TextView view, String defaultValue);


        void setGameTypeQst(VideoGameBean videoGameBean);
    }

}
