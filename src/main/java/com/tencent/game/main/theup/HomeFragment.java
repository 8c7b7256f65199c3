/*
 * Builds the home tab: a grid of game tiles, a scrolling notice line and an image banner. The
 * grid's data comes from a callback on ConstantManager.getGameList, which pairs each game with the
 * LotteryManager open info of the same id and keeps only ids found in a fixed list. Each kept pair
 * becomes a GameQueue in mDatas. GridAdapter renders mDatas directly because it holds that same
 * list object. Tapping a tile opens TrendDetailActivity for that game.
 */
package com.tencent.game.main.theup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.main.activity.TrendDetailActivity;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.main.view.KGridView;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LotteryManager;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.MarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment {

    Banner home_banner;
    MarqueeTextView tv_notice;
    KGridView gridView;
    /**
     * Passed to GridAdapter as the same list object, so clearing or filling it here is exactly
     * what the grid shows once notifyDataSetChanged runs.
     */
    List<GameQueue> mDatas = new ArrayList<>();
    /**
     * Cleared before being refilled in onCreateView, so recreating the view does not repeat the
     * three banner images.
     */
    List<Integer> imageIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home, null);
        home_banner = (Banner) view.findViewById(R.id.home_banner);
        tv_notice = (MarqueeTextView) view.findViewById(R.id.tv_notice);
        gridView = (KGridView) view.findViewById(R.id.gridView);
        GridAdapter adapter = new GridAdapter(mDatas);
        gridView.setAdapter(adapter);
        try {
            // Config load failures only print the stack trace, and the rest of the screen is still
            // built.
            CacheManager.getInstance().loadConfigFromCloud(getActivity(), App.getCode(), null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LotteryManager.getInstance().getOpenInfo();

        // Rebuilds the tile list from scratch on each delivery. A game gets one tile per open info
        // entry sharing its id, for example game 10 with one matching entry gives one tile. A game
        // whose id is not in shownIds gets none.
        ConstantManager.getInstance().getGameList(getActivity(), games -> {
            mDatas.clear();
            for (Game game : games) {
                for (OpenInfo openInfo : LotteryManager.getInstance().getOpenInfo()) {
                    if (game.id.equals(openInfo.game.id)) {
                        // ids of the games shown on this screen
                        Integer[] shownIds = {10, 11, 21, 22, 23, 24, 25, 26, 28, 27, 29, 31, 32, 33, 35, 26, 27, 28, 29, 40, 41, 52, 53, 54, 55, 56, 57, 58, 59};
                        // The list contains Integer objects, so contains compares by value through
                        // equals, the same way the id match above does.
                        if (Arrays.asList(shownIds).contains(game.id)) {
                            GameQueue qingDaXiaoTrendDetail = new GameQueue();
                            qingDaXiaoTrendDetail.game = openInfo.game;
                            // The tile keeps only the current draw, curPre.cur, alongside the
                            // game.
                            qingDaXiaoTrendDetail.openInfo = openInfo.curPre.cur;

                            mDatas.add(qingDaXiaoTrendDetail);
                        }
                    }
                }
            }
            // Redraws after the rebuild, because the adapter is not told about changes to the
            // shared list on its own.
            adapter.notifyDataSetChanged();
        });
        // Shows whatever mDatas holds at this point, which is already filled if the callback above
        // ran before returning.
        adapter.notifyDataSetChanged();
        try {
            // Reads this app's own label for the notice; if the lookup throws, the notice keeps
            // its layout text.
            PackageInfo manager = getActivity().getPackageManager().getPackageInfo(getActivity().getApplication().getPackageName(), 0);
            tv_notice.setText("温馨提示：欢迎关注" + manager.applicationInfo.loadLabel(getActivity().getPackageManager()).toString() + "，有更多彩票资讯！关注走势，时刻掌握彩票资讯");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        imageIds.clear();
        imageIds.add(R.mipmap.the_up1);
        imageIds.add(R.mipmap.the_up2);
        imageIds.add(R.mipmap.the_up3);
        home_banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Here path is one of the drawable ids from imageIds. Glide is given the
                // application context, so loads are tied to the application rather than to the
                // activity.
                GlideApp.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });
        home_banner.setImages(imageIds).start();
        return view;
    }

    /**
     * Adapter over the shared mDatas list, one tile per GameQueue.
     */
    class GridAdapter extends BaseAdapter {

        List<GameQueue> list = new ArrayList<>();

        GridAdapter(List<GameQueue> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh tile is inflated on every call instead of reusing convertView, so each tile
            // gets its own click listener below.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_grid_game, null);
            ImageView imageView = convertView.findViewById(R.id.gameIcon);
            TextView name = convertView.findViewById(R.id.gameName);
            TextView time = convertView.findViewById(R.id.gameTime);
            final GameQueue g = list.get(position);
            name.setText(g.game.name);
            time.setText(g.game.openFrequency);
            // The icon is chosen by ViewUtil from the game id.
            ViewUtil.setImageResource(getActivity(), imageView, g.game.id);

            RelativeLayout rl = convertView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mDatas at click time; because it is the adapter's own list, the
                    // position matches the tile that was tapped.
                    GameQueue gameQueue = mDatas.get(position);
                    Intent intent = new Intent(getActivity(), TrendDetailActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("TrendDetailActivity.data", gameQueue.game);
                    data.putBoolean("IS4SHOW", true);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
