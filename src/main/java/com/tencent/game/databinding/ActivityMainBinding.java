/*
 * Exposes the views of the activity_main layout as public final fields, with its main_bottom
 * section exposed as a nested MainBottomBinding, and offers static inflate and bind factories. The
 * constructor stores the views and registers the nested binding as contained, so it is handled
 * together with this one. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload inflates or
 * binds R.layout.activity_main and returns the result as this type.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.tencent.game.R;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.main.view.LBViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy guideViewStub;

  @NonNull
  public final LBTitleHeadView headView;

  @NonNull
  public final MainBottomBinding mainBottomLayout;

  @NonNull
  public final View paddingView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LBViewPager viewPager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy guideViewStub, LBTitleHeadView headView, MainBottomBinding mainBottomLayout,
      View paddingView, RelativeLayout titleLayout, LBViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideViewStub = guideViewStub;
    this.headView = headView;
    this.mainBottomLayout = mainBottomLayout;
    // Registering the include as contained ties its binding to this one.
    setContainedBinding(this.mainBottomLayout);
    this.paddingView = paddingView;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes produce no LayoutParams until the view is added
    // to a parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works on an existing view tree for activity_main, and the result is cast to
    // this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
