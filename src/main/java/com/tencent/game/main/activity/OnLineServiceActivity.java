package com.tencent.game.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.common.view.WebViewWithProgressBarView;
import com.tencent.game.service.OnLineServiceManager;
import com.tencent.game.util.ConstantManager;

/**
 * 在线客服: shows the customer-service page. The page's web view belongs to OnLineServiceManager
 * and outlives this screen, so a conversation goes on (and notifies new messages) after the
 * screen is closed. The page address comes in the "osu" extra; opened without it (from the
 * new-message notification) the configured service address is used.
 */
public class OnLineServiceActivity extends BaseLBTitleActivity {

    private WebViewWithProgressBarView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        String url = getIntent().getStringExtra("osu");
        if (TextUtils.isEmpty(url)) {
            ConstantManager.getInstance().getOnlineServerUrl(this, this::showPage);
        } else {
            showPage(url);
        }
    }

    private void showPage(String url) {
        if (isDestroyed()) {
            return;
        }
        mWebView = OnLineServiceManager.getInstance().build(this, url);
        LinearLayout layout = findViewById(R.id.layout);
        layout.addView(mWebView);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            LinearLayout layout = findViewById(R.id.layout);
            layout.removeView(mWebView);
            OnLineServiceManager.getInstance().onDestroy(false);
        }
        super.onDestroy();
    }
}
