/*
 * Declares the view and presenter pair for the dragon list screen. Each presenter request is
 * answered through the view setter of the matching name (gameLmcl to setGameLmcl, getLmclRank to
 * setLmclRank, and so on), and each setter carries a list; the view also hands out its Context.
 */
package com.tencent.game.cp.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.cp.GameLmclEntity;
import com.tencent.game.entity.cp.LmclRankEntity;

import java.util.List;

/**
 * 长龙列表 契约类
 */
public interface DragonListContract {
    interface View extends BaseView<Presenter> {

        Context getContext();

        /**
         * 长龙
         */
        void setGameLmcl(List<GameLmclEntity> gameLmclList);

        /**
         * 长龙排行
         */
        void setLmclRank(List<LmclRankEntity> lmclRankList);

        /**
         * 用户收藏的id
         */
        void setUserFavoriteLmclGameIds(List<String> userGameIds);

        /**
         * 保存收藏的id成功
         */
        void setSaveFavoriteLmclGameIds(List<String> saveGameIds);

    }

    /**
     * Most requests pass or return id strings, but saving favourites takes Game objects while the
     * view is told of success with id strings.
     */
    interface Presenter extends BasePresenter {
        /**
         * 长龙
         */
        void gameLmcl(List<String> gameIds);

        /**
         * 长龙排行
         */
        void getLmclRank();

        /**
         * 用户收藏的id
         */
        void getUserFavoriteLmclGameIds();

        /**
         * 保存收藏的id
         */
        void saveFavoriteLmclGameIds(List<Game> gameIds);

    }
}
