package com.tencent.game.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.tencent.game.R;
import com.tencent.game.databinding.SToastBinding;

/**
 * Shows the "message" extra in a small card in the middle of the screen, toast-like, and closes
 * itself after two seconds. A new message arriving while it is open replaces the text and restarts
 * the two seconds.
 */
public class SToast extends AppCompatActivity {

    private static final long SHOW_MILLIS = 2000;

    /**
     * Bound to the card's text by SToastBinding.
     */
    public ObservableField<String> mMessage = new ObservableField<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = this::finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Touches go through to what lies under the message, as with a toast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        SToastBinding binding = DataBindingUtil.setContentView(this, R.layout.s_toast);
        binding.setV(this);
        showMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showMessage(intent);
    }

    private void showMessage(Intent intent) {
        mMessage.set(intent == null ? null : intent.getStringExtra("message"));
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, SHOW_MILLIS);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinish);
        super.onDestroy();
    }
}
