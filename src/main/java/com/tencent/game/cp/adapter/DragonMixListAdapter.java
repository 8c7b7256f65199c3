/*
 * Binds streak ranking entries to rows of the same layout that the dragon classification children
 * use. Each row shows the game name, personal name, open value and repeat count. Its bet button
 * opens that game at the entry's code. The adapter has one view type and takes its items and
 * context from ListBaseAdapter.
 */
package com.tencent.game.cp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.cp.LmclRankEntity;
import com.tencent.game.service.Router;

public class DragonMixListAdapter extends ListBaseAdapter<LmclRankEntity, DragonMixListAdapter.DragonMixListHolder> {

    public DragonMixListAdapter(Context context) {
        super(context);
    }

    @Override
    public DragonMixListHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new DragonMixListHolder(parent, R.layout.item_dragon_mix_list);
    }

    @Override
    protected void bindCustomHolder(DragonMixListHolder holder, int position) {
        final LmclRankEntity lmclMixEntity = getItem(position);
        // A position with no item leaves the recycled row as it was.
        if (lmclMixEntity == null) {
            return;
        }
        // Even positions are gray and odd ones white, the reverse of DragonClassificationAdapter's
        // child rows.
        if (position % 2 == 0) {
            holder.rl_background.setBackgroundColor(mContext.getResources().getColor(R.color.background_gray));
        } else {
            holder.rl_background.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.tv_gamename.setText(lmclMixEntity.getGameName());
        holder.tv_openValue.setText(lmclMixEntity.getOpenValue());
        // The empty string turns the count into text, avoiding the int resource-id overload of
        // setText.
        holder.tv_lastTurnNum.setText(lmclMixEntity.getRepeatCount() + "");

        holder.tv_name.setVisibility(View.VISIBLE);
        holder.tv_name.setText(lmclMixEntity.getName());
        // Unlike the classification adapter, starting the game here leaves the current screen
        // open.
        holder.btn_bet.setOnClickListener(view -> {
            Router.startCPGameActivity(mContext, lmclMixEntity.getGameId(), false, lmclMixEntity.getCode());
        });
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }

    static class DragonMixListHolder extends BaseHolder {
        /**
         * Field initializers run after the super constructor returns, so getView sees the view
         * BaseHolder built from parent and layoutId.
         */
        RelativeLayout rl_background = (RelativeLayout) getView(R.id.rl_background);
        //采种
        TextView tv_gamename = (TextView) getView(R.id.tv_gamename);
        //个人
        TextView tv_name = (TextView) getView(R.id.tv_name);
        //开奖值
        TextView tv_openValue = (TextView) getView(R.id.tv_openValue);
        //连续次数
        TextView tv_lastTurnNum = (TextView) getView(R.id.tv_lastTurnNum);
        //顶上去投注
        Button btn_bet = (Button) getView(R.id.btn_bet);

        DragonMixListHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
