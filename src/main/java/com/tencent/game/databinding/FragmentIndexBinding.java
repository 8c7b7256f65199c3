package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.main.view.GameClassifyIndicatorView;
import com.tencent.game.view.DragFloatActionButton;

/**
 * Typed view fields for fragment_index, the home tab: the refreshable list, the floating game
 * classify bar, the online count and the draggable red packet button. The layout has no variables.
 */
public abstract class FragmentIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivRedPacketClose;

  @NonNull
  public final GameClassifyIndicatorView mFloatLayout;

  @NonNull
  public final SwipeRefreshLayout mSwipeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DragFloatActionButton rlRedPacket;

  @NonNull
  public final TextView tvOnlineCount;

  protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRedPacket, ImageView ivRedPacketClose, GameClassifyIndicatorView mFloatLayout,
      SwipeRefreshLayout mSwipeLayout, RecyclerView recyclerView, DragFloatActionButton rlRedPacket,
      TextView tvOnlineCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRedPacket = ivRedPacket;
    this.ivRedPacketClose = ivRedPacketClose;
    this.mFloatLayout = mFloatLayout;
    this.mSwipeLayout = mSwipeLayout;
    this.recyclerView = recyclerView;
    this.rlRedPacket = rlRedPacket;
    this.tvOnlineCount = tvOnlineCount;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
  }
}
