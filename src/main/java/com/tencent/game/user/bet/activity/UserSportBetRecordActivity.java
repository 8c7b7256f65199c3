package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.SportBetOrders;
import com.tencent.game.main.bean.sport.OrdersBase;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.user.bet.contract.UserSportBetContract;
import com.tencent.game.user.bet.impl.UserSportBetPresenterImpl;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.LoadMoreListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sport bets ("/activity/sportBetRecord"), page by page, for a date range, a sport and the
 * settled or unsettled state. The dates may come in the "startTime" and "endTime" extras and the
 * time type in "timeType".
 */
public class UserSportBetRecordActivity extends BaseActivity implements UserSportBetContract.View {
    private UserSportBetContract.Presenter mPresenter;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mSportTv;
    private LoadMoreListView mListView;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tvNodata;
    private SportAdapter mAdapter;
    private int mPage = 1;
    /**
     * 0 all sports, 1 basketball, 2 football.
     */
    private Integer mSportType = 0;
    /**
     * 0 unsettled, 1 settled.
     */
    private Integer mStatus = 0;
    private int mTimeType;
    private Map<String, Integer> mSportMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sport_bet_record);
        mPresenter = new UserSportBetPresenterImpl(this);
        mStartTimeTv = findViewById(R.id.startTime);
        mEndTimeTv = findViewById(R.id.endTime);
        mSportTv = findViewById(R.id.selector);
        mListView = findViewById(R.id.bet_record_list);
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        tvNodata = findViewById(R.id.tv_noData);
        RadioGroup statusRg = findViewById(R.id.status_rg);
        ImageView ivStartView = findViewById(R.id.ivStartView);
        ImageView ivEndView = findViewById(R.id.ivEndView);
        int color = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivStartView.setColorFilter(color);
        ivEndView.setColorFilter(color);
        mListView.setSwipeLayout(mSwipeLayout);
        mTimeType = getIntent().getIntExtra("timeType", 4);

        mSportMap.put("全部", 0);
        mSportMap.put("篮球", 1);
        mSportMap.put("足球", 2);
        mSportTv.setText("全部");

        mListView.setOnLoadMoreListener(() -> mPresenter.getData(++mPage, mStartTimeTv.getText().toString(),
                mEndTimeTv.getText().toString(), mSportType, mStatus, mTimeType));
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            _request();
        });
        statusRg.setOnCheckedChangeListener((group, checkedId) -> {
            mStatus = checkedId == R.id.settlement_rb ? 1 : 0;
            _request();
        });
        mSportTv.setOnClickListener(v -> showSelector());
        showTimePicker(mStartTimeTv, "startTime");
        showTimePicker(mEndTimeTv, "endTime");
        _request();
    }

    private void _request() {
        if (mAdapter != null) {
            mAdapter.mData.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        mPage = 1;
        mPresenter.getData(mPage, mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),
                mSportType, mStatus, mTimeType);
    }

    @Override
    public void setPresenter(UserSportBetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void refresh() {
        mSwipeLayout.setRefreshing(true);
        _request();
    }

    @Override
    public void notifyDataChanged(SportBetOrders list) {
        List<OrdersBase> orders = list.ordersBases != null ? list.ordersBases : new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new SportAdapter(orders);
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else if (orders.isEmpty() || list.curPage > list.totalPage) {
            mListView.noMore();
            AppUtil.showShortToast("没有更多数据了");
        } else {
            mAdapter.mData.addAll(orders);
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

    /**
     * The sport chooser; a choice reloads the list.
     */
    @Override
    public void showSelector() {
        new LBDialog.BuildSelector(this).create("选择球类", mSportMap, value -> {
            mSportType = value;
            for (Map.Entry<String, Integer> e : mSportMap.entrySet()) {
                if (e.getValue().equals(value)) {
                    mSportTv.setText(e.getKey());
                }
            }
            _request();
        });
    }

    @Override
    public void showTimePicker(TextView tv, String format) {
        RecordDates.bind(this, tv, format, mStartTimeTv, this::_request);
    }

    class SportAdapter extends BaseAdapter {
        private List<OrdersBase> mData;
        private DecimalFormat decimalFormat = new DecimalFormat("#.##");

        SportAdapter(List<OrdersBase> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public OrdersBase getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrdersBase order = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_sport_bet_record, null);
            }
            TextView orderNum = ViewUtil.getAdapterView(convertView, R.id.detail_order_num);
            TextView orderTime = ViewUtil.getAdapterView(convertView, R.id.detail_order_time);
            TextView league = ViewUtil.getAdapterView(convertView, R.id.detail_league);
            TextView teams = ViewUtil.getAdapterView(convertView, R.id.detail_teams);
            TextView selection = ViewUtil.getAdapterView(convertView, R.id.detail_selection);
            TextView money = ViewUtil.getAdapterView(convertView, R.id.detail_order_money);
            TextView win = ViewUtil.getAdapterView(convertView, R.id.detail_win_money);
            TextView state = ViewUtil.getAdapterView(convertView, R.id.detail_order_state);

            orderNum.setText("注单号 " + order.orderID);
            orderTime.setText(order.orderDate);
            league.setText((order.SportsType == 1 ? "篮球 " : "足球 ") + (order.league == null ? "" : order.league));
            teams.setText(order.team_h + " vs " + order.team_c);
            selection.setText("投注项 " + order.typeSelection + " @" + order.odds);
            money.setText("下注金额 " + decimalFormat.format(order.money));
            if (order.status == 1) {
                double result = order.result == null ? 0 : order.result;
                win.setText(StringUtil.makeHtml("输赢 " + (result > 0 ? "<font color='red'>" : "<font color='green'>")
                        + decimalFormat.format(result) + "</font>"));
                state.setText(StringUtil.makeHtml("注单状态 <font color='#e2bc03'>已结算</font>"));
            } else {
                win.setText("可赢金额 " + decimalFormat.format(order.canWin));
                state.setText(StringUtil.makeHtml("注单状态 <font color='green'>未结算</font>"));
            }
            return convertView;
        }
    }
}
