/*
 * Binds a list of GameCenterNavEntity items to RadioButton rows, setting each row's text to the
 * item's name; a null item leaves the row text as it was.
 */
package com.tencent.game.user.gamecenter.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.GameCenterNavEntity;

public class GameCenterTypeAdapter extends ListBaseAdapter<GameCenterNavEntity, GameCenterTypeAdapter.ViewHolder> {


    public GameCenterTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent,R.layout.item_gamecenter_type);
    }

    @Override
    protected void bindCustomHolder(ViewHolder holder, int position) {
        GameCenterNavEntity game = getItem(position);
        if (game != null){
            holder.tv_gameType.setText(game.getName());
        }
    }

    @Override
    public int getCustomViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }


    public class ViewHolder extends BaseHolder{

        /**
         * Field initializers run right after the BaseHolder constructor, so this lookup sees
         * whatever view that constructor set up from layoutResId.
         */
        RadioButton tv_gameType = (RadioButton) getView(R.id.tv_gameType);
        public ViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);

        }
    }
}
