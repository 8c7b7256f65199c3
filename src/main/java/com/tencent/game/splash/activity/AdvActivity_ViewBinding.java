/*
 * Wires the views of AdvActivity in the ButterKnife binding pattern. The constructor looks up
 * iv_adv and tv_countTime in the given root view and assigns them to the activity's fields. Clicks
 * on both views go to onViewClicked through debouncing listeners. unbind reverses this and can run
 * only once: a second call throws IllegalStateException because target has been cleared.
 */
package com.tencent.game.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class AdvActivity_ViewBinding implements Unbinder {
  private AdvActivity target;

  private View ivAdvView;
  private View tvCountTimeView;

  /**
   * Uses the window's decor view as the search root, so setContentView must run before this
   * constructor.
   */
  public AdvActivity_ViewBinding(AdvActivity mContext) {
    this(mContext, mContext.getWindow().getDecorView());
  }

  public AdvActivity_ViewBinding(final AdvActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names, in that error, the
    // field and method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_adv, "field 'mAdvImage' and method 'onViewClicked'");
    target.mAdvImage = Utils.castView(view, R.id.iv_adv, "field 'mAdvImage'", ImageView.class);
    ivAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_countTime, "field 'mCountTime' and method 'onViewClicked'");
    target.mCountTime = Utils.castView(view, R.id.tv_countTime, "field 'mCountTime'", TextView.class);
    tvCountTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvActivity target = this.target;
    // target doubles as the bound flag, which is why it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvImage = null;
    target.mCountTime = null;

    ivAdvView.setOnClickListener(null);
    ivAdvView = null;
    tvCountTimeView.setOnClickListener(null);
    tvCountTimeView = null;
  }
}
