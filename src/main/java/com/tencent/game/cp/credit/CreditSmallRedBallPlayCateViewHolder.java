/*
 * Category row whose plays appear as small red balls without odds, laid out five per grid row,
 * each cell built by SmallRedBallNoOddsViewHolder from its own inflater.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.cp.credit.play.PlayViewHolder;
import com.tencent.game.cp.credit.play.SmallRedBallNoOddsViewHolder;

public class CreditSmallRedBallPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {

	public CreditSmallRedBallPlayCateViewHolder(View itemView, RecyclerView.Adapter parent) {
		// Fixed span of 5 columns; for example, 12 plays fill two full rows and a third row of 2.
		super(itemView, parent, 5);
	}

	@Override
	public PlayViewHolder onCreatePlayViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// The cell inflates its own layout, so only the inflater and parent are passed.
		return new SmallRedBallNoOddsViewHolder(layoutInflater, parent);
	}
}
