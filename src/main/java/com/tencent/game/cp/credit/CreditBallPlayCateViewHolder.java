/*
 * Lays out ball plays as image buttons, each bound by a NormalBallPlayViewHolder, inside the
 * parent's grid RecyclerView.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.NormalBallPlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;

public class CreditBallPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {

    public CreditBallPlayCateViewHolder(View view, RecyclerView.Adapter adapter, RecyclerView.RecycledViewPool recycledViewPool) {
        // Pooled form: five columns and a RecycledViewPool shared with any other category that
        // receives the same pool.
        super(view,adapter,5);
        getRecyclerView().setRecycledViewPool(recycledViewPool);
    }

    /**
     * Unpooled form with a caller-chosen column count; CreditLhcBallPlayCateViewHolder uses it
     * with three columns.
     */
    public CreditBallPlayCateViewHolder(View view,RecyclerView.Adapter adapter,int columnCount){
        super(view,adapter,columnCount);
    }

    @Override
    public PlayViewHolder onCreatePlayViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
        return new NormalBallPlayViewHolder(v);
    }

}
