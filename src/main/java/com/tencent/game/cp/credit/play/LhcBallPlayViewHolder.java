/*
 * Ball cell that draws each play as a numbered lhc ball image instead of text.
 */
package com.tencent.game.cp.credit.play;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.game.R;

public class LhcBallPlayViewHolder extends NormalBallPlayViewHolder {
	private ImageView imageView;

	public LhcBallPlayViewHolder(View itemView) {
		super(itemView);
		imageView = itemView.findViewById(R.id.cp_game_credit_play_item_normal_main_iv);
	}

	protected int getBallImageId(Context context, String ballName) {
		// The name must parse as an integer; otherwise parseInt throws NumberFormatException.
		int i = Integer.parseInt(ballName);
		// Pads to two digits, so "7" resolves to lhc_ball_07 and "12" to lhc_ball_12.
		return context.getResources().getIdentifier(String.format("lhc_ball_%02d", i), "drawable", context.getPackageName());
	}

}
