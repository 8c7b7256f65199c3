/*
 * Presenter and view pair covering login, registration, user info and user center requests; the
 * view receives user info, a balance string and center menu entries, and exposes its Context,
 * Activity and a header View.
 */
package com.tencent.game.main.contract;

import android.app.Activity;
import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserCenter;
import com.tencent.game.entity.UserInfoV0;

import java.util.List;

public interface MineContract {
    interface Presenter extends BasePresenter {

        /**
         * Takes the triggering android View along with the type id and credentials.
         */
        void login(android.view.View v, String typeId, String userName, String password);

        void register(android.view.View v);

        void getUserInfo(Context context);

        void getUserCenter();
    }

    interface View extends BaseView<Presenter> {

        Context getContext();

        void updateUserInfo(UserInfoV0 userInfoV0);

        void refreshBalance(String money);

        void setUserCenter(List<UserCenter.CenterUserCenterMenuBean> center);

        android.view.View getHeadView();

        Activity getActivity();
    }

}
