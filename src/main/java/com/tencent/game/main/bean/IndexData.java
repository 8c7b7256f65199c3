/*
 * Holds, in public fields with no logic, lists of live-game kinds, banners, sliders, games, two
 * lobby kinds, win notices, live games and href strings, plus two JSON-shaped objects and a notice
 * string.
 */
package com.tencent.game.main.bean;

import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.IndexFlexJson;
import com.tencent.game.entity.LiveGameFirstKindBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also walks each non-null list, so its element types must be serializable as
 * well.
 */
public class IndexData implements Serializable {
    public List<LiveGameFirstKindBean> liveGameFirstKindList;
    public List<BannerEntity> bannerUrls;
    public List<AppIndexSlider> appIndexSliders;
    public List<Game> gameList;
    public List<GameLobbyBean> gameLobbyBeanList;
    public List<GameLobbyBean3> gameLobby3BeanList;
    public List<NoticeWinMessage> noticeWinMessages;
    public List<LiveGame> liveGameList;
    public IndexFlexJson indexFlexJson;
    public AppHengfuJson appHengfuJson;
    public String notice;
    public List<String> hrefList;

}
