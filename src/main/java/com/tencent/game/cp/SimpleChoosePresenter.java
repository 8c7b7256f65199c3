/*
 * Shows a chooser panel that slides in from the bottom, taken from a ViewStub the first time it is
 * used. It has two modes: a flat list of strings, or an expandable list of CPTypeList groups whose
 * children are games. initView must run first to hand over the stub. The first call to startChoose
 * or startCPChoose decides which list gets wired, because the stub is cleared after inflation and
 * neither inflate method runs again. Both modes share the title view, the two listeners and
 * hide(), so picking any item reports it to the choose listener and then slides the panel out.
 */
package com.tencent.game.cp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.cp.CPTypeList;
import com.tencent.game.presenter.Presenter;
import com.tencent.game.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleChoosePresenter implements Presenter {
    /**
     * Holds the stub until the first inflation; null afterwards means the panel already exists.
     */
    private ViewStub viewStub;
    private View mRootView;
    private TextView mTitleTv;
    private RecyclerView recyclerView;
    private ExpandableListView expandableListView;
    /**
     * Backing list for flat mode; startChoose swaps in the caller's list by reference, so the
     * adapter reads that list directly.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Backing groups for expandable mode; a group whose game list is null is treated as having no
     * children.
     */
    private List<CPTypeList> mCpTypeList = new ArrayList<>();
    /**
     * Shared by both modes and replaced on every start call, so only the most recent caller
     * receives picks.
     */
    private OnChooseItemListener listener;
    private OnHideListener hideListener;

    @Override
    public void initView(View rootView) {
        // The view handed in must itself be the ViewStub, or this cast throws ClassCastException.
        viewStub = ((ViewStub) rootView);

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Inflates the panel for flat mode; the back view hides it the same way picking an item does.
     */
    private void inflate() {
        mRootView = viewStub.inflate();
        mTitleTv = mRootView.findViewById(R.id.simple_choose_title_tv);
        mRootView.findViewById(R.id.simple_choose_back_v).setOnClickListener(v -> hide());
        recyclerView = mRootView.findViewById(R.id.simple_choose_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(mAdapter);
        // A ViewStub can be inflated only once, so clearing it makes later start calls reuse
        // mRootView instead of inflating again.
        viewStub = null;
    }

    /**
     * Inflates the same stub for expandable mode; only the expandable list gets an adapter, and
     * recyclerView stays unset.
     */
    private void inflateCP() {
        mRootView = viewStub.inflate();
        mTitleTv = mRootView.findViewById(R.id.simple_choose_title_tv);
        mRootView.findViewById(R.id.simple_choose_back_v).setOnClickListener(v -> hide());
        expandableListView = mRootView.findViewById(R.id.expand_choose_rv);
        expandableListView.setAdapter(expandableListAdapter);
        viewStub = null;
    }


    /**
     * Flat-list adapter over mData; it stores each row's position as a tag so the shared click
     * handler can map a tap back to a string.
     */
    private RecyclerView.Adapter<ViewHolder> mAdapter = new RecyclerView.Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_choose_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.textView.setText(mData.get(position));
            // Set on every bind, so a recycled row always carries the position it currently shows
            // rather than the one it was created for.
            holder.lay.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    };
    /**
     * Expandable adapter: each group is a CPTypeList entry and its children are that entry's game
     * list, read live from mCpTypeList.
     */
    private BaseExpandableListAdapter expandableListAdapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return mCpTypeList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null game list gives 0 children, so the group row still renders but expands to
            // nothing.
            return mCpTypeList.get(groupPosition).getGameList() == null ? 0 : mCpTypeList.get(groupPosition)
                    .getGameList().size();
        }

        @Override
        public CPTypeList getGroup(int groupPosition) {
            return mCpTypeList.get(groupPosition);
        }

        @Override
        public Game getChild(int groupPosition, int childPosition) {
            return mCpTypeList.get(groupPosition).getGameList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so child ids repeat across groups.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cptype_group, parent,
                        false);
            }
            TextView childText = convertView.findViewById(R.id.cp_game_credit_play_cate_title_tv);
            TextView arrow = convertView.findViewById(R.id.cp_game_credit_play_cate_title_icon_tv);
            CPTypeList game = getGroup(groupPosition);
            childText.setText(game.getGameName());
            // A group with games shows the down arrow when expanded and the right arrow when
            // collapsed; a group with a null or empty list always shows the right arrow.
            if (game.getGameList() != null && game.getGameList().size() > 0) {
                arrow.setText(isExpanded ? R.string.fa_angle_down : R.string.fa_arrow_right);
            } else {
                arrow.setText(R.string.fa_arrow_right);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // The game is captured here so that the click listener set below reports this exact
            // game.
            Game game = mCpTypeList.get(groupPosition).getGameList().get(childPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cptype_child, parent,
                        false);
            }
            ImageView childIcon = convertView.findViewById(R.id.gameIcon);
            TextView childText = convertView.findViewById(R.id.cp_game_credit_play_cate_title_tv);
            ViewUtil.setImageResource(parent.getContext(), childIcon, game.id);
            childText.setText(game.name);
            // Set again on every bind so a recycled row reports the game it now shows; in this
            // mode the pos argument carries game.id, not a list index.
            convertView.setOnClickListener(v -> {
                listener.chooseItem(game.id, game.name);
                hide();
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    };

    /**
     * The click listener is set once, when the holder is created; the position comes from the
     * row's tag, not from the holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View lay;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.simple_choose_item_tv);
            this.lay = itemView;
            itemView.setOnClickListener(v -> {
                SimpleChoosePresenter.this.onItemClick(v);
            });
        }
    }

    /**
     * Example: tapping the third row reads tag 2, so the listener receives (2, mData.get(2)) and
     * the panel then hides.
     */
    private void onItemClick(View view) {
        int pos = (int) view.getTag();
        listener.chooseItem(pos, mData.get(pos));
        hide();
    }


    /**
     * Inflates on the first call, then sets the title, swaps the data, refreshes the adapter and
     * plays the enter animation.
     */
    public void startChoose(String title,
                            List<String> data,
                            OnChooseItemListener listener,
                            OnHideListener hideListener) {
        if (viewStub != null) {
            inflate();
        }
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        mData = data;
        this.listener = listener;
        this.hideListener = hideListener;
        mAdapter.notifyDataSetChanged();
        // The enter animation runs on every call, even if the panel is already visible.
        mRootView.startAnimation(AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.bottom_enter));
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Same sequence as startChoose but for grouped data; on the first call it fixes the panel in
     * expandable mode.
     */
    public void startCPChoose(String title,
                              List<CPTypeList> cpData,
                              OnChooseItemListener listener,
                              OnHideListener hideListener) {
        if (viewStub != null) {
            inflateCP();
        }
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        mCpTypeList = cpData;
        this.listener = listener;
        this.hideListener = hideListener;
        expandableListAdapter.notifyDataSetChanged();
        mRootView.startAnimation(AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.bottom_enter));
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs an inflated panel and a hide listener from an earlier start call; mRootView or
     * hideListener being null throws.
     */
    public void hide() {
        Animation animation = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view turns invisible only once the exit animation ends, so the slide-out
                // stays on screen while it plays.
                mRootView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootView.startAnimation(animation);
        // The hide listener is told at once, before the exit animation has finished.
        hideListener.hideView();
    }


    /**
     * In flat mode pos is the row index; in expandable mode it is the chosen game's id.
     */
    public interface OnChooseItemListener {
        void chooseItem(int pos, String item);
    }

    public interface OnHideListener {
        void hideView();
    }
}
