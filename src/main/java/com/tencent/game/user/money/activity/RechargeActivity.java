/*
 * Opens the recharge home screen, showing the account balance and a notice, and hands its
 * expandable list of payment methods to the presenter through getExpandabelListView. The user info
 * callback stores the member level. setNotice parses the notice JSON and swaps the default text
 * for the entry whose key equals that level. The header's right title opens the recharge record
 * screen.
 */
package com.tencent.game.user.money.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.RechNoticeEntity;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.contract.RechargeContract;
import com.tencent.game.user.money.impl.RechargePresenterImpl;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;

/**
 * 充值首页
 */
public class RechargeActivity extends BaseActivity implements RechargeContract.View {
    private TextView mAccountBalance;
    private ExpandableListView mExpandListView;
    private LBTitleHeadView mTopHeadView;
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private RechargeContract.Presenter mPresenter;
    private String hyLevel;
    private TextView tv_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        mAccountBalance = findViewById(R.id.recharge_account_balance);
        mExpandListView = findViewById(R.id.recharge_expand_view);
        mTopHeadView = findViewById(R.id.topHeadView);
        tv_notice = findViewById(R.id.tv_notice);
        // The top-right header action opens the recharge record list.
        mTopHeadView.setRigthTopTitleClick(v -> startActivity(new Intent(RechargeActivity.this, RechargeRecordActivity.class)));

        UserManager.getInstance().getUserInfo(null, null, (UserInfoV0 info) -> {
            // The balance is shown rounded to two decimals; the member level kept here later picks
            // the level-specific notice text.
            mAccountBalance.setText(MathUtil.formatDecimal(info.getExtInfo().getMoney().doubleValue(), 2));
            hyLevel = info.getUserInfo().getHyLevel();
        });
        mPresenter = new RechargePresenterImpl(this);
        // The presenter's two requests are started only after mPresenter is created; their results
        // come back through this view's callbacks.
        mPresenter.getWebMoreChange();
        mPresenter.getNotice();
    }

    @Override
    public ExpandableListView getExpandabelListView() {
        return mExpandListView;
    }



    @Override
    public AppCompatActivity getActivity() { return this; }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void fixdAmontFlag(int flag, BasePayEntity entity) {

    }

    @Override
    public void setNotice(Notice head) {
        // A null or empty notice body hides the notice view entirely.
        if (head.getNoticeContent() != null && head.getNoticeContent().length() > 0){
            // The notice body is JSON holding default content plus a list of per-key entries.
            RechNoticeEntity  mRechNoticeEntity=new Gson().fromJson(head.getNoticeContent(),RechNoticeEntity.class);
            tv_notice.setText(StringUtil.makeHtml(mRechNoticeEntity.getDefaultContent()));

            if (mRechNoticeEntity.getSubList() != null) {
                for (RechNoticeEntity.SubList item : mRechNoticeEntity.getSubList()) {
                    // An entry whose subKey equals hyLevel overrides the default text, and a later
                    // match overrides an earlier one. If hyLevel is still null when this runs,
                    // only an entry whose subKey is also null matches.
                    if (TextUtils.equals(item.getSubKey(),hyLevel)) {
                        tv_notice.setText(StringUtil.makeHtml(item.getNoticeContent()));
                    }
                }
            }
            tv_notice.setVisibility(View.VISIBLE);
        }else {
            tv_notice.setVisibility(View.GONE);

        }
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
