/*
 * Pairs a view and a presenter for moving credit between the account and live game platforms. The
 * presenter loads the game list, transfers amounts, switches the transfer-free mode and reclaims
 * amounts, then calls back into the view to bind the list, refresh the balance or redraw.
 */
package com.tencent.game.user.money.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.AllLiveGamesEntity;

import java.util.List;

/**
 * 额度转换合约类
 */
public interface CreditConversionContract {
    /**
     * The view also supplies the Context that the presenter uses for its requests and loading
     * dialogs.
     */
    interface View extends BaseView<Presenter>{
        /**
         * 绑定数据
         * @param data
         */
        void bindAllliveGames(List<AllLiveGamesEntity> data);

        /**
         * 刷新数据
         */
        void refreshView();

        /**
         * 刷新界面账户余额
         */
        void setAccountBalance();

        /**
         * 获取视图上下文
         * @return
         */
        Context getViewContext();

        /**
         * 刷新界面
         */
        void updateView();
    }

    interface Presenter extends BasePresenter{
        //获取游戏列表
        void getAllliveGames();

        //获取游戏余额
        void getBalance(String name);

        //转账
        void getTransfer(String id, String name, String money);

        //用于免转模式切换
        void setUserTransfer(int transfer);

        /**
         * 回收额度
         */
        void getReclaimLiveAmount();
    }
}
