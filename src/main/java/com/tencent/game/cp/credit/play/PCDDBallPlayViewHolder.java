package com.tencent.game.cp.credit.play;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.util.ArrayUtil;

/**
 * A PC蛋蛋 (幸运28) number ball, 0 to 27, coloured by its wave: 0, 13, 14 and 27 are grey, and the
 * others green, blue or red in turn.
 */
public class PCDDBallPlayViewHolder extends PlayViewHolder {
	private TextView ballTv;
	/**
	 * The colour sets match the name as an exact string.
	 */
	private static final String[] greenBall = new String[]{"1", "4", "7", "10", "16", "19", "22", "25"};
	private static final String[] blueBall = new String[]{"2", "5", "8", "11", "17", "20", "23", "26"};
	private static final String[] redBall = new String[]{"3", "6", "9", "12", "15", "18", "21", "24"};

	public PCDDBallPlayViewHolder(View itemView) {
		super(itemView);
		ballTv = itemView.findViewById(R.id.cp_game_credit_play_item_normal_name_tv);
	}

	@Override
	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		super.bindData(showPlayItem, showPlay, isGameOpen);
		ballTv.setText(showPlay.name);
		if (ArrayUtil.isContain(greenBall, showPlay.name)) {
			ballTv.setBackgroundResource(R.drawable.cp_game_circle_green_shape);
		} else if (ArrayUtil.isContain(blueBall, showPlay.name)) {
			ballTv.setBackgroundResource(R.drawable.cp_game_circle_blue_shape);
		} else if (ArrayUtil.isContain(redBall, showPlay.name)) {
			ballTv.setBackgroundResource(R.drawable.cp_game_circle_red_shape);
		} else {
			ballTv.setBackgroundResource(R.drawable.circur_gray);
		}
	}

}
