/*
 * Cell that shows a play's name inside a colored circle, with the color picked by exact string
 * match on the name.
 */
package com.tencent.game.cp.credit.play;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.util.ArrayUtil;

public class PK10BallPlayViewHolder extends PlayViewHolder {
	private TextView ballTv;
	/**
	 * Names in this list get a green circle; for example, "10" is green.
	 */
	private static final String[] greenBall = new String[]{"1", "4", "7", "10", "13", "16", "19"};
	/**
	 * Names in this list get a blue circle; any name in neither list, such as "3" or "01", gets
	 * red.
	 */
	private static final String[] blueBall = new String[]{"2", "5", "8", "11", "14", "17"};

	public PK10BallPlayViewHolder(View itemView) {
		super(itemView);
		ballTv = itemView.findViewById(R.id.cp_game_credit_play_item_normal_name_tv);
	}

	@Override
	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		super.bindData(showPlayItem, showPlay, isGameOpen);
		ballTv.setText(showPlay.name);
		if (ArrayUtil.isContain(greenBall, showPlay.name)) {
			ballTv.setBackgroundResource(R.drawable.cp_game_circle_green_shape);
		} else if(ArrayUtil.isContain(blueBall, showPlay.name)) {
			ballTv.setBackgroundResource(R.drawable.cp_game_circle_blue_shape);
		} else {
			ballTv.setBackgroundResource(R.drawable.cp_game_circle_red_shape);
		}
	}

}
