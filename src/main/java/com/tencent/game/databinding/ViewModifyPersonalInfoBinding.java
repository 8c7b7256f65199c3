/*
 * Declares the views of the personal-info editing layout as public fields: the account, birthday,
 * contact and name fields, the SMS code input with its send button and container, and the submit
 * button. It also declares a bindable UserInfoLimit variable. Static inflate and bind helpers
 * return the generated subclass for view_modify_personal_info, and that subclass must supply
 * setUserInfoLimit.
 */
package com.tencent.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.entity.UserInfoLimit;

public abstract class ViewModifyPersonalInfoBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the views the layout provides and is
   * marked non-null.
   */
  @NonNull
  public final EditText accountEt;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final LinearLayout llSendSms;

  @NonNull
  public final Button personalBtn;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText qq;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final EditText weixin;

  /**
   * Holds the variable that the layout's expressions read; getUserInfoLimit returns it as stored,
   * and it may be null.
   */
  @Bindable
  protected UserInfoLimit mUserInfoLimit;

  /**
   * Parameters run in alphabetical order of field name and must match the subclass's call. Several
   * of them share the EditText type, so a swapped argument would still compile.
   */
  protected ViewModifyPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountEt, TextView birthday, Button btnSendSms, EditText email, EditText fullName,
      LinearLayout llSendSms, Button personalBtn, EditText phone, EditText qq, EditText smsCode,
      EditText weixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.birthday = birthday;
    this.btnSendSms = btnSendSms;
    this.email = email;
    this.fullName = fullName;
    this.llSendSms = llSendSms;
    this.personalBtn = personalBtn;
    this.phone = phone;
    this.qq = qq;
    this.smsCode = smsCode;
    this.weixin = weixin;
  }

  /**
   * Subclasses supply the setter; the getter below only reads the stored field.
   */
  public abstract void setUserInfoLimit(@Nullable UserInfoLimit UserInfoLimit);

  @Nullable
  public UserInfoLimit getUserInfoLimit() {
    return mUserInfoLimit;
  }

  @NonNull
  public static ViewModifyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModifyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewModifyPersonalInfoBinding>inflateInternal(inflater, R.layout.view_modify_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewModifyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModifyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<ViewModifyPersonalInfoBinding>inflateInternal(inflater, R.layout.view_modify_personal_info, null, false, component);
  }

  @NonNull
  public static ViewModifyPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModifyPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for view_modify_personal_info, so view should be that layout's
    // root.
    return (ViewModifyPersonalInfoBinding)bind(component, view, R.layout.view_modify_personal_info);
  }
}
