/*
 * Binds a login screen's views to fields of LoginActivity by looking up each required id under a
 * root view, and routes clicks on the SMS button to the activity's onViewClicked. The constructor
 * must run on the UI thread once the layout is in place, since a required view that is not found
 * makes the lookup throw. unbind later clears every bound field and the click listener, and
 * accepts only one call.
 */
package com.tencent.game.user.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.game.R;
import com.tencent.game.view.RoundTextSwitcher;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so unbind can detach the listener from the same view that received it.
     */
    private View btnSendSmsClickView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.llNormalLogin = Utils.findRequiredViewAsType(source, R.id.ll_normal_login, "field 'llNormalLogin'", LinearLayout.class);
        target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
        target.llRememberPwd = Utils.findRequiredViewAsType(source, R.id.ll_remember_pwd, "field 'llRememberPwd'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click listener; the message names both uses so
        // a missing id reports each.
        view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
        target.btnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'btnSendSms'", Button.class);
        btnSendSmsClickView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loginSms = Utils.findRequiredViewAsType(source, R.id.login_sms, "field 'loginSms'", EditText.class);
        target.rlLoginPhoneSms = Utils.findRequiredViewAsType(source, R.id.rl_login_phone_sms, "field 'rlLoginPhoneSms'", RelativeLayout.class);
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", RoundTextSwitcher.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNormalLogin = null;
        target.llPhoneLogin = null;
        target.loginPhone = null;
        target.llRememberPwd = null;
        target.btnSendSms = null;
        target.loginSms = null;
        target.rlLoginPhoneSms = null;
        target.switcher = null;
        target.tvVersion = null;

        // Removing the listener drops the anonymous listener's reference to the activity, so the
        // button no longer keeps it reachable.
        btnSendSmsClickView.setOnClickListener(null);
        btnSendSmsClickView = null;
    }
}
