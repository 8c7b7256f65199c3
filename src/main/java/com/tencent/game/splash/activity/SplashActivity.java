/*
 * Launcher screen that decides, through a presenter, which screen comes next. onCreate first
 * passes the incoming intent to the wake-up SDK. It quits at once when the activity is only being
 * brought to front or is not the task root. Otherwise it resolves the server address, creates
 * SplashPresenterImpl (which registers itself back through setPresenter) and asks it to fetch
 * data. The presenter later calls navigateToHome, navigateToShow, handlerFinish or netCheck, and
 * navigateToHome reads the cached advertisement to choose between AdvActivity and MainActivity. A
 * base-URL change event on the bus sets hasChange, so the next onResume fetches again.
 */
package com.tencent.game.splash.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.AdvertisementEntity;
import com.tencent.game.entity.openInstallEntity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.theup.TheUPActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.rxevent.BaseURLChangeEvent;
import com.tencent.game.service.RxBus;
import com.tencent.game.splash.contract.SplashContract;
import com.tencent.game.splash.impl.SplashPresenterImpl;
import com.tencent.game.util.FileUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements SplashContract.View {
    private SplashContract.Presenter mPresenter;
    private AlertDialog mNetCheckDialog;
    /**
     * Set by navigateToHome just before doWithData reads it, then passed on as the isCache extra.
     */
    private boolean isCache;
    /**
     * Written from the RxBus subscription and cleared in onResume after a refetch.
     */
    private boolean hasChange;
    private AppWakeUpAdapter mWakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取绑定数据
            String bindData = appData.getData();
            // An empty payload leaves any stored code as it was.
            if (!TextUtils.isEmpty(bindData)) {
                openInstallEntity dataBean = new Gson().fromJson(bindData, openInstallEntity.class);
                //唤醒逻辑处理
                SharedPreferences spreadCode = getSharedPreferences("spread_code", MODE_PRIVATE);
                SharedPreferences.Editor edit = spreadCode.edit();
                // Stores the payload's intr value under the key code in the spread_code
                // preferences, replacing any earlier value.
                edit.putString("code", dataBean.getIntr());
                edit.apply();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (App.hasOpenInstall()) {
            OpenInstall.getWakeUp(getIntent(), mWakeUpAdapter);
        }
        //从后台带回前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //判断是不是已经创建过
        if (!isTaskRoot()) {
            finish();
            return;
        }

        App.getIPFromProvider(getContext());

        mPresenter = new SplashPresenterImpl(this);
        mPresenter.fetchData(true);

        RxBus.getInstance()
                .toFlowable(BaseURLChangeEvent.class)
                .subscribe(baseURLChangeEvent -> hasChange = true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches only when a base URL change arrived since the last check; clearing the flag
        // makes one change trigger one fetch.
        if (hasChange) {
            mPresenter.fetchData(false);
            hasChange = false;
        }
    }

    @Override
    public void setPresenter(SplashContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void navigateToHome(long consumeTime, final boolean isCache) {
        this.isCache = isCache;
        doWithData();

        // finish follows the start call so the splash screen leaves the back stack.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (App.hasOpenInstall()) {
            OpenInstall.getWakeUp(intent, mWakeUpAdapter);
        }
    }

    @Override
    public void navigateToShow(long consumeTime) {
        startActivity(new Intent(this, TheUPActivity.class));
        finish();
    }

    @Override
    public void handlerFinish() {
        finish();
    }

    @Override
    public void netCheck() {
        // The dialog is built on the first call only; later calls leave the existing one as it is.
        if (mNetCheckDialog == null) {
            mNetCheckDialog = new LBDialog.GoToNetCheckDialog(this).create();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWakeUpAdapter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void doWithData() {
        AdvertisementEntity advertisementEntity = new Gson().fromJson(FileUtil.getCache(getContext(), "advertisement.json"), AdvertisementEntity.class);
        // A missing cache, which makes the parse return null, or an entity whose type flag is
        // false goes straight to MainActivity; only a true flag shows the advertisement screen
        // first.
        if (advertisementEntity != null && advertisementEntity.isType()) {
            mContext.startActivity(new Intent(this, AdvActivity.class).putExtra("isCache", isCache));
        } else {
            mContext.startActivity(new Intent(this, MainActivity.class).putExtra("isCache", isCache));
        }
    }
}
