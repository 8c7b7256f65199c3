/*
 * Binds the WdhdActivity layout's views to the activity's fields with ButterKnife. It also sends
 * clicks on the start, end and inquire views to the activity's onViewClicked. The constructor
 * looks up each view by id and keeps the three clickable views so unbind can detach their
 * listeners. unbind clears every field and listener, and only one call is allowed per binding.
 */
package com.tencent.game.user.yhhd.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class WdhdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where null marks a binding that was already
   * released.
   */
  private WdhdActivity target;

  private View rlStartView;

  private View rlEndView;

  private View inquireView;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * when this runs.
   */
  public WdhdActivity_ViewBinding(WdhdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WdhdActivity_ViewBinding(final WdhdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
    target.rlStart = Utils.castView(view, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    rlStartView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it handled. All three
    // clickable views share onViewClicked, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'rlEnd' and method 'onViewClicked'");
    target.rlEnd = Utils.castView(view, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
    rlEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquire, "field 'inquire' and method 'onViewClicked'");
    target.inquire = Utils.castView(view, R.id.inquire, "field 'inquire'", Button.class);
    inquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.ivEndView = Utils.findRequiredViewAsType(source, R.id.ivEndView, "field 'ivEndView'", ImageView.class);
    target.ivStartView = Utils.findRequiredViewAsType(source, R.id.ivStartView, "field 'ivStartView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WdhdActivity target = this.target;
    // A second call throws instead of doing nothing, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.rlStart = null;
    target.tvEndTime = null;
    target.rlEnd = null;
    target.inquire = null;
    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNoData = null;
    target.ivEndView = null;
    target.ivStartView = null;

    // Removing the listeners stops the anonymous listeners, which capture the activity, from
    // keeping it reachable through the views.
    rlStartView.setOnClickListener(null);
    rlStartView = null;
    rlEndView.setOnClickListener(null);
    rlEndView = null;
    inquireView.setOnClickListener(null);
    inquireView = null;
  }
}
