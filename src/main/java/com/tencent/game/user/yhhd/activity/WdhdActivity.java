package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.QueryMyActivityQuaEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.user.yhhd.contract.HddtContract;
import com.tencent.game.user.yhhd.contract.WdhdContract;
import com.tencent.game.user.yhhd.impl.WdhdPresenter;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.util.Date;

/**
 * My activities ("/activity/activity/my_activity"): the hall's activities and whether the user met
 * each one's condition between the two dates.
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

    private WdhdContract.Presenter mPresenter;
    private ActivityRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdhd);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的活动");
        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);
        String today = StringUtil.getStringDate(new Date(), "yyyy-MM-dd");
        tvStartTime.setText(today);
        tvEndTime.setText(today);
        mAdapter = new ActivityRecordAdapter(this, new String[]{"未达成", "已达成"});
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::getData);
        mPresenter = new WdhdPresenter(this);
        getData();
    }

    private void getData() {
        mPresenter.getData(tvStartTime.getText().toString(), tvEndTime.getText().toString(), null);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_start) {
            pickDate(tvStartTime, 30);
        } else if (id == R.id.rl_end) {
            pickDate(tvEndTime, StringUtil.getSubtractionDate(tvStartTime.getText().toString()));
        } else if (id == R.id.inquire) {
            getData();
        }
    }

    private void pickDate(TextView textView, long daysBack) {
        new LBDialog.BuildTimePicker(this).create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, daysBack,
                (dialog, millseconds) -> {
                    dialog.dismiss();
                    textView.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                });
    }

    @Override
    public void setMyActivityQualification(QueryMyActivityQuaEntity entity) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.fillList(entity.getList());
        boolean empty = mAdapter.getItemCount() == 0;
        tvNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(HddtContract.Presenter presenter) {
    }
}
