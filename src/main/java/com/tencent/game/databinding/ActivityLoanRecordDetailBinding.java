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
import com.tencent.game.main.bean.LoanRecordBean;

/**
 * The base binding for R.layout.activity_loan_record_detail. It has no view fields, only the
 * bindable LoanRecordBean variable; the subclass writes the record to the views.
 */
public abstract class ActivityLoanRecordDetailBinding extends ViewDataBinding {
  /**
   * Null until setBean runs, and null again if a null bean is set.
   */
  @Bindable
  protected LoanRecordBean mBean;

  protected ActivityLoanRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable LoanRecordBean bean);

  @Nullable
  public LoanRecordBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoanRecordDetailBinding>inflateInternal(inflater, R.layout.activity_loan_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoanRecordDetailBinding>inflateInternal(inflater, R.layout.activity_loan_record_detail, null, false, component);
  }

  @NonNull
  public static ActivityLoanRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoanRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLoanRecordDetailBinding)bind(component, view, R.layout.activity_loan_record_detail);
  }
}
