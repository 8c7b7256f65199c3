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
import com.tencent.game.main.view.ClearCacheDialog;

/**
 * The base binding for R.layout.clear_cache_dialog. It exposes the message view and the dialog
 * variable V, whose confirm method the layout's button calls.
 */
public abstract class ClearCacheDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @Bindable
  protected ClearCacheDialog mV;

  protected ClearCacheDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  public abstract void setV(@Nullable ClearCacheDialog V);

  @Nullable
  public ClearCacheDialog getV() {
    return mV;
  }

  @NonNull
  public static ClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClearCacheDialogBinding>inflateInternal(inflater, R.layout.clear_cache_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClearCacheDialogBinding>inflateInternal(inflater, R.layout.clear_cache_dialog, null, false, component);
  }

  @NonNull
  public static ClearCacheDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClearCacheDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClearCacheDialogBinding)bind(component, view, R.layout.clear_cache_dialog);
  }
}
