/*
 * Builds the draw-results tab: one row per game showing its latest finished draw. mData is filled
 * the same way as the home grid, by matching ConstantManager's games to LotteryManager open info
 * and keeping ids from a fixed list. A listener registered under the key trend_key then copies
 * each incoming draw's curPre.pre onto the matching entry and redraws. TrendAdapter reads mData
 * directly, and its rows open TrendDetailActivity.
 */
package com.tencent.game.main.theup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.R;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.activity.TrendDetailActivity;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.OpenNumView2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenFragment extends Fragment {

    private ListView mListView;
    /**
     * Entries are the objects iterated from getOpenInfo, not copies made here, so the interval
     * update below writes into those same objects.
     */
    private List<OpenInfo> mData = new ArrayList<>();
    TrendAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_open, null);
        mListView = (ListView) view.findViewById(R.id.listView);
        // Clears the will-not-draw flag so the ListView's own onDraw is called.
        mListView.setWillNotDraw(false);

        // The adapter is attached after this call, so entries added by the time it returns show on
        // first layout. Later refreshes come only from the interval listener's
        // notifyDataSetChanged.
        ConstantManager.getInstance().getGameList(getActivity(), games -> {
            mData.clear();
            for (Game game : games) {
                for (OpenInfo openInfo : LotteryManager.getInstance().getOpenInfo()) {
                    if (game.id.equals(openInfo.game.id)) {
                        // ids of the games shown on this screen
                        Integer[] shownIds = {10, 11, 21, 22, 23, 24, 25, 26, 28, 27, 29, 31, 32, 33, 35, 26, 27, 28, 29, 40, 41, 52, 53, 54, 55, 56, 57, 58, 59};
                        if (Arrays.asList(shownIds).contains(game.id)) {
                            mData.add(openInfo);
                        }
                    }
                }
            }
        });
        mAdapter = new TrendAdapter();
        // mData is always non-null from its initializer. In practice this guard only stops setup
        // when the layout lacks the list view, leaving no adapter or listener.
        if (mData == null || mListView == null) return view;
        mListView.setAdapter(mAdapter);
        // The ids are compared with intValue, so boxed ids match by value. For example, an
        // incoming draw for game 22 replaces only the pre of the entry for game 22, and incoming
        // games not in mData are ignored.
        LotteryManager.getInstance().registerIntervalData(bean -> {
            // Skips both the matching and the redraw when nothing arrived or nothing is listed
            // yet.
            if (bean != null && bean.size() > 0 && mData.size() > 0) {
                for (OpenInfo open : bean) {
                    for (OpenInfo myOpen : mData) {
                        if (open.game.id.intValue() == myOpen.game.id.intValue()) {
                            myOpen.curPre.pre = open.curPre.pre;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }, "trend_key");
        return view;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OpenInfo game = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend, null);
            }
            LinearLayout llLayout = (LinearLayout) ViewUtil.getAdapterView(convertView, R.id.ll_layout);
            TextView gameName = (TextView) ViewUtil.getAdapterView(convertView, R.id.trend_gameName);
            TextView period = (TextView) ViewUtil.getAdapterView(convertView, R.id.trend_period);
            TextView openTime = (TextView) ViewUtil.getAdapterView(convertView, R.id.trend_openTime);
            OpenNumView2 openNumView = convertView.findViewById(R.id.trend_open_num);

            gameName.setText(game.game.name);
            period.setText("第" + game.curPre.pre.getTurnNum() + "期");
            openTime.setText(game.curPre.pre.getOpenTime() );

            // A null turn number means there is no finished draw to show, so the details row is
            // hidden and this bind attaches no click listener.
            if (game.curPre.pre.getTurnNum() != null) {
                period.setText("第" + game.curPre.pre.getTurnNum() + "期");
                llLayout.setVisibility(View.VISIBLE);
                openTime.setText(game.curPre.pre.getOpenTime());

                // Three game types have dedicated OpenNumView2 setters; every other type goes to
                // setText together with its type string.
                switch (game.game.type) {
                    case "pcdd":
                        openNumView.setPcddText(game.curPre.pre.getOpenNum());
                        break;
                    case "k3":
                        openNumView.setK3Text(game.curPre.pre.getOpenNum());
                        break;
                    case "bjkl8":
                        openNumView.setkl8Text(game.curPre.pre.getOpenNum());
                        break;
                    default:
                        openNumView.setText(game.curPre.pre.getOpenNum(), game.game.type);
                }

                // A listener is attached on each bind and captures this position's entry, so a
                // recycled row opens the game it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), TrendDetailActivity.class);
                        Bundle data = new Bundle();
                        data.putSerializable("TrendDetailActivity.data", game.game);
                        data.putBoolean("IS4SHOW", true);
                        intent.putExtras(data);

                        startActivity(intent);
                    }
                });
            } else {
                llLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
