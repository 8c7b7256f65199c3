/*
 * Pairs a presenter that fetches the bank cards linked to an account name with a view. The view
 * supplies a Context for the request and receives the returned UserBank list.
 */
package com.tencent.game.user.bet.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.UserBank;

import java.util.List;

public class UserBankListContract {

    public interface Presenter extends BasePresenter {
        void getUserBankList(String accountName);
    }

    public interface View extends BaseView<Presenter> {

        Context getViewContext();

        void setUserBankList(List<UserBank> userBanks);
    }

}
