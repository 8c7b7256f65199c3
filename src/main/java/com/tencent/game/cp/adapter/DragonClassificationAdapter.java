/*
 * Feeds an expandable list in which each group is a game and its children are that game's streak
 * entries. Group rows show the game name with a plus or minus icon. Child rows show the entry's
 * name, open value and repeat count on alternating backgrounds. Each child also has a bet button
 * that opens the game and closes the hosting screen. The list is held by reference and replaced
 * through setData.
 */
package com.tencent.game.cp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.GameLmclEntity;
import com.tencent.game.service.Router;
import com.tencent.game.util.ViewUtil;

import java.util.List;

/**
 * 长龙筛选
 *
 */
public class DragonClassificationAdapter extends BaseExpandableListAdapter {
    private List<GameLmclEntity> mGroupData;
    private Context mContext;

    public DragonClassificationAdapter(Context context, List<GameLmclEntity> data) {
        this.mContext = context;
        this.mGroupData = data;
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null reports zero children.
        return mGroupData.get(groupPosition).getLmcl() == null ? 0 : mGroupData.get(groupPosition).getLmcl().size();
    }

    @Override
    public GameLmclEntity getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public GameLmclEntity.LmclBean getChild(int groupPosition, int childPosition) {
        return mGroupData.get(groupPosition).getLmcl().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are the game ids of the entries.
        return mGroupData.get(groupPosition).getGameId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mGroupData.get(groupPosition).getLmcl().get(childPosition).getGameId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, and every field is
        // set again on each call.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_group, parent, false);
        }
        TextView referrer = (TextView) convertView.findViewById(R.id.cp_game_credit_play_cate_title_tv);
        TextView arrow = (TextView) convertView.findViewById(R.id.cp_game_credit_play_cate_title_icon_tv);

        GameLmclEntity gameCredit = getGroup(groupPosition);

        referrer.setText(gameCredit.getGameName());


        // The minus icon appears only for an expanded group that has children; a null or empty
        // list always shows plus.
        if (gameCredit.getLmcl() != null && gameCredit.getLmcl().size() > 0) {
            arrow.setText(isExpanded ? R.string.fa_minus_square : R.string.fa_plus_square);
        } else {
            arrow.setText(R.string.fa_plus_square);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final GameLmclEntity.LmclBean gameLmcl = mGroupData.get(groupPosition).getLmcl().get(childPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dragon_mix_list, parent, false);
        }
        //findViewById
        RelativeLayout rl_background = (RelativeLayout) convertView.findViewById(R.id.rl_background);
        TextView tg_gamename = (TextView) convertView.findViewById(R.id.tv_gamename);
        TextView tv_openValue = (TextView) convertView.findViewById(R.id.tv_openValue);
        TextView tv_lastTurnNum = (TextView) convertView.findViewById(R.id.tv_lastTurnNum);
        Button btn_bet = (Button) convertView.findViewById(R.id.btn_bet);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        //分别设置背景色
        if (childPosition % 2 == 0) {
            // Even child positions get white and odd ones gray; setting it on every bind resets
            // the color of recycled rows.
            rl_background.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            rl_background.setBackgroundColor(mContext.getResources().getColor(R.color.background_gray));
        }
        //长龙榜和长龙组合不一样的地方隐藏，显示
        tg_gamename.setVisibility(View.VISIBLE);
        // The row layout also serves the ranking list, so here the game name is shown and the
        // personal name hidden, on every bind because rows are recycled.
        tv_name.setVisibility(View.GONE);

        tv_openValue.setText(gameLmcl.getOpenValue());
        // Appending the empty string makes the count text, so setText takes a string instead of
        // treating the int as a resource id.
        tv_lastTurnNum.setText(gameLmcl.getRepeatCount() + "");
        tg_gamename.setText(gameLmcl.getName());
        // Opens the game screen on this entry's game id and code, then finishes the context the
        // adapter was built with, through ViewUtil.
        btn_bet.setOnClickListener(v -> {
            Router.startCPGameActivity(mContext, gameLmcl.getGameId(), false, gameLmcl.getCode());
            ViewUtil.finish(mContext);
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so a child acts only through its bet button.
        return false;
    }

    /**
     * Replaces the group list by reference and redraws; later changes made to the passed list
     * appear only after another notify.
     */
    public void setData(List<GameLmclEntity> data) {
        this.mGroupData = data;
        notifyDataSetChanged();
    }
}
