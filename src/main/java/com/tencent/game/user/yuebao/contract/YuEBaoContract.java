/*
 * MVP contract for the YuEBao screen. The View receives account info, the last interest amount,
 * and a chart line with its maximum. The Presenter exposes loading of the info and of the interest
 * history.
 */
package com.tencent.game.user.yuebao.contract;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.YuEBaoInfoEntity;
import com.tencent.game.view.linechart.Line;

public interface YuEBaoContract {
  interface View extends BaseView<Presenter> {
    void setYuEBaoInfo(YuEBaoInfoEntity yuEBaoInfoEntity);
    void setLastInterestMoney(double lastInterestMoney);

    void setLines(Line yuELine, double maxMoney);

    Context getViewContext();
  }

  interface Presenter extends BasePresenter {
    void getYuEBaoInfo(boolean isRefresh);
    void getInterestHistory(HFDialog hfDialog);
  }
}
