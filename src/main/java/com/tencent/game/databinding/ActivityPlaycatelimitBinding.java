/*
 * Exposes the views of the activity_playcatelimit layout, a RecyclerView and seven TextViews, as
 * public final fields and offers static inflate and bind factories. The layout declares no
 * bindable variables, so these fields make up the whole interface. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The deprecated overloads take the component and call
 * inflateInternal or bind with R.layout.activity_playcatelimit, casting the result to this type.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

public abstract class ActivityPlaycatelimitBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeDesc;

  /**
   * Views arrive in field order, not slot order, because the concrete constructor passes each one
   * from its mapped slot.
   */
  protected ActivityPlaycatelimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
      TextView tvNoData, TextView type, TextView typeDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvNoData = tvNoData;
    this.type = type;
    this.typeDesc = typeDesc;
  }

  @NonNull
  public static ActivityPlaycatelimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaycatelimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent or only sized by
    // it.
    return ViewDataBinding.<ActivityPlaycatelimitBinding>inflateInternal(inflater, R.layout.activity_playcatelimit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaycatelimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaycatelimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root has no LayoutParams until it is added
    // somewhere.
    return ViewDataBinding.<ActivityPlaycatelimitBinding>inflateInternal(inflater, R.layout.activity_playcatelimit, null, false, component);
  }

  @NonNull
  public static ActivityPlaycatelimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaycatelimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind reads an existing view tree for this layout, and the result is cast to this
    // type.
    return (ActivityPlaycatelimitBinding)bind(component, view, R.layout.activity_playcatelimit);
  }
}
