package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.UserCenter;
import com.tencent.game.entity.UserCenterMenuBean;
import com.tencent.game.rxevent.MessageEvent;
import com.tencent.game.service.Router;
import com.tencent.game.service.RxBus;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter for the user-centre menu: each row is a titled group whose entries sit in a nested
 * GridView.
 */
public class MineAdapter extends ListBaseAdapter<UserCenter.CenterUserCenterMenuBean, MineAdapter.ViewHolder> {

    /**
     * "#.##" prints whole counts without decimals, e.g. 120 -> "120", and at most two decimals
     * otherwise.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Badge subscription for the "#/message" entry, shared across the whole adapter.
     */
    private Disposable unReadCountDis = null;

    public MineAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_usercenter_menu);
    }

    @Override
    protected void bindCustomHolder(ViewHolder holder, int position) {
        UserCenter.CenterUserCenterMenuBean item = getItem(position);

        if (item != null) {
            holder.menu_title.setText(item.getTitle());
            // The grid adapter is built only on a holder's first bind, so a rebind keeps the menu
            // list it was given then.
            if (holder.gv_menu.getAdapter() == null) {
                ChildMenuAdapter adapter = new ChildMenuAdapter(mContext, item.getMenu());
                holder.gv_menu.setAdapter(adapter);
            }

        }

    }

    /**
     * Every row reports a distinct type equal to its position.
     */
    @Override
    public int getCustomViewType(int position) {
        return position;
    }


    public class ViewHolder extends BaseHolder {
        TextView menu_title;
        GridView gv_menu;

        public ViewHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            menu_title = (TextView) getView(R.id.menu_title);
            gv_menu = (GridView) getView(R.id.gv_menu);
        }

    }


    /**
     * Grid adapter for one group's entries; all of its icons share one set of Glide options.
     */
    private class ChildMenuAdapter extends BaseAdapter {
        List<UserCenterMenuBean> mData;
        public ChildMenuAdapter(Context context, List<UserCenterMenuBean> mData) {
            this.mData = mData;
            requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.holder_game)
                    .error(R.mipmap.holder_game)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        @Override
        public int getCount() {
            // The list is used as given, so it must not be null.
            return mData.size();
        }

        @Override
        public UserCenterMenuBean getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        RequestOptions requestOptions;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usercenter_child_menu, null);
            }

            ImageView ivMenu = ViewUtil.getAdapterView(convertView, R.id.iv_menu);
            TextView tvMenu = ViewUtil.getAdapterView(convertView, R.id.tv_menu);
            TextView tvUnreadCount = ViewUtil.getAdapterView(convertView, R.id.tv_unreadCount);

            if (getItem(position) != null) {
                UserCenterMenuBean item = getItem(position);
                tvMenu.setText(item.getName());

                GlideApp.with(parent.getContext())
                        .load(ViewUtil.getWebLocalImage(item.getIcon()))
                        .apply(requestOptions)
                        .into(ivMenu);

                // The click goes to the entry's own URL through Router.
                convertView.setOnClickListener(v -> {
                    Router.startActivity(parent.getContext(), item.getUrl());
                });

                // Only the entry whose URL is exactly "#/message" gets the unread-count badge.
                if (item.getUrl().equals("#/message")) {
                    // A new subscription is made only when none is live. While one is live, later
                    // binds reuse it, and it keeps writing to the badge view it captured when it
                    // subscribed.
                    if (unReadCountDis == null || unReadCountDis.isDisposed()) {
                        unReadCountDis = RxBus.getInstance().toFlowable(MessageEvent.class)
                                .map(s -> s).subscribe(messageEvent -> {
                            tvUnreadCount.setVisibility(View.VISIBLE);
                            // Counts above 99 get a smaller font (10 instead of 14) so three
                            // digits fit the badge.
                            if (messageEvent.getMessageCount() > 99) {
                                tvUnreadCount.setTextSize(10);
                            } else
                                tvUnreadCount.setTextSize(14);
                            if (messageEvent.getMessageCount() != 0) {
                                tvUnreadCount.setText(decimalFormat.format(messageEvent.getMessageCount()));
                                tvUnreadCount.setVisibility(View.VISIBLE);
                            } else {
                                tvUnreadCount.setText("0");
                                tvUnreadCount.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            }

            return convertView;
        }

        private class ChildViewHolder {

            public ChildViewHolder(View convertView) {

            }
        }
    }


}
