/*
 * Defines a view and presenter for play category limits: the presenter fetches limits for a
 * lottery id and a game id, and the view receives them as a list of PlayCate.
 */
package com.tencent.game.cp.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.cp.PlayCate;

import java.util.List;

public interface PlayCateLimitContract {
    interface View extends BaseView<Presenter> {
        Context getContext();
        public void setPlayCateLimit(List<PlayCate> playCateList) ;
    }

    interface Presenter extends BasePresenter {
        public void getPlayCateLimit(String lotteryId,Integer gameId) ;
    }

}
