/*
 * Binds each view field of a GrowthValueListAdapter.ViewHolder to its child view in one inflated
 * row, and clears the fields again on unbind. The constructor finds seven views by id. Each one is
 * required and checked against the expected widget type. unbind then sets every field to null and
 * can succeed only once.
 */
package com.tencent.game.user.growthvalue.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class GrowthValueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrowthValueListAdapter.ViewHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view has another type, so the row
   * layout must contain all seven ids.
   */
  public GrowthValueListAdapter$ViewHolder_ViewBinding(GrowthValueListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.detailLevel = Utils.findRequiredViewAsType(source, R.id.detail_level, "field 'detailLevel'", TextView.class);
    target.detailGrowthValue = Utils.findRequiredViewAsType(source, R.id.detail_growthValue, "field 'detailGrowthValue'", TextView.class);
    target.detailAddType = Utils.findRequiredViewAsType(source, R.id.detail_addType, "field 'detailAddType'", TextView.class);
    target.detailAddGrowth = Utils.findRequiredViewAsType(source, R.id.detail_addGrowth, "field 'detailAddGrowth'", TextView.class);
    target.detailAddDesc = Utils.findRequiredViewAsType(source, R.id.detail_addDesc, "field 'detailAddDesc'", TextView.class);
    target.detailAddTime = Utils.findRequiredViewAsType(source, R.id.detail_addTime, "field 'detailAddTime'", TextView.class);
    target.detailModel = Utils.findRequiredViewAsType(source, R.id.detailModel, "field 'detailModel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GrowthValueListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLevel = null;
    target.detailGrowthValue = null;
    target.detailAddType = null;
    target.detailAddGrowth = null;
    target.detailAddDesc = null;
    target.detailAddTime = null;
    target.detailModel = null;
  }
}
