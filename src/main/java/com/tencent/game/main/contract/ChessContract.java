/*
 * Presenter and view pair in which the presenter's getData takes a type id, the view's getData
 * receives a VideoGameBean, and the view supplies a Context.
 */
package com.tencent.game.main.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.main.bean.VideoGameBean;

public interface ChessContract {
    interface Presenter extends BasePresenter {
        void getData(String typeId);
    }

    interface View extends BaseView<Presenter> {
        void getData(VideoGameBean data);
        Context getContext();
    }

}
