/*
 * Presenter and view pair for the index screen. The presenter exposes request methods for notices,
 * banners, online counts, games, lobbies and sliders. The view receives each result through a bind
 * or set method taking the matching entity type, and also offers loading, refresh and shortcut
 * hooks. Only signatures are fixed here, so which presenter call leads to which view callback is
 * up to the implementations.
 */
package com.tencent.game.main.contract;

import androidx.fragment.app.Fragment;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.LiveGameFirstKindBean;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.main.bean.GameLobbyBean;
import com.tencent.game.main.bean.GameLobbyBean3;
import com.tencent.game.main.bean.IndexData;
import com.tencent.game.main.bean.LiveGame;
import com.tencent.game.main.bean.NoticeWinMessage;

import java.util.List;

public interface IndexContract {
    interface Presenter extends BasePresenter {

        //客服
        void openOnLineService();


        //免费试玩
        void freePlay();

        /**
         * Returns nothing, as does every Presenter method here, so results can only come back
         * through View callbacks such as openOnLineService(boolean, String).
         */
        void prepOnLineService();

        //获取公告
        void getNotice();

        /**
         * On the View side, setOnlineCount takes the OnlineCountEntity, while showOnlineCount
         * takes no data.
         */
        void getOnlineCount();

        //轮播图
        void getBanner();

        //右侧
        void getHref();

        //活动页
        void getAdv();

        void position2();

        void getLotteryResult();

        //游戏队列
        void getGameList();

        void goSeeActivity();

        //获取首页展示数据
        void getIndexData(IndexFlexJson indexFlexJson);

        /**
         * The View method taking the matching AppHengfuJson type is bindHengFu.
         */
        void getHengFu();

        //获取一级游戏类型
        void getLiveGameFirstKind();

        //获取展厅类型，通过一级类型
        void getAppGamesLobby();

        /**
         * The View method taking the matching AppIndexSlider list is bindAppIndexSlider.
         */
        void getAppIndexSlider();

        /**
         * Takes no arguments, unlike getIndexData, which needs an IndexFlexJson; the View's
         * refreshData takes an IndexData.
         */
        void fetchData();


        /**
         * Kept separate from getAppGamesLobby; the View mirrors the split with setAppGamesLubby
         * for GameLobbyBean and setAppGamesLubby3 for GameLobbyBean3.
         */
        void getAppGamesLobby3();
    }

    interface View extends BaseView<Presenter> {

        //打开客服
        void openOnLineService(boolean bAction, String url);

        //显示公告
        void bindNotice(String msg);

        void setOnlineCount(OnlineCountEntity onlineCountEntity);

        void showOnlineCount();

        //适配广告
        void bindBanner(List<BannerEntity> bannerList);

        //右侧游戏图
        void bindHref(List<BannerEntity> hrefUrlList);

        //加载中
        void showDialog();

        void bindGameQueue(List<Game> list);

        void bindLotteryResult(List<NoticeWinMessage> noticeWinMessageResult);

        void bindLiveGame(List<LiveGame> list);

        /**
         * Counterpart to showDialog, though nothing in this contract forces the two to be called
         * in pairs.
         */
        void dismiss();

        void refreshUi();

        //快捷导航
        void bindShortCutClick(android.view.View... views);

        /**
         * Takes no arguments, unlike bindShortCutClick, which receives the shortcut views as
         * varargs and so accepts zero or more.
         */
        void updateShortCut();

        void setLiveGameFirstKind(List<LiveGameFirstKindBean> list);

        void setAppGamesLubby(List<GameLobbyBean> appGamesLobby);

        void bindAppIndexSlider(List<AppIndexSlider> list);

        void setAppGamesLubby3(List<GameLobbyBean3> appGamesLobby3);

        void bindHengFu(AppHengfuJson appHyphenJson);
        /**
         * Returns the androidx Fragment itself rather than a Context, so callers can use fragment
         * APIs on it.
         */
        Fragment getFragment();

        void refreshData(IndexData indexData);
    }

}
