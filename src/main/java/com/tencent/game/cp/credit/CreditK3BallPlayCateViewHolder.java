/*
 * Builds dice-point play items from the K3 button layout, each bound by a K3PlayViewHolder, in the
 * parent's grid.
 */
package com.tencent.game.cp.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.K3PlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;

/**
 * 点数形式的 投注类型 如骰子的点数
 */
public class CreditK3BallPlayCateViewHolder extends CreditPlayCateWithRecyclerViewHolder {

    public CreditK3BallPlayCateViewHolder(View view, RecyclerView.Adapter adapter) {
        // Three columns and no shared RecycledViewPool, so item views are recycled only within
        // this category's own list.
        super(view,adapter,3);
    }

    @Override
    public PlayViewHolder onCreatePlayViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cp_game_credit_play_item_k3_btn, parent, false);
        return new K3PlayViewHolder(v);
    }
}
