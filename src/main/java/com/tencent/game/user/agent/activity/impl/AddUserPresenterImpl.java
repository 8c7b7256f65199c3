/*
 * Adds a user through nested asynchronous callbacks. The stored registration limits decide how the
 * phone is validated, and an account check gates a confirmation dialog. The system config then
 * picks a plain or hashed password, and only after that is the user posted. Every step fills the
 * same UserInfo, which the lambdas capture, so values set earlier travel with it to the final
 * request.
 */
package com.tencent.game.user.agent.activity.impl;

import android.text.TextUtils;

import com.tencent.game.entity.UserInfo;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.limit.RegisterLimit;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.agent.activity.contract.AddUserContract;
import com.tencent.game.util.BeanUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

public class AddUserPresenterImpl implements AddUserContract.Presenter {
    AddUserContract.View mView;

    public AddUserPresenterImpl(AddUserContract.View view) {
        this.mView = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Set only by getRegisterLimt's callback; while it is null, addUser returns without doing
     * anything, so the limits must have loaded before a submit.
     */
    RegisterLimit registerLimit;

    @Override
    public void getRegisterLimt() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRegisterLimt(), authentication -> {
            registerLimit = authentication;
            mView.showViewByRegisterLimt(authentication);
        },mView.getContext(), "加载配置中...");
    }

    @Override
    public void addUser(String account, String password, String nickname, String fullName, String type,float rebate,String phone) {
        UserInfo userInfo = new UserInfo();
        if (registerLimit != null) {
            // A getPhone() of 1 makes the phone mandatory, 0 checks it only if one was typed, and
            // null or any other value skips it and leaves the phone unset; e.g. with 0 an empty
            // phone passes, while with 1 a ten-digit number shows the dialog and stops.
            if (registerLimit.getPhone() != null && (registerLimit.getPhone() == 1 || (registerLimit.getPhone() == 0 && !TextUtils.isEmpty(phone)))) {
                if (phone.length() != 11) {
                    new LBDialog.BuildMessage(mView.getContext()).creat("请正确填写手机号码","提示","确定",null,null,null,null);
                    return;
                }
                userInfo.setPhone(phone);
            }
            // Only a false result leads on to the confirmation dialog; a true result ends the flow
            // with no message.
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).checkUnique(account, 0), aBoolean -> {
                if (!aBoolean) {
                    new LBDialog.BuildMessage(mView.getContext()).creat("是否确定以该信息注册？","提示","确认","我再改改", dialog -> {
                        UserInfoV0 userInfoV0 = new UserInfoV0();
                        // Any type other than the exact 会员 string sets the dl flag.
                        userInfo.setDl(!type.equals("会员"));
                        userInfo.setNickname(nickname);
                        userInfo.setFullName(fullName);
                        userInfo.setAccount(account);

                        ConstantManager.getInstance().getSystemConfig(mView.getContext(),systemConfig -> {
                            // A userPasswordType of "0" sends the MD5 of the password; null or any
                            // other value sends the password as typed.
                            if (systemConfig.userPasswordType == null || !systemConfig.userPasswordType.equals("0")) {
                                userInfo.setPassword(password);
                            } else {
                                String newPassword = StringUtil.md5(password);
                                userInfo.setPassword(newPassword);
                            }
                            // sent once the config has said how the password goes
                            userInfo.setRebate(rebate);
                            userInfoV0.setUserInfo(userInfo);
                            // The UserInfo is flattened into a map under the userInfo key, and
                            // success hands control back to the view through withdraw.
                            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).agentAddUser(BeanUtil.objectToMap("userInfo", userInfo)), result -> mView.withdraw(),mView.getContext(), "正在添加...");
                        });
                    },null,null);
                }
            },mView.getContext(), "正在校验账号...");
        }
    }
}
