/*
 * Presenter and view pair whose presenter has a single getBaseData call and whose view offers show
 * and dismiss.
 */
package com.tencent.game.main.contract;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public interface MainContract {
    interface Presenter extends BasePresenter {
        void getBaseData();
    }

    interface View extends BaseView<Presenter> {
        void show();

        void dismiss();
    }
}
