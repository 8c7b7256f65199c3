/*
 * Lists the wzry bet records page by page for a date range and a settlement status. onCreate binds
 * the views, creates the presenter and reads timeType. initData wires load-more, pull-to-refresh,
 * the status radio group and both date labels, then sends the first request. _request resets to
 * page 1 and drops the adapter. The presenter delivers each page to notifyDataChanged, which
 * creates an adapter when none exists or appends to it, then toggles the empty-state view. mPage,
 * mStatus, mAdapter and the date label texts are shared by every request path.
 */
package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserWzryBetEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.bet.adapter.UserBetWzryAdapter;
import com.tencent.game.user.bet.contract.UserBetWzryRecordContract;
import com.tencent.game.user.bet.impl.UserWzryBetPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.LoadMoreListView;

import java.util.Date;
import java.util.List;

public class UserBetWzryRecordActivity extends BaseActivity implements UserBetWzryRecordContract.View{
    @BindView(R.id.startTime)
    TextView mStartTimeTv;
    @BindView(R.id.endTime)
    TextView mEndTimeTv;
    @BindView(R.id.unsettlement_rb)
    RadioButton unsettlementRb;
    @BindView(R.id.settlement_rb)
    RadioButton settlementRb;
    @BindView(R.id.bet_record_list)
    LoadMoreListView mListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.status_rg)
    RadioGroup mStatusRadioGroup;
    @BindView(R.id.tv_noData)
    TextView tvNodata;

    private UserBetWzryAdapter mAdapter;
    /**
     * 1-based page number, incremented before each load-more request and reset to 1 by _request.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    /**
     * 0 for the unsettled button and 1 for the settled one; it is set to 0 before the first
     * request and also passed to each new adapter.
     */
    private Integer mStatus = null;
    private UserBetWzryRecordContract.Presenter mPresenter;


    /**
     * Read from the intent with 4 as default when absent, and passed unchanged to every request.
     */
    private int timeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // The content view must be set before ButterKnife.bind, because binding looks views up in
        // it.
        setContentView(R.layout.activity_user_bet_wzry);
        ButterKnife.bind(this);
        mListView.setSwipeLayout(mSwipeLayout);
        mPresenter = new UserWzryBetPresenterImpl(UserBetWzryRecordActivity.this);
        timeType = getIntent().getIntExtra("timeType", 4);
    }

    private void initData() {

        mStatus = 0;

        mListView.setOnLoadMoreListener(() -> {

            // The next page is requested with the same dates, status and timeType as the first.
            int page = ++ mPage;
            mPresenter.getData(page, mPageSize, mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(), mStatus, timeType);
        });

        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            _request();
        });

        // An id matching neither button leaves mStatus unchanged, but the list is still reloaded
        // from page 1.
        mStatusRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == unsettlementRb.getId()) {
                mStatus = 0;
            } else if (i == settlementRb.getId()) {
                mStatus = 1;
            }
            _request();
        });

        // Both labels are filled before _request, because the request reads their text.
        showTimePicker(mStartTimeTv, "startTime");
        showTimePicker(mEndTimeTv, "endTime");
        _request();
    }

    private void _request() {
        if (mAdapter != null) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            // Nulling the adapter makes the next notifyDataChanged treat the response as a fresh
            // first page instead of appending to the old rows.
            mAdapter = null;
        }
        mPage = 1;
        mPresenter.getData(mPage, mPageSize, mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(), mStatus, timeType);
    }

    //时间选择器
    @Override
    public void showTimePicker(TextView tv, String time) {
        // The label defaults to today and is overridden by the intent extra of the same key when
        // that extra is non-empty; UserBetTypeActivity supplies both.
        tv.setText(StringUtil.getStringDate(new Date(), "yyyy-MM-dd"));
        switch (time) {
            case "startTime":
                if (!TextUtils.isEmpty(getIntent().getStringExtra(time))){
                    mStartTimeTv.setText(getIntent().getStringExtra(time));
                }
                break;
            case "endTime":
                if (!TextUtils.isEmpty(getIntent().getStringExtra(time))){
                    mEndTimeTv.setText(getIntent().getStringExtra(time));
                }
                break;
        }

        // The end picker's bound is derived from the current start label at tap time; choosing a
        // date reloads from page 1.
        tv.setOnClickListener((v) -> new LBDialog.BuildTimePicker(v.getContext())
                .create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, time.equals("startTime") ? 8 : StringUtil.getSubtractionDate(mStartTimeTv.getText().toString()),
                        (dialog, l) -> {
                            dialog.dismiss();
                            tv.setText(StringUtil.getStringDate(new Date(l), "yyyy-MM-dd"));
                            _request();
                        }));
    }


    @Override
    public void refresh() {
    }


    @Override
    public Context getViewContext() {
        // Returns the mContext held by BaseActivity.
        return mContext;
    }


    @Override
    public void notifyDataChanged(PageData<UserWzryBetEntity> data) {
        // After _request the adapter is null, so this page becomes a new adapter and the list is
        // marked as having more.
        if (mAdapter == null) {
            mAdapter = new UserBetWzryAdapter(data.getData(), data.getOtherData(),mStatus);
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else {
            List<UserWzryBetEntity> list = mAdapter.mData;
            int total = data.getTotalCount();
            // The size is checked before appending: with total 20, page 1 holds 15 and page 2
            // appends 5; on the next load, 20 equals 20, so noMore is shown and that page's data
            // is dropped.
            if (list.size() == total) {
                mListView.noMore();
                AppUtil.showShortToast("没有更多数据了");
            } else {
                mAdapter.mData.addAll(data.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
        // Ends the load-more state after every response, including the first page.
        mListView.finishLoadMore();
        // With no rows, the list container is hidden and the no-data text shown instead.
        if (mAdapter!=null && mAdapter.getCount()>0){
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner started by the refresh listener.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setPresenter(UserBetWzryRecordContract.Presenter presenter) {
        // Replaces the presenter created in initView.
        this.mPresenter = presenter;
    }
}
