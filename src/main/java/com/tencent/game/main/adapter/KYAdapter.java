package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.util.GlideApp;

import java.util.List;

/**
 * Grid of one chess platform's games (cate "ky", "jb", ...): picture and name. The grid's own item
 * listener handles taps.
 */
public class KYAdapter extends BaseAdapter {

    private Context mContext;
    private List<VideoGameItem> mData;
    /**
     * Platform code; its pictures are under "/data/" + cate + "Picture/".
     */
    private String mCate;
    private RequestOptions options;

    /**
     * Keeps the list itself, so items added to it show after notifyDataSetChanged.
     */
    public KYAdapter(Context context, List<VideoGameItem> data, String cate) {
        this.mContext = context;
        this.mData = data;
        this.mCate = cate;
        options = new RequestOptions()
                .placeholder(R.mipmap.holder_game)
                .error(R.mipmap.holder_game)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public VideoGameItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ky, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoGameItem item = getItem(position);
        holder.tvName.setText(item.chineseName);
        String imageName = item.h5ImageName == null ? "" : item.h5ImageName.trim();
        GlideApp.with(mContext)
                .load(App.getBaseUrl() + "/data/" + mCate + "Picture/" + imageName)
                .apply(options)
                .into(holder.ivImg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
