/*
 * Lists one row per day of betting history and opens a detail screen for the tapped day. Pulling
 * to refresh asks the presenter for the reports, and the presenter answers through
 * setHistoryDayReport. That method creates the adapter on the first answer and only swaps its list
 * afterwards, then clears the load-more and refresh indicators. Each row shows the stake, a
 * colour-coded win or loss, and the valid money.
 */
package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.HistoryDayReport;
import com.tencent.game.user.bet.contract.BetHistoryContract;
import com.tencent.game.user.bet.impl.BetHistoryImpl;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.LoadMoreListView;

import java.text.DecimalFormat;
import java.util.List;

public class BetHistoryActivity extends BaseLBTitleActivity implements BetHistoryContract.View {

    @BindView(R.id.bet_record_list)
    LoadMoreListView mListView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.tv_noData)
    TextView tvNoData;

    /**
     * Created in initView rather than through setPresenter, which does nothing.
     */
    BetHistoryContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bethistory);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        mPresenter = new BetHistoryImpl(this);


        mListView.setSwipeLayout(mSwipeLayout);

        mSwipeLayout.setOnRefreshListener(() -> {
            // The spinner stays on until setHistoryDayReport turns it off.
            mSwipeLayout.setRefreshing(true);
            mPresenter.getHistoryDayReport();
        });
        mListView.setOnItemClickListener((a, v, position, id) -> {
            // mAdapter is already set whenever a row can be tapped, because rows exist only after
            // setHistoryDayReport has created it; the day's statTime goes to the detail screen as
            // mStartTime.
            startActivity(new Intent(getViewContext(), BetHistoryDetailActivity.class).putExtra("mStartTime", mAdapter.getItem(position).getStatTime()));
        });


    }


    @Override
    public void setPresenter(BetHistoryContract.Presenter presenter) {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Null until the first report list arrives; later lists reuse it.
     */
    private BetHistoryAdapter mAdapter;

    @Override
    public void setHistoryDayReport(List<HistoryDayReport> list) {
        // The first list also attaches the adapter and calls hasMore; later lists replace the data
        // and need notifyDataSetChanged to redraw.
        if (mAdapter == null) {
            mAdapter = new BetHistoryAdapter(getViewContext(), list);
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }

        mListView.finishLoadMore();

        // Stops the spinner only when a pull-to-refresh started it.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }


    class BetHistoryAdapter extends BaseAdapter {
        List<HistoryDayReport> list;
        Context context;
        /**
         * Drops trailing zeros and keeps up to two decimals, so 5.0 shows as 5 and 3.456 as 3.46.
         */
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        BetHistoryAdapter(Context context, List<HistoryDayReport> list) {
            this.list = list;
            this.context = context;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public HistoryDayReport getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.user_bet_type_item, null);

                //创建 ViewHolder 类实例
                holder = new ViewHolder(convertView);
                //接下来，创建一个视图保持的数据。
                convertView.setTag(holder);
            } else {
                // Recycled rows already carry their holder as the tag, so the findViewById lookups
                // run once per row view.
                holder = (ViewHolder) convertView.getTag();
            }

            HistoryDayReport historyDayReport = list.get(position);

            // A null entry leaves the row's views as they were.
            if (historyDayReport != null) {
                holder.gameName.setText(historyDayReport.getStatTime());
                holder.betAmount.setText(decimalFormat.format(historyDayReport.getBettingMoney()));
                // Positive amounts go green, negative red and zero grey; e.g. -2.5 renders as a
                // red -2.5 through the HTML font tag.
                String color = historyDayReport.getWinOrcloseMoney() > 0 ? "<font color='green'>" : (historyDayReport.getWinOrcloseMoney() < 0 ? "<font color='red'>" : "<font color='grey'>");
                holder.winAmount.setText(StringUtil.makeHtml(color + decimalFormat.format(historyDayReport.getWinOrcloseMoney()) + "</font>"));
                // Valid money is formatted by MathUtil to two places instead of by the adapter's
                // DecimalFormat.
                holder.validMoney.setText(MathUtil.formatDecimal(historyDayReport.getValidMoney(),2));
            }

            return convertView;
        }

        /**
         * Only swaps the reference, so the caller must call notifyDataSetChanged afterwards.
         */
        public void setData(List<HistoryDayReport> list) {
            this.list = list;
        }

        class ViewHolder {
            TextView gameName,betAmount,winAmount,validMoney;
            LinearLayout conarea;

            ViewHolder(View view) {
                gameName = view.findViewById(R.id.gameName);
                betAmount = view.findViewById(R.id.betAmount);
                winAmount = view.findViewById(R.id.winAmount);
                conarea = view.findViewById(R.id.conarea);
                validMoney = view.findViewById(R.id.validMoney);
            }
        }
    }
}
