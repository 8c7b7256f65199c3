/*
 * Ball cell that draws a play either as an image or as a number drawn by NumberNormalImageView.
 * Subclasses choose the image through getBallImageId, and this class falls back to the number when
 * that id is 0.
 */
package com.tencent.game.cp.credit.play;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.view.NumberNormalImageView;

public class NormalBallPlayViewHolder extends PlayViewHolder {
	private NumberNormalImageView imageView;

	public NormalBallPlayViewHolder(View itemView) {
		super(itemView);
		imageView = itemView.findViewById(R.id.cp_game_credit_play_item_normal_odd_nniv);
	}

	/**
	 * 0 means no image, so this class always shows the number text; subclasses override this to
	 * supply drawables.
	 */
	protected int getBallImageId(Context context, String ballName) {
		return 0;
	}

	@Override
	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		super.bindData(showPlayItem, showPlay, isGameOpen);
		int imageId = getBallImageId(imageView.getContext(), showPlay.name);
		// A 0 id, from this base or from a failed name lookup, falls through to drawing the name
		// as a number.
		if (imageId != 0) {
			// The main image is a child inside the NumberNormalImageView, so it is looked up from
			// that view.
			ImageView iconIv = imageView.findViewById(R.id.cp_game_credit_play_item_normal_main_iv);
			iconIv.setImageResource(imageId);
		} else {
			imageView.setNum(showPlay.name);
		}
	}
}
