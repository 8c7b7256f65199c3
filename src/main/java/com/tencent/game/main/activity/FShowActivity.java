package com.tencent.game.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.App;
import com.tencent.game.BuildConfig;
import com.tencent.game.R;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.OpenNumView2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FShowActivity extends AppCompatActivity {  private ListView mListView; TrendAdapter mAdapter; private List<OpenInfo> mData = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_for_show); mListView = findViewById(R.id.listView);
        // Clear the flag so the list's onDraw is called.
        mListView.setWillNotDraw(false);
        // Only games that appear in both the game list and the current open info, and whose id is
        // in the list below, are shown.
        ConstantManager.getInstance().getGameList(this, game -> { for (Game data : game) { for (OpenInfo info : LotteryManager.getInstance().getOpenInfo()) { if (data.id.equals(info.game.id)) {
            List<Integer> gameIds = Arrays.asList(new Integer[]{10, 11, 21, 22, 23, 24, 25, 26, 28, 27, 29, 31, 32, 33, 35, 26, 27, 28, 29, 40, 41, 52, 53, 54, 55, 56, 57, 58, 59});
            if(gameIds.contains(data.id)){
                // Entries here are updated in place by the "trend_key" interval listener, which
                // copies curPre.pre by game id and refreshes the list. It does nothing while mData
                // is empty.
                mData.add(info);
            }
        } } } });        mAdapter = new TrendAdapter(); if (mData != null && mListView != null) { mListView.setAdapter(mAdapter); LotteryManager.getInstance().registerIntervalData(openInfoList -> { if (openInfoList != null && openInfoList.size() > 0) { if (mData.size() > 0) { for (OpenInfo data : openInfoList) { for (OpenInfo openInfo : mData) { if (data.game.id.intValue() == openInfo.game.id.intValue()) { openInfo.curPre.pre=data.curPre.pre; } } } mAdapter.notifyDataSetChanged(); } } }, "trend_key"); } CacheManager.getInstance().syncInitData(FShowActivity.this, null, null); CacheManager.getInstance().loadConfigFromAWS(FShowActivity.this, App.getCode(), config -> { try {
            // getField throws rather than returning null when CHANNEL is absent; the catch below
            // then leaves this screen open.
            Field channelField = BuildConfig.class.getField("CHANNEL"); String channel = "";
            if (channelField != null) {
                 // CHANNEL is static, so the object passed to get is ignored.
                 channel =  channelField.get(BuildConfig.class).toString();
            }
            // This screen stays only when config exists, show is 1 and the build channel contains
            // config.channel. Otherwise MainActivity opens. A null config.channel makes contains
            // throw, which the catch turns into staying here.
            if (config == null || config.show == null || config.show != 1 || !channel.contains(config.channel)) {
                // Finish so Back does not return to this screen.
                startActivity(new Intent(FShowActivity.this, MainActivity.class)); finish();
            }
        } catch (Exception e) { e.printStackTrace(); } }, null);
    }
    /**
     * Reads mData directly, so changes show only after notifyDataSetChanged.
     */
    class TrendAdapter extends BaseAdapter{ @Override public int getCount() { return mData.size(); } @Override public OpenInfo getItem(int position) { return mData.get(position); }
        /**
         * Rows with a null turn number are hidden and get no click handler. pcdd, k3 and bjkl8
         * have their own number setters; other types pass the type along. A tap opens
         * TrendDetailActivity with IS4SHOW set.
         */
        @Override public long getItemId(int position) { return position; } @Override public View getView(int position, View convertView, ViewGroup parent) { final OpenInfo data = getItem(position); if (convertView == null) { convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend, null); } LinearLayout linearLayout = (LinearLayout) ViewUtil.getAdapterView(convertView,R.id.ll_layout); TextView gameName = (TextView)ViewUtil.getAdapterView(convertView,R.id.trend_gameName); TextView period = (TextView)ViewUtil.getAdapterView(convertView,R.id.trend_period); TextView openTime = (TextView)ViewUtil.getAdapterView(convertView,R.id.trend_openTime); OpenNumView2 openNum = (OpenNumView2) convertView.findViewById(R.id.trend_open_num); gameName.setText(data.game.name); period.setText("第"+data.curPre.pre.getTurnNum()+"期"); openTime.setText(data.curPre.pre.getOpenTime()); if(data.curPre.pre.getTurnNum() != null){ period.setText("第"+data.curPre.pre.getTurnNum()+"期"); linearLayout.setVisibility(View.VISIBLE); openTime.setText(data.curPre.pre.getOpenTime()); switch (data.game.type){ case "pcdd": openNum.setPcddText(data.curPre.pre.getOpenNum()); break; case "k3": openNum.setK3Text(data.curPre.pre.getOpenNum()); break; case "bjkl8": openNum.setkl8Text(data.curPre.pre.getOpenNum()); break; default:openNum.setText(data.curPre.pre.getOpenNum(),data.game.type);break; } convertView.setOnClickListener(v -> { Intent intent = new Intent(v.getContext(), TrendDetailActivity.class); Bundle bundle = new Bundle(); bundle.putSerializable("TrendDetailActivity.data", data.game); bundle.putBoolean("IS4SHOW", true); intent.putExtras(bundle); startActivity(intent); }); } else { linearLayout.setVisibility(View.GONE); } return convertView; } } }
