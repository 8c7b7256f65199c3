/*
 * Play cell that adds the play's name as text on top of the base cell's odds and bet state.
 */
package com.tencent.game.cp.credit.play;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;

public class TextPlayViewHolder extends PlayViewHolder {
	/**
	 * Public, so code outside this class can reach the name view.
	 */
	public TextView nameTv;

	public TextPlayViewHolder(View itemView) {
		super(itemView);
		nameTv = itemView.findViewById(R.id.cp_game_credit_play_item_normal_name_tv);
	}

	@Override
	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		super.bindData(showPlayItem, showPlay, isGameOpen);
		// Runs after the base bind, so the selection state and the odds are already set when the
		// name is filled in.
		nameTv.setText(showPlay.name);
	}
}
