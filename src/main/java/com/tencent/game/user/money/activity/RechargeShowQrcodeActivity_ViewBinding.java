/*
 * Binds the views of RechargeShowQrcodeActivity to its fields, and later clears them. The
 * one-argument constructor binds against the activity window's decor view. The two-argument
 * constructor looks up each view by id through Utils.findRequiredViewAsType, which throws when a
 * view is missing or has another type. unbind nulls the same seven fields and works only once.
 */
package com.tencent.game.user.money.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class RechargeShowQrcodeActivity_ViewBinding implements Unbinder {
  private RechargeShowQrcodeActivity target;

  public RechargeShowQrcodeActivity_ViewBinding(RechargeShowQrcodeActivity target) {
    // The decor view is used as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeShowQrcodeActivity_ViewBinding(RechargeShowQrcodeActivity target, View source) {
    this.target = target;

    target.validDesc = Utils.findRequiredViewAsType(source, R.id.valid_desc, "field 'validDesc'", TextView.class);
    target.valid = Utils.findRequiredViewAsType(source, R.id.valid, "field 'valid'", EditText.class);
    target.mValidCodeImg = Utils.findRequiredViewAsType(source, R.id.valid_code, "field 'mValidCodeImg'", ImageView.class);
    target.mValidLayout = Utils.findRequiredViewAsType(source, R.id.validLayout, "field 'mValidLayout'", RelativeLayout.class);
    target.cashierAccount = Utils.findRequiredViewAsType(source, R.id.cashier_account, "field 'cashierAccount'", TextView.class);
    target.cashierName = Utils.findRequiredViewAsType(source, R.id.cashier_name, "field 'cashierName'", TextView.class);
    target.saveQrCode = Utils.findRequiredViewAsType(source, R.id.saveQrCode, "field 'saveQrCode'", Button.class);
  }

  @Override
  public void unbind() {
    RechargeShowQrcodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validDesc = null;
    target.valid = null;
    target.mValidCodeImg = null;
    target.mValidLayout = null;
    target.cashierAccount = null;
    target.cashierName = null;
    target.saveQrCode = null;
  }
}
