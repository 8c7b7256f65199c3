/*
 * Lists withdrawal records for a date range as a paged list, with both dates defaulting to today.
 * The first load, a new start or end date, and pull-to-refresh each go back to page 1 with an
 * emptied list before asking the presenter. Scrolling to the end asks for the next page only while
 * fewer rows are held than the total the server last reported. The presenter answers through
 * setData, which appends the page, stores the total and switches between the list and the
 * empty-state text.
 */
package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserWithDrawData;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.bet.adapter.UserWithDrawAdapter;
import com.tencent.game.user.bet.contract.UserWithDrawContract;
import com.tencent.game.user.bet.impl.UserWithDrawImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserWithDrawActivity extends BaseActivity implements UserWithDrawContract.View {

    /**
     * Page number sent with each query, starting at 1; every reset path sets it back to 1 and
     * load-more raises it by one.
     */
    int page = 1;

    ImageView ivStartView;
    ImageView ivEndView;

    RelativeLayout rl_startTime;

    RelativeLayout rl_endTime;

    TextView startTime;

    TextView endTime;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to the adapter; every change made here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    List<UserWithDrawData.DrawItem> data = new ArrayList<>();
    LoadMoreListView mList;
    UserWithDrawAdapter mAdapter;
    TextView tvNodata;
    UserWithDrawContract.Presenter mPresenter;

    /**
     * Total row count from the last response, compared with data.size() to decide whether another
     * page exists.
     */
    long maxSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_with_draw);
        initView();
    }

    private void initView() {
        ivStartView = findViewById(R.id.ivStartView);
        ivEndView = findViewById(R.id.ivEndView);
        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);

        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);

        rl_startTime = findViewById(R.id.rl_startTime);
        rl_endTime = findViewById(R.id.rl_endTime);

        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mList = findViewById(R.id.recharge_record_list);
        tvNodata = findViewById(R.id.tv_noData);

        // Both ends start at today's date in yyyy-MM-dd, the same text that getData later sends as
        // the query range.
        startTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        endTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));

        mPresenter = new UserWithDrawImpl(this);
        mList.setSwipeLayout(swipeRefreshLayout);
        mAdapter = new UserWithDrawAdapter(this, data);
        mList.setAdapter(mAdapter);

        // The first load uses page 1 and the default one-day range.
        getData();

        rl_startTime.setOnClickListener(v -> {
            LBDialog.BuildTimePicker timePicker = new LBDialog.BuildTimePicker(v.getContext());
            timePicker.create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, 8, (timePickerView, millSeconds) -> {
                timePickerView.dismiss();
                startTime.setText(StringUtil.getStringDate(new Date(millSeconds), "yyyy-MM-dd"));
                // A new start date makes the loaded pages stale, so the list is emptied and
                // redrawn before page 1 is requested; without clearing, setData would append the
                // new range after the old rows.
                page = 1;
                data.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            });
        });
        rl_endTime.setOnClickListener(v -> {
            LBDialog.BuildTimePicker timePicker = new LBDialog.BuildTimePicker(v.getContext());
            // The picker's extra argument is derived from the start date text currently shown, so
            // it follows whatever start was last picked.
            timePicker.create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, StringUtil.getSubtractionDate(startTime.getText().toString()), (timePickerView, millSeconds) -> {
                timePickerView.dismiss();
                endTime.setText(StringUtil.getStringDate(new Date(millSeconds), "yyyy-MM-dd"));
                page = 1;
                data.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            });
        });
        mList.setOnLoadMoreListener(() -> {
            // With a reported total of 25 and 20 rows held, 20 < 25, so page goes up and the next
            // page is requested; once 25 rows are held the check fails and only the toast is
            // shown.
            if (data.size() < maxSize) {
                page++;
                getData();
            } else {
                AppUtil.showShortToast("没有更多数据了");
            }

        });
        // Pull-to-refresh keeps the chosen dates and reloads from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            data.clear();
            mAdapter.notifyDataSetChanged();
            getData();
        });
    }

    /**
     * Reads the range back from the two TextViews, so the displayed text is the only record of the
     * selected dates.
     */
    private void getData() {
        mPresenter.queryPage(startTime.getText().toString(), endTime.getText().toString(), page);
    }

    @Override
    public void setData(UserWithDrawData vo) {
        Log.e("page_count", vo.getTotalCount() + "");
        maxSize = vo.getTotalCount();
        // Appends rather than replaces; every path that wants a fresh list clears data before
        // calling getData.
        data.addAll(vo.getData());
        mAdapter.notifyDataSetChanged();
        // Stops the refresh spinner once a response arrives.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An empty result hides the whole swipe layout and shows the no-data text in its place.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            tvNodata.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // Ends the load-more state so that scrolling to the end can trigger another page request.
        mList.finishLoadMore();
    }

    @Override
    public void setPresenter(UserWithDrawContract.Presenter presenter) {
        // Replaces the presenter created in initView; getData uses whichever presenter was set
        // last.
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return UserWithDrawActivity.this;
    }
}
