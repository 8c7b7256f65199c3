/*
 * Wraps a click listener behind two checks. Users who are not logged in get a dialog leading to
 * login, and test accounts get a dialog leading to registration. Only other users reach the
 * wrapped listener.
 */
package com.tencent.game.service;

import android.content.Intent;
import android.view.View;

import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.login.activity.RegisterActivity;

public class OnPromotionListener implements View.OnClickListener{

    private View.OnClickListener mListener;

    public OnPromotionListener(View.OnClickListener listener){
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if(!UserManager.getInstance().isLogin() && !UserManager.getInstance().isLogin()){
            new LBDialog.BuildMessage(v.getContext())
                    .creat("请登入后再进入游戏!",
                            "提示",
                            context->context.startActivity(new Intent(context, LoginActivity.class))
                            );
            return;
        }

        // The login check returns early, so only logged-in test accounts reach this dialog.
        if(UserManager.getInstance().isTest()){
            new LBDialog.BuildMessage(v.getContext())
                    .creat("您的账号没有权限，请联系您的上级开通！",
                            "提示",
                            "去注册",
                            "再瞧瞧",
                            b -> v.getContext().startActivity(new Intent(v.getContext(), RegisterActivity.class)), null, null);        }
        else
            mListener.onClick(v);
    }
}
