package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.QueryMyActivityQuaEntity;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.HddtContract;
import com.tencent.game.user.yhhd.contract.WdcjContract;
import com.tencent.game.user.yhhd.impl.WdcjPresenter;

/**
 * My lucky draws ("/activity/activity/my_lottery"): the red envelope draws made between the two
 * dates and what each gave.
 */
public class WdcjActivity extends BaseActivity implements WdcjContract.View {
    private RecordRange mRange;
    private WdcjContract.Presenter mPresenter;
    private ActivityRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdhd);
        mAdapter = new ActivityRecordAdapter(this, new String[]{"", "已抽奖"});
        mRange = new RecordRange(this, "我的抽奖", mAdapter, this::getData);
        mRange.setOnClicks();
        mPresenter = new WdcjPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(mRange.start(), mRange.end(), null);
    }

    @Override
    public void getData(QueryMyActivityQuaEntity entity) {
        mAdapter.fillList(entity.getList());
        mRange.showRows(mAdapter.getItemCount());
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(HddtContract.Presenter presenter) {
    }
}
