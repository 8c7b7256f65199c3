/*
 * Declares the message view and the bound SToast for the s_toast layout, with static helpers that
 * either inflate the layout or attach to an existing view and return the generated subclass.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.main.activity.SToast;

public abstract class SToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  /**
   * Holds the bound toast object; the concrete setter stores it here and triggers a rebind, and
   * getV returns it unchanged.
   */
  @Bindable
  protected SToast mV;

  protected SToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  public abstract void setV(@Nullable SToast V);

  @Nullable
  public SToast getV() {
    return mV;
  }

  @NonNull
  public static SToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall through to DataBindingUtil's default component, so all of
    // them end in inflateInternal with R.layout.s_toast.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SToastBinding>inflateInternal(inflater, R.layout.s_toast, root, attachToRoot, component);
  }

  @NonNull
  public static SToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent.
    return ViewDataBinding.<SToastBinding>inflateInternal(inflater, R.layout.s_toast, null, false, component);
  }

  @NonNull
  public static SToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SToastBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.s_toast and casts the result, so view should be that
    // layout's root.
    return (SToastBinding)bind(component, view, R.layout.s_toast);
  }
}
