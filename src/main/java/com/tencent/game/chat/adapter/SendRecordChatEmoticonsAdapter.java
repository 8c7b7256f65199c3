/*
 * Shows a grid of chat emoticons in which the cell at position 0 is a fixed panel and every other
 * cell loads its entry's image with Glide. Row views are recycled, and each one's ViewHolder is
 * kept in the view's tag. Both visibility branches set the panel and the image explicitly, because
 * a recycled view may have last shown either kind of cell.
 */
package com.tencent.game.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SendRecordChatEmoticonsAdapter extends BaseAdapter {

    List<ChatEmotionsEntity.ChatEmoticons> data = new ArrayList<>();
    Context mContext;
    RequestOptions options;

    public SendRecordChatEmoticonsAdapter(List<ChatEmotionsEntity.ChatEmoticons> data, Context mContext){
        this.data = data;
        this.mContext = mContext;
        // The placeholder and the error image are the same loading picture, so a failed load looks
        // the same as one still in progress.
        options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
    }

    @Override
    public int getCount() {
        // The count includes position 0, whose data entry is counted but never drawn.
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
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only when there is no recycled view to
        // reuse.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_emoticons_grid_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Position 0 shows the panel and hides the image, and it never reads data.get(0).
        if (position == 0) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            // A path that starts with "http" is loaded as it is; any other path is treated as
            // relative and appended to App.getImageHost(). For example, "/e/1.png" becomes host +
            // "/e/1.png".
            GlideApp.with(mContext)
                    .load(data.get(position).getFilePath().startsWith("http") ? data.get(position).getFilePath() : App.getImageHost() + data.get(position).getFilePath())
                    .apply(options)
                    .into(holder.image);

        }
        return convertView;
    }

    class ViewHolder{
        ImageView image,camera;
        TextView text;
        LinearLayout layout;

        public ViewHolder(View view){
            image = (ImageView)view.findViewById(R.id.image);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            camera = (ImageView)view.findViewById(R.id.camera);
            text = (TextView) view.findViewById(R.id.text);
        }
    }
}
