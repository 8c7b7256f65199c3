package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.user.bet.adapter.UserBetRecordAdapter;
import com.tencent.game.user.bet.contract.BetHistoryDetailContract;
import com.tencent.game.user.bet.impl.BetHistoryDetailPresenter;
import com.tencent.game.util.AppUtil;
import com.tencent.game.view.LoadMoreListView;

/**
 * The bets of one day of the history report, the day BetHistoryActivity passes in the
 * "mStartTime" extra. A tap opens a bet's detail.
 */
public class BetHistoryDetailActivity extends BaseActivity implements BetHistoryDetailContract.View {
    private BetHistoryDetailContract.Presenter mPresenter;
    private LoadMoreListView mListView;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tvNodata;
    private UserBetRecordAdapter mAdapter;
    private String mDate;
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_history_detail);
        mDate = getIntent().getStringExtra("mStartTime");
        TextView title = findViewById(R.id.tv_title);
        title.setText(mDate + " 投注明细");
        mListView = findViewById(R.id.bet_record_list);
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        tvNodata = findViewById(R.id.tv_noData);
        mListView.setSwipeLayout(mSwipeLayout);
        mPresenter = new BetHistoryDetailPresenter(this);

        // the presenter sends its second argument as the request's date
        mListView.setOnLoadMoreListener(() -> mPresenter.getData(++mPage, mDate, null, null, null));
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            mAdapter = null;
            mPage = 1;
            mPresenter.getData(mPage, mDate, null, null, null);
        });
        mPresenter.getData(mPage, mDate, null, null, null);
    }

    @Override
    public void setPresenter(BetHistoryDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void notifyDataChanged(PageData<UserBetRep> data) {
        if (mAdapter == null) {
            mAdapter = new UserBetRecordAdapter(data.getData(), null);
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else if (mAdapter.mData.size() >= data.getTotalCount()) {
            mListView.noMore();
            AppUtil.showShortToast("没有更多数据了");
        } else {
            mAdapter.mData.addAll(data.getData());
            mAdapter.notifyDataSetChanged();
        }
        mListView.finishLoadMore();
        if (mAdapter.getCount() > 0) {
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }
}
