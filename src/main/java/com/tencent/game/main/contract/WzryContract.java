/*
 * Presenter and view pair for an esports match screen. The presenter queries match pages by league
 * ids and year and match results by id, computes amounts into TextViews, and places bets on an
 * EsportsCompetition. The view receives WzryResult, QueryMatchDataJson and EsportData lists, shows
 * a bet view, and swaps it for a result view built from the competition and its WzryResponse.
 */
package com.tencent.game.main.contract;

import android.content.Context;
import android.widget.TextView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.QueryMatchDataJson;
import com.tencent.game.entity.WzryResult;
import com.tencent.game.main.bean.sport.wzry.EsportData;
import com.tencent.game.main.bean.sport.wzry.EsportsCompetition;
import com.tencent.game.main.bean.sport.wzry.WzryResponse;

import java.util.List;

public interface WzryContract {
    interface Presenter extends BasePresenter {
        void queryMatchPage(String leagueIds, String year);

        /**
         * Like setBetInfo, this is void and writes into the passed TextView instead of returning a
         * value.
         */
        void countMoney(TextView betInfo, float usdt, String type);

        void queryMatchResult(int esportId);

        void bet(EsportsCompetition esport, String amount, String symbolName, boolean detail);

        void setBetInfo(TextView betInfo, EsportsCompetition esportsCompetition);

        void getData();

        void refresh();
    }

    interface View extends BaseView<Presenter> {

        void setQueryMatchPageData(WzryResult result);

        void setChildData(QueryMatchDataJson result);

        Context getViewContext();

        void dismissRefresh();

        void setAdapter(List<EsportData> esportDatas);

        void showBetView(EsportsCompetition esportsCompetition);

        void createCourt();

        /**
         * Takes both the competition that was bet on and the WzryResponse, so the result view can
         * show the two together.
         */
        void removeBetViewAddResultView(EsportsCompetition esportsCompetition,WzryResponse wzryResponse);
    }

}
