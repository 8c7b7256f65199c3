/*
 * Looks up the views of UserBetWzryRecordActivity by id and stores them in its fields, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root to search.
 * Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which fails when a view is
 * missing or of another type. So the layout must contain all eight ids before binding.
 */
package com.tencent.game.user.bet.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.view.LoadMoreListView;

public class UserBetWzryRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private UserBetWzryRecordActivity target;

  public UserBetWzryRecordActivity_ViewBinding(UserBetWzryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserBetWzryRecordActivity_ViewBinding(UserBetWzryRecordActivity target, View source) {
    this.target = target;

    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTimeTv'", TextView.class);
    target.unsettlementRb = Utils.findRequiredViewAsType(source, R.id.unsettlement_rb, "field 'unsettlementRb'", RadioButton.class);
    target.settlementRb = Utils.findRequiredViewAsType(source, R.id.settlement_rb, "field 'settlementRb'", RadioButton.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.bet_record_list, "field 'mListView'", LoadMoreListView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mStatusRadioGroup = Utils.findRequiredViewAsType(source, R.id.status_rg, "field 'mStatusRadioGroup'", RadioGroup.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    UserBetWzryRecordActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so the activity no longer holds its views.
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.unsettlementRb = null;
    target.settlementRb = null;
    target.mListView = null;
    target.mSwipeLayout = null;
    target.mStatusRadioGroup = null;
    target.tvNodata = null;
  }
}
