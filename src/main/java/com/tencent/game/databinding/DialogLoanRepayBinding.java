package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.view.LoanRepayDialog;

/**
 * The base binding for R.layout.dialog_loan_repay. It exposes the message view, the confirm button
 * and the dialog variable.
 */
public abstract class DialogLoanRepayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @Bindable
  protected LoanRepayDialog mDialog;

  protected DialogLoanRepayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
  }

  public abstract void setDialog(@Nullable LoanRepayDialog dialog);

  @Nullable
  public LoanRepayDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogLoanRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoanRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoanRepayBinding>inflateInternal(inflater, R.layout.dialog_loan_repay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoanRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoanRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoanRepayBinding>inflateInternal(inflater, R.layout.dialog_loan_repay, null, false, component);
  }

  @NonNull
  public static DialogLoanRepayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoanRepayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoanRepayBinding)bind(component, view, R.layout.dialog_loan_repay);
  }
}
