/*
 * Presenter and view pair for the sports betting screen. The presenter loads match data by type,
 * sport index, date and leagues, tracks selections as SportPresenterImpl.BetBean objects, places
 * or cancels bets, and streams odds updates to a consumer between startReceiveBetterOdds and
 * stopReceiveBetterOdds. The view shows selection dialogs and bet and result layouts, and exposes
 * its widgets. Because the contract uses nested types of SportPresenterImpl, those types cannot
 * change without changing this interface.
 */
package com.tencent.game.main.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.SportsMessageEntity;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.BetParam;
import com.tencent.game.main.bean.sport.BetSaveRespInfo;
import com.tencent.game.main.bean.sport.SportBetBean;
import com.tencent.game.main.bean.sport.SportMatchBean;
import com.tencent.game.main.impl.SportPresenterImpl;
import com.tencent.game.util.stream.Stream;

import java.util.List;

public interface SportContract {
    interface Presenter extends BasePresenter {
        void getData(String type, int sportIndex, String date, String leagues, boolean showLoadingView);

        void loadResult(String stringId);

        void selectLeague(String s);

        void selectDate(String s);

        void selectType(String s);

        void refresh();

        /**
         * 清除所有未提交的下注数据
         */
        void clearP3Data();

        /**
         * Overloaded with bet(BetParam): this form takes type, mid and math strings with a
         * BetBean, the other a single BetParam.
         */
        void bet(String type, String mid, String math, SportPresenterImpl.BetBean betBean);

        void notifyAdapter(SportPresenterImpl.BetBean betBean);

        void getP3Data(SportPresenterImpl.BetBean betBean);

        /**
         * Takes the SportBetBean list to watch and a Stream.Consumer that receives each
         * SportMatchBean; stopReceiveBetterOdds is the matching call that ends it.
         */
        void startReceiveBetterOdds(Context context, List<SportBetBean> tmpList, Stream.Consumer<SportMatchBean> consumer);

        void stopReceiveBetterOdds();

        void bet(BetParam betParam);

        /**
         * Takes a boxed Long, so a null can be passed where a primitive could not.
         */
        void cancelBet(Long tid);

        /**
         * A separate entry point from refresh; this contract does not fix which bet data each one
         * keeps.
         */
        void refreshWithoutClearBet();

        void getSportsMsg();
        void clearCheckedP3Data();

        void checkSport(String sportCode,String sportSubType);

        /**
         * Void, so the computed result is written into the given TextView instead of returned;
         * amount arrives as a string.
         */
        void countSportBetMoney(TextView money, String amount, SportPresenterImpl.BetBean betBean);

        void initSportType(String code);
    }

    interface View extends BaseView<Presenter> {

        Context getViewContext();

        Button getStartSearch();

        EditText getTeamEdit();

        void showDateSelection();

        void showTypeSelection();

        /**
         * Returns the RecyclerView currently shown, so callers reach whichever list is active.
         */
        RecyclerView getCurrentRecyclerView();

        void showLeagueSelection(List<SportPresenterImpl.SelectLeagueParam> s);

        android.view.View getHeadView();

        void showTimePickDialog();

        void dismissRefresh();

        void finish();

        void dismissBetP3Layout();

        /**
         * Paired with dismissBetP3Layout as its show/hide counterpart; showBetView takes the same
         * BetBean type.
         */
        void showSportBetP3Layout(SportPresenterImpl.BetBean betBean);

        <T extends SportEntityBase> void showBetView(SportPresenterImpl.BetBean betBean);

        TextView getTvNodata();

        /**
         * Receives the BetSaveRespInfo of a saved bet, used to swap the bet view for a result
         * view.
         */
        void removeBetViewAddResultView(BetSaveRespInfo betSaveResponse);

        void setSportsMsg(SportsMessageEntity betInfoEntity);

    }
}
