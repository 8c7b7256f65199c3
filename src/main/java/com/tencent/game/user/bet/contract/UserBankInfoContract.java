/*
 * Pairs a presenter that unbinds a bank card by its id with a view that receives the server's
 * String result. The view's context is typed Object, so the presenter casts it to Context.
 */
package com.tencent.game.user.bet.contract;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public class UserBankInfoContract {

    public interface Presenter extends BasePresenter {
        void releaseBindBankCard(String bankCardId);
    }

    public interface View extends BaseView<Presenter> {
        Object getViewContext();
        void setReleaseBindBank(String result);
    }
}
