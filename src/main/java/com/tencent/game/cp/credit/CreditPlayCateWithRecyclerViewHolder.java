/*
 * Base for a bet-category row that shows its plays in a nested grid RecyclerView: bindData on the
 * row refreshes the inner adapter, which reads the parent's showPlayItem and isGameOpen fields.
 * Subclasses supply the play cell type through onCreatePlayViewHolder. The inner adapter records
 * which play cells are currently attached to the window, and the game-open, rebate and bet-status
 * callbacks are forwarded to those cells only. destroy empties that record.
 */
package com.tencent.game.cp.credit;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.PlayViewHolder;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class CreditPlayCateWithRecyclerViewHolder extends CreditPlayCateViewHolder implements IRecyclerView{
	private RecyclerView recyclerView;
	/**
	 * Holds only cells attached to the window; filled and emptied by the adapter's attach and
	 * detach callbacks.
	 */
	private List<PlayViewHolder> playViewHolders = new ArrayList<>();

	public CreditPlayCateWithRecyclerViewHolder(View itemView, RecyclerView.Adapter parent, int spanCount) {
		super(itemView, parent);
		// The item layout must contain this id, or the later calls on recyclerView fail.
		recyclerView = itemView.findViewById(R.id.cp_game_credit_play_cate_rv);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
		gridLayoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(gridLayoutManager);
		// Instance field initializers, including playAdapter, run before this constructor body, so
		// the adapter is already built here.
		recyclerView.setAdapter(playAdapter);
	}

	@Override
	protected void updateChildVisibility(boolean isSelected) {
		// GONE rather than INVISIBLE, so a collapsed category takes no space in the outer list.
		recyclerView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setLHCData(String[][] lhcColors, String[] zodiacName) {

	}

	/**
	 * Reads showPlayItem and isGameOpen from the enclosing holder when it binds, so it shows the
	 * row's current data after each notify.
	 */
	protected RecyclerView.Adapter<PlayViewHolder> playAdapter = new RecyclerView.Adapter<PlayViewHolder>() {
		@NonNull
		@Override
		public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return onCreatePlayViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(@NonNull PlayViewHolder holder, int position) {
			// position is always below getItemCount, so the index stays inside showPlays.
			ShowPlay showPlay = showPlayItem.showPlays[position];
			holder.bindData(showPlayItem, showPlay, isGameOpen);
		}

		@Override
		public int getItemCount() {
			// No rows when showPlays is null or toggleShow is false; with 8 plays and toggleShow
			// true it returns 8.
			return showPlayItem.showPlays == null ? 0 : (showPlayItem.toggleShow ? showPlayItem.showPlays.length : 0);
		}

		@Override
		public void onViewAttachedToWindow(@NonNull PlayViewHolder holder) {
			playViewHolders.add(holder);
		}

		@Override
		public void onViewDetachedFromWindow(@NonNull PlayViewHolder holder) {
			playViewHolders.remove(holder);
		}
	};
	public abstract PlayViewHolder onCreatePlayViewHolder(@NonNull ViewGroup parent, int viewType);

	public void bindData(ShowPlayItem[] items, int position, boolean isGameOpen) {
		super.bindData(items, position, isGameOpen);
		// Rebinds every visible cell against the newly bound item.
		playAdapter.notifyDataSetChanged();
	}

	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void gameOpenStatusChange(boolean isGameOpen) {
		// Cells that are scrolled off or recycled get no notice; they pick up the state the next
		// time they are bound.
		for (PlayViewHolder vh : playViewHolders) {
			vh.gameOpenStatusChange(isGameOpen);
		}
		
	}

	@Override
	public void userInputRebateChange(double rebate) {
		for (PlayViewHolder vh : playViewHolders) {
			vh.userInputRebateChange(rebate);
		}
	}

	@Override
	public void onBetStatusChange() {
		for (PlayViewHolder vh : playViewHolders) {
			vh.onBetStatusChange();
		}
	}
	/**
	 * Drops references to the cells so later broadcasts reach none of them.
	 */
	public void destroy(){
		playViewHolders.clear();
	}
}
