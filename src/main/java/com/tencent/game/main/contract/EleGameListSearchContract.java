/*
 * Presenter and view pair for searching a game list by type id and keywords; the view receives a
 * VideoGameBean and exposes its context only as an Object, so callers must cast it.
 */
package com.tencent.game.main.contract;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.main.bean.VideoGameBean;

public interface EleGameListSearchContract {
    interface Presenter extends BasePresenter {
        void getEleGameList(String typeId, String keywords);
    }

    interface View extends BaseView<Presenter> {
        void getData(VideoGameBean data);
        Object getActivityContext();
    }

}
