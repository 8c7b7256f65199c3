package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.MyActivityMoneyEntity;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.CjjgContract;
import com.tencent.game.user.yhhd.impl.CjjgPresenter;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;

/**
 * My red envelopes ("/activity/activity/my_redenvelope"): the money received from activities
 * between the two dates, with its sum.
 */
public class CjjgActivity extends BaseActivity implements CjjgContract.View {
    private RecordRange mRange;
    private TextView tvTotal;
    private CjjgContract.Presenter mPresenter;
    private ActivityRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdhd);
        mAdapter = new ActivityRecordAdapter(this, new String[]{"", "已到账"});
        mRange = new RecordRange(this, "我的红包", mAdapter, this::getData);
        mRange.setOnClicks();
        tvTotal = findViewById(R.id.tv_total);
        mPresenter = new CjjgPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(mRange.start(), mRange.end(), null);
    }

    @Override
    public void getData(MyActivityMoneyEntity entity) {
        tvTotal.setVisibility(View.VISIBLE);
        tvTotal.setText(StringUtil.makeHtml("合计 <font color='red'>" + new DecimalFormat("0.00").format(entity.getTotalMoney()) + "</font> 元"));
        mAdapter.fillList(entity.getList());
        mRange.showRows(mAdapter.getItemCount());
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(CjjgContract.Presenter presenter) {
    }
}
