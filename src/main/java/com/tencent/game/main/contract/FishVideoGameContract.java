/*
 * Presenter and view pair that adds nothing to BasePresenter and BaseView.
 */
package com.tencent.game.main.contract;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public interface FishVideoGameContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
    }

}
