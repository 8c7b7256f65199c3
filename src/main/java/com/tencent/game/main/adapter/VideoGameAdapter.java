/*
 * Shows game entries as an icon and a name. Each row's image URL is built from the app base URL, a
 * folder chosen by the item's liveCode (and for fish games by its gameCode), and one of its two
 * image names. setDatas, setTextColor and setSearchContent change state and then redraw all rows
 * with notifyDataSetChanged. Clicks go through OnLivePermissonAccessListener with the bound item.
 */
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
import com.tencent.game.service.OnLivePermissonAccessListener;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.text.MessageFormat;
import java.util.List;

public class VideoGameAdapter extends BaseAdapter {

    Context context;

    /**
     * Glide options for the yl and lucky rows, which use their own placeholder and error image.
     */
    private RequestOptions luckyOptions;
    private String searchContent;
    /**
     * When null, rows use the text_color_02 resource instead.
     */
    private Integer textColor;

    /**
     * Glide options for all other rows: a game placeholder and error image, centre crop and
     * automatic disk caching.
     */
    private RequestOptions options;
    private String valiCode;
    /**
     * Only stores the value and does not redraw the list.
     */
    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }



    /**
     * The colour is applied to every name on the redraw that follows.
     */
    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    private List<VideoGameItem> mData;

    /**
     * The list is kept by reference. The options are built once here and shared by every row.
     */
    public VideoGameAdapter(Context context, List<VideoGameItem> mData) {
        this.mData = mData;
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.holder_game)
                .error(R.mipmap.holder_game)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        luckyOptions = new RequestOptions()
                .placeholder(R.mipmap.lucky_chess_dt)
                .error(R.mipmap.lucky_chess_dt)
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
        VideoGameItem item = getItem(position);
        // Both image names are trimmed in place on the item, so stray whitespace never reaches a
        // URL.
        if (item != null && item.imageName != null) {
            item.imageName = item.imageName.trim();
        }
        if (item != null && item.h5ImageName != null) {
            item.h5ImageName = item.h5ImageName.trim();
        }

        // A recycled row is reused as is, and every view in it is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_game, null);
        }
        ImageView ivIcon = ViewUtil.getAdapterView(convertView, R.id.live_game_icon);
        TextView tvName = ViewUtil.getAdapterView(convertView, R.id.live_game_name);
        if (textColor != null) {
            tvName.setTextColor(textColor);
        } else {
            tvName.setTextColor(convertView.getContext().getResources().getColor(R.color.text_color_02));
        }


        tvName.setText(item.chineseName);
        // Most codes use the pattern base + "/data/" + liveCode + "Picture/" + h5ImageName; for
        // example, liveCode "mg" with "a.png" gives base/data/mgPicture/a.png.
        switch (item.liveCode) {
            case "avia":
            case "drs":
            case "ky":
            case "jb":
            case "wz":
            case "jdb":
            case "dfw":
            case "bg":
            case "im":
            case "nw":
            case "hb":
            case "pg":
            case "mg":
            case "png":
            case "pt2":
            case "gg":
            case "qly":
                GlideApp.with(parent.getContext())
                        .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + item.h5ImageName)
                        .apply(options)
                        .into(ivIcon);
                break;
            // These two codes use imageName instead of h5ImageName and the lucky placeholder.
            case "yl":
            case "lucky":
                GlideApp.with(parent.getContext())
                        .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + item.imageName)
                        .apply(luckyOptions)
                        .into(ivIcon);
                break;
            case "fish":
                // the image location follows the provider named by gameCode
                tvName.setText(MessageFormat.format("{0} {1}", item.gameCode.toUpperCase(), item.chineseName));
                switch (item.gameCode) {
                    case "jdb":
                    case "mg":
                    case "hb":
                    case "pg":
                    case "png":
                    case "pt2":
                    case "gg":
                    case "lucky":
                    case "qly":
                    case "jb":
                    case "ky":
                    case "wz":
                    case "nw":
                        GlideApp.with(parent.getContext())
                                .load(App.getBaseUrl() + "/data/" + item.gameCode + "Picture/" + item.h5ImageName)
                                .apply(options)
                                .into(ivIcon);
                        break;
                    // Inside fish, these providers share the common gamePicture folder, as they do
                    // at the top level.
                    case "ag":
                    case "bbin":
                    case "pt":
                        GlideApp.with(parent.getContext())
                                .load(App.getBaseUrl() + "/data/gamePicture/" + item.h5ImageName)
                                .apply(options)
                                .into(ivIcon);
                        break;
                    // Any other fish provider falls back to the gamePicture/cq folder.
                    default:
                        GlideApp.with(parent.getContext())
                                .load(App.getBaseUrl() + "/data/" + "gamePicture/cq/" + item.h5ImageName)
                                .apply(options)
                                .into(ivIcon);
                        break;
                }
                break;
            case "bbin":
            case "pt":
            case "ag":
                GlideApp.with(parent.getContext())
                        .load(App.getBaseUrl() + "/data/gamePicture/" + item.h5ImageName)
                        .apply(options)
                        .into(ivIcon);
                break;
            // cq9 icons come from gamePicture/cq and use imageName.
            case "cq9":
                GlideApp.with(parent.getContext())
                        .load(App.getBaseUrl() + "/data/gamePicture/cq/" + item.imageName)
                        .apply(options)
                        .into(ivIcon);
                break;
            // Unlisted codes follow the same pattern as the first group.
            default:
                GlideApp.with(parent.getContext())
                        .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + item.h5ImageName)
                        .apply(options)
                        .into(ivIcon);
        }
        // The inner click listener does nothing; any action comes from
        // OnLivePermissonAccessListener itself.
        convertView.setOnClickListener(new OnLivePermissonAccessListener(context, item, (View.OnClickListener) v -> {
        }));

        return convertView;
    }

    /**
     * Replaces the backing list and redraws.
     */
    public void setDatas(List<VideoGameItem> itemList) {
        this.mData = itemList;
        notifyDataSetChanged();
    }

    /**
     * Stores the text and redraws; getView does not read it.
     */
    public void setSearchContent(String content) {
        this.searchContent = content;
        notifyDataSetChanged();
    }

}
