/*
 * Connects each view field of UserBetRealAdapter.ViewHolder to the child with the matching id
 * inside a row's view, and clears those fields again on unbind. ButterKnife.bind, called from the
 * holder's constructor, finds this class by the holder's class name and runs this constructor. The
 * Unbinder it returns is what calls unbind.
 */
package com.tencent.game.user.bet.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class UserBetRealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserBetRealAdapter.ViewHolder target;

  public UserBetRealAdapter$ViewHolder_ViewBinding(UserBetRealAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, so every id listed here must exist in the inflated layout. The quoted text
    // names the field in that error.
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.betMoney = Utils.findRequiredViewAsType(source, R.id.betMoney, "field 'betMoney'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.winMoney = Utils.findRequiredViewAsType(source, R.id.winMoney, "field 'winMoney'", TextView.class);
    target.simpleModel = Utils.findRequiredViewAsType(source, R.id.simpleModel, "field 'simpleModel'", LinearLayout.class);
    target.detailOrderNum = Utils.findRequiredViewAsType(source, R.id.detail_order_num, "field 'detailOrderNum'", TextView.class);
    target.detailGameModel = Utils.findRequiredViewAsType(source, R.id.detail_game_model, "field 'detailGameModel'", TextView.class);
    target.detailOrderState = Utils.findRequiredViewAsType(source, R.id.detail_order_state, "field 'detailOrderState'", TextView.class);
    target.detailOrderMoney = Utils.findRequiredViewAsType(source, R.id.detail_order_money, "field 'detailOrderMoney'", TextView.class);
    target.detailWinMoney = Utils.findRequiredViewAsType(source, R.id.detail_win_money, "field 'detailWinMoney'", TextView.class);
    target.detailOrderTime = Utils.findRequiredViewAsType(source, R.id.detail_order_time, "field 'detailOrderTime'", TextView.class);
    target.detailModel = Utils.findRequiredViewAsType(source, R.id.detailModel, "field 'detailModel'", LinearLayout.class);
    target.detailValidAmount = Utils.findRequiredViewAsType(source, R.id.detail_validAmount, "field 'detailValidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    UserBetRealAdapter.ViewHolder target = this.target;
    // unbind works once: it drops its target reference first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period = null;
    target.betMoney = null;
    target.play = null;
    target.winMoney = null;
    target.simpleModel = null;
    target.detailOrderNum = null;
    target.detailGameModel = null;
    target.detailOrderState = null;
    target.detailOrderMoney = null;
    target.detailWinMoney = null;
    target.detailOrderTime = null;
    target.detailModel = null;
    target.detailValidAmount = null;
  }
}
