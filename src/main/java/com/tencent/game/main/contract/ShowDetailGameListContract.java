/*
 * Presenter and view pair in which the presenter is set up from an Intent and loads navigation,
 * lobby, game list or lottery data, some by type id. The view receives each result as a typed list
 * and can have layouts added to it.
 */
package com.tencent.game.main.contract;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.bean.VideoGameItem;

import java.util.List;

/**
 * 游戏列表展示界面
 */
public interface ShowDetailGameListContract {
    interface Presenter extends BasePresenter {
        //获取游戏nav
        void getgameCenterNav();

        //获取展厅类型，通过一级类型
        void getAppGamesLobby();

        //通过页种初始化
        void init(Intent intent);

        //获取游戏列表数据
        void getGameList(String typeId);

        //获取彩票
        void getLottery(String typeId);

        void initLive();

        void initSport();


    }

    interface View extends BaseView<Presenter> {

        void setLotteryInfo(List<GameQueue> value);//加载彩票信息

        /**
         * Receives two lists in one call: navigation entries and all live games.
         */
        void setGameCenterNav(List<GameCenterNavEntity> data, List<AllLiveGamesEntity> data2);

        void setAppGamesLubby(List<GameLobbyBean> data);

        /**
         * Accepts an android View built elsewhere and adds it to this view's layout.
         */
        void addGameLayout(android.view.View inflate);

        /**
         * getActivity returns the AppCompatActivity, while getActivityContext returns it as a
         * plain Context.
         */
        AppCompatActivity getActivity();

        Context getActivityContext();

        void setGameList(List<VideoGameItem> videoGameItems);

        /**
         * Takes AppDpData.DpDataItem entries, a nested type of AppDpData.
         */
        void setData(List<AppDpData.DpDataItem> dpData);
    }

}
