/*
 * Wires a TrailUserValidCodeActivity to its layout: the constructor finds each view by ID under a
 * root view, stores it in the activity's fields, and sends clicks on the two clickable views to
 * the activity's onViewClicked. unbind reverses every step, and may be called only once.
 */
package com.tencent.game.user.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class TrailUserValidCodeActivity_ViewBinding implements Unbinder {
  private TrailUserValidCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View loginValidView;

  private View registerBtnView;

  /**
   * Uses the window's decor view as the search root, so every required view must already be in the
   * window's content when this runs.
   */
  public TrailUserValidCodeActivity_ViewBinding(TrailUserValidCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrailUserValidCodeActivity_ViewBinding(final TrailUserValidCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted description in its message, if the
    // ID is absent or the view has another type.
    target.tvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.tvLoginVcode = Utils.findRequiredViewAsType(source, R.id.tv_login_vcode, "field 'tvLoginVcode'", TextView.class);
    target.loginVode = Utils.findRequiredViewAsType(source, R.id.login_vode, "field 'loginVode'", EditText.class);
    // Fetched as a plain View first so the same reference is cast for the field and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.login_valid, "field 'loginValid' and method 'onViewClicked'");
    target.loginValid = Utils.castView(view, R.id.login_valid, "field 'loginValid'", ImageView.class);
    loginValidView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    // Both views share one handler, so onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrailUserValidCodeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginPassword = null;
    target.loginPassword = null;
    target.tvLoginVcode = null;
    target.loginVode = null;
    target.loginValid = null;
    target.registerBtn = null;

    // Clearing the listener drops the anonymous class's reference to the activity held by the
    // view.
    loginValidView.setOnClickListener(null);
    loginValidView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
