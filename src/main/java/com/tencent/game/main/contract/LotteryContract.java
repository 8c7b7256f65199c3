/*
 * Presenter and view pair for a lottery screen: presenter calls take at most a code string, and
 * the view receives OpenInfo lists, a LotteryType list and a code to reload, and exposes its
 * Fragment and LotteryAdapter.
 */
package com.tencent.game.main.contract;

import androidx.fragment.app.Fragment;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.LotteryType;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.adapter.LotteryAdapter;

import java.util.List;

public interface LotteryContract {

    interface Presenter extends BasePresenter {
        //获取数据
        void getLotteryInfo();

        /**
         * Like the View's rejiggerType, this takes a code string.
         */
        void variety(String code);

        //初始化彩种
        void initLotteryType();

        void intervalData();

        void removeListener();
    }

    interface View extends BaseView<Presenter> {
        Fragment getFragment();

        //加载瀑布流
        void bindRecyclerView(List<OpenInfo> openInfos);

        //设置彩种
        void setLotteryType(List<LotteryType> lottreyType);

        //重载彩种
        void rejiggerType(String code);

        void refresh();

        /**
         * Exposes the adapter itself, a second path to the displayed data besides
         * bindRecyclerView.
         */
        LotteryAdapter getAdapter();
    }
}
