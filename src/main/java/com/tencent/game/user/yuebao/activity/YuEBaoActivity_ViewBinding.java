/*
 * Connects a YuEBaoActivity to its layout views with Butter Knife. The constructor looks up four
 * fields in the given root view and hooks four clickable views to the activity's single
 * onViewClicked handler. unbind undoes both steps. The activity must create one binding after its
 * content view is set, and must call unbind only once, because a second call throws.
 */
package com.tencent.game.user.yuebao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.view.linechart.LineChartView;

public class YuEBaoActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a null value marks the binding as already released.
   */
  private YuEBaoActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach them; tv_eye is also a field,
   * but the other three are not.
   */
  private View view2131296752;
  private View view2131296444;
  private View view2131296418;
  private View view2131296420;

  public YuEBaoActivity_ViewBinding(YuEBaoActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public YuEBaoActivity_ViewBinding(final YuEBaoActivity target, View source) {
    this.target = target;

    View view;
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.tv_eye, "field 'tvEye' and method 'onViewClicked'");
    target.tvEye = Utils.castView(view, R.id.tv_eye, "field 'tvEye'", FontAwesomeIcon.class);
    view2131296752 = view;
    // The listener is debounced so a quick double tap delivers one click; every listener forwards
    // the tapped view, and onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tvAllMoney'", TextView.class);
    target.dialogHfContainer = Utils.findRequiredViewAsType(source, R.id.dialog_hf_container, "field 'dialogHfContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_LastInterestMoney, "method 'onViewClicked'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_out, "method 'onViewClicked'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onViewClicked'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YuEBaoActivity target = this.target;
    // Fails loudly on a second call instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartView = null;
    target.tvEye = null;
    target.tvAllMoney = null;
    target.dialogHfContainer = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views cannot keep it alive.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
