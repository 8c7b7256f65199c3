package com.tencent.game.cp.credit.play;

import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemTab;
import com.tencent.game.entity.cp.ShowPlayWithDesc;
import com.tencent.game.util.stream.Stream;

public class TextPlayWithDescViewHolder extends TextPlayViewHolder {
	private TextView descTv;
	/**
	 * Shadows the parent's showPlay. updateShowOdds here reads this field, which holds the bound
	 * play, or for tab items the matching play of the selected tab.
	 */
	private ShowPlay showPlay;

	public TextPlayWithDescViewHolder(View itemView) {
		super(itemView);
		descTv = itemView.findViewById(R.id.cp_game_credit_play_item_normal_desc_tv);
	}

	@Override
	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		this.showPlay = showPlay;
		super.bindData(showPlayItem, showPlay, isGameOpen);
		// Odds show only when the item asks for them. Tab items take their odds from the play in
		// the selected tab whose value equals this play's name.
		if(showPlayItem.showOdds) {
			if(showPlayItem instanceof ShowPlayItemTab) {
				ShowPlayItemTab showPlayItem1 = (ShowPlayItemTab) showPlayItem;
				// odds come from the matching play of the currently selected tab
				this.showPlay = Stream.of(showPlayItem1.tabs[showPlayItem1.tabIndex].play)
						.filter(play1->showPlay.name.equals(play1.value)).findFirst();
				oddsTv.setText(String.format("赔率:%s", this.showPlay.odds));
			}
			oddsTv.setVisibility(View.VISIBLE);
		} else {
			oddsTv.setVisibility(View.GONE);
		}
		// Assumes every bound play is a ShowPlayWithDesc; any other type throws
		// ClassCastException.
		ShowPlayWithDesc showPlayWithDesc = (ShowPlayWithDesc) showPlay;
		descTv.setText(showPlayWithDesc.desc);
	}

	@Override
	protected void updateShowOdds() {
		if (showPlay == null) {
			return;
		}
		// The "赔率:" prefix stays while closed, giving "赔率:-".
		oddsTv.setText(String.format("赔率:%s", isGameOpen ? showPlay.odds : "-"));
	}
}
