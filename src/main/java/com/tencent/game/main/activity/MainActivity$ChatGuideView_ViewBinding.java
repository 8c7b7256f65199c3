/*
 * Connects the views of an inflated chat guide layout to the fields of a
 * MainActivity.ChatGuideView and sends the close button's clicks to its onViewClicked method. The
 * constructor does every lookup and listener setup, and unbind undoes them once and refuses to run
 * a second time.
 */
package com.tencent.game.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.view.chat.ChatGuideViewBg;

public class MainActivity$ChatGuideView_ViewBinding implements Unbinder {
  private MainActivity.ChatGuideView target;

  /**
   * Kept only so unbind can remove the click listener from the same close button view.
   */
  private View btnCloseGuideView;

  public MainActivity$ChatGuideView_ViewBinding(MainActivity.ChatGuideView target, View view) {
    this.target = target;

    target.maskView = Utils.findRequiredViewAsType(view, R.id.maskView, "field 'maskView'", ChatGuideViewBg.class);
    target.chat_guide_curve = Utils.findRequiredViewAsType(view, R.id.chat_guide_curve, "field 'chat_guide_curve'", ImageView.class);
    // These are required lookups, so an id missing from the layout makes binding fail here instead
    // of leaving a null field. The description string names the field and method for that error.
    View closeButton = Utils.findRequiredView(view, R.id.btn_close_guide, "field 'btn_close_guide' and method 'onViewClicked'");
    target.btn_close_guide = Utils.castView(closeButton, R.id.btn_close_guide, "field 'btn_close_guide'", Button.class);
    btnCloseGuideView = closeButton;
    // The listener is debounced, so rapid repeated taps call onViewClicked once.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chat_guide_round = Utils.findRequiredViewAsType(view, R.id.chat_guide_round, "field 'chat_guide_round'", ImageView.class);
    target.layout_guide = Utils.findRequiredViewAsType(view, R.id.layout_guide, "field 'layout_guide'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity.ChatGuideView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskView = null;
    target.chat_guide_curve = null;
    target.btn_close_guide = null;
    target.chat_guide_round = null;
    target.layout_guide = null;

    btnCloseGuideView.setOnClickListener(null);
    btnCloseGuideView = null;
  }
}
