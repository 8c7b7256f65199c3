package com.tencent.game.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.service.ActivityManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens. It registers every screen with ActivityManager, so the app can close
 * all of them at once (exit, exitAndKeep), and keeps the screen itself as mContext. Subscriptions
 * added to compositeDisposable end when the screen is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields of a screen opened by route from its extras (its $$ARouter$$Autowired
        // class), before the screen's own onCreate reads them.
        ARouter.getInstance().inject(this);
        mContext = this;
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        ActivityManager.getInstance().destroy(this);
        super.onDestroy();
    }

    /**
     * Shows a short toast in the middle of this screen. Toasts can only be made on a thread with a
     * looper, so a call from a background thread throws; ToastUtils then shows the message another
     * way.
     */
    public void toastMessageBySelf(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
