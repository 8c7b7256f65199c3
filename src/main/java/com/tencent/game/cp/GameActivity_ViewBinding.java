/*
 * Binds five required views of the activity layout and routes each one's click to the target's
 * single onViewClicked handler, which tells them apart by the clicked view. The constructor must
 * run before unbind, and unbind removes every listener and reference so the views no longer call
 * into the activity. A second unbind throws.
 */
package com.tencent.game.cp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  /**
   * Each bound view is kept in a field only so unbind can detach its listener later.
   */
  private View viewRecord;

  private View viewHelp;

  private View viewGift;

  private View viewRoad;

  private View viewDragon;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onViewClicked'");
    viewRecord = view;
    // The debouncing listener drops a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gift, "method 'onViewClicked'");
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_road, "method 'onViewClicked'");
    viewRoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dragon, "method 'onViewClicked'");
    viewDragon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewRoad.setOnClickListener(null);
    viewRoad = null;
    viewDragon.setOnClickListener(null);
    viewDragon = null;
  }
}
