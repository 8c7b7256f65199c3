/*
 * Shows a multi-section play category: an outer vertical list holds one section per lay ball of a
 * ShowPlayItemMultiple, and each section has a name and a five-column grid of play buttons whose
 * holder class follows the item's ballType. bindData supplies the item and refreshes the sections,
 * which in turn refresh their grids. Attached play holders from all sections share one list, so
 * bet-status, open-status and rebate callbacks, and the local bet-content-change broadcast, reach
 * all of them; destroy unregisters the broadcast and clears that list.
 */
package com.tencent.game.cp.credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.BallNoOddsViewHolder;
import com.tencent.game.cp.credit.play.PCDDBallNoOddPlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemMultiple;
import com.tencent.game.entity.cp.ShowPlayItemType;
import com.tencent.game.util.BroadcastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditMultipleBallPlayCateViewHolder extends CreditPlayCateViewHolder {

    private RecyclerView recyclerView;
    private ShowPlayItemMultiple showPlayItemMultiple;
    /**
     * Shared across all sections' grids: each grid's adapter adds holders on attach and removes
     * them on detach.
     */
    private List<PlayViewHolder> playViewHolderList = new ArrayList<>();
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the bet-content-change action; when the item has a listener, the
            // listener runs first and then each attached play holder refreshes its bet status, so
            // with no listener nothing is refreshed.
            if ("com.tencent.game.cp.game.credit_bet_content_change".equals(intent.getAction())) {
                if (showPlayItemMultiple.betContentChangeListener != null) {
                    showPlayItemMultiple.betContentChangeListener.accept(showPlayItemMultiple);
                    for (PlayViewHolder playViewHolder : playViewHolderList) {
                        playViewHolder.onBetStatusChange();
                    }
                }
            }
        }
    };


    public CreditMultipleBallPlayCateViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
        recyclerView = (RecyclerView) view.findViewById(R.id.cp_game_credit_play_cate_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(layHolderAdapter);
        // Marked not recyclable, so RecyclerView never hands this holder, with its registered
        // receiver, to the pool for reuse.
        setIsRecyclable(false);
        // Registered here and released only in destroy, which the owner has to call.
        BroadcastUtil.localRegister(view.getContext(), "com.tencent.game.cp.game.credit_bet_content_change", mBroadcastReceiver);
    }

    private RecyclerView.Adapter<LayHolder> layHolderAdapter = new RecyclerView.Adapter<LayHolder>() {
        @NonNull
        @Override
        public LayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View layView = layoutInflater.inflate(R.layout.cp_game_credit_play_cate_sub_ball_lay, parent, false);
            return new LayHolder(layView);
        }

        @Override
        public void onBindViewHolder(@NonNull LayHolder holder, int position) {

            // Each section gets the shared ballType plus its own lay ball.
            holder.bindData(showPlayItemMultiple.ballType, showPlayItemMultiple.layBalls[position]);

        }

        @Override
        public int getItemCount() {
            // Zero sections until bindData sets the item, so the outer list stays empty before the
            // first bind.
            return showPlayItemMultiple == null ? 0 : showPlayItemMultiple.layBalls.length;
        }
    };


    /**
     * One section: a name and its own grid adapter over that lay ball's plays.
     */
    private class LayHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private RecyclerView recyclerView;
        private ShowPlay[] plays;
        private ShowPlayItemType type;

        public LayHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.cp_game_credit_play_cate_sub_ball_lay_name_tv);
            recyclerView = itemView.findViewById(R.id.cp_game_credit_play_cate_sub_ball_lay_play_rv);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 5);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(playViewHolderAdapter);
        }

        public void bindData(ShowPlayItemType type, ShowPlayItemMultiple.LayBall layBall) {
            nameTv.setText(layBall.name);
            this.plays = layBall.plays;
            this.type = type;
            // type is set before the refresh, so the grid knows which holder kind to build when it
            // creates holders; before the first bindData plays is null, the grid has no items, and
            // onCreateViewHolder never sees a null type.
            playViewHolderAdapter.notifyDataSetChanged();
        }


        private RecyclerView.Adapter<PlayViewHolder> playViewHolderAdapter = new RecyclerView.Adapter<PlayViewHolder>() {
            @NonNull
            @Override
            public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                PlayViewHolder playViewHolder = null;
                // Chooses the holder class from the section's type, not from viewType; only
                // BALL_NO_ODDS and PCDD_BALL_NO_ODDS are handled, and any other type throws a
                // RuntimeException naming it.
                switch (type) {
                    case BALL_NO_ODDS: {
                        View v = layoutInflater.inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
                        playViewHolder = new BallNoOddsViewHolder(v);
                    }
                    break;
                    case PCDD_BALL_NO_ODDS: {
                        View v = layoutInflater.inflate(R.layout.cp_game_credit_play_item_pk10_ball_btn, parent, false);
                        playViewHolder = new PCDDBallNoOddPlayViewHolder(v);
                    }
                    break;
                    default:
                        throw new RuntimeException(String.format("未实现类型:%s", type.name()));
                }
                return playViewHolder;
            }


            @Override
            public void onBindViewHolder(@NonNull PlayViewHolder holder, int position) {
                // Binds with the category's showPlayItem and isGameOpen as they stand at bind
                // time.
                holder.bindData(showPlayItem, plays[position], isGameOpen);
            }

            @Override
            public int getItemCount() {
                return plays != null ? plays.length : 0;
            }

            @Override
            public void onViewAttachedToWindow(@NonNull PlayViewHolder holder) {
                playViewHolderList.add(holder);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull PlayViewHolder holder) {
                CreditMultipleBallPlayCateViewHolder.this.playViewHolderList.remove(holder);
            }
        };

    }


    @Override
    public void bindData(ShowPlayItem[] showPlayItems, int position, boolean isGameOpen) {
        // The parent bind runs first; the cast then requires the item at position to be a
        // ShowPlayItemMultiple, or a ClassCastException is thrown.
        super.bindData(showPlayItems, position, isGameOpen);
        showPlayItemMultiple = (ShowPlayItemMultiple) showPlayItems[position];
        layHolderAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards only to attached play holders without calling the parent's version; the open-status
     * and rebate callbacks below work the same way.
     */
    @Override
    public void onBetStatusChange() {
        for (PlayViewHolder playViewHolder : playViewHolderList) {
            playViewHolder.onBetStatusChange();
        }
    }

    @Override
    public void gameOpenStatusChange(boolean isOpen) {
        for (PlayViewHolder playViewHolder : playViewHolderList) {
            playViewHolder.gameOpenStatusChange(isOpen);
        }
    }

    @Override
    public void userInputRebateChange(double rebate) {
        for (PlayViewHolder playViewHolder : playViewHolderList) {
            playViewHolder.userInputRebateChange(rebate);
        }
    }

    /**
     * Only the section list is toggled; the parent's version is not called.
     */
    @Override
    protected void updateChildVisibility(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {

        // Undoes the constructor's registration and drops the references to play holders.
        BroadcastUtil.localUnregister(itemView.getContext(), mBroadcastReceiver);
        playViewHolderList.clear();
    }

    /**
     * Ignores both arguments.
     */
    @Override
    public void setLHCData(String[][] sxs_n, String[] nums) {

    }

}
