/*
 * Shows a list of lottery games with each one's latest draw, built by matching the open info held
 * by LotteryManager against the game list fetched through ConstantManager. fetchData shows the
 * refresh spinner and a loading dialog. On success it rebuilds mData in game-list order; on either
 * outcome it closes the spinner and dialog 100 ms later through the handler. It then makes a new
 * adapter, attaches it once the view exists, and registers an interval callback under "trend_key"
 * that copies newer periods into matching rows. onCreateView must run before fetchData, which uses
 * swiperefreshlayout directly; onResume reattaches the adapter and binds pull-to-refresh to
 * fetchData.
 */
package com.tencent.game.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.activity.TrendDetailActivity;
import com.tencent.game.main.view.MSwipeRefreshLayout;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.OpenNumView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrendFragment extends BaseFragment {
    TrendAdapter mAdapter;
    MSwipeRefreshLayout swiperefreshlayout;
    /**
     * Set only when a load succeeds, and shown as the last update time in the pull-down header.
     */
    Date lastUpdateDate;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ListView mListView;
    /**
     * Shared by fetchData, the interval callback and the adapter; it is cleared and refilled in
     * place so the adapter always reads this same list instance.
     */
    private List<OpenInfo> mData = new ArrayList<>();
    /**
     * Posts the delayed closing of the spinner and dialog back to the thread that built the
     * fragment.
     */
    Handler handler = new Handler();

    public static TrendFragment newInstance() {
        TrendFragment trendFragment = new TrendFragment();
        return trendFragment;
    }

    @Override
    public void fetchData() {
        swiperefreshlayout.setRefreshing(true);
        LoadDialogFactory.getInstance().build(getContext(), "加载数据中...");
        ConstantManager.getInstance().getGameList(mContext, (List<Game> gameList) -> {
            // The 100 ms delay runs the UI teardown after the list has been rebuilt below.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastUpdateDate = new Date();
                    swiperefreshlayout.setRefreshing(false);
                    swiperefreshlayout.updatePullDownHeadViewMsg("最后更新时间:" + sdf.format(lastUpdateDate));
                    LoadDialogFactory.getInstance().destroy(getContext());
                }
            }, 100);

            // Nested match: with games [A, B] and open info [B, C, A], mData becomes [A, B] in
            // game-list order and C is dropped; each matching pair adds one entry, so duplicates
            // add duplicate rows.
            mData.clear();
            for (Game game : gameList) {
                for (OpenInfo openInfo : LotteryManager.getInstance().getOpenInfo()) {
                    if (game.id.equals(openInfo.game.id)) {
                        mData.add(openInfo);
                    }
                }
            }
            // Null before the first adapter exists; otherwise it notifies whichever adapter is
            // current when the callback runs.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

        }, (volleyError) -> {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swiperefreshlayout.setRefreshing(false);
                    LoadDialogFactory.getInstance().destroy(getContext());
                }
            }, 100);
        }, false);
        // A new adapter each call; it reads mData, so it shows whatever the callback has loaded so
        // far.
        mAdapter = new TrendAdapter();
        // mData is never null here; mListView is null only before onCreateView, and then neither
        // the adapter nor the interval callback is attached.
        if (mData != null && mListView != null) {
            mListView.setAdapter(mAdapter);

            // 定时刷新各彩种的最新开奖期
            LotteryManager.getInstance().registerIntervalData((List<OpenInfo> openInfo) -> {
                // Empty updates, or updates arriving before any rows are loaded, are ignored.
                if (openInfo != null && openInfo.size() > 0 && mData.size() > 0) {
                    for (OpenInfo info : openInfo) {
                        for (OpenInfo funInfo : mData) {
                            if (info.game.id.intValue() == funInfo.game.id.intValue()) {
                                // Only the inner pre object is replaced, so the row keeps its
                                // curPre holder and shows the newer period on the next redraw.
                                funInfo.curPre.pre = info.curPre.pre;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }, "trend_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trend, null);
        mListView = (ListView) view.findViewById(R.id.listView);
        // Lets the ListView run its own drawing instead of being skipped as a view with no
        // content.
        mListView.setWillNotDraw(false);
        swiperefreshlayout = (MSwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the existing adapter to the view after the fragment returns, without fetching
        // again.
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }

        //下拉刷新时重新加载数据
        swiperefreshlayout.setOnRefreshListener(() -> {
            fetchData();
        });
    }

    class TrendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public OpenInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OpenInfo item = getItem(position);
            // Inflates only when there is no recycled row; otherwise the old row's views are
            // rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend, null);
            }
            LinearLayout ll_layout = (LinearLayout) ViewUtil.getAdapterView(convertView, R.id.ll_layout);
            TextView gameName = (TextView) ViewUtil.getAdapterView(convertView, R.id.trend_gameName);
            TextView period = (TextView) ViewUtil.getAdapterView(convertView, R.id.trend_period);
            TextView openTime = (TextView) ViewUtil.getAdapterView(convertView, R.id.trend_openTime);
            OpenNumView2 openNum = (OpenNumView2) convertView.findViewById(R.id.trend_open_num);
            ImageView icon_open = (ImageView) ViewUtil.getAdapterView(convertView, R.id.icon_game);
            gameName.setText(item.game.name);
            openTime.setText(item.curPre.pre.getOpenTime());
            ViewUtil.setImageResource(mContext, icon_open, item.game.id);
            // Rows without a turn number hide the draw-number layout and get no click listener set
            // here.
            if (null != item.curPre.pre.getTurnNum()) {
                // Numbers longer than 8 characters lose their first 4: "12345678901" shows as
                // "5678901期", while "12345678" is shown whole.
                String paramDetail = item.curPre.pre.getTurnNum().length() > 8 ? item.curPre.pre.getTurnNum().substring(4, item.curPre.pre.getTurnNum().length()) : item.curPre.pre.getTurnNum();
                period.setText(paramDetail + "期");
                // Each listed game type has its own OpenNumView2 setter; any other type goes to
                // setText together with its type string.
                switch (item.game.type) {
                    case "lhc":
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setLhcText(item.curPre.pre.getOpenTime(), item.curPre.pre.getOpenNum());
                        break;
                    case "pcdd":
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setPcddText(item.curPre.pre.getOpenNum());
                        break;
                    case "pk10":
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setPk10Text(item.curPre.pre.getOpenNum());
                        break;
                    case "bjkl8":
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setkl8Text(item.curPre.pre.getOpenNum());
                        break;
                    case "k3":
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setK3Text(item.curPre.pre.getOpenNum());
                        break;
                    case "dwc":
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setDWCText(item.curPre.pre.getOpenNum());
                        break;
                    default:
                        ll_layout.setVisibility(View.VISIBLE);
                        openNum.setText(item.curPre.pre.getOpenNum(), item.game.type);
                        break;
                }
                // Tapping a row opens TrendDetailActivity with the row's Game serialized under
                // "TrendDetailActivity.data".
                convertView.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), TrendDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TrendDetailActivity.data", item.game);
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            } else {
                ll_layout.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
