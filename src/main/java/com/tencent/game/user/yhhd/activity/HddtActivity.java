package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.ActivityRecord;
import com.tencent.game.entity.MyActivityRecordEntity;
import com.tencent.game.entity.PrmtRecordEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.HddtContract;
import com.tencent.game.user.yhhd.impl.HddtPresenter;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Winning records ("/activity/activity/winningRecord"): the user's applications for activities
 * made between the two dates, then the rewards received; a tap on an application shows its record.
 */
public class HddtActivity extends BaseActivity implements HddtContract.View {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tvNoData;
    /**
     * Ids of the rows that are applications.
     */
    private Set<Long> mPrmtIds = new HashSet<>();
    private HddtContract.Presenter mPresenter;
    private ActivityRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdhd);
        ((TextView) findViewById(R.id.tv_title)).setText("中奖记录");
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
        mAdapter = new ActivityRecordAdapter(this, new String[]{"审核中", "已通过", "未通过"});
        // only applications have a record of their own
        mAdapter.setOnItemClick(record -> {
            if (mPrmtIds.contains(record.getId())) {
                mPresenter.getActivityRecord((int) record.getId());
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::getData);
        mPresenter = new HddtPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(tvStartTime.getText().toString(), tvEndTime.getText().toString());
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
    public void setPrmtRecord(PrmtRecordEntity entity) {
        mPrmtIds.clear();
        if (entity.getList() != null) {
            for (ActivityRecord record : entity.getList()) {
                mPrmtIds.add(record.getId());
            }
        }
        mAdapter.fillList(entity.getList());
        showEmpty();
    }

    /**
     * The rewards are put after the applications; they are all paid, so they show as granted.
     */
    @Override
    public void setMyActivityRecord(MyActivityRecordEntity entity) {
        List<ActivityRecord> rows = new ArrayList<>(mAdapter.getDataList());
        if (entity.getList() != null) {
            rows.addAll(entity.getList());
        }
        mAdapter.fillList(rows);
        showEmpty();
    }

    @Override
    public void setActivityRecord(ActivityRecord entity) {
        String state = entity.getStatus() == 0 ? "审核中" : entity.getStatus() == 1 ? "已通过" : "未通过";
        new LBDialog.BuildMessage(this).creat("活动：" + entity.getActivityName()
                + "\n申请时间：" + entity.getTime()
                + "\n状态：" + state
                + "\n金额：" + new DecimalFormat("0.00").format(entity.getMoney())
                + (TextUtils.isEmpty(entity.getRemark()) ? "" : "\n备注：" + entity.getRemark()), "申请详情", null);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(HddtContract.Presenter presenter) {
    }
}
