package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.user.bet.contract.BetHistoryDetailContract;
import com.tencent.game.user.bet.impl.BetHistoryDetailPresenter;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.LoadMoreListView;

import java.util.List;

/**
 * The bets of one day of the history report, the day BetHistoryActivity passes in the
 * "mStartTime" extra. A tap opens a bet's detail.
 */
public class BetHistoryDetailActivity extends BaseActivity implements BetHistoryDetailContract.View {
    private BetHistoryDetailContract.Presenter mPresenter;
    private LoadMoreListView mListView;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tvNodata;
    private BetAdapter mAdapter;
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
            mAdapter = new BetAdapter(data.getData());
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

    class BetAdapter extends BaseAdapter {
        private List<UserBetRep> mData;

        BetAdapter(List<UserBetRep> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public UserBetRep getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserBetRep bean = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_bet_record, null);
            }
            TextView orderNum = ViewUtil.getAdapterView(convertView, R.id.detail_order_num);
            TextView cpType = ViewUtil.getAdapterView(convertView, R.id.detail_cp_ype);
            TextView betTime = ViewUtil.getAdapterView(convertView, R.id.detail_bet_time);
            TextView play = ViewUtil.getAdapterView(convertView, R.id.detail_play);
            TextView period = ViewUtil.getAdapterView(convertView, R.id.detail_period);
            TextView betMoney = ViewUtil.getAdapterView(convertView, R.id.detail_bet_money);
            TextView status = ViewUtil.getAdapterView(convertView, R.id.detail_status);
            TextView winMoney = ViewUtil.getAdapterView(convertView, R.id.detail_win_money);
            TextView user = ViewUtil.getAdapterView(convertView, R.id.detail_user);
            TextView openNums = ViewUtil.getAdapterView(convertView, R.id.detail_open_nums);
            TextView content = ViewUtil.getAdapterView(convertView, R.id.detail_content);

            orderNum.setText("注单编号 " + bean.getOrderNo());
            cpType.setText("");
            ConstantManager.getInstance().getGameList(parent.getContext(), games ->
                    Stream.of(games).forEach(game -> {
                        if (game.id.equals(bean.getGameId())) {
                            cpType.setText("彩种 " + game.name);
                        }
                    }));
            betTime.setText(StringUtil.getStringDate(bean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            play.setText("玩法 " + bean.getCateName());
            period.setText("奖期 " + bean.getTurnNum());
            betMoney.setText(StringUtil.makeHtml("投注金额 <font color='green'>" + bean.getTotalMoney() + "</font>"));
            if (bean.getStatus() == 0) {
                status.setText("状态 未开奖");
            } else if (bean.getStatus() == 1) {
                status.setText(bean.getResult() == 1 ? StringUtil.makeHtml("状态 <font color ='red'>已派奖</font>")
                        : bean.getResult() == 2 ? "状态 和局" : "状态 未中奖");
            } else if (bean.getStatus() == 2) {
                status.setText(StringUtil.makeHtml("状态 <font color='#906944'>撤销</font>"));
            } else if (bean.getStatus() == 3) {
                status.setText("状态 删除");
            } else {
                status.setText("状态 追号停止");
            }
            winMoney.setText(StringUtil.makeHtml("中奖金额 <font color='red'>" + bean.getReward() + "</font>"));
            user.setText("用户 " + bean.getAccount());
            openNums.setText("开奖号码 " + (TextUtils.isEmpty(bean.getOpenNum()) ? "" : bean.getOpenNum()));
            content.setText("投注内容 " + bean.getBetInfo()
                    + (TextUtils.isEmpty(bean.getPoschooseName()) ? "" : "(" + bean.getPoschooseName() + ")"));
            convertView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), UserBetRecordDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(UserBetRecordDetailActivity.DATA, bean);
                intent.putExtras(bundle);
                startActivity(intent);
            });
            return convertView;
        }
    }
}
