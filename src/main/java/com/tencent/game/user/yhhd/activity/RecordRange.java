package com.tencent.game.user.yhhd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.yhhd.adapter.ActivityRecordAdapter;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.util.Date;

/**
 * What the activity record screens (layout activity_wdhd: my activities, draws, red envelopes and
 * winning records) share: their title, the two days of the range, both today at first (the start
 * can be picked up to 30 days back, the end from the start on), and the list of records, with the
 * empty text in its place when it has no rows.
 */
final class RecordRange {
    private final BaseActivity mActivity;
    private final TextView mStart;
    private final TextView mEnd;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final TextView mNoData;
    private final Runnable mQuery;

    /**
     * Call after the content view is set; a pull on the list runs query.
     */
    RecordRange(BaseActivity activity, String title, ActivityRecordAdapter adapter, Runnable query) {
        mActivity = activity;
        mQuery = query;
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        mStart = activity.findViewById(R.id.tv_startTime);
        mEnd = activity.findViewById(R.id.tv_endTime);
        mSwipeRefreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        mNoData = activity.findViewById(R.id.tv_noData);
        int color = ConstantManager.getInstance().getThemeColor(activity, R.attr.head_view_bg);
        ((ImageView) activity.findViewById(R.id.ivStartView)).setColorFilter(color);
        ((ImageView) activity.findViewById(R.id.ivEndView)).setColorFilter(color);
        String today = StringUtil.getStringDate(new Date(), "yyyy-MM-dd");
        mStart.setText(today);
        mEnd.setText(today);
        RecyclerView listView = activity.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(query::run);
    }

    /**
     * The two days open their pickers and the query button runs the query (for the screens that do
     * not bind their clicks with ButterKnife).
     */
    void setOnClicks() {
        mActivity.findViewById(R.id.rl_start).setOnClickListener(v -> pickStart());
        mActivity.findViewById(R.id.rl_end).setOnClickListener(v -> pickEnd());
        mActivity.findViewById(R.id.inquire).setOnClickListener(v -> mQuery.run());
    }

    String start() {
        return mStart.getText().toString();
    }

    String end() {
        return mEnd.getText().toString();
    }

    void pickStart() {
        pickDate(mStart, 30);
    }

    void pickEnd() {
        pickDate(mEnd, StringUtil.getSubtractionDate(start()));
    }

    private void pickDate(TextView textView, long daysBack) {
        new LBDialog.BuildTimePicker(mActivity).create(mActivity.getSupportFragmentManager(), Type.YEAR_MONTH_DAY, daysBack,
                (dialog, millseconds) -> {
                    dialog.dismiss();
                    textView.setText(StringUtil.getStringDate(new Date(millseconds), "yyyy-MM-dd"));
                });
    }

    /**
     * Ends the pull's spinner and shows the empty text in place of the list when there are no rows.
     */
    void showRows(int count) {
        mSwipeRefreshLayout.setRefreshing(false);
        boolean empty = count == 0;
        mNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
