/*
 * Exposes the views of the activity_yuebao layout as public final fields and declares two bindable
 * variables, a YuEBaoInfoEntity and a YuEBaoPresenter. Their setters are abstract, so the concrete
 * subclass decides how a new value reaches the views, while the getters return the protected
 * fields directly. The static inflate and bind factories work as in the other layouts. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(), and the overloads that take one
 * inflate or bind R.layout.activity_yuebao and cast the result to this type.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.entity.YuEBaoInfoEntity;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.user.yuebao.impl.YuEBaoPresenter;
import com.tencent.game.view.linechart.LineChartView;

public abstract class ActivityYuebaoBinding extends ViewDataBinding {
  /**
   * The field shares its type's name. Within this class, a bare LBTitleHeadView in an expression
   * refers to the field, while in a declaration it still names the type.
   */
  @NonNull
  public final LBTitleHeadView LBTitleHeadView;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final Button btnTransferOut;

  @NonNull
  public final FrameLayout dialogHfContainer;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ScrollView nested;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final FontAwesomeIcon tvEye;

  @NonNull
  public final TextView tvInterestActiveRate;

  @NonNull
  public final TextView tvInterestBaseRate;

  @NonNull
  public final TextView tvLastInterestMoney;

  @NonNull
  public final TextView tvTotalInterest;

  @Bindable
  protected YuEBaoInfoEntity mInfo;

  /**
   * Bindable like mInfo and read only through getMainPrecenter in this class.
   */
  @Bindable
  protected YuEBaoPresenter mMainPrecenter;

  protected ActivityYuebaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LBTitleHeadView LBTitleHeadView, Button btnTransfer, Button btnTransferOut,
      FrameLayout dialogHfContainer, LineChartView lineChartView, LinearLayout linearLayout4,
      ScrollView nested, TextView tvAllMoney, TextView tvDes, FontAwesomeIcon tvEye,
      TextView tvInterestActiveRate, TextView tvInterestBaseRate, TextView tvLastInterestMoney,
      TextView tvTotalInterest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LBTitleHeadView = LBTitleHeadView;
    this.btnTransfer = btnTransfer;
    this.btnTransferOut = btnTransferOut;
    this.dialogHfContainer = dialogHfContainer;
    this.lineChartView = lineChartView;
    this.linearLayout4 = linearLayout4;
    this.nested = nested;
    this.tvAllMoney = tvAllMoney;
    this.tvDes = tvDes;
    this.tvEye = tvEye;
    this.tvInterestActiveRate = tvInterestActiveRate;
    this.tvInterestBaseRate = tvInterestBaseRate;
    this.tvLastInterestMoney = tvLastInterestMoney;
    this.tvTotalInterest = tvTotalInterest;
  }

  /**
   * Abstract: storing a new info value and choosing which views refresh are left to the concrete
   * subclass.
   */
  public abstract void setInfo(@Nullable YuEBaoInfoEntity info);

  @Nullable
  public YuEBaoInfoEntity getInfo() {
    // Returns the field as it stands, which is null if nothing has assigned it.
    return mInfo;
  }

  /**
   * Abstract, like setInfo: the concrete subclass decides what assigning the presenter triggers.
   */
  public abstract void setMainPrecenter(@Nullable YuEBaoPresenter mainPrecenter);

  @Nullable
  public YuEBaoPresenter getMainPrecenter() {
    // Returns the field directly, without copying it and without a null check.
    return mMainPrecenter;
  }

  @NonNull
  public static ActivityYuebaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYuebaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces an activity_yuebao tree.
    return ViewDataBinding.<ActivityYuebaoBinding>inflateInternal(inflater, R.layout.activity_yuebao, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYuebaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYuebaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYuebaoBinding>inflateInternal(inflater, R.layout.activity_yuebao, null, false, component);
  }

  @NonNull
  public static ActivityYuebaoBinding bind(@NonNull View view) {
    // The default component is supplied so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYuebaoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind maps an existing activity_yuebao view tree, and the result is cast to this
    // type.
    return (ActivityYuebaoBinding)bind(component, view, R.layout.activity_yuebao);
  }
}
