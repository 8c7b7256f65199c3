/*
 * Normal ball cell with the odds text hidden at construction.
 */
package com.tencent.game.cp.credit.play;

import android.view.View;

public class BallNoOddsViewHolder extends NormalBallPlayViewHolder {

	public BallNoOddsViewHolder(View itemView) {
		super(itemView);
		oddsTv.setVisibility(View.GONE);
	}
}
