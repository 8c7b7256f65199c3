package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.main.activity.JPushDialogActivity;

/**
 * The base binding for R.layout.activity_jpush_dialog. Its only variable V is the activity, whose
 * observable title and content the subclass shows.
 */
public abstract class ActivityJpushDialogBinding extends ViewDataBinding {
  @Bindable
  protected JPushDialogActivity mV;

  protected ActivityJpushDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setV(@Nullable JPushDialogActivity V);

  @Nullable
  public JPushDialogActivity getV() {
    return mV;
  }

  @NonNull
  public static ActivityJpushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJpushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJpushDialogBinding>inflateInternal(inflater, R.layout.activity_jpush_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJpushDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJpushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJpushDialogBinding>inflateInternal(inflater, R.layout.activity_jpush_dialog, null, false, component);
  }

  @NonNull
  public static ActivityJpushDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJpushDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJpushDialogBinding)bind(component, view, R.layout.activity_jpush_dialog);
  }
}
