/*
 * Binds the seven view fields of GrowthValueActivity to views found by id, and clears them again
 * on unbind.
 */
package com.tencent.game.user.growthvalue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.view.LoadMoreListView;

public class GrowthValueActivity_ViewBinding implements Unbinder {
  private GrowthValueActivity target;

  public GrowthValueActivity_ViewBinding(GrowthValueActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GrowthValueActivity_ViewBinding(GrowthValueActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error naming the
    // quoted field.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.list_nodata, "field 'tvNodata'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_growth_detail, "field 'mListView'", LoadMoreListView.class);
    target.ivStartView = Utils.findRequiredViewAsType(source, R.id.ivStartView, "field 'ivStartView'", ImageView.class);
    target.ivEndView = Utils.findRequiredViewAsType(source, R.id.ivEndView, "field 'ivEndView'", ImageView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GrowthValueActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first and then each field leaves the activity holding no bound views after
    // unbind.
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvNodata = null;
    target.mListView = null;
    target.ivStartView = null;
    target.ivEndView = null;
    target.mSwipeLayout = null;
  }
}
