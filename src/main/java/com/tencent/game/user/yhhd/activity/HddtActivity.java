package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.ActivityRecord;
import com.tencent.game.entity.MyActivityRecordEntity;
import com.tencent.game.entity.PrmtRecordEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.HddtContract;
import com.tencent.game.user.yhhd.impl.HddtPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Winning records ("/activity/activity/winningRecord"): the user's applications for activities
 * made between the two dates, then the rewards received; a tap on an application shows its record.
 */
public class HddtActivity extends BaseActivity implements HddtContract.View {
    private RecordRange mRange;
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
        mAdapter = new ActivityRecordAdapter(this, new String[]{"审核中", "已通过", "未通过"});
        // only applications have a record of their own
        mAdapter.setOnItemClick(record -> {
            if (mPrmtIds.contains(record.getId())) {
                mPresenter.getActivityRecord((int) record.getId());
            }
        });
        mRange = new RecordRange(this, "中奖记录", mAdapter, this::getData);
        mRange.setOnClicks();
        mPresenter = new HddtPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(mRange.start(), mRange.end());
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
        mRange.showRows(mAdapter.getItemCount());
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
        mRange.showRows(mAdapter.getItemCount());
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
