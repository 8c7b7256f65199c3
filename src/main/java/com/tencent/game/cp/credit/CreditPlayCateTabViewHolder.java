/*
 * Shows one ShowPlayItemTab entry as a three-column grid of tabs above a three-column grid of
 * plays. Selecting a tab records tabIndex, clears the bet flag on every play, rebinds the play
 * grid, and sends the local bet-change broadcast. That broadcast comes back through the receiver
 * registered in the constructor and goes on to the item's listener. The item's playType picks one
 * holder class for all plays. Attached play holders are tracked so that game-open, rebate and
 * bet-status changes reach them; destroy unregisters the receiver.
 */
package com.tencent.game.cp.credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.credit.play.BallNoOddsViewHolder;
import com.tencent.game.cp.credit.play.LhcBallNoOddsPlayViewHolder;
import com.tencent.game.cp.credit.play.PlayViewHolder;
import com.tencent.game.cp.credit.play.TextPlayViewHolder;
import com.tencent.game.cp.credit.play.TextPlayWithDescViewHolder;
import com.tencent.game.entity.cp.ShowPlay;
import com.tencent.game.entity.cp.ShowPlayItem;
import com.tencent.game.entity.cp.ShowPlayItemTab;
import com.tencent.game.util.BroadcastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditPlayCateTabViewHolder extends CreditPlayCateViewHolder implements IRecyclerView {

    private View childView;
    private RecyclerView tabRecyclerView;
    private RecyclerView playRecyclerView;
    private ShowPlayItemTab showPlayItemTab;
    /**
     * Play holders now attached to the window, kept in step by mPlayAdapter's attach and detach
     * callbacks.
     */
    private List<PlayViewHolder> playViewHolders = new ArrayList<>();

    public CreditPlayCateTabViewHolder(View view, RecyclerView.Adapter parentAdapter) {
        super(view, parentAdapter);

        childView = view.findViewById(R.id.cp_game_credit_play_cate_tab_item_child_lay);
        tabRecyclerView = view.findViewById(R.id.cp_game_credit_play_cate_tab_item_tab_rv);
        tabRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        tabRecyclerView.setItemAnimator(null);
        tabRecyclerView.setAdapter(mTabAdapter);

        playRecyclerView = view.findViewById(R.id.cp_game_credit_play_cate_tab_item_play_rv);
        playRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        playRecyclerView.setAdapter(mPlayAdapter);

        // Stops the parent list from recycling this holder, so the nested grids and the tracked
        // holders stay tied to one item.
        setIsRecyclable(false);

        // Uses the same action string that onTabClick sends, so this holder's own tab clicks come
        // back to its receiver; destroy must be called to unregister.
        BroadcastUtil.localRegister(view.getContext(),
                "com.tencent.game.cp.game.credit_bet_content_change",
                mBroadcastReceiver);
    }

    @Override
    public void bindData(ShowPlayItem[] showPlays, int pos, boolean isGameOpen) {
        super.bindData(showPlays, pos, isGameOpen);
        showPlayItemTab = (ShowPlayItemTab) showPlays[pos];
        // Both grids depend on showPlayItemTab, so both are rebound after it is replaced.
        mTabAdapter.notifyDataSetChanged();
        mPlayAdapter.notifyDataSetChanged();
    }

    // 标签页
    private RecyclerView.Adapter<TextPlayViewHolder> mTabAdapter = new RecyclerView.Adapter<TextPlayViewHolder>() {
        // The tag holds the adapter position of the clicked tab, set in onBindViewHolder; the
        // previous tab is rebound so that its selected style is cleared.
        public void onTabClick(View view) {
            final int position1 = (int) view.getTag();
            int preTabIndex = showPlayItemTab.tabIndex;
            showPlayItemTab.tabIndex = position1;
            notifyItemChanged(position1);
            //将前一个tab的选中取消掉
            notifyItemChanged(preTabIndex);
            //清空下注内容
            ShowPlay[] plays = showPlayItemTab.plays;
            // The item has a single plays array shared by all tabs, so switching tabs clears every
            // bet in it.
            for (ShowPlay play : plays) {
                play.bet = false;
            }
            // All play cells are rebound so that the cleared bets show.
            mPlayAdapter.notifyDataSetChanged();
            // 广播下注内容发生了变化
            BroadcastUtil.localSend(view.getContext(), "com.tencent.game.cp.game.credit_bet_content_change");
        }

        @NonNull
        @Override
        public TextPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_game_credit_play_item_normal_btn, parent, false);
            TextPlayViewHolder viewHolder = new TextPlayViewHolder(view);
            view.setOnClickListener(this::onTabClick);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull TextPlayViewHolder holder, int position) {
            ShowPlayItemTab.Tab tab = showPlayItemTab.tabs[position];

            // The selected tab is marked both by the view's selected state and by a visible check
            // mark; the other tabs keep their layout space with INVISIBLE.
            if (showPlayItemTab.tabIndex == position) {
                holder.view.setSelected(true);
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.view.setSelected(false);
                holder.checkedView.setVisibility(View.INVISIBLE);
            }
            holder.view.setTag(position);

            holder.nameTv.setText(tab.name);
            // Tabs without odds collapse the odds text with GONE instead of showing stale text.
            if (tab.showOdds) {
                holder.oddsTv.setText(tab.odds);
                holder.oddsTv.setVisibility(View.VISIBLE);
            } else {
                holder.oddsTv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The adapters are attached in the constructor, before bindData sets showPlayItemTab,
            // so both counts report 0 until then.
            return showPlayItemTab != null ? showPlayItemTab.tabs.length : 0;
        }
    };

    // 玩法的投注tab
    private RecyclerView.Adapter<PlayViewHolder> mPlayAdapter = new RecyclerView.Adapter<PlayViewHolder>() {
        @NonNull
        @Override
        public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPlayViewHolder(parent);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row gets the same type, taken from the item's playType, so the holders created
            // by createPlayViewHolder match that playType.
            return showPlayItemTab.playType.ordinal();
        }

        @Override
        public void onBindViewHolder(@NonNull PlayViewHolder holder, int position) {
            // Passes the holder's current isGameOpen flag, which gameOpenStatusChange also keeps
            // up to date.
            holder.bindData(showPlayItemTab, showPlayItemTab.plays[position], isGameOpen);
        }

        @Override
        public int getItemCount() {
            return showPlayItemTab == null ? 0 : showPlayItemTab.plays.length;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull PlayViewHolder holder) {
            // Tracking follows attach and detach, so only on-screen holders get the fan-out calls.
            playViewHolders.add(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull PlayViewHolder holder) {
            playViewHolders.remove(holder);
        }
    };


    private PlayViewHolder createPlayViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Ball and LHC ball plays share the image button layout but use different holder classes;
        // text plays with a description use their own layout.
        switch (showPlayItemTab.playType) {
            case BALL: {
                View view = inflater.inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
                return new BallNoOddsViewHolder(view);
            }
            case LHC_BALL: {
                View view = inflater.inflate(R.layout.cp_game_credit_play_item_image_btn, parent, false);
                return new LhcBallNoOddsPlayViewHolder(view);
            }
            case TEXT_DESC: {
                View view = inflater.inflate(R.layout.cp_game_credit_play_item_normal_desc_btn, parent, false);
                return new TextPlayWithDescViewHolder(view);
            }
            default:
                // Any other playType fails here as soon as the first play cell is created.
                throw new IllegalArgumentException("未知视图类型:" + showPlayItemTab.playType);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The item's listener hears about the change, and the tracked play holders are
            // refreshed, only when a listener is set.
            if ("com.tencent.game.cp.game.credit_bet_content_change".equals(intent.getAction())) {
                // 通知外面，下注内容已发生变化
                if (showPlayItemTab.onBetContentChangeListener != null) {
                    showPlayItemTab.onBetContentChangeListener.onBetContentChange(showPlayItemTab);
                    for (PlayViewHolder playViewHolder : playViewHolders) {
                        playViewHolder.onBetStatusChange();
                    }
                }

            }
        }
    };

    @Override
    protected void updateChildVisibility(boolean visible) {
        // Collapsing hides both the tab grid and the play grid inside childView, while the title
        // stays visible.
        childView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {
        // Unregisters the receiver added in the constructor and drops the tracked holders.
        BroadcastUtil.localUnregister(itemView.getContext(), mBroadcastReceiver);
        playViewHolders.clear();
    }

    @Override
    public void gameOpenStatusChange(boolean isGameOpen) {
        for (PlayViewHolder playViewHolder : playViewHolders) {
            playViewHolder.gameOpenStatusChange(isGameOpen);
        }
        // Stored so that play cells bound later get the new state as well as the attached ones.
        this.isGameOpen = isGameOpen;
    }

    @Override
    public void userInputRebateChange(double rebate) {
        for (PlayViewHolder playViewHolder : playViewHolders) {
            playViewHolder.userInputRebateChange(rebate);
        }
        // Tab cells can show odds, so they are rebound after a rebate change.
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBetStatusChange() {
        for (PlayViewHolder playViewHolder : playViewHolders) {
            playViewHolder.onBetStatusChange();
        }
    }

    @Override
    public void setLHCData(String[][] lhcData, String[] shengxiao) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns the play grid, not the tab grid.
        return playRecyclerView;
    }
}
