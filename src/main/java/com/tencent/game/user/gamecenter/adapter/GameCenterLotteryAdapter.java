/*
 * Fills a grid of lottery games from a list of GameQueue entries: each cell shows the game's name,
 * its openFrequency text and an icon set through ViewUtil by game id. getView stores the game id
 * as the tag of the name label's parent view and points that view's click at onGameClick.
 * onGameClick reads the tag back and opens the game screen through Router, passing the isOfficial
 * flag.
 */
package com.tencent.game.user.gamecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.R;
import com.tencent.game.main.bean.GameQueue;
import com.tencent.game.service.Router;
import com.tencent.game.util.ViewUtil;

import java.util.List;

/**
 * 彩票游戏
 *
 */
public class GameCenterLotteryAdapter extends BaseAdapter  {
    private List<GameQueue> mData;
    private Context mGridAdapterContext;



    private RequestOptions options;
    /**
     * 是否为官方彩票
     */
    private boolean isOfficial = false;

    public GameCenterLotteryAdapter(Context context, List<GameQueue> dataList) {
        mData = dataList;
        mGridAdapterContext = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.holder_game)
                .error(R.mipmap.holder_game)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GameQueue getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null context given to the constructor is replaced here by the parent's, so inflation
        // and icon loading still have one.
        if (mGridAdapterContext == null) {
            mGridAdapterContext = parent.getContext();
        }
        View view;
        // A recycled convertView is reused as it is; only the name, time and icon children are
        // rewritten below.
        if (convertView == null) {
            view = LayoutInflater.from(mGridAdapterContext).inflate(R.layout.item_grid_game, parent, false);
        }else{
            view = convertView;
        }
        GameQueue orderModel = getItem(position);
        TextView tv_gameName = (TextView) ViewUtil.getAdapterView(view, R.id.gameName);
        TextView tv_gameTime = (TextView) ViewUtil.getAdapterView(view, R.id.gameTime);
        ImageView img_game = (ImageView) ViewUtil.getAdapterView(view, R.id.gameIcon);
        if(orderModel != null) {
            tv_gameName.setText(orderModel.game.name);
            tv_gameTime.setText(orderModel.game.openFrequency);
            // The same game id is then set as the tag of the label's parent, which is the value
            // onGameClick reads.
            ViewUtil.setImageResource(mGridAdapterContext, img_game, orderModel.game.id);

            ((View)tv_gameName.getParent()).setTag(orderModel.game.id);
            ((View)tv_gameName.getParent()).setOnClickListener(this::onGameClick);
        }
        return view;
    }


    public void onGameClick(View view){
        // The tag is the Integer game id that getView set on this clicked view.
        Integer id = (Integer)view.getTag();
        Router.startCPGameActivity(view.getContext(), id, isOfficial,null);
    }
}
