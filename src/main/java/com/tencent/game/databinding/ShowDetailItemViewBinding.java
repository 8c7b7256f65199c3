/*
 * Declares the three views of the show_detail_item_view layout as public fields and provides
 * static inflate and bind helpers that return the generated subclass. No data variable is
 * declared, so callers fill the views directly.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;

public abstract class ShowDetailItemViewBinding extends ViewDataBinding {
  /**
   * The item row, its icon and its name label are each assigned once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  protected ShowDetailItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemView, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ShowDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component, each overload uses DataBindingUtil's default component before reaching
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowDetailItemViewBinding>inflateInternal(inflater, R.layout.show_detail_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShowDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container.
    return ViewDataBinding.<ShowDetailItemViewBinding>inflateInternal(inflater, R.layout.show_detail_item_view, null, false, component);
  }

  @NonNull
  public static ShowDetailItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowDetailItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the show_detail_item_view layout, so view should be that
    // layout's root.
    return (ShowDetailItemViewBinding)bind(component, view, R.layout.show_detail_item_view);
  }
}
