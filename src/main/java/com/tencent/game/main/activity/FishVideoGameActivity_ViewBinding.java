package com.tencent.game.main.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class FishVideoGameActivity_ViewBinding implements Unbinder {
  private FishVideoGameActivity target;

  @UiThread
  public FishVideoGameActivity_ViewBinding(FishVideoGameActivity target) {
    // Views are looked up under the decor view, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishVideoGameActivity_ViewBinding(FishVideoGameActivity target, View source) {
    this.target = target;

    // Throws if rv_fish is missing or is not a RecyclerView.
    target.rvFish = Utils.findRequiredViewAsType(source, R.id.rv_fish, "field 'rvFish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FishVideoGameActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFish = null;
  }
}
