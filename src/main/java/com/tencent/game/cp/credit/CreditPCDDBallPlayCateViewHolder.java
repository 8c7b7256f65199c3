/*
 * Shows PCDD plays in the parent's five-column grid, inflating the pk10 ball button layout and
 * binding each item with a PCDDBallPlayViewHolder.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.PCDDBallPlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;

public class CreditPCDDBallPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {


    public CreditPCDDBallPlayCateViewHolder(View view, RecyclerView.Adapter adapter) {
        // No RecycledViewPool is shared, unlike the pooled ball categories, so item views are
        // reused only within this grid.
        super(view, adapter, 5);
    }

    @Override
    public PlayViewHolder onCreatePlayViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cp_game_credit_play_item_pk10_ball_btn, parent, false);
        return new PCDDBallPlayViewHolder(v);
    }
}
