/*
 * Pairs the add-user presenter, which loads registration limits and submits an account, with the
 * view that renders those limits and supplies a Context.
 */
package com.tencent.game.user.agent.activity.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.limit.RegisterLimit;

public interface AddUserContract {
    interface Presenter extends BasePresenter {
        void addUser(String account,String password,String nickname,String fullname,String type,float rebate,String phone);

        void getRegisterLimt();
    }

    interface View extends BaseView<Presenter> {

        Context getContext();

        void showViewByRegisterLimt(RegisterLimit registerLimit);

        /**
         * Called once the add-user request has succeeded.
         */
        void withdraw();
    }
}
