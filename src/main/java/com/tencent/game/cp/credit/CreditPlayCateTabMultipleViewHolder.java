/*
 * Shows one ShowPlayItemTabMultiple entry as a vertical list. Row 0 is a three-column grid of tabs
 * to choose from, and each later row is a titled three-column grid of ball plays for one lay ball
 * of the selected tab. A tab click clears the bets of the tab being left, rebinds, inserts or
 * removes the lay ball rows, and sends the bet-change broadcast. The receiver registered in the
 * constructor passes that change to the item's listener and refreshes the play holders. Ball
 * holders attached to the window are tracked in one shared list, which receives game-open, rebate
 * and bet-status changes; destroy unregisters the receiver.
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
import com.tencent.game.cp.credit.play.PlayViewHolder;
import com.tencent.game.cp.credit.play.TextPlayViewHolder;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemTabMultiple;
import com.tencent.game.util.BroadcastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签分页
 */
public class CreditPlayCateTabMultipleViewHolder extends CreditPlayCateViewHolder implements IRecyclerView {

    /**
     * Set by bindData and read by all three adapters and the receiver; its tabIndex is the
     * selected tab, and tabs[tabIndex].layBalls decides how many rows the outer list has.
     */
    private ShowPlayItemTabMultiple data;
    private RecyclerView recyclerView;
    /**
     * Holds the ball holders now attached to the window across every lay ball grid;
     * LayBallAdatpter adds and removes them on attach and detach, and the change callbacks below
     * loop over them.
     */
    private List<PlayViewHolder> playViewHolderList = new ArrayList<>();

    public CreditPlayCateTabMultipleViewHolder(View view, RecyclerView.Adapter parentAdapter) {
        super(view, parentAdapter);

        recyclerView = view.findViewById(R.id.cp_game_credit_play_cate_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setItemAnimator(null);
        // mAdapter is declared further down, but field initializers run as soon as super(...)
        // returns, so it is already set here; the same holds for mTabAdapter and
        // mBroadcastReceiver.
        recyclerView.setAdapter(mAdapter);
        // Keeps the parent list from recycling this holder, so its inner lists and tracked holders
        // stay with this one item.
        setIsRecyclable(false);

        // Holders of both tab classes register for this same action string; destroy must be called
        // to undo this registration.
        BroadcastUtil.localRegister(view.getContext(),
                "com.tencent.game.cp.game.credit_bet_content_change",
                mBroadcastReceiver);

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Backs the inner grid of one lay ball row, binding each play against the shared data and the
     * holder's isGameOpen flag as it is at bind time.
     */
    private class LayBallAdatpter extends RecyclerView.Adapter<BallNoOddsViewHolder> {

        private ShowPlay[] showPlays;

        public LayBallAdatpter(ShowPlay[] showPlays) {
            this.showPlays = showPlays;
        }

        @Override
        public BallNoOddsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
            return new BallNoOddsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BallNoOddsViewHolder holder, int position) {
            holder.bindData(data, showPlays[position], isGameOpen);
        }

        @Override
        public int getItemCount() {
            return showPlays.length;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BallNoOddsViewHolder holder) {
            playViewHolderList.add(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BallNoOddsViewHolder holder) {
            playViewHolderList.remove(holder);
        }
    }


    /**
     * Serves as both the tab picker row and the lay ball rows; it keeps one title and one
     * three-column grid and swaps the grid's adapter for each role.
     */
    private class SubBallPlayHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private RecyclerView recyclerView;

        public SubBallPlayHolder(@NonNull View itemView) {
            super(itemView);
            this.titleTv = itemView.findViewById(R.id.cp_game_credit_play_cate_sub_ball_lay_name_tv);
            this.recyclerView = itemView.findViewById(R.id.cp_game_credit_play_cate_sub_ball_lay_play_rv);
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }

        public void bindTabData() {
            // Every binding of row 0 reuses the single mTabAdapter, so tab state stays in
            // data.tabIndex and not in the row.
            recyclerView.setAdapter(mTabAdapter);
            titleTv.setText("选择类型");
            mTabAdapter.notifyDataSetChanged();
        }

        public void bindLayBall(int position) {
            // Row 0 is the tab picker, so the row number is one ahead of the lay ball index; for
            // example, row 3 shows layBalls[2] of the selected tab.
            ShowPlayItemTabMultiple.LayBall layBall = data.tabs[data.tabIndex].layBalls[position - 1];
            titleTv.setText(layBall.name);
            // A new adapter is made on every bind, so the grid always shows this lay ball's plays
            // even when the row object is reused for another lay ball.
            LayBallAdatpter layBallAdatpter = new LayBallAdatpter(layBall.plays);
            recyclerView.setAdapter(layBallAdatpter);
            layBallAdatpter.notifyDataSetChanged();
        }
    }

    private RecyclerView.Adapter<SubBallPlayHolder> mAdapter = new RecyclerView.Adapter<SubBallPlayHolder>() {
        @NonNull
        @Override
        public SubBallPlayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_game_credit_play_cate_sub_ball_lay, parent, false);
            return new SubBallPlayHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SubBallPlayHolder holder, int position) {
            // Only row 0 takes the tab picker role; every other row is a lay ball row.
            if (position == 0) {
                holder.bindTabData();
            } else {
                holder.bindLayBall(position);
            }
        }

        @Override
        public int getItemCount() {
            // One row per lay ball plus the picker row; a tab with 4 lay balls gives 5 rows.
            return data.tabs[data.tabIndex].layBalls.length + 1;
        }
    };

    // 标签页
    private RecyclerView.Adapter<TextPlayViewHolder> mTabAdapter = new RecyclerView.Adapter<TextPlayViewHolder>() {
        // The tag is the tab's adapter position, set in onBindViewHolder. After the rows are
        // updated, the bet-change broadcast is sent so that the receiver reports the cleared bets.
        public void onTabClick(View view) {
            final int position1 = (int) view.getTag();
            int lastTabIndex = data.tabIndex;
            data.tabIndex = position1;
            // Both the new and the old tab cells are rebound so the selected style moves; clicking
            // the selected tab again makes these the same cell, but its bets are still cleared.
            notifyItemChanged(position1);
            notifyItemChanged(lastTabIndex);

            //清空下注内容
            ShowPlayItemTabMultiple.LayBall[] layBalls = data.tabs[lastTabIndex].layBalls;
            // Only the tab being left is reset, setting bet to false and betEnable to true for
            // every play in each of its lay balls.
            for (ShowPlayItemTabMultiple.LayBall layBall : layBalls) {
                for (ShowPlay play : layBall.plays) {
                    play.bet = false;
                    play.betEnable = true;
                }
            }

            // Offset by one to skip the tab picker row; shared rows rebind with the new tab's lay
            // balls and the difference in count is inserted or removed.
            int oldCount = layBalls.length;
            int newCount = data.tabs[data.tabIndex].layBalls.length;
            for (int i = 0; i < Math.min(oldCount, newCount); i++) {
                mAdapter.notifyItemChanged(i + 1);
            }
            // Example: from 2 lay balls to 5, rows 1 and 2 rebind and 3 rows are inserted from row
            // 3. From 4 to 2, rows 1 and 2 rebind and notifyItemRangeRemoved(3, 2) drops rows 3
            // and 4.
            if (newCount > oldCount) {
                mAdapter.notifyItemRangeInserted(oldCount + 1, newCount - oldCount);
            } else if (newCount < oldCount) {
                mAdapter.notifyItemRangeRemoved(newCount + 1, oldCount - newCount);
            }
            // 广播下注内容发生了变化
            BroadcastUtil.localSend(view.getContext(), "com.tencent.game.cp.game.credit_bet_content_change");
        }

        @NonNull
        @Override
        public TextPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_game_credit_play_item_normal_btn, parent, false);
            TextPlayViewHolder viewHolder = new TextPlayViewHolder(view);
            // The listener is attached once per created cell; which tab it selects comes from the
            // tag, which each bind refreshes.
            view.setOnClickListener(this::onTabClick);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull TextPlayViewHolder holder, int position) {
            // Tab cells map one to one onto data.tabs, so the adapter position is the tab index.
            holder.nameTv.setText(data.tabs[position].name);
            holder.oddsTv.setText(data.tabs[position].odds);
            holder.view.setTag(position);

            // 设置bet样式
            if (data.tabIndex == position) {
                // selected
                holder.view.setSelected(true);
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.view.setSelected(false);
                holder.checkedView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return data.tabs.length;
        }
    };


    @Override
    public void bindData(ShowPlayItem[] showPlays, int pos, boolean isGameOpen) {
        super.bindData(showPlays, pos, isGameOpen);
        // Throws ClassCastException if the entry at pos is not a ShowPlayItemTabMultiple.
        data = (ShowPlayItemTabMultiple) showPlays[pos];
        // Only the outer list is refreshed here; the tab grid is refreshed when row 0 binds and
        // calls notifyDataSetChanged on mTabAdapter.
        mAdapter.notifyDataSetChanged();
    }


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same action may come from any holder that sends it; this holder reports only its
            // own data. The attached play holders are refreshed only when a listener is set.
            if ("com.tencent.game.cp.game.credit_bet_content_change".equals(intent.getAction())) {
                // 通知外面，下注内容已发生变化
                if (data.onBetContentChangeListener != null) {
                    data.onBetContentChangeListener.onBetContentChange(data);
                    for (PlayViewHolder playViewHolder : playViewHolderList) {
                        playViewHolder.onBetStatusChange();
                    }
                }

            }
        }
    };

    @Override
    public void onBetStatusChange() {
        // Reaches only ball holders that are attached now; detached ones pick up their state when
        // they are bound again.
        for (PlayViewHolder playViewHolder : playViewHolderList) {
            playViewHolder.onBetStatusChange();
        }
    }

    @Override
    public void gameOpenStatusChange(boolean isGameOpen) {
        for (PlayViewHolder playViewHolder : playViewHolderList) {
            playViewHolder.gameOpenStatusChange(isGameOpen);
        }
    }

    @Override
    public void userInputRebateChange(double rebate) {
        for (PlayViewHolder playViewHolder : playViewHolderList) {
            playViewHolder.userInputRebateChange(rebate);
        }
        // The tab cells show odds text from data, so they are rebound too.
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    protected void updateChildVisibility(boolean visible) {
        // Hides the whole inner list, the tab picker included, when the section is collapsed.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {
        // Undoes the constructor's registration and drops the tracked holders so they no longer
        // receive callbacks.
        BroadcastUtil.localUnregister(itemView.getContext(), mBroadcastReceiver);
        playViewHolderList.clear();
    }

    @Override
    public void setLHCData(String[][] lhcData, String[] shengxiao) {

    }

}
