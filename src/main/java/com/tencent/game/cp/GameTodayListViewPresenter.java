/*
 * Opens a dialog listing one game's bet records for the current user, requested 20 per page from
 * cpTodayList. The constructor builds the dialog, wires pull-to-refresh and load-more, requests
 * page 1 and shows the dialog. Each response goes to notifyDataChanged: it creates BetAdapter from
 * the first page and appends later pages until the held count reaches the total. It also switches
 * between the list and the no-data text. BetAdapter marks each record cancelable from its status
 * and end time, renders its fields, and opens a detail screen when a row is tapped.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.PageData;
import com.tencent.game.entity.UserBetRep;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.activity.UserBetRecordDetailActivity;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;
import com.tencent.game.view.LoadMoreListView;

import io.reactivex.functions.Action;

import java.util.List;

public class GameTodayListViewPresenter {

    private Context context;
    private LayoutInflater layoutInflater;
    private LoadMoreListView mListView;
    private Game mGame;
    /**
     * Cancel-permission flag from the system config, delivered through a callback. While it is 0,
     * pending bets show the not-yet-drawn text rather than the cancelable label.
     */
    private int hy_is_cancel = 0;
    private HFDialog hfDialog;
    private BetAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Page most recently requested. Load-more increments it before requesting, and refresh resets
     * it to 1.
     */
    private int mPage = 1;
    private TextView tvNodata;


    public GameTodayListViewPresenter(FrameLayout contentView, boolean isGame, Game game) {
        this.context = contentView.getContext();
        this.layoutInflater = LayoutInflater.from(context);
        this.mGame = game;
        View content = layoutInflater.inflate(R.layout.dialog_recyclview, null);
        hfDialog = new HFDialog.Builder(contentView)
                .setContentView(content)
                .setTitle(mGame.name + "投注记录")
                .create();


        mSwipeLayout = content.findViewById(R.id.swipeRefreshLayout);
        mListView = content.findViewById(R.id.bet_record_list);
        tvNodata = content.findViewById(R.id.tv_noData);
        mListView.setSwipeLayout(mSwipeLayout);
        // Only the cancel flag is taken from the system config.
        ConstantManager.getInstance().getSystemConfig(context, systemConfig -> { hy_is_cancel = systemConfig.hy_is_cancel; });
        // Load-more asks for the next page, and its result is appended by notifyDataChanged.
        mListView.setOnLoadMoreListener(() -> getData(++mPage, mGame.id, isGame ? 1 : 0));

        // Refresh empties and drops the adapter so that the page-1 response takes the first-page
        // branch and builds a new adapter.
        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            if (mAdapter != null) {
                mAdapter.mData.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter = null;
            }
            mPage = 1;
            getData(1, mGame.id, isGame ? 1 : 0);
        });

        getData(mPage, mGame.id, isGame ? 1 : 0);
        hfDialog.show();
    }


    private void getData(int page, Integer id, int type) {
        RequestObserver.buildRequest(RetrofitFactory
                        .get(Api.class)
                        .cpTodayList(page + "", "20", id, null, null, null, null),
                this::notifyDataChanged
                , context, "正在加载中...");
    }

    /**
     * The first response creates the adapter on the page's own list, and later pages are appended
     * to that same list.
     */
    private void notifyDataChanged(PageData<UserBetRep> data) {
        if (mAdapter == null) {
            mAdapter = new BetAdapter(data.getData());
            mListView.setAdapter(mAdapter);
            mListView.hasMore();
        } else {
            List<UserBetRep> oldData = mAdapter.mData;
            // The held count is compared with the total before appending. With 45 records in pages
            // of 20: page 2 grows the list from 20 to 40, page 3 from 40 to 45, and page 4 finds
            // 45 >= 45, so it marks no more data and shows a toast.
            if (oldData.size() >= data.getTotalCount()) {
                mListView.noMore();
                AppUtil.showShortToast("没有更多数据了");
            } else {
                oldData.addAll(data.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
        mListView.finishLoadMore();
        // The no-data text replaces the list when no adapter exists or it holds zero rows.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            tvNodata.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing())
            mSwipeLayout.setRefreshing(false);
    }

    /**
     * Runs the given action before the dialog hides, and returns this so it can be chained after
     * the constructor.
     */
    public GameTodayListViewPresenter setBeforeHideAciton(Action action) {
        hfDialog.setBeforeHideAction(action);
        return this;
    }

    /**
     * Adapter over the bet records. mData is the first page's list, and later pages are appended
     * to it in place.
     */
    class BetAdapter extends BaseAdapter {
        private List<UserBetRep> mData;
        private boolean isSimplifyModel = false;
        private boolean isShowCheckBox = false;
        private boolean isSelectAll = false;

        /**
         * The first page's records get their cancelable flag here. Later rows get theirs only when
         * getItem is called.
         */
        public BetAdapter(List<UserBetRep> mData) {
            this.mData = mData;
            Stream.of(mData).forEach(it -> {
                // A bet is cancelable only while its status is 0 and its end time is still in the
                // future.
                if (it.getStatus() == 0 && (it.getBetEndTime().getTime() - System.currentTimeMillis()) > 0){
                    it.setCanCacel(true);
                }else {
                    it.setCanCacel(false);
                }

            });
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        void isSimple(boolean b) {
            isSimplifyModel = b;
        }

        /**
         * Toggles the checkbox row shown by getView. The caller must refresh the list for the
         * change to show.
         */
        void showCanCancel(boolean bool) {
            isShowCheckBox = bool;
        }

        /**
         * Checks every cancelable record that is not yet checked, then redraws.
         */
        void selectAll() {
            Stream.of(mData).forEach(it -> {
                if (it.isCanCacel() && !it.isChecked()) {
                    it.setChecked(true);
                }
            });
            notifyDataSetChanged();
        }

        /**
         * Recomputes the cancelable flag on every access, so a bet whose end time passes while the
         * list is open loses the flag at its next redraw.
         */
        @Override
        public UserBetRep getItem(int position) {
            UserBetRep rep = mData.get(position);
            if (rep.getStatus() == 0 && (rep.getBetEndTime().getTime() - System.currentTimeMillis()) > 0){
                rep.setCanCacel(true);
            }else {
                rep.setCanCacel(false);
            }
            return rep;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when it is given, so every field below is set again on each call to
         * overwrite the previous row's values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserBetRep bean = getItem(position);
            View contentView = null;
            if (convertView == null) {
                contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_bet_record, null);
            } else {
                contentView = convertView;
            }

            LinearLayout showCancel = ViewUtil.getAdapterView(contentView, R.id.showCancel);
            CheckBox checkCanCancel = ViewUtil.getAdapterView(contentView, R.id.checkCanCancel);
            if (isShowCheckBox)
                showCancel.setVisibility(View.VISIBLE);
            else
                showCancel.setVisibility(View.GONE);

            TextView detail_order_num = ViewUtil.getAdapterView(contentView, R.id.detail_order_num);
            TextView detail_cp_ype = ViewUtil.getAdapterView(contentView, R.id.detail_cp_ype);
            TextView detail_bet_time = ViewUtil.getAdapterView(contentView, R.id.detail_bet_time);
            TextView detail_play = ViewUtil.getAdapterView(contentView, R.id.detail_play);
            TextView detail_period = ViewUtil.getAdapterView(contentView, R.id.detail_period);
            TextView detail_bet_money = ViewUtil.getAdapterView(contentView, R.id.detail_bet_money);
            TextView detail_status = ViewUtil.getAdapterView(contentView, R.id.detail_status);
            TextView detail_win_money = ViewUtil.getAdapterView(contentView, R.id.detail_win_money);
            TextView detail_user = ViewUtil.getAdapterView(contentView, R.id.detail_user);
            TextView detail_open_nums = ViewUtil.getAdapterView(contentView, R.id.detail_open_nums);
            TextView detail_content = ViewUtil.getAdapterView(contentView, R.id.detail_content);
            detail_order_num.setText("注单编号 " + bean.getOrderNo());
            // The game name comes from the cached game list through a callback, matching the
            // record's gameId. If no game matches, the field keeps whatever text it already had.
            ConstantManager.getInstance().getGameList(parent.getContext(), gameList ->
                    Stream.of(gameList).forEach(it -> {
                        if (it.id.equals(bean.getGameId())) {
                            // A model of 1 adds one tag to the name; any other model adds the
                            // other tag.
                            detail_cp_ype.setText("彩种 " + it.name + (bean.getModel() != 1 ? "[官]" : "[信]"));
                        }
                    }));
            detail_bet_time.setText(StringUtil.getStringDate(bean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            detail_play.setText("玩法 " + bean.getCateName());
            detail_period.setText("奖期 " + bean.getTurnNum());
            detail_bet_money.setText(StringUtil.makeHtml("投注金额 <font color='green'>" + bean.getTotalMoney() + "</font>"));

            // Status 0 is pending. Status 1 is settled, with result 0, 1 or 2 choosing one of
            // three labels. Statuses 2, 3 and 4 each have their own fixed label.
            if (bean.getStatus() == 0) {
                if (hy_is_cancel != 0 && bean.isCanCacel()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("可撤销 ");
                    // A non-empty track order number adds an extra marker to the cancelable label.
                    if (!TextUtils.isEmpty(bean.getTrackOrderNo())) {
                        sb.append("[追]");
                    }
                    detail_status.setText(StringUtil.makeHtml("状态 <font color='blue'>" + sb.toString() + "</font>"));
                } else {

                    StringBuilder sb = new StringBuilder();
                    sb.append("未开奖");
                    detail_status.setText(sb.toString());
                }

            } else if (bean.getStatus() == 1) {
                if (bean.getResult() == 0) {
                    detail_status.setText(StringUtil.makeHtml("状态 <font color='#908e8e'>未中奖</font>"));
                } else if (bean.getResult() == 1) {
                    detail_status.setText(StringUtil.makeHtml("状态 <font color ='red'>已派奖</font>"));
                } else if (bean.getResult() == 2) {
                    detail_status.setText("状态 和局");
                }
            } else if (bean.getStatus() == 2) {
                detail_status.setText(StringUtil.makeHtml("状态 <font color='#906944'>撤销</font>"));
            } else if (bean.getStatus() == 3) {
                detail_status.setText("状态 删除");
            } else if (bean.getStatus() == 4) {
                detail_status.setText("状态 追号停止");
            }
            detail_win_money.setText(StringUtil.makeHtml("中奖金额 <font color='red'>" + bean.getReward() + "</font>"));
            detail_user.setText("用户 " + bean.getAccount());
            detail_open_nums.setText("开奖号码 " + (TextUtils.isEmpty(bean.getOpenNum()) ? "" : bean.getOpenNum()));
            detail_content.setText("投注内容 " + bean.getBetInfo() + (!TextUtils.isEmpty(bean.getPoschooseName()) ? "(" + bean.getPoschooseName() + ")" : ""));


            // A tap passes the record as a Serializable extra under the key "data" and starts the
            // detail activity from the presenter's context.
            contentView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), UserBetRecordDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            return contentView;
        }
    }

}
