/*
 * Shows a play category's bets as a five-column grid of image buttons, each bound by a
 * BallNoOddsViewHolder that onCreatePlayViewHolder builds inside the parent's RecyclerView.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.BallNoOddsViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;

public class CreditBallNoOddsPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {

    public CreditBallNoOddsPlayCateViewHolder(View view, RecyclerView.Adapter adapter, RecyclerView.RecycledViewPool recycledViewPool) {
        super(view,adapter,5);
        // The grid takes item holders from a pool passed in by the caller, so categories given the
        // same pool can reuse each other's recycled item views.
        getRecyclerView().setRecycledViewPool(recycledViewPool);
    }

    @Override
    public PlayViewHolder onCreatePlayViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
        return new BallNoOddsViewHolder(v);
    }


}
