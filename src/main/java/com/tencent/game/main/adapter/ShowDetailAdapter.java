/*
 * Lists AppDpData entries as an icon and a name. The icon path is resolved by
 * ViewUtil.getWebLocalImage and loaded with Glide. Tapping a row opens the entry's URL through
 * Router.
 */
package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.databinding.ShowDetailItemViewBinding;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.service.Router;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.util.List;

public class ShowDetailAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and as the context passed to Router.
	 */
	Context mContext;
	/**
	 * Backing list, used by reference; getCount and getView read it directly.
	 */
	List<AppDpData.DpDataItem> mData;

	public ShowDetailAdapter(Context context, List<AppDpData.DpDataItem> mData) {
		this.mContext = context;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh binding is inflated on each call, and the passed convertView is replaced rather
		// than reused.
		ShowDetailItemViewBinding binding = ShowDetailItemViewBinding.inflate(LayoutInflater.from(mContext), parent, false);
		convertView = binding.getRoot();
		LinearLayout itemView = binding.itemView;
		ImageView ivIcon = binding.ivIcon;
		TextView tvName = binding.tvName;
		AppDpData.DpDataItem item = mData.get(position);
		tvName.setText(item.getName());
		GlideApp.with(parent.getContext())
				.load(ViewUtil.getWebLocalImage(item.getIcon()))
				.into(ivIcon);

		// The lambda captures this row's item, so each click opens the URL of the entry it was
		// bound with.
		itemView.setOnClickListener(v -> {
			Router.startActivity(mContext, item.getUrl());
		});

		return convertView;
	}


}
