/*
 * Shows a cached advertisement image full-screen with a seconds countdown, then hands off to the
 * main screen. onCreate parses advertisement.json from the file cache, loads its image through
 * Glide and starts a timer whose length is the entity's show time. The timer's onFinish, a tap on
 * the countdown label and a tap on the image all start MainActivity and finish this screen. The
 * isCache extra from the launching screen is passed on unchanged, and only the image tap adds the
 * advertisement's href as advHref.
 */
package com.tencent.game.splash.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.AdvertisementEntity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.text.MessageFormat;

/**
 * @Desc 过渡页面
 */
public class AdvActivity extends BaseActivity {
    @BindView(R.id.iv_adv)
    ImageView mAdvImage;
    @BindView(R.id.tv_countTime)
    TextView mCountTime;

    /**
     * Created in onCreate and cancelled in onDestroy, so a pending tick or finish does not run
     * after the screen is destroyed.
     */
    CountDownTimer mCountDownTimer;
    AdvertisementEntity mAdvertisementEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        ButterKnife.bind(this);
        // Parsed once here and read again by the click handler for the href; the image and the
        // show time both come from this entity.
        mAdvertisementEntity = new Gson().fromJson(FileUtil.getCache(this, "advertisement.json"), AdvertisementEntity.class);
        RequestBuilder<Drawable> requestBuilder = GlideApp.with(this).load(ViewUtil.getWebLocalImage(mAdvertisementEntity.getImage())).fitCenter();
        requestBuilder.into(mAdvImage);
        // The show time is in seconds and the timer takes milliseconds; for example, a show time
        // of 5 gives 5000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(mAdvertisementEntity.getShowTime() * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so with 4999 ms left the label reads 4s.
                mCountTime.setText(MessageFormat.format("{0}s 跳过", Long.valueOf(l / 1000L)));
            }

            @Override
            public void onFinish() {
                startMainActivity();
            }
        }.start();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class).putExtra("isCache", getIntent().getBooleanExtra("isCache", false)));
        finish();
    }

    @OnClick({R.id.iv_adv, R.id.tv_countTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adv: {
                // The timer is cancelled first so that its onFinish cannot launch MainActivity a
                // second time before finish takes effect.
                mCountDownTimer.cancel();
                startActivity(new Intent(this, MainActivity.class).putExtra("isCache", getIntent().getBooleanExtra("isCache", false)).putExtra("advHref", mAdvertisementEntity.getHref()));
                finish();
            }
            break;
            case R.id.tv_countTime: {
                startMainActivity();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
