/*
 * Binds the seventeen view fields of UserBetWzryAdapter.ViewHolder to the children of an inflated
 * row view by resource id, and clears them again afterwards. The constructor looks up each id
 * under source and casts the view to TextView or LinearLayout, throwing if a required view is
 * absent or has another type. unbind nulls the same fields and the stored target, so each instance
 * can be unbound once: a second call finds target already null and throws.
 */
package com.tencent.game.user.bet.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class UserBetWzryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; kept so unbind can reach its fields, and set to null to mark the bindings
   * as cleared.
   */
  private UserBetWzryAdapter.ViewHolder target;

  public UserBetWzryAdapter$ViewHolder_ViewBinding(UserBetWzryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the id is missing under
    // source or the view cannot be cast to the requested type.
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.betMoney = Utils.findRequiredViewAsType(source, R.id.betMoney, "field 'betMoney'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.winMoney = Utils.findRequiredViewAsType(source, R.id.winMoney, "field 'winMoney'", TextView.class);
    target.simpleModel = Utils.findRequiredViewAsType(source, R.id.simpleModel, "field 'simpleModel'", LinearLayout.class);
    target.detailOrderNum = Utils.findRequiredViewAsType(source, R.id.detail_order_num, "field 'detailOrderNum'", TextView.class);
    target.detailOrderName = Utils.findRequiredViewAsType(source, R.id.detail_order_name, "field 'detailOrderName'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailTeam = Utils.findRequiredViewAsType(source, R.id.detail_team, "field 'detailTeam'", TextView.class);
    target.detailBetMoney = Utils.findRequiredViewAsType(source, R.id.detail_bet_money, "field 'detailBetMoney'", TextView.class);
    target.detailOrderState = Utils.findRequiredViewAsType(source, R.id.detail_order_state, "field 'detailOrderState'", TextView.class);
    target.detailWinMoney = Utils.findRequiredViewAsType(source, R.id.detail_win_money, "field 'detailWinMoney'", TextView.class);
    target.detailBetRate = Utils.findRequiredViewAsType(source, R.id.detail_bet_rate, "field 'detailBetRate'", TextView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
    target.detailModel = Utils.findRequiredViewAsType(source, R.id.detailModel, "field 'detailModel'", LinearLayout.class);
    target.detailWinOrLoseMoney = Utils.findRequiredViewAsType(source, R.id.detail_winOrLose_money, "field 'detailWinOrLoseMoney'", TextView.class);
    target.llWinOrLose = Utils.findRequiredViewAsType(source, R.id.ll_winOrLose, "field 'llWinOrLose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the holder's fields are nulled through
    // the copy.
    UserBetWzryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so they are not held
    // after unbind.
    target.period = null;
    target.betMoney = null;
    target.play = null;
    target.winMoney = null;
    target.simpleModel = null;
    target.detailOrderNum = null;
    target.detailOrderName = null;
    target.detailTime = null;
    target.detailTeam = null;
    target.detailBetMoney = null;
    target.detailOrderState = null;
    target.detailWinMoney = null;
    target.detailBetRate = null;
    target.detailContent = null;
    target.detailModel = null;
    target.detailWinOrLoseMoney = null;
    target.llWinOrLose = null;
  }
}
