/*
 * Cell that shows a play as a row of die-face images: the play name is split on underscores, and
 * each part is mapped to a drawable named "k3_" plus that part. The images share the row's width
 * equally.
 */
package com.tencent.game.cp.credit.play;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.util.ViewUtil;

public class K3PlayViewHolder extends PlayViewHolder {
	LinearLayout iconLay;
	public K3PlayViewHolder(View itemView) {
		super(itemView);
		iconLay = itemView.findViewById(R.id.cp_game_credit_play_item_k3_icon_lay);
	}

	/**
	 * Looks the drawable up by name at runtime; getIdentifier returns 0 when no such drawable
	 * exists.
	 */
	protected int getBallImageId(Context context, String ballName) {
		return context.getResources()
				.getIdentifier(String.format("k3_%s", ballName), "drawable", context.getPackageName());
	}

	@Override
	public void bindData(ShowPlayItem playItem, ShowPlay play, boolean isGameOpen) {
		super.bindData(playItem, play, isGameOpen);
		// Recycled cells still hold icons from an earlier play, so they are cleared before new
		// ones are added.
		iconLay.removeAllViews();
		Context context = iconLay.getContext();
		// For example, "1_2_3" gives three parts, which resolve to k3_1, k3_2 and k3_3.
		String[] ballicons = play.name.split("_");
		for (String ballName : ballicons) {
			ImageView iconIv=new ImageView(context);
			int imageId = getBallImageId(context, ballName);
			iconIv.setImageResource(imageId);
			iconIv.setAdjustViewBounds(true);
			iconIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			// Weight 1 on every icon splits the width evenly; three icons each get a third, less
			// the margins.
			layoutParams.weight=1;
			// A 3dp gap on each side of every icon, converted to pixels for this screen density.
			int margin = (int) ViewUtil.dp2px(context, 3);
			layoutParams.setMargins(margin,0,margin,0);

			iconLay.addView(iconIv,layoutParams);
		}

	}
}
