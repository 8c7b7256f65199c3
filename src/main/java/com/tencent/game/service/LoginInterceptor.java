package com.tencent.game.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter interceptor. The route's extra selects the check: 1 needs login; 2 needs login and not a
 * test account; 3 needs login and isAccess; 4 needs login and isAgent. Any other value passes.
 */
public class LoginInterceptor implements IInterceptor {
    private static final String TAG = "LoginInterceptor";
    private Context mContext;

    @Override
    public void init(Context context) {
        // Kept from init and used to open the login route.
        mContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Log.i(TAG, "LoginInterceptor 开始执行");
        // When the user is not logged in, the login page opens and the postcard is then
        // interrupted.
        if (postcard.getExtra() == 1) {
            boolean isLogin = UserManager.getInstance().isLogin();
            Log.i(TAG, "是否已登录: " + isLogin);
            if (isLogin) {
                callback.onContinue(postcard);
            } else {
                //未登录跳转登录
                ARouter.getInstance().build("/activity/login")
                .navigation(mContext);
                callback.onInterrupt(new Throwable("need_login"));
            }
        }else if(postcard.getExtra() == 2){
            boolean isLogin = UserManager.getInstance().isLogin();
            if (!isLogin) {
                //未登录跳转登录
                ARouter.getInstance().build("/activity/login")
                        .navigation(mContext);
                callback.onInterrupt(new Throwable("need_login"));
                return;
            }
            boolean isTest = UserManager.getInstance().isTest();
            // Permission interrupts carry the message "need_Account_permissions", which callers can match on.
            if(isTest) {
                //测试账号不允许继续执行 和不继续跳转其他界面
                callback.onInterrupt(new Throwable("need_Account_permissions"));
            }else {
                callback.onContinue(postcard);
            }
        }else if(postcard.getExtra() == 3){
            boolean isLogin = UserManager.getInstance().isLogin();
            if (!isLogin) {
                //未登录跳转登录
                ARouter.getInstance().build("/activity/login")
                        .navigation(mContext);
                callback.onInterrupt(new Throwable("need_login"));
                return;
            }
            boolean isAffordPermission = UserManager.getInstance().isAccess();
            if(isAffordPermission) {
                //有权限可执行
                callback.onContinue(postcard);
            }else {
                //不允许继续执行 和不继续跳转其他界面
                callback.onInterrupt(new Throwable("need_Account_permissions"));
            }
        }else if(postcard.getExtra() == 4){
            boolean isLogin = UserManager.getInstance().isLogin();
            if (!isLogin) {
                //未登录跳转登录
                ARouter.getInstance().build("/activity/login")
                        .navigation(mContext);
                callback.onInterrupt(new Throwable("need_login"));
            }else {
                boolean isAffordPermission = UserManager.getInstance().isAgent();
                if(isAffordPermission) {
                    //有权限可执行
                    callback.onContinue(postcard);
                }else {
                    //不允许继续执行 和不继续跳转其他界面
                    callback.onInterrupt(new Throwable("need_Account_permissions"));
                }
            }
        }else {
            callback.onContinue(postcard);
        }
    }
}
