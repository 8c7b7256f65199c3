/*
 * Base click listener that runs the subclass's onPermissionClick only for logged-in users;
 * otherwise it shows a toast and opens login. The hosting context is finished after that redirect,
 * or when onPermissionClick returns true.
 */
package com.tencent.game.service;

import android.content.Intent;
import android.view.View;

import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ViewUtil;

public abstract class OnPermissionsViewClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        boolean isShouldClose = false;
        if(UserManager.getInstance().isLogin()){
            isShouldClose = onPermissionClick(v);
        }
        else{
            AppUtil.showShortToast("请先登录");
            v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
            isShouldClose = true;

        }
        if(isShouldClose)
            ViewUtil.finish(v.getContext());
    }

    public abstract boolean onPermissionClick(View v);
}
