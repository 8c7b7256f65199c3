/*
 * Play cell that inflates the small red ball layout and shows the play name on the ball.
 */
package com.tencent.game.cp.credit.play;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;

public class SmallRedBallNoOddsViewHolder extends PlayViewHolder {
	TextView ballTv ;

	public SmallRedBallNoOddsViewHolder(LayoutInflater inflater, ViewGroup parent) {
		// This cell inflates its layout itself, with attachToRoot false so that the RecyclerView
		// attaches the view.
		super(inflater.inflate(R.layout.cp_game_credit_play_item_small_red_ball_btn, parent, false));
		ballTv = view.findViewById(R.id.cp_game_credit_play_item_small_read_ball_name_tv);
	}

	@Override
	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		super.bindData(showPlayItem, showPlay, isGameOpen);
		// The ball text is redrawn on every bind, replacing the previous play's name.
		ballTv.setText(showPlay.name);
	}
}
