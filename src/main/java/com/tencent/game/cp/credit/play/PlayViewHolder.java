/*
 * Base cell for one play. It stores the bound ShowPlay and the game-open flag, and mirrors the
 * play's bet flag in the item's selected state and the checked marker. A click toggles the bet and
 * sends a local broadcast. The three callback methods update the cell in place from the stored
 * play without a rebind. Subclasses extend bindData to draw the play's name or ball.
 */
package com.tencent.game.cp.credit.play;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.IGameOpenStatusChange;
import com.tencent.game.cp.credit.IPlayBetStatusChange;
import com.tencent.game.cp.credit.IUserInputRebateChange;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.util.BroadcastUtil;

public class PlayViewHolder extends RecyclerView.ViewHolder implements IGameOpenStatusChange, IUserInputRebateChange,IPlayBetStatusChange {

	public View view;
	public TextView oddsTv;
	public boolean isGameOpen;
	public ShowPlay showPlay;
	public View checkedView;

	public PlayViewHolder(View itemView) {
		super(itemView);
		view = itemView;
		// The whole cell is the tap target.
		view.setOnClickListener(this::onItemClick);
		oddsTv = itemView.findViewById(R.id.cp_game_credit_play_item_normal_odd_tv);
		checkedView = itemView.findViewById(R.id.cp_game_credit_play_item_normal_checked_v);
	}

	public void onItemClick(View v) {
		// Before the first bind, isGameOpen is false, so the check returns before it reads the
		// still-null showPlay.
		if(!isGameOpen || !showPlay.betEnable){
			return;
		}
		// The bet flag lives on the shared ShowPlay model, so the choice survives recycling and is
		// restored by the next bind.
		showPlay.bet = !showPlay.bet;
		view.setSelected(showPlay.bet);
		checkedView.setVisibility(showPlay.bet ? View.VISIBLE : View.INVISIBLE);
		// Tells local listeners that the set of chosen bets changed.
		BroadcastUtil.localSend(v.getContext(), "com.tencent.game.cp.game.credit_bet_content_change");
	}

	public void bindData(ShowPlayItem showPlayItem, ShowPlay showPlay, boolean isGameOpen) {
		this.isGameOpen = isGameOpen;
		this.showPlay = showPlay;
		view.setSelected(showPlay.bet);
		checkedView.setVisibility(showPlay.bet ? View.VISIBLE : View.INVISIBLE);
		// Subclasses that override updateShowOdds see the fields set just above.
		updateShowOdds();
	}

	@Override
	public void userInputRebateChange(double rebate) {
		// The rebate value is not used; the odds text is redrawn from the current play.
		updateShowOdds();
	}

	protected void updateShowOdds() {
		if (showPlay == null) {
			return;
		}
		// While the game is closed the odds show "-" instead of the value.
		oddsTv.setText(isGameOpen ? showPlay.odds : "-");
	}

	@Override
	public void gameOpenStatusChange(boolean isOpen) {
		// On closing, any chosen bet on this play is cleared on the model as well as on screen.
		if (!isOpen) {
			if (showPlay != null) {
				showPlay.bet = false;
			}
			checkedView.setVisibility(View.INVISIBLE);
			view.setSelected(false);
		}
		// The flag is stored before updateShowOdds so the odds text matches the new state.
		isGameOpen = isOpen;
		updateShowOdds();
	}

	@Override
	public void  onBetStatusChange() {
		if (showPlay != null) {
			view.setSelected(showPlay.bet);
			checkedView.setVisibility(showPlay.bet ? View.VISIBLE : View.INVISIBLE);
			// Plays that cannot be bet on are dimmed to 60% opacity.
			view.setAlpha(showPlay.betEnable?1f:0.6f);
		}
	}
}
