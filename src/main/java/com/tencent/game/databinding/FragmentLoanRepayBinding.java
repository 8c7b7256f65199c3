/*
 * Gives typed access to the fragment_loan_repay layout, the LoanOrRepayFragmentVM it displays and
 * its EditText, exposed as et. Inflate overloads create the layout with or without a parent, and
 * bind attaches to a view already inflated from it. Overloads lacking a component argument pass
 * DataBindingUtil's default and forward to their deprecated siblings. The model lives in mVm, read
 * through getVm and written by a subclass's setVm.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.main.vm.LoanOrRepayFragmentVM;

public abstract class FragmentLoanRepayBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  /**
   * Marked Bindable so a change of the model can be announced under its property id.
   */
  @Bindable
  protected LoanOrRepayFragmentVM mVm;

  protected FragmentLoanRepayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable LoanOrRepayFragmentVM vm);

  @Nullable
  public LoanOrRepayFragmentVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLoanRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoanRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_loan_repay under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentLoanRepayBinding>inflateInternal(inflater, R.layout.fragment_loan_repay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoanRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoanRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<FragmentLoanRepayBinding>inflateInternal(inflater, R.layout.fragment_loan_repay, null, false, component);
  }

  public static FragmentLoanRepayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoanRepayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_loan_repay.
    return (FragmentLoanRepayBinding)bind(component, view, R.layout.fragment_loan_repay);
  }
}
