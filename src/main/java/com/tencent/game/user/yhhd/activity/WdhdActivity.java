package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.QueryMyActivityQuaEntity;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.HddtContract;
import com.tencent.game.user.yhhd.contract.WdhdContract;
import com.tencent.game.user.yhhd.impl.WdhdPresenter;

/**
 * My activities ("/activity/activity/my_activity"): the hall's activities and whether the user met
 * each one's condition between the two dates. Its views and clicks are bound by
 * WdhdActivity_ViewBinding.
 */
public class WdhdActivity extends BaseActivity implements WdhdContract.View {
    TextView tvStartTime;
    RelativeLayout rlStart;
    TextView tvEndTime;
    RelativeLayout rlEnd;
    Button inquire;
    RecyclerView listView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNoData;
    ImageView ivEndView;
    ImageView ivStartView;

    private RecordRange mRange;
    private WdhdContract.Presenter mPresenter;
    private ActivityRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdhd);
        ButterKnife.bind(this);
        mAdapter = new ActivityRecordAdapter(this, new String[]{"未达成", "已达成"});
        mRange = new RecordRange(this, "我的活动", mAdapter, this::getData);
        mPresenter = new WdhdPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(mRange.start(), mRange.end(), null);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_start) {
            mRange.pickStart();
        } else if (id == R.id.rl_end) {
            mRange.pickEnd();
        } else if (id == R.id.inquire) {
            getData();
        }
    }

    @Override
    public void setMyActivityQualification(QueryMyActivityQuaEntity entity) {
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
