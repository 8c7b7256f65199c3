/*
 * Wraps a click listener so the click goes through only for users with access; otherwise a dialog
 * offers registration and the wrapped listener is not called.
 */
package com.tencent.game.service;

import android.content.Intent;
import android.view.View;

import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.login.activity.RegisterActivity;

//限制用户访问权限的监听器
public class OnAccessRestrictionListener implements View.OnClickListener{

    private View.OnClickListener mListener;

    public OnAccessRestrictionListener(View.OnClickListener listener){
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // isAccess is read on every click, so a change in permission takes effect without
        // recreating the listener.
        if(!UserManager.getInstance().isAccess()){
            new LBDialog.BuildMessage(v.getContext())
                    .creat("您的账号没有权限，请联系您的上级开通！",
                            "提示",
                            "去注册",
                            "再瞧瞧",
                            b -> v.getContext().startActivity(new Intent(v.getContext(), RegisterActivity.class)), null, null);
        }
        else
            mListener.onClick(v);
    }
}
