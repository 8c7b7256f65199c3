package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.MainCusBean;
import com.tencent.game.view.IndexZdyTitleView;

import java.util.List;

/**
 * Shows custom tab titles in a RecyclerView, each an IndexZdyTitleView built from an item's image
 * and name. The selected flag of each MainCusBean drives the visibility setting of its view on
 * each bind, so selection changes show after the adapter is notified.
 */
public class ZdyTitleAdapter extends RecyclerView.Adapter<ZdyTitleAdapter.ViewHolder> {
	Context mContext;
	List<MainCusBean> main_cust;

	ZdyTitleAdapter(Context context, List<MainCusBean> list) {
		this.mContext = context;
		this.main_cust = list;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_index_zdy_title, null, false);
		// With fewer than five titles, each one takes an equal share of the screen width; four
		// titles on a 1080-pixel screen are 270 pixels each. With five or more, the layout's own
		// size is kept. An empty list creates no holders, so the division never sees zero.
		if (main_cust.size() < 5) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels / main_cust.size(), ViewGroup.LayoutParams.MATCH_PARENT);
			convertView.setLayoutParams(params);
		}
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.indexTitleItem.initView(main_cust.get(position).getModelImage(), main_cust.get(position).getModelName());
		// Bound on every call, so a recycled holder never keeps another title's state.
		if (main_cust.get(position).isSelected()) {
			holder.indexTitleItem.setVisible(true);
		} else {
			holder.indexTitleItem.setVisible(false);
		}
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public int getItemCount() {
		return main_cust.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		IndexZdyTitleView indexTitleItem;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			indexTitleItem = itemView.findViewById(R.id.indexTitleItem);
		}
	}
}
