/*
 * Defines the draw-history view and presenter: the presenter receives an Intent through init,
 * loads the history list and the result header by lottery id, and hands results back through three
 * view setters for a header map, a TrophyEntity and a list of TrendEntity.
 */
package com.tencent.game.cp.contract;

import android.content.Context;
import android.content.Intent;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.trophy.TrophyEntity;

import java.util.List;
import java.util.Map;

/**
 * 开奖历史 契约类
 */
public interface OpenHistoryContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        void setOpenTimeHead(Map<String, String> map);

        void setResultDasta(TrophyEntity data);

        void setLotteryList(List<TrendEntity> data);
    }

    interface Presenter extends BasePresenter {
        /**
         * 开奖历史列表
         */
        void getLotteryList(String id);

        /**
         * 开奖结果头部
         */
        void numTrend(String lotteryId);

        void init(Intent intent);
    }
}
