/*
 * Shows custom index entries as an image and a name, with view holders that are reused through the
 * row tag. Image paths are made absolute against the app base URL. A tap either starts a live-game
 * permission check, using values parsed from the entry's link query, or opens the link through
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

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.MainDpGameBean;
import com.tencent.game.service.Router;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.LivePermissionsAccessUtils;
import com.tencent.game.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZdyChildAdapter extends BaseAdapter {

	Context mContext;
	List<MainDpGameBean> entityList;

	ZdyChildAdapter(Context context, List<MainDpGameBean> list) {
		this.mContext = context;
		this.entityList = list;
	}

	@Override
	public int getCount() {
		return entityList.size();
	}

	@Override
	public Object getItem(int position) {
		return entityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_index_zdy_child, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText(entityList.get(position).getModelName());
		// For example, "/views/image/images/a.png" drops its first 12 characters ("/views/image")
		// and becomes base + "/images/a.png".
		if (entityList.get(position).getModelImage().startsWith("/views/image/images")) {
			String url = App.getBaseUrl() + entityList.get(position).getModelImage().substring(12);
			GlideApp.with(mContext)
					.load(url)
					.into(viewHolder.iv_img);
		} else {
			// Absolute http(s) images are used as they are; any other path is appended to the base
			// URL.
			GlideApp.with(mContext)
					.load(entityList.get(position).getModelImage().startsWith("http") ? entityList.get(position).getModelImage() : App.getBaseUrl() + entityList.get(position).getModelImage())
					.into(viewHolder.iv_img);
		}
		viewHolder.zdy_item.setOnClickListener(v -> {
			String url = entityList.get(position).getModelHref();
			// Links that carry a liveCode parameter pass gameType, liveCode and the kind from
			// their query to the permission check.
			if (url.contains("liveCode")) {
				// 直播类
				LivePermissionsAccessUtils.checkLivePermissionsAccess(mContext, entityList.get(position).getModelName(), getReg(url,"gameType"), getReg(url, "liveCode"),getKind(url));
			} else {
				Router.startActivity(mContext, entityList.get(position).getModelHref());
			}
		});

		return convertView;
	}

	/**
	 * Returns gameKind from the query, or firstKind when gameKind is empty by StringUtil.isEmpty.
	 */
	public static String getKind(String param) {
		String gameKind = getReg(param, "gameKind");
		if (!StringUtil.isEmpty(gameKind)) {
			return gameKind;
		} else {
			return getReg(param, "firstKind");
		}
	}

	/**
	 * Reads one key from the text between the first and second "?" of param; for example,
	 * "x?a=1&liveCode=ag" with key "liveCode" gives "ag". It returns "" when the key is missing or
	 * when param has no "?" (the caught index error) or is null.
	 */
	public static String getReg(String param, String key) {
		// The key has to be a whole parameter name: it must follow the start or an "&", and its
		// value runs to the next "&" or the end.
		Pattern pattern = Pattern.compile("(^|&)" + key + "=([^&]*)(&|$)");
		Matcher matcher = null;
		try {
			matcher = pattern.matcher((param.split("\\?"))[1]);
			if (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				return matcher.group(2);
			}
		} catch (Exception e) {
			return "";
		}
		return "";
	}

	class ViewHolder {

		ImageView iv_img;
		TextView tv_name;

		LinearLayout zdy_item;

		ViewHolder(View convertView) {
			this.iv_img = convertView.findViewById(R.id.iv_img);
			this.tv_name = convertView.findViewById(R.id.tv_name);
			this.zdy_item = convertView.findViewById(R.id.zdy_item);

		}
	}

}
