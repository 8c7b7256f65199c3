/*
 * Binds YhApplicationActivity's single RecyclerView field with ButterKnife and clears it again in
 * unbind. The lookup throws if rv_application is missing or is not a RecyclerView. A second unbind
 * throws because the target reference is already null.
 */
package com.tencent.game.user.yhhd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class YhApplicationActivity_ViewBinding implements Unbinder {
  private YhApplicationActivity target;

  public YhApplicationActivity_ViewBinding(YhApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YhApplicationActivity_ViewBinding(YhApplicationActivity target, View source) {
    this.target = target;

    target.rvApplication = Utils.findRequiredViewAsType(source, R.id.rv_application, "field 'rvApplication'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YhApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApplication = null;
  }
}
