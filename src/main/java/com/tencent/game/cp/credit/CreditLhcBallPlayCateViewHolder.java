/*
 * Extends the three-column ball category with a second, six-column list of quick-bet buttons.
 * setLHCData supplies the button labels and, per button, the play numbers it covers; tapping a
 * button flips its highlight, sets the bet flag of every covered play in the current item to
 * match, and rebinds the category. Attached quick-bet holders are tracked so that bet-status and
 * open-status callbacks can be forwarded to them.
 */
package com.tencent.game.cp.credit;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.LhcBallPlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditLhcBallPlayCateViewHolder extends CreditBallPlayCateViewHolder {

    /**
     * Button labels; starts empty, so getItemCount returns 0 until setLHCData gives a non-null
     * array.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Row i lists the 1-based play numbers that quick-bet button i covers; it needs a row for
     * every label.
     */
    private String[][] sxs_n;
    /**
     * Quick-bet holders now on screen, kept in step by the adapter's attach and detach callbacks.
     */
    private List<lhcQuickBetViewHolder> lhcViewHolders = new ArrayList<>();

    public CreditLhcBallPlayCateViewHolder(View view,RecyclerView.Adapter adapter){
        super(view,adapter,3);
        // The quick-bet list comes from the same item view and starts visible;
        // updateChildVisibility later hides or shows it together with the ball grid.
        cp_game_lhc_quick_bet_rv = view.findViewById(R.id.cp_game_lhc_quick_bet_rv);
        cp_game_lhc_quick_bet_rv.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 6);
        gridLayoutManager.setAutoMeasureEnabled(true);
        cp_game_lhc_quick_bet_rv.setLayoutManager(gridLayoutManager);
        cp_game_lhc_quick_bet_rv.setAdapter(lhcQuickBetAdapter);
    }

    @Override
    public PlayViewHolder onCreatePlayViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View lhcBallPlayView = layoutInflater.inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
        return new LhcBallPlayViewHolder(lhcBallPlayView);
    }

    /**
     * sxs_n is stored even when balls is null, but only a non-null balls replaces the labels and
     * refreshes the buttons; Arrays.asList wraps the array rather than copying it.
     */
    @Override
    public void setLHCData(String[][] sxs_n,String[] balls) {
        this.sxs_n = sxs_n;
        if(balls != null) {
            list = Arrays.asList(balls);
            lhcQuickBetAdapter.notifyDataSetChanged();
        }
    }

    private RecyclerView cp_game_lhc_quick_bet_rv;

    @Override
    protected void updateChildVisibility(boolean visible) {
        super.updateChildVisibility(visible);

        cp_game_lhc_quick_bet_rv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected RecyclerView.Adapter<lhcQuickBetViewHolder> lhcQuickBetAdapter = new RecyclerView.Adapter<lhcQuickBetViewHolder>(){

        @NonNull
        @Override
        public lhcQuickBetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cp_game_credit_play_item_text_noodds_btn, parent, false);
            return new lhcQuickBetViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull lhcQuickBetViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {

            // Every bind starts the button unhighlighted, whatever bet flags its numbers carry.
            viewHolder.nameTv.setText(list.get(i));
            viewHolder.itemView.setSelected(false);
            viewHolder.itemView.setOnClickListener(v -> {

                // The new bet flag is the opposite of the old highlight, so one tap both
                // highlights the button and selects its numbers: with sxs_n[0] = {"1","13"},
                // tapping an unhighlighted first button sets showPlays[0] and showPlays[12] to
                // bet.
                boolean lastBet = viewHolder.itemView.isSelected();
                viewHolder.itemView.setSelected(!lastBet);

                // 选中/取消该组内的所有号码
                for (String k : sxs_n[i] ){
                    // Numbers are 1-based, hence the minus one; a non-numeric string or a number
                    // beyond the play array throws.
                    creditShowPlayItems[position].showPlays[Integer.valueOf(k) - 1].bet = !lastBet;
                }
                // Rebinds with the parent's current items, position and open state after the flags
                // change.
                bindData(creditShowPlayItems,position,isGameOpen);
            });


        }

        @Override
        public void onViewAttachedToWindow(@NonNull lhcQuickBetViewHolder holder) {
            lhcViewHolders.add(holder);

        }

        @Override
        public void onViewDetachedFromWindow(@NonNull lhcQuickBetViewHolder holder) {
            lhcViewHolders.remove(holder);

        }

        @Override
        public int getItemCount() {

            return list.size();
        }
    };

    class lhcQuickBetViewHolder extends RecyclerView.ViewHolder implements IPlayBetStatusChange,IGameOpenStatusChange{

        TextView nameTv;
        boolean isGameOpen = false;

        public lhcQuickBetViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.cp_game_credit_play_item_normal_name_tv);

        }

        @Override
        public void onBetStatusChange() {

            itemView.setSelected(false);

        }

        @Override
        public void gameOpenStatusChange(boolean isOpen) {
            // A holder told the game is closed drops its highlight.
            if(!isOpen){
                itemView.setSelected(false);
            }

            this.isGameOpen = isOpen;
        }
    }


    /**
     * The parent reacts first, then every attached quick-bet button is unhighlighted.
     */
    @Override
    public void onBetStatusChange() {
        super.onBetStatusChange();

        for (lhcQuickBetViewHolder lhcViewHolder : lhcViewHolders) {
            lhcViewHolder.onBetStatusChange();
        }

    }

    /**
     * Same order for open-status changes: parent first, then each attached quick-bet holder.
     */
    @Override
    public void gameOpenStatusChange(boolean isOpen) {
        super.gameOpenStatusChange(isOpen);

        for (lhcQuickBetViewHolder lhcViewHolder : lhcViewHolders) {
            lhcViewHolder.gameOpenStatusChange(isOpen);
        }

    }


}
