package com.tencent.game.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.main.activity.EleGameListSearchActivity;

/**
 * Grid of game platforms (e.g. the chess ones): a tap opens that platform's game list, as the
 * chat menu's chess entries do.
 */
public class LiveGameKindAdapter extends ListBaseAdapter<AllLiveGamesEntity, LiveGameKindAdapter.ViewHolder> {

    public LiveGameKindAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_live_game_kind);
    }

    @Override
    protected void bindCustomHolder(ViewHolder holder, int position) {
        AllLiveGamesEntity item = getItem(position);
        if (item == null) {
            return;
        }
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), EleGameListSearchActivity.class);
            intent.putExtra("gameLiveCode", item.getCode());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }

    static class ViewHolder extends BaseHolder {
        TextView tvName;

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            tvName = getView(R.id.tv_name);
        }
    }
}
