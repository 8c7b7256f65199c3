/*
 * Runs the screen where an agent creates a sub-account: member or agent type, nickname, real name,
 * login, password, bonus group and, optionally, phone. onCreate asks the presenter for
 * registration limits, which come back through showViewByRegisterLimt to show or hide the phone
 * row. It also fetches the allowed rebate range to build the bonus-group choices, and reads the
 * system config to show or hide the bonus-group row. Tapping the type or bonus fields builds
 * selector dialogs on demand. The submit button checks the fields in a fixed order before handing
 * them to the presenter's addUser.
 */
package com.tencent.game.user.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserInfo;
import com.tencent.game.entity.limit.RegisterLimit;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.agent.activity.contract.AddUserContract;
import com.tencent.game.user.agent.activity.impl.AddUserPresenterImpl;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

public class AddUserActivity extends BaseActivity implements AddUserContract.View {
    private EditText mAddUserAccount;
    private EditText mAddUserFullName;
    private EditText mAdduserConfirmPassword;
    private EditText mAddUserNick;
    private EditText mAddUserPassword;
    private TextView mAddUserRebate;
    private TextView mAddUserType;
    private AlertDialog mRebateSelector;
    private AlertDialog mUserTypeSelector;
    /**
     * Maps selector labels to type codes: 1 for member and 2 for agent. It is cleared and refilled
     * each time the type selector is rebuilt.
     */
    private Map<String, Integer> mUserTypeMap = new HashMap();
    /**
     * Keys are the exact "rebate%---income" labels shown to the user, and values are the rebates.
     * Submission looks the rebate up by the label text on screen, so labels and keys must stay
     * identical. Insertion order keeps the choices descending.
     */
    private Map<String, Float> mUserRebate = new LinkedHashMap();
    private Map<String, Float> userRebate = new LinkedHashMap();
    AddUserContract.Presenter mPresenter;
    ListIterator<Map.Entry<String, Float>> rebateIterator;
    LinearLayout ll_selectBonus;
    TextView tv_selectBonus;
    LinearLayout phoneLayout;
    EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with this view. setPresenter can later replace it.
        mPresenter = new AddUserPresenterImpl(this);
        setContentView(R.layout.activity_add_user);
        mAddUserType = findViewById(R.id.add_user_type);
        mAddUserRebate = findViewById(R.id.add_user_rebate);
        mAddUserNick = findViewById(R.id.add_user_nick);
        mAddUserFullName = findViewById(R.id.add_user_full_name);
        mAddUserAccount = findViewById(R.id.add_user_account);
        mAddUserPassword = findViewById(R.id.add_user_password);
        mAdduserConfirmPassword = findViewById(R.id.add_user_confirm_password);
        ll_selectBonus = findViewById(R.id.ll_selectBonus);
        tv_selectBonus = findViewById(R.id.tv_selectBonus);
        phoneLayout = findViewById(R.id.phoneLayout);
        et_phone = findViewById(R.id.et_phone);

        // The result arrives asynchronously in showViewByRegisterLimt.
        mPresenter.getRegisterLimt();

        mAddUserType.setText("会员");
        mAddUserType.setOnClickListener(view -> {
            // An existing dialog that is not on screen is reused. Otherwise the config is fetched
            // again and the selector is rebuilt from it.
            if (mUserTypeSelector != null && !mUserTypeSelector.isShowing()) {
                mUserTypeSelector.show();
            } else {
                ConstantManager.getInstance().getSystemConfig(AddUserActivity.this,systemConfig -> {
                    mUserTypeMap.clear();
                    // The agent option is offered only when dlCanCreateDl is present and not "0".
                    if(systemConfig.dlCanCreateDl!=null && !systemConfig.dlCanCreateDl.equals("0")){
                        mUserTypeMap.put("代理", 2);
                    }
                    mUserTypeMap.put("会员", 1);
                    mUserTypeSelector = new LBDialog.BuildSelector(AddUserActivity.this)
                            .create("选择用户类型",
                            mUserTypeMap, value -> {
                                // Only code 1 maps to the member label; any other selected code
                                // shows the agent label.
                                if (value == 1) {
                                    mAddUserType.setText("会员");
                                } else {
                                    mAddUserType.setText("代理");
                                }
                            });
                });
            }

        });
        // 获取可创建最大返点数和最小返点数
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getDlSubRebateRange(), response -> {
            // The response needs at least two entries, index 0 the minimum and index 1 the
            // maximum. With fewer, no choices are built and the rebate label keeps its layout
            // text.
            if (response.size() > 1) {
                DecimalFormat mDf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                DecimalFormat df = new DecimalFormat(".000");
                float f1 = Float.parseFloat(response.get(0)), //最小返点数
                        f2 = Float.parseFloat(response.get(1)); //最大返点数
                // Each 0.1 of rebate below 9 lowers income by 0.002 from 1.98. For a maximum of
                // 8.5: (9-8.5)*10 = 5 steps, 5*0.002 = 0.01, so income is 1.97 and the label is
                // "8.5%---1.970".
                double income = 1.98 - ((9 - f2) * 10) * 0.002;
                userRebate.put(f2 + "%---" + df.format(income), f2);
                mUserRebate.put(f2 + "%---" + df.format(income), f2);
                mAddUserRebate.setText(f2 + "%---" + df.format(income));

                while (f2 > f1) {
                    // Steps down by 0.1 and rounds to one decimal through mDf so float error does
                    // not pile up, for example 8.5 then 8.4. Income drops 0.002 per step to match
                    // the formula. The loop stops once the value reaches or passes the minimum. If
                    // the minimum is at or above the maximum, only the maximum entry exists.
                    f2 = Float.parseFloat(mDf.format((float) (f2 - 0.1)));
                    income = income - 0.002;
                    userRebate.put(f2 + "%---" + df.format(income), f2);
                    mUserRebate.put(f2 + "%---" + df.format(income), f2);
                }
            }
        });
        // 判断返点模式
        ConstantManager.getInstance().getSystemConfig(AddUserActivity.this, systemConfig -> {
            // Site rebate model "1" hides the bonus-group choice; every other value shows it.
            if (systemConfig.siteRebateModel.equals("1")) {
                ll_selectBonus.setVisibility(View.GONE); //隐藏选择奖金组
                tv_selectBonus.setVisibility(View.GONE); //隐藏选择奖金组
            } else {
                ll_selectBonus.setVisibility(View.VISIBLE);
                tv_selectBonus.setVisibility(View.VISIBLE);
            }
        });

        mAddUserRebate.setOnClickListener(view -> {
            if (mRebateSelector != null && !mRebateSelector.isShowing()) {
                mRebateSelector.show();
            } else {
                mRebateSelector = new LBDialog.BuildSelector(view.getContext()).createValueObj("选择奖金组",
                        mUserRebate, value -> {
                            for (Map.Entry<String, Float> rebate : mUserRebate.entrySet()) {
                                // The selector returns only a rebate value, so the label is
                                // recovered by scanning for the first entry with an equal value.
                                if (rebate.getValue().floatValue() == value.floatValue()) {
                                    mAddUserRebate.setText(rebate.getKey());
                                    return;
                                }
                            }
                        });
            }
        });

        // Checks run in this order: type not empty, nickname of 2 to 15 Chinese characters, real
        // name, account of 4 to 12 letters, digits or underscores, password complexity, then
        // matching confirmation. The first failure stops the chain.
        findViewById(R.id.addUserBtn).setOnClickListener(view -> {
            UserInfo userInfo = new UserInfo();
            String type = mAddUserType.getText().toString();
            if (TextUtils.isEmpty(type)) {
                new LBDialog.BuildMessage(view.getContext()).creat("请选择用户类型", "提示", "确定", null, null, null, null);
                return;
            }
            String nick = mAddUserNick.getText().toString();
            if (StringUtil.matcher(nick, "([\\u4e00-\\u9fa5]{2,15})")) {
                String fullname = mAddUserFullName.getText().toString();
                if (StringUtil.matcher(fullname, "([\\u4e00-\\u9fa5|\\(.)\\(\u00b7)\\(\u2027)\\(~)]{2,15})")) {
                    String account = mAddUserAccount.getText().toString();
                    if (StringUtil.matcher(account, "^[a-zA-Z0-9_]{4,12}$")) {
                        String password = mAddUserPassword.getText().toString();
                        // When the complexity check returns false, this listener shows no dialog
                        // of its own.
                        if (StringUtil.checkPasswordComplexity(this,password,true)){
                            if (password.equals(mAdduserConfirmPassword.getText().toString())) {
                                String rebate = mAddUserRebate.getText().toString();
                                String mPhoneNum = et_phone.getText().toString().trim();
                                // If the displayed label is not a key, such as before the range
                                // response fills the map, the rebate passed on is null.
                                mPresenter.addUser(account, password, nick, fullname, type, mUserRebate.get(rebate), mPhoneNum);
                            } else {
                                new LBDialog.BuildMessage(view.getContext()).creat("两次输入的密码不一致", "提示", "确定", null, null, null, null);
                                return;
                            }
                        }

                    } else {
                        new LBDialog.BuildMessage(view.getContext()).creat("账号应为4~12位英文或数字", "提示", "我再改改", null, null, null, null);
                    }
                } else {
                    new LBDialog.BuildMessage(view.getContext()).creat("请输入真实姓名", "提示", "确定", null, null, null, null);
                }
            } else {
                new LBDialog.BuildMessage(view.getContext()).creat("请输入用户中文昵称", "提示", "确定", null, null, null, null);
            }
        });
    }

    @Override
    public void setPresenter(AddUserContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    // 根据注册限制显示手机号输入
    @Override
    public void showViewByRegisterLimt(RegisterLimit limit) {
        // The phone row is hidden when the phone limit is null or 2, and shown for any other
        // value.
        phoneLayout.setVisibility((limit.getPhone() == null || limit.getPhone() == 2) ? View.GONE:View.VISIBLE);
    }

    @Override
    public void withdraw() {
        // Called by the presenter to close the screen.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
