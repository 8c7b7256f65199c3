/*
 * Defines the presenter and view for a paged record screen whose rows are UserWzryBetEntity. The
 * presenter's getData takes a page, a size, two strings, a nullable status and an int type. The
 * view gets each page through notifyDataChanged and can refresh or show a time picker.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserWzryBetEntity;

public interface UserBetWzryRecordContract {
    interface Presenter extends BasePresenter {
        void getData(int page,int size, String userName, String kindId, Integer status, int type);
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();

        public void refresh();

        void notifyDataChanged(PageData<UserWzryBetEntity> list);

        void showTimePicker(TextView tv, String format);
    }
}
