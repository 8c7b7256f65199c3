/*
 * Drives a cancelable chooser that lists types built from the rech_virtual configuration entries
 * and reports the one tapped. initView must run before initData, because initData loads the
 * configuration using the context and adapter that initView sets up. A tap on a row goes to the
 * choose listener and the cancel button goes to the cancel callback. Either callback may be null,
 * and then the event is ignored.
 */
package com.tencent.game.user.bet.activity.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.BankType;
import com.tencent.game.entity.ConfigItem;
import com.tencent.game.presenter.Presenter;
import com.tencent.game.util.ConstantManager;

import java.util.ArrayList;
import java.util.List;

public class BankTypeChoosePresenter implements Presenter {
	private Context mContext;
	private onBankTypeChooseListener listener;
	private List<BankType> mdatas = new ArrayList<>();
	private ListBaseAdapter adapter;
	private onBankTypeCancle cancle;

	@Override
	public void initView(View view) {
		mContext = view.getContext();
		view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
			if (cancle != null) {
				cancle.hideView();
			}
		});
		initAdapter(view);
		RecyclerView rcContent = view.findViewById(R.id.recyclerView);
		rcContent.setAdapter(adapter);
		rcContent.setLayoutManager(new LinearLayoutManager(view.getContext()));
	}

	private void initAdapter(View view) {
		adapter = new ListBaseAdapter(view.getContext()) {
			@Override
			public BaseHolder createCustomViewHolder(ViewGroup parent, int viewType) {
				// Every row uses the item_expand_group layout as a single-line label.
				return new ViewHolder(parent, R.layout.item_expand_group);
			}

			@Override
			protected void bindCustomHolder(BaseHolder customHolder, int position) {
				// Indexes mdatas directly, so the adapter's list and mdatas must hold the same
				// items in the same order.
				BankType bankType = mdatas.get(position);
				if (customHolder instanceof ViewHolder) {
					ViewHolder viewHolder = (BankTypeChoosePresenter.ViewHolder) customHolder;
					viewHolder.tv_bank.setText(bankType.typeShow);
				}
				customHolder.itemView.setOnClickListener(v -> {
					if (listener != null) {
						listener.chooseItem(bankType);
					}
				});
			}

			@Override
			public int getCustomViewType(int position) {
				// Only one row type exists.
				return 0;
			}
		};
	}

	@Override
	public void onDestroy() {

	}

	public void initData(onBankTypeChooseListener listener, onBankTypeCancle cancle) {
		this.listener = listener;
		this.cancle = cancle;
		getBankTypes();
	}

	private void getBankTypes() {
		// Cleared at once, before the configuration callback runs, so a repeated call does not
		// keep old entries.
		mdatas.clear();
		ConstantManager.getInstance().getConfig(mContext, config -> {
			for (ConfigItem item : config.getRech_virtual()) {
				// The remark becomes the shown label and the key the identifying value; the third
				// field is left empty.
				BankType type = new BankType(item.getConfigRemark(), item.getConfigKey(), "");
				mdatas.add(type);
				// The adapter is refilled and redrawn after each added entry, so by the end of the
				// loop it holds the full list.
				adapter.fillList(mdatas);
				adapter.notifyDataSetChanged();
			}
		});

	}

	private class ViewHolder extends BaseHolder {
		ImageView iv_bank;
		TextView tv_bank;

		public ViewHolder(ViewGroup parent, int layoutId) {
			super(parent, layoutId);
			iv_bank = (ImageView) getView(R.id.expandIcon);
			// The group layout's expand icon is hidden because these rows do not expand.
			iv_bank.setVisibility(View.GONE);
			tv_bank = (TextView) getView(R.id.expand_group_name);
		}
	}

	public interface onBankTypeChooseListener {
		void chooseItem(BankType type);
	}

	public interface onBankTypeCancle {
		void hideView();
	}
}
