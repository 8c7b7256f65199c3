/*
 * Gives typed access to the fragment_loan layout and the LoanFragmentVM it displays. Callers
 * either inflate the layout through an inflate overload or attach to a view already inflated from
 * it with bind. Each overload without a component argument passes DataBindingUtil's default
 * component and forwards to its deprecated sibling. The model is held in mVm, read through getVm
 * and written only by a subclass's setVm.
 */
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
import com.tencent.game.main.vm.LoanFragmentVM;

public abstract class FragmentLoanBinding extends ViewDataBinding {
  /**
   * Marked Bindable so a change of the model can be announced to listeners under its property id.
   */
  @Bindable
  protected LoanFragmentVM mVm;

  protected FragmentLoanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind of the views; null is accepted.
   */
  public abstract void setVm(@Nullable LoanFragmentVM vm);

  @Nullable
  public LoanFragmentVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_loan under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<FragmentLoanBinding>inflateInternal(inflater, R.layout.fragment_loan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root view comes back detached.
    return ViewDataBinding.<FragmentLoanBinding>inflateInternal(inflater, R.layout.fragment_loan, null, false, component);
  }

  public static FragmentLoanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_loan.
    return (FragmentLoanBinding)bind(component, view, R.layout.fragment_loan);
  }
}
