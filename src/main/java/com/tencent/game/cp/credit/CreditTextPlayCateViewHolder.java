/*
 * Category row whose plays are plain text buttons, laid out in a grid with a column count the
 * caller chooses. Each cell inflates the normal button layout and is wrapped in a
 * TextPlayViewHolder.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.PlayViewHolder;
import com.tencent.game.cp.credit.play.TextPlayViewHolder;

public class CreditTextPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {
	public CreditTextPlayCateViewHolder(View itemView, RecyclerView.Adapter parent, RecyclerView.RecycledViewPool viewPool, int spanCount) {
		super(itemView, parent, spanCount);
	}

	@Override
	public PlayViewHolder onCreatePlayViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView adds the view itself when it lays out the
		// cell.
		View playView = layoutInflater.inflate(R.layout.cp_game_credit_play_item_normal_btn, parent, false);
		return new TextPlayViewHolder(playView);
	}
}
