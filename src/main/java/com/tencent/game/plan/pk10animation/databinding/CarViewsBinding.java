/*
 * Abstract binding for the car_views layout. It exposes each referenced view of that layout as a
 * final field and holds one bindable variable, curShowGameId. Static inflate and bind factories
 * all go through ViewDataBinding with R.layout.car_views. The fields are filled once by the
 * constructor from views the subclass supplies, and the subclass implements the setter and the
 * binding logic. Setting curShowGameId is what makes the concrete binding load the car and track
 * images.
 */
package com.tencent.game.plan.pk10animation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.plan.pk10animation.R;
import com.tencent.game.plan.pk10animation.view.CarView;
import com.tencent.game.plan.pk10animation.view.CountTimeTextView;
import com.tencent.game.plan.pk10animation.view.TrackBackGroundView;
import com.tencent.game.plan.pk10animation.view.TrackView;

public abstract class CarViewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView carWin1;

  @NonNull
  public final ImageView carWin2;

  @NonNull
  public final ImageView carWin3;

  @NonNull
  public final CountTimeTextView countTime;

  @NonNull
  public final RelativeLayout countTimeLayout;

  /**
   * The ten car views are declared in alphabetical order, so cvCar10 sits between cvCar1 and
   * cvCar2, and the constructor's parameters follow the same order.
   */
  @NonNull
  public final CarView cvCar1;

  @NonNull
  public final CarView cvCar10;

  @NonNull
  public final CarView cvCar2;

  @NonNull
  public final CarView cvCar3;

  @NonNull
  public final CarView cvCar4;

  @NonNull
  public final CarView cvCar5;

  @NonNull
  public final CarView cvCar6;

  @NonNull
  public final CarView cvCar7;

  @NonNull
  public final CarView cvCar8;

  @NonNull
  public final CarView cvCar9;

  @NonNull
  public final ImageView glight;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Background and track views whose images the concrete binding swaps according to curShowGameId.
   */
  @NonNull
  public final TrackBackGroundView mScrollPlayGroundView;

  @NonNull
  public final TrackView mScrollPlayView;

  @NonNull
  public final LinearLayout result;

  @NonNull
  public final ImageView rlight;

  @NonNull
  public final ImageView ylight;

  @Bindable
  protected int mCurShowGameId;

  /**
   * _localFieldCount is the number of observable fields the binding watches. Arguments are matched
   * by position, so swapping two views of the same type, such as carWin1 and carWin2, would still
   * compile but wire the wrong views.
   */
  protected CarViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView carWin1, ImageView carWin2, ImageView carWin3, CountTimeTextView countTime,
      RelativeLayout countTimeLayout, CarView cvCar1, CarView cvCar10, CarView cvCar2,
      CarView cvCar3, CarView cvCar4, CarView cvCar5, CarView cvCar6, CarView cvCar7, CarView cvCar8,
      CarView cvCar9, ImageView glight, LinearLayout linearLayout,
      TrackBackGroundView mScrollPlayGroundView, TrackView mScrollPlayView, LinearLayout result,
      ImageView rlight, ImageView ylight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carWin1 = carWin1;
    this.carWin2 = carWin2;
    this.carWin3 = carWin3;
    this.countTime = countTime;
    this.countTimeLayout = countTimeLayout;
    this.cvCar1 = cvCar1;
    this.cvCar10 = cvCar10;
    this.cvCar2 = cvCar2;
    this.cvCar3 = cvCar3;
    this.cvCar4 = cvCar4;
    this.cvCar5 = cvCar5;
    this.cvCar6 = cvCar6;
    this.cvCar7 = cvCar7;
    this.cvCar8 = cvCar8;
    this.cvCar9 = cvCar9;
    this.glight = glight;
    this.linearLayout = linearLayout;
    this.mScrollPlayGroundView = mScrollPlayGroundView;
    this.mScrollPlayView = mScrollPlayView;
    this.result = result;
    this.rlight = rlight;
    this.ylight = ylight;
  }

  /**
   * The implementation stores the value, marks it dirty, announces the change and schedules a
   * rebind.
   */
  public abstract void setCurShowGameId(int curShowGameId);

  public int getCurShowGameId() {
    return mCurShowGameId;
  }

  /**
   * Forms without a component use DataBindingUtil.getDefaultComponent(); root and attachToRoot
   * behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static CarViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CarViewsBinding)ViewDataBinding.<CarViewsBinding>inflateInternal(inflater, R.layout.car_views, root, attachToRoot, component);
  }

  @NonNull
  public static CarViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return (CarViewsBinding)ViewDataBinding.<CarViewsBinding>inflateInternal(inflater, R.layout.car_views, null, false, component);
  }

  /**
   * Binds an already inflated view. This goes through the data binding mapper, which for this
   * layout requires the view's tag to be "layout/car_views_0".
   */
  public static CarViewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarViewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarViewsBinding)bind(component, view, R.layout.car_views);
  }
}
