package com.tencent.game.base;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.main.view.LBTitleHeadView;

/**
 * Base of the screens whose layout carries the app's title bar (LBTitleHeadView). The title bar
 * registers a user-info callback with UserManager to show the account and balance, and UserManager
 * keeps it until it is removed; this screen removes it when it is destroyed.
 */
public class BaseLBTitleActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        unregisterTitleBars(getWindow().getDecorView());
        super.onDestroy();
    }

    private static void unregisterTitleBars(View view) {
        if (view instanceof LBTitleHeadView) {
            ((LBTitleHeadView) view).unRegisterRefreshUserInfo();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unregisterTitleBars(group.getChildAt(i));
            }
        }
    }
}
