/*
 * Shows PK10 plays in the parent's five-column grid, inflating the pk10 ball button layout and
 * binding each item with a PK10BallPlayViewHolder.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.PK10BallPlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;

public class CreditPK10BallPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {

    public CreditPK10BallPlayCateViewHolder(View view, RecyclerView.Adapter adapter) {
        // Five columns and no shared pool; the layout matches the PCDD category, but the item
        // holder class differs.
        super(view, adapter, 5);
    }

    @Override
    public PlayViewHolder onCreatePlayViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cp_game_credit_play_item_pk10_ball_btn, parent, false);
        return new PK10BallPlayViewHolder(v);
    }
}
