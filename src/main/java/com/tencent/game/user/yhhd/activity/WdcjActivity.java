package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.QueryMyActivityQuaEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.HddtContract;
import com.tencent.game.user.yhhd.contract.WdcjContract;
import com.tencent.game.user.yhhd.impl.WdcjPresenter;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.util.Date;

/**
 * My lucky draws ("/activity/activity/my_lottery"): the red envelope draws made between the two
 * dates and what each gave.
 */
public class WdcjActivity extends BaseActivity implements WdcjContract.View {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tvNoData;
    private WdcjContract.Presenter mPresenter;
    private ActivityRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdhd);
        ((TextView) findViewById(R.id.tv_title)).setText("我的抽奖");
        tvStartTime = findViewById(R.id.tv_startTime);
        tvEndTime = findViewById(R.id.tv_endTime);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        tvNoData = findViewById(R.id.tv_noData);
        RecyclerView listView = findViewById(R.id.listView);
        ImageView ivStartView = findViewById(R.id.ivStartView);
        ImageView ivEndView = findViewById(R.id.ivEndView);
        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);
        String today = StringUtil.getStringDate(new Date(), "yyyy-MM-dd");
        tvStartTime.setText(today);
        tvEndTime.setText(today);
        findViewById(R.id.rl_start).setOnClickListener(v -> pickDate(tvStartTime, 30));
        findViewById(R.id.rl_end).setOnClickListener(v ->
                pickDate(tvEndTime, StringUtil.getSubtractionDate(tvStartTime.getText().toString())));
        findViewById(R.id.inquire).setOnClickListener(v -> getData());
        mAdapter = new ActivityRecordAdapter(this, new String[]{"", "已抽奖"});
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::getData);
        mPresenter = new WdcjPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(tvStartTime.getText().toString(), tvEndTime.getText().toString(), null);
    }

    private void pickDate(TextView textView, long daysBack) {
        new LBDialog.BuildTimePicker(this).create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, daysBack,
                (dialog, millseconds) -> {
                    dialog.dismiss();
                    textView.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                });
    }

    /**
     * Shows the empty text in place of the list when there are no rows.
     */
    private void showEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);
        boolean empty = mAdapter.getItemCount() == 0;
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getData(QueryMyActivityQuaEntity entity) {
        mAdapter.fillList(entity.getList());
        showEmpty();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(HddtContract.Presenter presenter) {
    }
}
