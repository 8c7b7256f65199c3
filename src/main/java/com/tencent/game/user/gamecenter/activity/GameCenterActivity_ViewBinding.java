/*
 * Looks up GameCenterActivity's three annotated view fields by ID, assigns them on construction
 * and clears them in unbind.
 */
package com.tencent.game.user.gamecenter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.main.view.LBViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameCenterActivity_ViewBinding implements Unbinder {
  private GameCenterActivity target;

  public GameCenterActivity_ViewBinding(GameCenterActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GameCenterActivity_ViewBinding(GameCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or has the wrong type; the description
    // names the field in the message.
    target.lbHeadView = Utils.findRequiredViewAsType(source, R.id.lb_head_view, "field 'lbHeadView'", LBTitleHeadView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", LBViewPager.class);
  }

  @Override
  public void unbind() {
    GameCenterActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbHeadView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
