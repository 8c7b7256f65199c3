package com.tencent.game.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.util.GlideApp;

import java.util.List;

/**
 * Grid cells of the gif search results; a path that is not a full address is read from the image
 * host.
 */
public class ChatEmotionsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ChatEmotionsEntity.ChatEmoticons> data;
    private final RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.loading)
            .error(R.mipmap.loading);

    public ChatEmotionsAdapter(Context context, List<ChatEmotionsEntity.ChatEmoticons> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_emotions, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_emotion);
        String path = data.get(position).getFilePath();
        if (path != null && !path.startsWith("http")) {
            path = App.getImageHost() + path;
        }
        GlideApp.with(mContext).load(path).apply(options).into(image);
        return convertView;
    }
}
