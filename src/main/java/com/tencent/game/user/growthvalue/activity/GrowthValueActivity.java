/*
 * Shows a paged list of growth-value records between a start date and an end date, backed by a
 * GrowthValuePresenter that answers each request through setGrowthList. Both dates default to
 * today, can be preset through intent extras named startTime and endTime, and can be changed with
 * a date picker. Any date change or pull-to-refresh drops the adapter and asks again from page 1.
 * Load-more asks for the next page, and setGrowthList either builds a new adapter for a first page
 * or appends to the current one until its size reaches the total count.
 */
package com.tencent.game.user.growthvalue.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.GrowthListEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.growthvalue.adapter.GrowthValueListAdapter;
import com.tencent.game.user.growthvalue.contract.GrowthValueContract;
import com.tencent.game.user.growthvalue.impl.GrowthValuePresenter;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.LoadMoreListView;

import java.util.Date;

//成长值详情
public class GrowthValueActivity extends BaseActivity implements GrowthValueContract.View {
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.list_nodata)
    TextView tvNodata;
    @BindView(R.id.rv_growth_detail)
    LoadMoreListView mListView; //列表视图
    @BindView(R.id.ivStartView)
    ImageView ivStartView;
    @BindView(R.id.ivEndView)
    ImageView ivEndView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    private GrowthValueListAdapter mAdapter;//成长值列表适配器
    private GrowthValueContract.Presenter mPresenter;
    private int mPage = 1;
    private int mPageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_growth_value_details);
        // Views must be bound before initView touches them, and initView must run before initData,
        // which starts the first request.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    //初始化界面
    private void initView() {
        //根据皮肤改变图片颜色
        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivEndView.setColorFilter(color);
        ivStartView.setColorFilter(color);
        tvStartTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        tvEndTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        //listview自定义事件
        mListView.setSwipeLayout(mSwipeLayout);
        mListView.setOnLoadMoreListener(() -> {
            mPage++;
            mPresenter.getGrowthList(tvStartTime.getText(), tvEndTime.getText(), mPage);
            }
        );
        //添加swipeLayout下拉事件
        mSwipeLayout.setOnRefreshListener(() -> {
                mSwipeLayout.setRefreshing(true);
                mPage = 1;
                getData();
                }
        );

        // mAdapter is still null here; the real adapter is set in setGrowthList once the first
        // page arrives.
        mListView.setAdapter(mAdapter);
    }

    //初始化数据
    private void initData() {
        // The presenter is created before the pickers and getData, since getData calls it; the
        // pickers run first so the first request uses any dates from the intent.
        mPresenter = new GrowthValuePresenter(this);
        showTimePicker(tvStartTime, "startTime");
        showTimePicker(tvEndTime, "endTime");
        getData();

    }

    private void getData() {
        if (mAdapter != null) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            // Nulling the adapter makes the next setGrowthList treat its result as a first page
            // and build a new adapter.
            mAdapter = null;
        }
        mPage = 1;
        mPresenter.getGrowthList(tvStartTime.getText(), tvEndTime.getText(), mPage);
    }

    @Override
    public void setPresenter(GrowthValueContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showTimePicker(TextView view, String timeType) {
        // Today is set first, then replaced by the intent extra whose key equals timeType when
        // that extra is not empty.
        view.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd"));
        switch (timeType) {
            case "startTime":
                if (!TextUtils.isEmpty(getIntent().getStringExtra(timeType))) {
                    tvStartTime.setText(getIntent().getStringExtra(timeType));
                }
                break;
            case "endTime":
                if (!TextUtils.isEmpty(getIntent().getStringExtra(timeType))) {
                    tvEndTime.setText(getIntent().getStringExtra(timeType));
                }
                break;
        }

        view.setOnClickListener(view1 -> {
                LBDialog.BuildTimePicker buildTimePicker = new LBDialog.BuildTimePicker(view1.getContext());
                // The start picker is given 30 and the end picker a value derived from the current
                // start date text; after a pick the text is updated and the list reloads from page
                // 1.
                buildTimePicker.create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, timeType.equals("startTime") ? 30 : StringUtil.getSubtractionDate(tvStartTime.getText().toString()), (timeDialog, millseconds) -> {
                timeDialog.dismiss();
                view.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                getData();
            });

        });
    }

    @Override
    public void setGrowthList(GrowthListEntity growthListEntity) {
        if (mAdapter == null) {
            mAdapter = new GrowthValueListAdapter(growthListEntity.getData());
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else {
            // If each page brings 15 records and the total is 40, the list grows to 15, 30 and
            // then 40 records. The next load-more then finds size 40 equal to the total, so it
            // shows no more instead of appending.
            if (mAdapter.mData.size() == growthListEntity.getTotalCount()) {
                //没有数据了
                mListView.noMore();
                AppUtil.showShortToast("没有更多数据了");
            } else {
                mAdapter.mData.addAll(growthListEntity.getData());
                mAdapter.notifyDataSetChanged();
            }
        }

        mListView.finishLoadMore();
        // 根据是否有数据切换空视图
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        }
        // The spinner started by pull-to-refresh is stopped only after the list and empty view
        // have been updated.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
