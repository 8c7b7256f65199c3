package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.service.OnLivePermissonAccessListener;
import com.tencent.game.util.GlideApp;

import java.util.List;

/**
 * Grid of chess games: picture and name of each. A tap goes through the live-permission check,
 * which opens the game.
 */
public class ChessAdapter extends RecyclerView.Adapter<ChessAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoGameItem> mData;
    private RequestOptions options;

    public ChessAdapter(Context context, List<VideoGameItem> data) {
        this.mContext = context;
        this.mData = data;
        options = new RequestOptions()
                .placeholder(R.mipmap.lucky_chess_dt)
                .error(R.mipmap.lucky_chess_dt)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chess, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoGameItem item = mData.get(position);
        holder.tvName.setText(item.chineseName);
        // Chess pictures sit under the provider's folder by imageName, e.g. "lucky" with "a.png"
        // gives base + "/data/luckyPicture/a.png".
        String imageName = item.imageName == null ? "" : item.imageName.trim();
        GlideApp.with(mContext)
                .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + imageName)
                .apply(options)
                .into(holder.ivImg);
        holder.itemView.setOnClickListener(new OnLivePermissonAccessListener(mContext, item, v -> {
        }));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
