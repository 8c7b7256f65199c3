/*
 * Base holder for one play category row in the parent list: a title bar that collapses and expands
 * the section, plus the bound entry and its position. bindData must run before any toggle, because
 * toggleVisible reads showPlayItem and creditShowPlayItems. Subclasses provide the child views to
 * hide and show, and handle change callbacks and cleanup.
 */
package com.tencent.game.cp.credit;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.ShowPlayItem;

public abstract class CreditPlayCateViewHolder extends RecyclerView.ViewHolder implements IGameOpenStatusChange, IUserInputRebateChange, IPlayBetStatusChange {

    private RecyclerView.Adapter mParentAdapter;
    protected boolean isGameOpen = false;

    private ViewGroup titleLay;
    private TextView titleTv, iconTv;

    /**
     * The parent adapter's full entry array, kept so toggleVisible can reach the following entry.
     */
    protected ShowPlayItem[] creditShowPlayItems;
    protected ShowPlayItem showPlayItem;
    protected int position;

    public CreditPlayCateViewHolder(View view, RecyclerView.Adapter parentAdapter) {
        super(view);
        mParentAdapter = parentAdapter;

        titleLay = view.findViewById(R.id.cp_game_credit_play_cate_title_lay);
        titleLay.setOnClickListener(this::toggleVisible);
        iconTv = view.findViewById(R.id.cp_game_credit_play_cate_title_icon_tv);
        titleTv = view.findViewById(R.id.cp_game_credit_play_cate_title_tv);

    }

    /**
     * Flips the stored toggleShow flag, so the collapsed state stays with the data entry after
     * this holder is rebound.
     */
    public void toggleVisible(View view) {
        showPlayItem.toggleShow = !showPlayItem.toggleShow;
        updateIconTv();
        updateChildVisibility(showPlayItem.toggleShow);

        // Example: a toggle at position 2 of 5 entries, where entry 3 has hideTitle, copies the
        // new flag to entry 3 and rebinds it, because that entry has no title bar of its own to
        // toggle. The bounds check skips the last entry.
        if (this.position + 1 < this.creditShowPlayItems.length && this.creditShowPlayItems[this.position + 1].hideTitle) {
            this.creditShowPlayItems[this.position + 1].toggleShow = this.showPlayItem.toggleShow;
            mParentAdapter.notifyItemChanged(this.position + 1);
        }
    }

    protected abstract void updateChildVisibility(boolean isVisible);

    private void updateIconTv() {
        Resources resources = iconTv.getResources();
        // Picks one of two icon strings according to toggleShow.
        iconTv.setText(resources.getText(showPlayItem.toggleShow ? R.string.fa_minus_square : R.string.fa_plus_square));
    }

    public abstract void destroy();

    /**
     * Subclasses call this first and then set their own typed data from showPlays[pos].
     */
    public void bindData(ShowPlayItem[] showPlays, int pos, boolean isGameOpen) {
        this.isGameOpen = isGameOpen;
        this.creditShowPlayItems = showPlays;
        showPlayItem = showPlays[pos];

        // Entries with hideTitle show no title bar and are shown or hidden together with the entry
        // before them.
        titleLay.setVisibility(showPlayItem.hideTitle ? View.GONE : View.VISIBLE);
        this.position = pos;
        titleTv.setText(showPlayItem.name);
        updateIconTv();
        updateChildVisibility(showPlayItem.toggleShow);
    }

    public abstract void setLHCData(String[][] balls, String[] shengxiao);

}
