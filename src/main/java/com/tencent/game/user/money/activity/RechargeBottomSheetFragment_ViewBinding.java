/*
 * Binds the fragment's six view fields from the inflated sheet view and clears them on unbind. The
 * constructor looks up each id with ButterKnife's findRequiredViewAsType, which throws if a view
 * is missing or has the wrong type. ButterKnife.bind in onCreateDialog creates this binder, so the
 * fields are set before initView uses them.
 */
package com.tencent.game.user.money.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class RechargeBottomSheetFragment_ViewBinding implements Unbinder {
  private RechargeBottomSheetFragment target;

  public RechargeBottomSheetFragment_ViewBinding(RechargeBottomSheetFragment target, View source) {
    this.target = target;

    target.mRechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'mRechargeMoney'", EditText.class);
    target.flagZeroLayout = Utils.findRequiredViewAsType(source, R.id.flagZeroLayout, "field 'flagZeroLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flagOneLayout = Utils.findRequiredViewAsType(source, R.id.flagOneLayout, "field 'flagOneLayout'", LinearLayout.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeBottomSheetFragment target = this.target;
    // target is nulled before the fields are cleared, so any second unbind call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeMoney = null;
    target.flagZeroLayout = null;
    target.recyclerView = null;
    target.flagOneLayout = null;
    target.btnRecharge = null;
    target.tvCancel = null;
  }
}
